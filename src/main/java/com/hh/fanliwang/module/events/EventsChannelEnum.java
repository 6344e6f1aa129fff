/*
 * Maps news channels to a display name and a numeric code. The codes are not contiguous: 1004 and
 * 1009 to 1020 are not used.
 */
package com.hh.fanliwang.module.events;

public enum EventsChannelEnum {
    /**
     * 娱乐
     */
    CHANNEL_ENTERTAINMENT("娱乐频道", 1001),
    /**
     * 体育
     */
    CHANNEL_SPORT("体育频道", 1002),
    /**
     * 图片
     */
    CHANNEL_PICTURE("图片频道", 1003),
    /**
     * 手机
     */
    CHANNEL_MOBILE("手机频道", 1005),
    /**
     * 财经
     */
    CHANNEL_FINANCE("财经频道", 1006),
    /**
     * 汽车
     */
    CHANNEL_AUTOMOTIVE("汽车频道", 1007),
    /**
     * 房产
     */
    CHANNEL_HOUSE("房产频道", 1008),
    /**
     * 热点
     */
    CHANNEL_HOTSPOT("热点频道", 1021);

    private String name;
    private int value;

    EventsChannelEnum(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Returns the channel code; for example, CHANNEL_HOTSPOT gives 1021.
     */
    public int getValue() {
        return value;
    }

    /**
     * Returns the display name; for example, CHANNEL_SPORT gives "体育频道".
     */
    public String getName() {
        return name;
    }
}

/*
 * Describes one entry zone with its title, image, jump data, login need and red-rain countdowns.
 */
package com.hh.fanliwang.network.entity.money;

import com.hh.fanliwang.network.entity.JumpTypeCommon;

public class ZoneInfo {

    public String title;
    public String imgUrl;
    /**
     * Defaults to an empty string, so an absent value reads as "" and not null.
     */
    public String busType = ""; // 1:getMoreCoinTask.接口获取 2:默认跳签到
    public String jumpArg;
    public boolean needLogin;
    public long redRainCountdownCurrentTurn;// 当前红包雨场次
    public long redRainCountdownNextTurn;// 下一场红包雨场次
    public JumpTypeCommon jumpTypeCommon;
}

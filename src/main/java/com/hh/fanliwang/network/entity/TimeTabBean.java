package com.hh.fanliwang.network.entity;

/**
 * One time slot of a flash sale. The time-tab page reads time, typeStr, type ("2" is the
 * running slot) and hdkHourType; the home page reads startTime, showText, sceneId and
 * sceneStatus ("1" is the running scene).
 */
public class TimeTabBean {

    private String time;
    private String typeStr;
    private String type;
    public String hdkHourType;

    public String startTime;
    public String showText;
    public String sceneId;
    public String sceneStatus;

    public String getTime() {
        return time;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getType() {
        return type;
    }
}

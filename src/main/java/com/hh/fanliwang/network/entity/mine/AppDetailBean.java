package com.hh.fanliwang.network.entity.mine;

import java.io.File;
import java.util.List;

/**
 * @describe：App 任务
 **/
public class AppDetailBean {


    /**
     * id : fed7efe3b24440e8905b0f99ac916828
     * name : 海康威视萤石
     * pkg : com.videogo
     * key : 2342549
     * desc : 活动要求：安装海康威视萤石，注册并完成登录。可赚100金币/次
     * step : -1
     * elasticSteps :
     * type : 1
     * mustDesc : 需符合以下条件：
     * 1.从未安装过海康威视萤石。
     * 2.新注册手机号。
     * finishDesc :
     * downType : 0
     */

    public String id;
    public String name;
    public String pkg;
    public String key;
    public String desc;
    public String icon;
    public String downUrl;
    /**
     * The sample shows -1, so step can be negative.
     */
    public int step;
    public String elasticSteps;
    public int type;
    public String mustDesc;
    public String finishDesc;
    public int downType;
    public String rewardAmount;
    public int mark;
    public int status;//审核状态 3 审核通过 1 等待审核 0 审核失败
    /**
     * A Boolean wrapper can be null when the key is absent, and unboxing it then throws
     * NullPointerException.
     */
    public Boolean ifFrame;//是否系统浏览器打开
    public List<Step> nativeStep;//操作步骤


    /**
     * This is an inner, non-static class, so each Step holds a reference to an enclosing
     * AppDetailBean.
     */
    public class Step {
        public String id;
        public String context;
        /**
         * type is a String, so compare it with "0" and "1" as strings.
         */
        public String type;//  0 文本 1图片
        public String desc;
        public File imageFile;//本地图片 的file
        public String remark;
        public String inputText; //用户输入的消息
    }

}

package com.hh.fanliwang.constant;

/**
 * 新手引导类
 */
public class GuideStep {
    // 首页-红包浮标
    public static final String STEP_1 = "home_hongbao";
    // 首页-种树
    public static final String STEP_2 = "home_planTree";
    // 赚钱界面-点击金币
    public static final String STEP_3 = "makeMoney_clickCoin";
    // 赚钱界面-金币转换动画
    public static final String STEP_4 = "makeMoney_coinAnimation";
    // 赚钱界面-金币兑换
    public static final String STEP_5 = "makeMony_coinExchange";
    // 赚钱界面-金币转换弹框引导
    public static final String STEP_6 = "coinRecode_exChangeAlter";
    // 提现界面-提现引导（转发红包）
    public static final String STEP_7 = "cashIn_tip";
    // 提现界面-提现引导（签到）
    public static final String STEP_8 = "cashIn_sign";
    // 任务中心-签到提醒
    public static final String STEP_9 = "taskCenter_signTip";
    // 任务中心-签到弹窗
    public static final String STEP_10 = "taskCenter_signAlter";
    // 任务中心-任务引导提醒
    public static final String STEP_11 = "taskCenter_taskTip";


}

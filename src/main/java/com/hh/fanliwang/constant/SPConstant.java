/*
 * Names the keys under which values are kept in local preferences storage. As interface fields,
 * every entry is implicitly public static final. The strings themselves are what gets stored, so
 * renaming a field is harmless, but changing a value leaves data saved under the old key
 * unreachable.
 */
package com.hh.fanliwang.constant;

/**
 * sp 数据存储key
 */
public interface SPConstant {
    /**
     * 登录后所获得的 token
     */
    String TOKEN = "token";
    String IS_LOGIN = "is_login";
    String A_OID = "a_oId";
    /**
     * The key text is spelled "reas_or_watch_is_new_user" and must stay exactly that to read
     * values already saved.
     */
    String READ_OR_WATCH_IS_NEW_USER = "reas_or_watch_is_new_user";
    String IS_NEW_USER = "is_new_user";
    String IS_FIRST_INSTALL_TIPS = "is_first_install_tips";
    String IS_FIRST_OPEN_INSTALL = "is_first_open_install";
    /**
     * 新手任务去完成标识
     */
    String TASK_NEWCOMER = "task_newcomer";

    String GLOBAL_READ_INTERVAL_NORMAL = "GLOBAL_READ_INTERVAL_NORMAL";
    /**
     * 获取上报时间
     */
    String GLOBAL_READ_INTERVAL_MIN = "GLOBAL_READ_INTERVAL_MIN";
    /**
     * 会否是第一次打开签到，接收上传时的参数
     */
    String IS_FIRST_CHECK = "is_first_check";
    /**
     * 资讯记录头条
     */
    String IS_REPORT_TOUTIAO = "is_report_toutiao";
    /**
     * 第一次打开推啊
     */
    String IS_FIRST_TUIA_OPEN = "is_first_tuia_open";
    /**
     * 第一次打开推啊注册
     */
    String IS_FIRST_TUIA_REGISTER = "is_first_tuia_register";
    /**
     * 资讯activity的计数
     */
    String ACTIVITY_COUNT = "activity_count";
    /**
     * 是否第一次阅读
     */
    String IS_FIRST_READ_REWARD = "is_first_read_reward";
    /**
     * 新手阅读次数
     */
    String NEW_USER_READ_COUNT = "new_user_read_count";
    /**
     * 是否第一次领取福袋
     */
    String IS_FIRST_GET_LUCKY_BAG = "is_first_get_lucky_bag";
    /**
     * The stored key is "is_planting_trees", without "first", unlike the field name.
     */
    String IS_FIRST_PLANTING_TREES = "is_planting_trees";
    /**
     * 赚现金之免费领取金币
     */
    String IS_FIRST_GET_GOLD = "is_first_get_gold";
    /**
     * 保存资讯分类信息
     */
    String NEWS_TAB_DATA = "news_tab_data";
    /**
     * 快手上报标识
     */
    String IS_FIRST_REPORT_BY_KUAISHOU = "IS_FIRST_REPORT_BY_KUAISHOU";
    /**
     * 资讯事件金币数
     */
    String EVENT_DAILY_GOLD_COUNT = "event_daily_gold_count";
    /**
     * 搜索页保存的关键字key
     */
    String SEARCH_KEYWORD = "search_keyword";

    /**
     * 激光推送的数据
     */
    String RED_RAIN_JPUSH_DATA = "red_rain_jpush_data";
    /**
     * The JSON-free key strings here mix lower case and upper case (for example
     * TENCENT_SHOW_TIME); lookups are case-sensitive, so each must be used exactly as written.
     */
    String OPEN_INSTALL_DATA = "open_install_data";
    /**
     * 腾讯分析广告展示次数
     */
    String TENCENT_SHOW_TIME = "TENCENT_SHOW_TIME";
    /**
     * 是否为点击首页 我的按钮
     */
    String IS_CLICK_MINE_TAB = "is_click_mine_tab";
    /**
     * 点击签到点击搜索框的提示
     */
    String MAIN_PAST_TEXT = "main_past_text";

    /**
     * Keys must stay unique across this interface, or two features would overwrite each other's
     * stored value.
     */
    String IS_CLICK_HOT_ARTICLE_SHARE_BUTTON = "is_click_hot_article_share_button";

    String IS_FIRST_CLICK_COMMODITY_DETAIL_BUTTON = "is_first_click_commodity_detail_button";



}

/*
 * Holds app-wide codes and shared state in static fields. Final constants give page relation
 * types, tab layout modes, share view ids and types, platform and news ids, and cache key names.
 * Plain static fields such as isFont, isNewSkip, oaId and every MD_ code can be reassigned by any
 * caller. The MD_ ints are tracking codes in overlapping groups: types, pages, slots and time
 * types. MAIN_TAO_JX_COMMODITY_CACHE is a String.format pattern, so a dataId of 42 gives
 * "MAIN_TAO_COMMODITY_CACHE_42".
 */
package com.hh.fanliwang.constant;

import com.hh.fanliwang.R;

public class FlagBean {

    /**
     * RELATION_ALL_TYPE and MAIN both equal 1, so an int comparison cannot tell these two apart.
     */
    public static final int RELATION_ALL_TYPE = 1;//主页

    /**
     * The ZX_ ids are Strings, so callers must compare them with equals; ZX_ZQZN holds "17", the
     * same text as PLATID_WD.
     */
    public static final String ZX_ZQZN = "17";//赚钱指南
    public static final String ZX_YQHY = "18";//邀请好友
    public static final String ZX_FL = "19";//返利
    public static final String ZX_LB = "20";//论坛
    public static final String ZX_WXFX = "21";//无限分享
    public static final String ZX_PYQFX = "22";//朋友圈分享
    /**
     * The tab layout modes are 3, 5, 7 and 8; a new mode needs a value not already in that group.
     */
    public static final int WITH_TAB_BASIC = 5;
    public static final int WITH_TAB_TIME = 3;
    public static final String loadingStr = "正在加载中";
    public static final String noCommodity = "此商品已下架";
    /**
     * These hold view ids from the generated R class, set when FlagBean is first loaded.
     */
    public static final int SHARE_ID_WECHAT = R.id.ll_share_wechat;
    public static final int SHARE_ID_CIRCLE = R.id.ll_share_circle;
    public static final String SHARE_TYPE_WECHAT = "wechat";
    public static final String SHARE_TYPE_CIRCLE = "circle";

    //tab标签排序
    public static final int WITH_TAB_NO_TAB_SORT = 7;
    public static final int WITH_SORT_NO_BANNER = 8;

    public static final int MAIN = 1;
    public static final String SEARCH_TEXT = "粘贴淘宝商品标题或淘口令";
    public static final int RELATION_COMMODITY_DETAIL = 5;//商品详情
    public static final int CODE_WEB_BACK = 7;
    public static final int RELATION_WEB_CONTENT = 4;   //h5

    // 统一打开系统浏览器
    public static boolean isFont = false;
    // 是否更新
    public static boolean isUpdate = false;
    // 默认不显示任务弹框
    public static boolean isShowTaskDialog = false;

    public static final int RELATION_SHOP_CAR = 6;

    /**
     * Like isFont, isUpdate and isShowTaskDialog above, this flag is a mutable static shared
     * across the process. It starts from its initial value in each new process, because nothing
     * here persists it.
     */
    public static boolean isNewSkip;
    // 上一次来自哪个页面
    public static String outSkipPage = "out_skip_page";
    // 标记是否关闭的二级页面跳转到分享页
    public static boolean isBack2Before;

    /**
     * Both paths are relative and end with "&" so callers can append more query parameters; they
     * differ only in lpType, 0 versus 2.
     */
    public static final String SHARE_INSTALL_URL = "/app-h5/1.0.3/download_share.html?lpType=0&";
    public static final String SHARE_INSTALL_URL_0 = "/app-h5/1.0.3/download_share.html?lpType=2&";

    public static final String TENCENT_APPID = "YOUR_TENCENT_APPID";
    public static final String EVENT_GUILD_GONE = "event_guild_gone";
    public static final String EVENT_GUILD = "event_guild";

    //play 签到（赚钱专区）
    public static final String PLATID_ZQ = "23";
    /**
     * The platform ids are Strings: "23", "1", "29" and "17".
     */
    public static final String PLATID_TQ = "1";
    public static final String PLATID_ZX = "29";
    public static final String PLATID_WD = "17";
    /**
     * This key differs from SPConstant.SEARCH_KEYWORD ("search_keyword"), so the two names point
     * at separate stored entries.
     */
    public static final String KEYWORD = "search_keyword_history";
    public static boolean isBindRelationId = true;
    public static final String MALL_CASH = "CASH";
    public static String oaId = "";
    /**
     * With no initializer this starts at 0, just as isNewSkip and isBack2Before start at false.
     */
    public static int COIN_DOUBLE;

    /**
     * The MD_ fields are not final, and their numbers repeat across groups. MD_TYPE_1, MD_TQ,
     * MD_TIME_TYPE_INT and MD_SLOT_ICON are all 1, so a bare int only has meaning within the group
     * it was taken from.
     */
    public static int MD_TYPE_1 = 1;
    public static int MD_CITY = 21;
    public static int MD_TYPE_2 = 2;
    public static int MD_TYPE_3 = 3;
    public static int MD_TYPE_4 = 4;
    public static int MD_TQ = 1;
    public static int MD_ZX = 2;
    public static int MD_ZQ = 3;
    public static int MD_WD = 5;
    public static int MD_FQ = 4;
    public static int MD_DOWNLOAD_APP = 7;
    public static int MD_OPEN_AD_ACTIVITY = 10;
    public static int MD_MINE_NEWS_SHARE = 20;
    public static int MD_TIME_TYPE_INT = 1;
    public static int MD_TIME_TYPE_OUT = 2;
    public static int MD_COMMODITY_PAGE = 16;//商品页
    public static int MD_COMMODITY_SHARE_PAGE = 17;//商品分享页
    public static int MD_SEARCH_PAGE = 15;//搜索页面
    public static int MD_GUIDE_NEW_USER = 14;//新手引导
    public static int MD_LOGIN = 13;
    public static int MD_SLOT_WINDOW = 3;
    public static int MD_SLOT_ICON = 1;//icon
    public static int MD_SLOT_BANNER = 2;//轮播图（banner）
    /**
     * Page ids count from 0, while the slot codes start at 1.
     */
    public static int MD_PAGEID_ZX_1 = 0;//资讯页（banner）
    public static int MD_PAGEID_ZX_2 = 1;//任务页（banner）
    public static int MD_PAGEID_TQ_JX = 0;//推券精选（banner）
    public static int MD_SLOT_DIALOG = 4;//弹框
    public static int MD_SLOT_COPY_SEARCH_BOX = 7;//搜索框（搜索赚/搜索赚）
    public static int MD_SLOT_SEARCH_BOX = 6;//搜索框（搜索赚/搜索赚）
    public static int MD_SLOT_FB = 5;//福袋（搜索赚）
    public static int MD_SLOT_QG = 8;//抢购（搜索赚）
    public static int MD_SLOT_ZS = 10;

    public static int MD_SLOT_TASK_NEW_USER = 12;//新手任务
    public static int MD_TASK_CENTER = 6;//任务

    public static int MD_SLOT_TASK_HEIGHT = 14;//任务热门
    public static int MD_SLOT_QDRK = 15;//签到入口（签到任务）

    public static int MD_SLOT_DIALOG_TASK = 11;//（验证码）任务
    public static int MD_SLOT_SEARCH_BD_HOT = 21;
    public static int MD_SLOT_GOLD_DOUBLE = 22;//金币翻倍
    public static int MD_SLOT_DLZY = 19;//赚现金入口（代理赚钱）
    public static int MD_SLOT_NEWS = 20;//资讯
    public static int MD_SLOT_LOGIN = 23;
    public static int MD_SLOT_TASK_TODAY = 13;//今日任务
    public static int MD_SLOT_GUIDE_NEW_USER = 24;//新手引导
    public static int MD_SLOT_UPDATA_DIALOG = 25;//版本更新提示
    public static int MD_SLOT_FINISH_DIALOG = 26;//退出弹框
    public static int MD_SLOT_MINE_RECOMMED = 27;//推荐位
    public static int MD_SLOT_TX_CITY_ENTER = 28;//天降好礼入口
    public static int MD_SLOT_TASK_HOT_MORE = 29;//任务统计
    public static int MD_SLOT_NX_LIST_AD = 30;//内循环-列表Ad
    public static int MD_SLOT_DOWN_COUNT = 31;//下载数量统计
    public static int MD_SLOT_SEARCH_PAGE = 32;//搜索页面
    public static int MD_SLOT_COMMODITY_BUY = 33;//商品购买
    public static int MD_SLOT_COMMODITY_SHARE = 34;//商品分享
    public static int MD_SLOT_COMMODITY_SHARE_PAGE_COPY_INFO = 35;//商品分享页面复制信息
    public static int MD_SLOT_COMMODITY_SHARE_PAGE_COPY_TKL = 36;//商品分享页面复制淘口令
    /**
     * Slot codes in use are 1–8, 10–15, 17 and 19–39, leaving 9, 16 and 18 free; reusing a taken
     * value would merge two slots.
     */
    public static int MD_SLOT_COMMODITY = 17;//商品详情
    public static int MD_SLOT_SHARE_HOT_ARTICLE_BUTTON = 37;//资讯分享按钮
    public static int MD_SLOT_MINE_NEW_SHARE_PATH = 38;
    public static int MD_SLOT_MINE_MSG_CENTER = 39;//我的未读消息红点
    public static int MD_BD_SEARCH = 12;//搜索引导


    //签到提交金币翻倍request Code
    public static int QD_REQUEST_CODE = 123;
    //缓存首页tab布局
    public static String MAIN_TAB_CACHE = "MAIN_TAB_CACHE";
    //缓存淘精选首页布局
    public static String MAIN_TAO_JX_CACHE = "MAIN_TAO_JX_CACHE";
    //缓存淘精选商品布局 %s更改成dataId
    public static String MAIN_TAO_JX_COMMODITY_CACHE = "MAIN_TAO_COMMODITY_CACHE_%s";

    //登录 item_id
    public static String MD_SLOT_ID_LOGIN_WX = "1";
    /**
     * The login item ids are Strings "1" and "2", separate from the int slot codes and compared
     * with equals.
     */
    public static String MD_SLOT_ID_LOGIN_PHONE = "2";

}

package com.hh.fanliwang.network.entity.money;

import java.util.List;

public class MoneyInfo {
    public String moneyTreeUrl; //摇钱树地址

    //签到任务
    public SignSchedule signSchedule;

    public Task dayUserTask;    //每日任务
    public Task newsUserTask;    //新手任务
    public Task highUserTask;    //高额任务

    public class SignSchedule {
        public boolean hasSignToday;
        public List<DailyCheckInfo> signCalendar;   //日历中的日子，7天
        public String tips;    //签到提示
        public Integer changeCoinTomorrow;//明天
        public Integer consecutiveDays;
    }

    public class Task {
        public String taskClassType; //任务类型 视频,回复评论,免费领物品

        public boolean newsUser;    //是否是新手
        public List<TaskInfo> centerInfoVOList;//任务列表

        public String taskListName;//任务列表名称
        public String taskListTag;//红包ICON
        public String[] taskListTagVariable;//红包参数
    }

    public class TaskInfo {
        public String taskTitle;//标题
        public String taskImg;//图片
        public String buoyImage;//标识
        public boolean lockImage;
        public String subTitle;//副标题
        public String taskAction;//标题动作
        public String buoyText;//标识文字
        public Integer coinNums;//领取数量
        public Integer taskStatus;//1: 执行完成待加载刷新,3: 已领取,2: 立即领取
        public Integer requestType;//0: 棉花糖,1: 功能,2: 淘宝客,3: App,4: 网页
        public String completeContent;
        public String requestPath;
        public String content;
        public String taskId;
        public Integer taskType;
    }
}

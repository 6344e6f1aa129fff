/*
 * Carries the data for a user dialog: coin and text content, ad type and id, a plate id and a list
 * of materials, plus public fields for window style, sign-in calendar, task list, an MdBean and
 * business type. The first group of fields is private behind plain getters and setters, while the
 * others are public and read directly. Each material in materialVoList nests its own task list, so
 * the data forms three levels: dialog, materials, tasks. The outer class and both nested classes
 * implement Serializable.
 */
package com.hh.fanliwang.network.entity;

import com.hh.fanliwang.network.entity.mine.AppDetailBean;
import com.hh.fanliwang.network.entity.money.DailyCheckInfo;

import java.io.Serializable;
import java.util.List;

public class UserDialogBean implements Serializable {

    /**
     * coin is a string here, while tasks count coins as the int coinNums.
     */
    private String coin;
    private String content;
    /**
     * advertType reads 0 when never set; this class defines no codes for it.
     */
    private int advertType;
    private String advertId;
    private int id;
    private String plateId;
    private List<MaterialVoListBean> materialVoList;
    /**
     * Public with no accessor; it reads 0 when unset, a value outside the two listed styles.
     */
    public int openWinType;//打开窗口类型 1:窗口样式1; 2:窗口样式2
    private String keyWord;
    public List<DailyCheckInfo> signCalendar;//签到日历列表
    public String signTips;//签到提示
    public List<AppDetailBean> jfqTaskDtoList;
    public MdBean mMdBean;
    /**
     * A boxed Integer, so besides the two listed codes it can be null; unboxing it into an int
     * throws NullPointerException in that case.
     */
    public Integer busType;//业务类型：1.签到大转盘红包领取 2. 分享红包

    /**
     * This keyWord belongs to the dialog; materials and tasks each keep their own keyWord, and
     * nothing here links the three.
     */
    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAdvertType() {
        return advertType;
    }

    public void setAdvertType(int advertType) {
        this.advertType = advertType;
    }

    public String getAdvertId() {
        return advertId;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlateId() {
        return plateId;
    }

    public void setPlateId(String plateId) {
        this.plateId = plateId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show in this bean;
     * null when never set.
     */
    public List<MaterialVoListBean> getMaterialVoList() {
        return materialVoList;
    }

    public void setMaterialVoList(List<MaterialVoListBean> materialVoList) {
        this.materialVoList = materialVoList;
    }

    /**
     * Static nested class, so a material can be created without a UserDialogBean; one entry of
     * materialVoList with its own tasks and goods.
     */
    public static class MaterialVoListBean implements Serializable {
        private String keyWord;
        /**
         * Starts as the empty string, so getMaterialName returns "" rather than null unless
         * setMaterialName stores null.
         */
        private String materialName = "";
        private String imgUrl;
        private String imgUrl2;
        private int materialType;
        private List<TaskListBean> taskList;
        /**
         * zeroGoodsList, linkUrl and dto are public fields with no accessors, unlike the private
         * fields around them.
         */
        public List<CommodityListBean> zeroGoodsList;//0元购物车商品列表
        public String linkUrl;
        public CommodityListBean dto;
        /**
         * A long count of milliseconds, so 90000 means one and a half minutes.
         */
        private long remainTime;//剩余时间(毫秒)

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrl2() {
            return imgUrl2;
        }

        public void setImgUrl2(String imgUrl2) {
            this.imgUrl2 = imgUrl2;
        }

        public int getMaterialType() {
            return materialType;
        }

        public void setMaterialType(int materialType) {
            this.materialType = materialType;
        }

        /**
         * Returns the stored task list itself, not a copy; null when never set.
         */
        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public void setTaskList(List<TaskListBean> taskList) {
            this.taskList = taskList;
        }

        public long getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(long remainTime) {
            this.remainTime = remainTime;
        }

        /**
         * One task inside a material; static and Serializable like the classes that enclose it.
         */
        public static class TaskListBean implements Serializable {
            private String keyWord;
            private String taskTitle;
            private String subTitle;
            private int taskId;
            /**
             * coinNums and taskCash are ints, so a missing value reads as 0.
             */
            private int coinNums;
            private String taskImg;
            private int taskStatus;
            private String buoyText;//浮标文本(购物车任务)
            private int taskType;//任务类型:1:复制宝贝标题  2:购物车任务
            /**
             * completeContent and taskAction are typed Object, so callers must check the runtime
             * type before casting; the 0/1 codes noted for taskAction are not enforced by the
             * type.
             */
            private Object completeContent;//完成任务提示内容
            private Object taskAction;//按钮操作:0.隐藏按钮,1.显示按钮
            private String content;
            private int taskCash;

            public String getBuoyText() {
                return buoyText;
            }

            public void setBuoyText(String buoyText) {
                this.buoyText = buoyText;
            }

            public String getKeyWord() {
                return keyWord;
            }

            public void setKeyWord(String keyWord) {
                this.keyWord = keyWord;
            }

            public int getTaskCash() {
                return taskCash;
            }

            public void setTaskCash(int taskCash) {
                this.taskCash = taskCash;
            }

            public int getTaskId() {
                return taskId;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public String getTaskTitle() {
                return taskTitle;
            }

            public void setTaskTitle(String taskTitle) {
                this.taskTitle = taskTitle;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public int getTaskStatus() {
                return taskStatus;
            }

            public void setTaskStatus(int taskStatus) {
                this.taskStatus = taskStatus;
            }

            public String getTaskImg() {
                return taskImg;
            }

            public void setTaskImg(String taskImg) {
                this.taskImg = taskImg;
            }

            public int getCoinNums() {
                return coinNums;
            }

            public void setCoinNums(int coinNums) {
                this.coinNums = coinNums;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Object getTaskAction() {
                return taskAction;
            }

            public void setTaskAction(Object taskAction) {
                this.taskAction = taskAction;
            }

            /**
             * Reads 0 when never set, which is neither of the two listed task types.
             */
            public int getTaskType() {
                return taskType;
            }

            public void setTaskType(int taskType) {
                this.taskType = taskType;
            }

            public Object getCompleteContent() {
                return completeContent;
            }

            public void setCompleteContent(Object completeContent) {
                this.completeContent = completeContent;
            }


        }
    }
}

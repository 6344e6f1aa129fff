package com.hh.fanliwang.network.entity.commodity;

import java.util.ArrayList;
import java.util.List;

public class CommInfoData {
    public List<Data> data;

    /**
     * Data is a non-static inner class, so every instance is bound to an enclosing CommInfoData
     * and cannot be created without one.
     */
    public class Data {
        public int id;
        public String lableNameCommunity;  //标签名
        public long goodsId;
        public float rateMoney;
        public String goodsCourseUrl;
        public String photo;
        public String title;
        public String copyWriting;   //文案
        public boolean lockFans;   //是否锁粉
        public int typeId; //0：文字 1：图文 2：搜同 3：美图 4美图秀秀+搜同
        public String materialOriginator;  //下载按钮跳转链接
        public String commentaryCopy;  //文案 复制时
        public int shareCount; //分享次数
        /**
         * Declared as a concrete ArrayList of ImageBean entries, each holding an image and a flag
         * that turns true once sharing is done.
         */
        public ArrayList<ImageBean> communityImageList;
        public String labelColors;
        public String timeStr;
        public boolean shareReward;//是否是分享任务
        public boolean linkStatus;//是否展示推广链接
        public boolean autoStatus;//是否复制后自动打开淘宝app
        public String shareMainTitle;//分享参数：淘口令前标题
        public String shareViceTitle;//分享参数：淘口令后标题
        public String shareCopyWriting;//分享参数：淘口令
        public int shareObtainGold;//分享参数：奖励送的智享币
        public int shareType;//1：单图分享2：多图分享
        public String shareIcon;//分享标题缩略图
        public String shareLinkUrl;//分享链接地址
    }
}

/*
 * Builds the signed parameter map for reporting one daily task. The task type, an optional goods
 * id and the current source are collected in key order, and a signature computed over them is
 * added last.
 */
package com.hh.fanliwang.utils;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/*
 * 每日任务
 * */
public class DailyTaskUtils {

  /**
   * Mutable and shared by every caller; 0 means no source has been set yet.
   */
  public static int TASK_SOURCE_FROM = 0;
  public static final int TASK_SOURCE_FROM_DAILY = 1;//成为会员领每日奖励
  public static final int TASK_SOURCE_FROM_RED_PACKAGE = 2;//红包列表提示
  public static final int TASK_SOURCE_FROM_NORMAL = 9;//普通传递

  public static final int BROWSE_PRODUCT = 0;//浏览商品
  public static final int SHARE_PRODUCT = 2;//分享商品
  public static final int READ_NEWS = 3;//阅读资讯
  public static final int SHARE_NEWS = 4;//分享资讯
  public static final int REWARD_VIDEO = 5;//激励视频
  public static final int BAIDU_SEARCH = 26;//百度搜索

  /*
   * return:
   * -----------------------------
   * taskType
   * taskSourceFrom
   * sign*/
  public static Map<String, Object> doTask(int taskType) {
    return doTask(taskType, 0);
  }

  /*
   *
   * goodsId:商品id，为0时不传
   * */
  public static Map<String, Object> doTask(int taskType, long goodsId) {
    // A TreeMap keeps the keys in alphabetical order for signing, e.g. doTask(2) signs
    // {taskSourceFrom=9, taskType=2}.
    SortedMap<String, Object> map = new TreeMap<>();
    map.put("taskType", taskType);

    if (goodsId != 0L) {
      map.put("goodsId", goodsId);
    }

    if (TASK_SOURCE_FROM == 0) {
      // Once defaulted to 9, the value stays 9 for later calls until someone assigns it again.
      TASK_SOURCE_FROM = TASK_SOURCE_FROM_NORMAL;
    }
    map.put("taskSourceFrom", TASK_SOURCE_FROM);
    // The signature is added after all other entries, so it is not part of its own input.
    map.put("sign", SignUtils.sign(map));

    return map;
  }
}

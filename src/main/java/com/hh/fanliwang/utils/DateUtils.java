/*
 * Converts between epoch milliseconds and display strings in the device's default time zone, each
 * formatter using its own pattern. Negative inputs give an empty string. Reverse helpers turn a
 * yyyy-MM-dd date into epoch seconds and find today's local midnight, and ms2MS turns a count of
 * seconds into a minutes:seconds label.
 */
package com.hh.fanliwang.utils;

import com.blankj.utilcode.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
  public static String getSqTime(long ms) {
    if (ms < 0) {
      return "";
    }
    Date date = new Date(ms);//单位毫秒
    // A new formatter is created on every call rather than shared between calls.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    return sdf.format(date);
  }

  public static String getYmd(long ms) {
    if (ms < 0) {
      return "";
    }
    Date date = new Date(ms);//单位毫秒
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
    return sdf.format(date);
  }

  public static String getDate(long ms) {
    if (ms < 0) {
      return "";
    }
    Date date = new Date(ms);//单位毫秒
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return sdf.format(date);
  }

  public static String getDateHms(long ms) {
    if (ms < 0) {
      return "";
    }
    Date date = new Date(ms);//单位毫秒
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    return sdf.format(date);
  }

  public static String getMonthDay(long ms) {
    if (ms < 0) {
      return "";
    }
    Date date = new Date(ms);//单位毫秒
    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
    return sdf.format(date);
  }

  public static String getTime(String user_time) {//传入时间格式：yyyy-MM-dd，返回秒值
    // Blank or unparseable input gives "".
    if (StringUtils.isTrimEmpty(user_time)) {
      return "";
    }
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    Date date = new Date();
    try {
      date = sdf.parse(user_time);
    } catch (ParseException e) {
      e.printStackTrace();
      return "";
    }
    long millis = date.getTime();
    // Integer division drops the milliseconds, so the result is whole seconds since the epoch at
    // local midnight of that date.
    return String.valueOf(millis / 1000);
  }

  /**
   * 获取今天零点的毫秒值
   */
  public static long getYmdTime() {
    Date date = new Date(System.currentTimeMillis());
    SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd");
    // Formatting to yyyyMMdd and parsing the result back removes the time of day, which leaves
    // today's local midnight.
    String datestr = dateformat.format(date);
    try {
      return dateformat.parse(datestr).getTime();
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // Reached only if parsing the string just produced fails.
    return -1;
  }

  /*
   * 秒数转化为 分:秒
   */
  public static String ms2MS(long seconds) {
    String digits = "";
    try {
      // Whole hours are discarded, e.g. 3725 s gives minute (3725 % 3600) / 60 = 2 and second 3725
      // % 60 = 5, producing "02:05".
      long minute = (seconds % 3600) / 60;
      long second = seconds % 60;
      String ret = "";
      // Values below 10 get a leading zero, so each part has at least two digits.
      digits = minute < 10 ? "0"+String.valueOf(minute) : String.valueOf(minute);
      ret += digits + ":";
      digits = second < 10 ? "0"+String.valueOf(second) : String.valueOf(second);
      ret += digits;
      return ret;
    } catch(Exception e) {
      e.printStackTrace();
    }
    return "";
  }

}

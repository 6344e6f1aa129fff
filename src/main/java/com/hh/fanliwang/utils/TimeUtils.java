/*
 * Converts between "yyyy-MM-dd HH:mm" style strings, Unix timestamps in seconds and millisecond
 * instants, and computes time differences and day or month boundaries in the device's default time
 * zone. The second-based formatters multiply by 1000 before building a Date, while startOfTodDay,
 * endOfTodDay and the month-boundary methods return milliseconds, so formartTime scales its
 * seconds input before comparing. formartTime2 chains getDateToString, getNowTime and the two
 * difference methods, so all of them must keep the same minute-precision pattern. Most parse
 * failures are caught and turned into a fallback value instead of being thrown.
 */
package com.hh.fanliwang.utils;

import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间的帮助类
 */
public class TimeUtils {

    /**
     * 获取当前时间
     */
    public static String getNowTime() {
        // android.text.format.Time holds the month as 0 to 11, hence the +1 below. Seconds are
        // dropped, so the result has the same minute precision as the parser pattern used
        // elsewhere.
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int years = t.year;
        int month = t.month + 1;

        int day = t.monthDay;
        int hour = t.hour; // 0-23
        int minute = t.minute;
        // Each field is zero-padded by thanTen, so 9:05 becomes "09:05", which matches the
        // yyyy-MM-dd HH:mm pattern.
        return thanTen(years) + "-" + thanTen(month) + "-" + thanTen(day) + " " + thanTen(hour) + ":" + thanTen(minute);
    }

    public static String getNowYear() {
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int years = t.year;
        // A year from Time already has four digits, so thanTen only turns it into text here.
        return thanTen(years);
    }

    /**
     * 获取某年某月的天数
     *
     * @param year  年数
     * @param month 月份
     * @return 该月天数
     */
    public static int calculate(int year, int month) {
        // month is 1-based. February depends on the leap-year test, and any value other than 2, 4,
        // 6, 9 or 11, including out-of-range months, yields 31.
        boolean flag = judge(year);
        if (flag && month == 2) {
            return 29;
        } else if (!flag && month == 2) {
            return 28;
        } else {
            return (month == 4 || month == 6 || month == 9 || month == 11) ? 30 : 31;
        }
    }

    /**
     * 判断是不是闰年
     */
    public static boolean judge(int year) {
        // Divisible by 4 and not by 100, or divisible by 400. A century year not divisible by 400
        // is therefore not a leap year, and calculate gives it 28 days in February.
        return (year % 400 == 0) || ((year % 4 == 0) && (year % 100 != 0));
    }

    public static String thanTen(int num) {
        // Pads values below ten with one leading zero: 7 becomes "07", while 12 stays "12".
        return (num < 10) ? ("0" + num) : ("" + num);
    }

    /**
     * 计算时间差，返回"X小时Y分"格式的字符串
     */
    public static String getTimeDifference(String startTime, String endTime) {
        String difference = null;
        long diff = 0;

        // Both arguments must match this minute-precision pattern. A ParseException makes the
        // method return an empty string.
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Date startDate, endDate;
        try {
            startDate = myFormatter.parse(startTime);
            endDate = myFormatter.parse(endTime);

            diff = endDate.getTime() - startDate.getTime();
            // 计算差多少天
            long day = diff / (24 * 60 * 60 * 1000);
            // 计算差多少小时
            long hour = diff / (60 * 60 * 1000);
            // 计算差多少分钟
            long min = diff / (60 * 1000);
            // 计算差多少秒
            long s = diff / 1000;
            // Hours are the whole hours in diff and minutes are the remainder. For example, 10:00
            // to 12:15 gives 135 minutes and hour 2, and 135 - 120 = 15, so "2小时15分". Days are not
            // split out, so a gap over a day shows more than 24 hours.
            difference = "" + (diff / (60 * 60 * 1000)) + "小时" + (diff / (60 * 1000) - hour * 60) + "分";
        } catch (ParseException e) {
            e.printStackTrace();
            difference = "";
        }
        return difference;
    }

    /**
     * 计算时间差中不足一小时的分钟数
     */
    public static float getTimeDifferenceMinute(String startTime, String endTime) {
        // Returns the minutes left over after removing whole hours, or 0 when either string fails
        // to parse.
        long diff = 0;
        float m = 0f;
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Date startDate, endDate;
        try {
            startDate = myFormatter.parse(startTime);
            endDate = myFormatter.parse(endTime);

            // The day terms cancel out, so m equals total minutes minus hour * 60. For example, a
            // 135-minute gap gives day 0 and hour 2, so m = 135 - 120 = 15.
            diff = endDate.getTime() - startDate.getTime();
            // 计算差多少天
            long day = diff / (24 * 60 * 60 * 1000);
            // 计算差多少小时
            long hour = diff / (60 * 60 * 1000);

            // 计算差多少分钟
            m = (diff / (60 * 1000) - day * 24 * 60) - (hour - day * 24) * 60;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return m;
    }

    public static float getTimeDifferenceHour(String startTime, String endTime) {
        // Returns the gap as fractional hours, so 90 minutes gives 1.5. The value is negative when
        // endTime is earlier, and 0 when parsing fails.
        long diff = 0;
        float hours = 0f;
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Date startDate, endDate;
        try {
            startDate = myFormatter.parse(startTime);
            endDate = myFormatter.parse(endTime);

            diff = endDate.getTime() - startDate.getTime();
            String diffText = Long.toString(diff);
            // The long millisecond difference is turned into a float through its decimal text
            // before dividing by 3,600,000.
            hours = Float.parseFloat(diffText) / (60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hours;
    }

    public static String getJsonParseShiJian(String strShiJian, int index) {
        String shijian = null;
        // Expects "yyyy-MM-dd HH:mm" text. The part before the first dash is the year, the part
        // between the dashes is the month, the part up to the space is the day, and the parts
        // around the last colon are the hour and minute. Input without a space or colon makes
        // substring throw.
        int firstDash = strShiJian.indexOf("-");
        String year = strShiJian.substring(0, firstDash);
        String month = strShiJian.substring(firstDash + 1, strShiJian.lastIndexOf("-"));
        String day = strShiJian.substring(strShiJian.lastIndexOf("-") + 1, strShiJian.indexOf(" "));
        String hour = strShiJian.substring(strShiJian.indexOf(" ") + 1, strShiJian.lastIndexOf(":"));
        String minute = strShiJian.substring(strShiJian.lastIndexOf(":") + 1, strShiJian.length());
        // index 1 to 5 selects the year, month, day, hour or minute as text; any other index
        // returns null.
        switch (index) {
            case 1:
                shijian = year;
                break;
            case 2:
                shijian = month;
                break;
            case 3:
                shijian = day;
                break;
            case 4:
                shijian = hour;
                break;
            case 5:
                shijian = minute;
                break;


        }
        return shijian;
    }

    /**
     * string换int
     *
     * @param str
     * @return
     */
    public static int strToInt(String str) {
        // Throws NumberFormatException for non-numeric text, including null.
        return Integer.parseInt(str);

    }

    /**
     * 比较现在时间跟传过来的时间
     *
     * @param time
     */
    public static boolean compareNowTime(String time) {
        // True when time is at or after the current minute, since getNowTime drops seconds.
        // Unparseable input gives false.
        long diff = 0;
        // Parsed in the default locale and time zone, the same ones getNowTime uses.
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date, now;
        try {
            date = myFormatter.parse(time);
            now = myFormatter.parse(getNowTime());
            diff = now.getTime() - date.getTime();
            if (diff <= 0) {//不早于现在时间，为限时抢购
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 时间戳转换成日期格式字符串
     */
    public static String getDateToString(long inte) {
        // inte is a Unix timestamp in seconds. Multiplying by 1000L in long arithmetic avoids int
        // overflow and gives the milliseconds that Date expects.
        Date date = new Date(inte * 1000L);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sf.format(date);
    }


    /**
     * 时间戳转换成日期格式字符串
     */
    public static String getDateToYMDH(long inte) {
        Date date = new Date(inte * 1000L);
        // Shows the hour followed by a literal suffix character, with no minutes.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH时");
        return sf.format(date);
    }

    /**
     * 时间戳转换成日期格式字符串
     */
    public static String getDateToString2(long inte) {
        Date date = new Date(inte * 1000L);
        // Same seconds input as getDateToString, but the output also includes seconds.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(date);
    }

    /**
     * 时间戳转换成日期格式字符串
     */
    public static String getDateToStringYMD(long inte) {
        Date date = new Date(inte * 1000L);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(date);
    }

    /**
     * 时间戳取出年份
     */
    public static String getYear(long inte) {
        Date date = new Date(inte * 1000L);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy");
        return sf.format(date);
    }

    /**
     * 时间戳取出年月
     */
    public static String getYearMonth(long inte) {
        Date date = new Date(inte * 1000L);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");
        return sf.format(date);
    }

    /**
     * 时间戳转换成月日格式字符串
     */
    public static String getMonthDay(long inte) {
        Date date = new Date(inte * 1000L);
        SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm");
        return sf.format(date);
    }

    /**
     * 时间戳转换成月日格式字符串
     */
    public static String getMonthDay2(long inte) {
        Date date = new Date(inte * 1000L);
        SimpleDateFormat sf = new SimpleDateFormat("MM-dd");
        return sf.format(date);
    }

    /**
     * 时间戳转换成月日格式字符串
     */
    public static String getMonthDay3(long inte) {
        Date date = new Date(inte * 1000L);
        SimpleDateFormat sf = new SimpleDateFormat("MM月dd日");
        return sf.format(date);
    }

    /**
     * 时间戳取出月
     */
    public static String getMonth(long inte) {
        Date date = new Date(inte * 1000L);
        SimpleDateFormat sf = new SimpleDateFormat("MM月");
        return sf.format(date);
    }

    /**
     * 时间戳取出小时、分钟
     */
    public static String getHourMinute(long inte) {
        Date date = new Date(inte * 1000L);
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
        return sf.format(date);
    }

    /**
     * 传入一个时间格式的字符串
     */
    public static long dataOne(String time) {
        // Returns epoch milliseconds, not seconds like the timestamp inputs above, and returns 0
        // when parsing fails.
        SimpleDateFormat sdr = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date;
        long times = 0;
        try {
            date = sdr.parse(time);
            times = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;

    }


    /**
     * @param startTime 前面的日期
     * @param endTime   后面的日期
     * @return 返回true 则前面的日期 不大于 后面的日期
     */
    public boolean compareTwoTime(String startTime, String endTime) {

        // Unlike compareTwoTime2, this is an instance method, and it compares day-precision
        // "yyyy-MM-dd" strings. Two times on the same day count as equal and give true. A parse
        // failure gives false.
        boolean rule = false;

        long diff = 0;
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");

        Date startDate, endDate;
        try {
            startDate = myFormatter.parse(startTime);
            endDate = myFormatter.parse(endTime);

            diff = endDate.getTime() - startDate.getTime();
            if (diff >= 0) {
                rule = true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rule;
    }

    /**
     * @param startTime 前面的日期
     * @param endTime   后面的日期
     * @return 返回true 则前面的日期 不大于 后面的日期
     * 格式为：yyyy-MM-dd HH:mm
     */
    public static boolean compareTwoTime2(String startTime, String endTime) {

        boolean rule = false;

        long diff = 0;
        // Minute precision. The result is true when endTime is equal to or later than startTime,
        // and false when it is earlier or cannot be parsed.
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Date startDate, endDate;
        try {
            startDate = myFormatter.parse(startTime);
            endDate = myFormatter.parse(endTime);

            diff = endDate.getTime() - startDate.getTime();
            if (diff >= 0) {
                rule = true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rule;
    }


    public static String getTimeYear(String startTime) {
        // Returns everything before the last space, which is the date part of "yyyy-MM-dd HH:mm".
        // Text with no space makes substring throw.
        return startTime.substring(0, startTime.lastIndexOf(" "));
    }

    /**
     * 把小数形式的小时数转换成"X小时Y分"
     */
    private static String convertTime(String str) {
        String result = null;
        // Input is a decimal hour count such as "2.5". The integer part is kept as text and the
        // fractional part becomes minutes, 0.5 * 60 = 30.0, giving "2小时30分". Text without a dot
        // makes substring throw.
        result = str.substring(0, str.lastIndexOf("."));
        String fraction = "0." + str.substring(str.lastIndexOf(".") + 1, str.length());
        float minutes = Float.parseFloat(fraction);
        minutes = minutes * 60;
        String minutesText = Float.toString(minutes);
        // Minutes are cut off at the decimal point, not rounded.
        result = result + "小时" + minutesText.substring(0, minutesText.lastIndexOf(".")) + "分";

        return result;

    }

    /**
     * 获得所在月第一天0点时间
     *
     * @return
     */
    public static long getBeginDayofMonth(Date date) {


        long time = date.getTime();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Fields are set on a Calendar built from date, so the argument itself is unchanged. The
        // result is the first day of that month at 00:00:00.000, in milliseconds.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime().getTime();
    }

    /**
     * 获得所在月最后一天23点 59分 59秒
     *
     * @return
     */
    public static long getEndDayofMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // getActualMaximum takes month length and leap years into account, for example 29 for
        // February in a leap year.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime().getTime();
    }

    /**
     * 获得当天开始时间
     *
     * @return
     */
    public static long startOfTodDay() {
        // Starts from the current instant in the default time zone and zeroes the time fields.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTime().getTime();
    }

    /**
     * 获得昨天此刻的时间
     *
     * @return
     */
    public static long getYesterdayMills() {

        Date date = new Date();//获取当前的系统时间。
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Setting DATE to day - 1 relies on the lenient Calendar to roll over: on the 1st, day 0
        // becomes the last day of the previous month. The time of day is kept.
        int day = calendar.get(Calendar.DATE);
        //过去一天，设置为-1 明天设置为 +1 依次类推
        calendar.set(Calendar.DATE, day - 1);
        return calendar.getTime().getTime();

    }

    /**
     * 获得昨天此刻的日历
     *
     * @return
     */
    public static Calendar getYesterdayCalendar() {

        Date date = new Date();//获取当前的系统时间。
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DATE);
        //过去一天，设置为-1 明天设置为 +1 依次类推
        calendar.set(Calendar.DATE, day - 1);
        // Same rollover as getYesterdayMills, but the Calendar itself is returned so callers can
        // read its fields.
        return calendar;

    }

    /**
     * 获得所给日期当天结束时间
     *
     * @return
     */
    public static long endOfTodDay(Date date) {
        // Last millisecond of the given date's day. formartTime compares against it with <, so
        // that exact millisecond falls outside "today".
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime().getTime();
    }

    /**
     * 时间格式化
     */
    public static String formartTime(long time) {
        // time is in seconds. The result is HH:mm for a time within today, MM-dd for an earlier
        // time in the current year, and yyyy-MM-dd otherwise, which includes any time after today.
        String mStrTime = "";

        String YMDTime = getDateToString(time);//年月日时分


        String NowYear = getNowYear();//当前年

        String ScrYear = getYear(time);//原数据年


        long todayStart = startOfTodDay();//当天开始时间

        long todayEnd = endOfTodDay(new Date());//当天结束时间


        // Converted to milliseconds because todayStart and todayEnd are millisecond values.
        long mTime = time * 1000;
        if (mTime >= todayStart && mTime < todayEnd) {//当天


            mStrTime = getHourMinute(time);

        } else {
            // Year equality is checked on the formatted strings. A time after today's end in the
            // current year still fails mTime < todayStart and falls through to the full date.
            if (mTime < todayStart && ScrYear.equals(NowYear)) {//今年的
                mStrTime = getMonthDay2(time);

            } else {
                mStrTime = getDateToStringYMD(time);
            }


        }

        return mStrTime;
    }

    /**
     * 时间格式化
     */
    public static String formartTime2(long time) {
        // Gives a relative label. Within an hour it uses the leftover minutes, and 5 or fewer show
        // the just-now text. From 1 to 23 whole hours it shows an hours-ago text. From 24 hours on
        // it falls back to MM-dd HH:mm in the current year or yyyy-MM-dd otherwise.
        String mStrTime = "";

        String YMDTime = getDateToString(time);//年月日时分
        // The timestamp is first rendered at minute precision so it can be compared with
        // getNowTime. The cast truncates the float hours toward zero, so 1.9 becomes 1.
        int hours = (int) getTimeDifferenceHour(YMDTime, getNowTime());//当前时间与原时间相差的小时数

        String NowYear = getNowYear();//当前年

        String ScrYear = getYear(time);//原数据年


        if (hours < 1) {//小于一小时的情况
            // A future timestamp makes the hours and minutes zero or negative, so it lands here
            // and gets the just-now label.
            int miniuts = (int) getTimeDifferenceMinute(YMDTime, getNowTime());
            if (miniuts <= 5) {
                mStrTime = "刚刚";
            } else {
                mStrTime = miniuts + "分钟前";
            }

        } else if (hours >= 1 && hours < 24) {//一小时到24小时的情况
            mStrTime = hours + "小时前";
        } else if (hours >= 24) {//大于24小时的情况
            if (ScrYear.equals(NowYear)) {//是今年
                mStrTime = getMonthDay(time);

            } else {
                mStrTime = getDateToStringYMD(time);
            }


        }

        return mStrTime;
    }

    /**
     * Integer division by 86,400,000 gives whole days since the epoch, so 90,000,000 ms gives 1.
     * The input must be milliseconds, not the seconds used by the formatters.
     */
    public static long formatDay(long time) {//传入毫秒的时间
        return time / (60 * 60 * 24 * 1000);//转化为天数
    }
}

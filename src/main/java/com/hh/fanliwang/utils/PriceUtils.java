/*
 * Turns prices and counts into display strings. formatPrice2, formatPrice2NoZero and
 * formatStrPrice2 take amounts in hundredths and divide them by 100; the other price helpers
 * format the value as given. Shared DecimalFormat patterns decide whether two decimals are always
 * shown or trailing zeros are dropped. formatNum shortens large counts with the 万 and 亿 suffixes.
 */
package com.hh.fanliwang.utils;

import com.blankj.utilcode.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class PriceUtils {
    /**
     * Always shows at least one integer digit and exactly two decimals, with the default half-even
     * rounding. For example, 0.5 prints "0.50".
     */
    private static final DecimalFormat mFormater2 = new DecimalFormat("#0.00");
    /**
     * Drops trailing zeros and shows at most two decimals: 19.50 prints "19.5", 20.00 prints "20"
     * and 0.5 prints ".5".
     */
    private static final DecimalFormat df2  = new DecimalFormat( "#.##");

    public static String formatPrice2(int price) {
        // A negative amount shows as "0.00". An amount of 1999 shows as "19.99".
        if (price < 0) {
            return "0.00";
        } else {
            return mFormater2.format(price/100.0);
        }
    }

    public static String formatPrice2NoZero(int price){
        return df2.format(price / 100.0);
    }

    public static String formatPrice2NoZero1(double price){
        return df2.format(price);
    }

    public static String formatDouble2(Double price) {
        return mFormater2.format(price);
    }

    public static String formatStrPrice2(String price) {
        // A null or blank string returns "0", not the two-decimal "0.00".
        if (StringUtils.isTrimEmpty(price)) {
            return "0";
        }
        // Integer.valueOf throws NumberFormatException for text that is not a whole number, such
        // as "12.5". Input "250" gives "2.50".
        return mFormater2.format(Integer.valueOf(price) / 100.0);
    }
    /**
     * 不除以100
     */
    public static String formatPrice2No100(String price) {
        if (StringUtils.isTrimEmpty(price)) {
            return "0";
        }

        // The value is not divided: "250" gives "250".
        return df2.format( (double) Integer.valueOf(price) );
    }

    /**
     * 保留2为小数
     *
     * @param num 小数
     * @return 格式化后的数
     */
    public static String formatDecimal(double num) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        decimalFormat.setGroupingSize(0);
        // FLOOR rounds toward negative infinity, so 1.239 gives "1.23" and -1.231 gives "-1.24".
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(num);
    }

    /**
     * 保留1为小数
     *
     * @param num 小数
     * @return 格式化后的数
     */
    public static String formatDecimalOne(double num) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        decimalFormat.setGroupingSize(0);
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        // Truncates toward negative infinity as well, so 2.99 gives "2.9".
        return decimalFormat.format(num);
    }

    /**
     *
     * @param giveNum 超过后是否要截取
     */
    public static String formatNum(String num, Boolean giveNum) {
        StringBuffer sb = new StringBuffer();
        // Only null or empty input returns "0". Blank or non-numeric text makes the BigDecimal
        // constructor throw NumberFormatException.
        if (StringUtils.isEmpty(num)) {
            return "0";
        }

        if (giveNum == null) {
            giveNum = false;
        }

        BigDecimal THOUSAND = new BigDecimal("1000");
        BigDecimal TEN_THOUSAND = new BigDecimal("10000");
        BigDecimal HUNDRED_MILLION = new BigDecimal("100000000");
        BigDecimal bigDecimal = new BigDecimal(num);

        String re_count ="";
        String re_str ="";

        // With giveNum set, any value of 1000 or more becomes "999+", and smaller values are
        // returned as the original string.
        if(giveNum){
            if(bigDecimal.compareTo(THOUSAND)==0||bigDecimal.compareTo(THOUSAND)==1){
                return "999+";
            }else{
                return num;
            }
        }

        // Below 10000 the number is printed from its BigDecimal text, so "0123" prints "123".
        if(bigDecimal.compareTo(TEN_THOUSAND) == -1){
            //0-10000

            sb.append(bigDecimal.toString());

        }else if( (bigDecimal.compareTo(TEN_THOUSAND) == 0 && bigDecimal.compareTo(TEN_THOUSAND) == 1) || ( bigDecimal.compareTo(HUNDRED_MILLION) == -1) ){// 10000- 100000000
            // This branch covers values from 10000 up to, but not including, 100000000. Dividing
            // by a power of ten always terminates, so divide needs no MathContext.
            re_str = "万";
            re_count = bigDecimal.divide(TEN_THOUSAND).toString();
        }else if( bigDecimal.compareTo(HUNDRED_MILLION) == 0 || bigDecimal.compareTo(HUNDRED_MILLION) == 1  ){// 100000000
            re_str = "亿";
            re_count = bigDecimal.divide(HUNDRED_MILLION).toString();
        }
        if(!"".equals(re_count)){
            // Keeps one decimal only when that digit is not zero, and cuts the rest instead of
            // rounding. 12345 becomes 1.2345 and prints "1.2万". 10500 becomes 1.05 and prints
            // "1万". 20000 divides to exactly "2" and prints "2万". 150000000 prints "1.5亿".
            int pointIndex = re_count.indexOf(".");
            if(pointIndex==-1){
                sb.append(re_count);
                sb.append(re_str);
            }else{
                String  firstDecimal = re_count.substring(pointIndex+1,pointIndex+2);
                if(!firstDecimal.equals("0")){
                    sb.append(re_count.substring(0,pointIndex+2));
                    sb.append(re_str);
                }else{
                    sb.append(re_count.substring(0,pointIndex - 1+1));
                    sb.append(re_str);
                }
            }
        }
        if(sb.length() == 0){
            return "0";
        }else{
            return sb.toString();
        }


    }

}

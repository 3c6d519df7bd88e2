/*
 * Turns second counts and millisecond timestamps into display strings. The three countdown
 * formatters split seconds into days, hours, minutes and seconds with the same modulo steps, and
 * zero-pad each part below 10. formatMessageTime picks a pattern by comparing the timestamp's year
 * and day with the current date. A null Long argument throws NullPointerException when it is
 * unboxed.
 */
package com.example.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtils {
    public static String formatElapsed(Long seconds) {
        final long oneDaySecond = 24 * 60 * 60;
        // Whole days are dropped, so 90061 s (1 day, 1 h, 1 min, 1 s) shows as 01:01:01. The hour
        // part is left out when it is zero, so 125 gives 02:05.
        seconds = seconds % oneDaySecond;
        long hour = seconds / 3600;
        long other = seconds % 3600;
        long min = other / 60;
        long sec = other % 60;
        return (hour > 0 ? (hour > 9 ? hour : "0" + hour) + ":" : "") +
                (min > 9 ? min : "0" + min) + ":" +
                (sec > 9 ? sec : "0" + sec);
    }

    public static String formatDayCountdown(Long seconds) {
        final long oneDaySecond = 24 * 60 * 60;
        long day = seconds / oneDaySecond;
        seconds = seconds % oneDaySecond;
        long hour = seconds / 3600;
        long other = seconds % 3600;
        long min = other / 60;
        long sec = other % 60;
        // The day is always shown and padded to two digits, so 90061 gives "01 day 01:01:01".
        // Counts above 99 days simply print more digits.
        return (day > 9 ? day : "0" + day) + " day " +
                (hour > 9 ? hour : "0" + hour) + ":" +
                (min > 9 ? min : "0" + min) + ":" +
                (sec > 9 ? sec : "0" + sec);
    }

    public static String formatCountdown(Long seconds) {
        final long oneDaySecond = 24 * 60 * 60;
        long day = seconds / oneDaySecond;
        seconds = seconds % oneDaySecond;
        long hour = seconds / 3600;
        long other = seconds % 3600;
        long min = other / 60;
        long sec = other % 60;
        // Uses the same split, but the day is unpadded and the label is capitalised, so 90061
        // gives "1 Day 01:01:01".
        return day + " Day "+
                (hour > 9 ? hour : "0" + hour) + ":" +
                (min > 9 ? min : "0" + min) + ":" +
                (sec > 9 ? sec : "0" + sec);
    }

    /**
     * Has three cases. A different year gives yyyy-MM-dd HH:mm. The same year and the same day
     * gives HH:mm. The same year but another day gives MM-dd HH:mm. The year and day comparisons
     * use the default time zone.
     */
    public static String formatMessageTime(long milliseconds) {
        // 设置要格式化的blog的日期
        Date blogDate = new Date();
        blogDate.setTime(milliseconds);
        // 取得当前日期
        Date nowDate = new Date(System.currentTimeMillis());
        // 格式化年的数据，用于比较是否为同一年
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        // 取得当前日期的年份
        String nowYear = dateFormat.format(nowDate);
        // 取得blog产生日期的年份
        String blogYear = dateFormat.format(blogDate);
        // 如果年份不一致，显示完整的时间格式
        if (!blogYear.equals(nowYear))
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
            // 如果同一年的，不显示年份
        else {
            dateFormat = new SimpleDateFormat("HH:mm",Locale.CHINA);
            // 取得当前日期
            String nowDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // 取得blog日期
            String blogDay = new SimpleDateFormat("yyyy-MM-dd").format(blogDate);
            // 如果是同一天显示具体的小时和分钟
            if (blogDay.equals(nowDay)) {
                // do nothing
            }
            // 不是同一天显示日期
            else {
                dateFormat = new SimpleDateFormat("MM-dd HH:mm",Locale.CHINA);
            }
        }
        return dateFormat.format(blogDate);
    }

}

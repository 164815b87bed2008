/*
 * Turns server timestamps in the yyyy-MM-dd HH:mm:ss pattern into relative display strings, and
 * throttles repeated clicks. The three display methods share parse, which returns null for null,
 * empty or unparsable text, so each method can echo the input back. Each then branches on the
 * millisecond gap to now, falling back to calendar-day or calendar-year checks built on
 * startOfDay. A new SimpleDateFormat is made on every call because that class is not thread-safe.
 * lastClickTime is the only shared state, and it is guarded by synchronization.
 */
package com.torratix.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化（服务端时间格式为 yyyy-MM-dd HH:mm:ss）
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * These durations are in milliseconds, and the L suffix keeps the products in long arithmetic.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 两次点击的最短间隔（毫秒）
     */
    private static final long DOUBLE_CLICK_INTERVAL = 800;

    /**
     * This holds the time of the last click accepted as not fast. It starts at 0, so the first
     * call always returns false.
     */
    private static long lastClickTime;

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTimeInString() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).format(new Date());
    }

    /**
     * 距上一次（未被判为快速点击的）点击不足 800 毫秒时返回 true
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        // A negative interval, as after the system clock moves back, counts as a normal click and
        // resets the timestamp.
        if (interval >= 0 && interval < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        // Only accepted clicks move the timestamp. For taps at 0, 500 and 900 ms, the tap at 500
        // is fast, and the tap at 900 is accepted because it is 900 ms after 0.
        lastClickTime = time;
        return false;
    }

    /**
     * 列表中的时间显示：1 分钟内“刚刚”，1 小时内“N分钟前”，今天“今天 HH:mm”，昨天“昨天 HH:mm”，
     * 今年“MM-dd HH:mm”，更早“yyyy-MM-dd”。无法解析时原样返回（null 返回 ""）
     */
    public static String dateString2GoodExperienceFormat(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // A time in the future gives a negative diff and also lands on the just-now text.
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        // After the first hour, labels follow calendar days, not 24-hour spans. For example, 22:00
        // yesterday seen at 01:00 today is only 3 hours old but gives days 1, so the result is 昨天
        // 22:00.
        int days = daysBetween(date, new Date());
        if (days == 0) {
            return "今天 " + format(date, "HH:mm");
        }
        if (days == 1) {
            return "昨天 " + format(date, "HH:mm");
        }
        // Two or more calendar days back in the same year shows month and day. Across a year
        // boundary, even two days back shows the full date.
        if (isSameYear(date, new Date())) {
            return format(date, "MM-dd HH:mm");
        }
        return format(date, "yyyy-MM-dd");
    }

    /**
     * 资讯式时间：1 分钟内“刚刚”，1 小时内“N分钟前”，24 小时内“N小时前”，
     * 今年“MM-dd”，更早“yyyy-MM-dd”。无法解析时原样返回（null 返回 ""）
     */
    public static String getNewsTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        // Hours are whole hours, truncated, so a gap of 100 minutes gives 1小时前.
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (isSameYear(date, new Date())) {
            return format(date, "MM-dd");
        }
        return format(date, "yyyy-MM-dd");
    }

    /**
     * 距今的时间差加后缀，如 suffix 为“前”时：“刚刚”、“5分钟前”、“3小时前”、“2天前”、“4个月前”、“1年前”。
     * 无法解析时原样返回（null 返回 ""）
     */
    public static String cntTimeDifference(String time, String suffix) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟" + suffix;
        }
        if (diff < DAY) {
            return diff / HOUR + "小时" + suffix;
        }
        // Months and years are approximated as 30 and 365 days, so a 45-day gap gives 1个月 and a
        // 400-day gap gives 1年.
        long days = diff / DAY;
        if (days < 30) {
            return days + "天" + suffix;
        }
        if (days < 365) {
            return days / 30 + "个月" + suffix;
        }
        return days / 365 + "年" + suffix;
    }

    private static Date parse(String time) {
        if (time == null || time.length() == 0) {
            return null;
        }
        try {
            // The default lenient parser accepts text after a valid prefix and rolls out-of-range
            // fields over instead of failing.
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 两个时间相差的自然日数（to 的日期减 from 的日期）
     */
    private static int daysBetween(Date from, Date to) {
        Calendar c1 = startOfDay(from);
        Calendar c2 = startOfDay(to);
        // Rounding absorbs days that are 23 or 25 hours long across daylight-saving changes, so
        // one midnight to the next still counts as one day.
        return (int) Math.round((c2.getTimeInMillis() - c1.getTimeInMillis()) / (double) DAY);
    }

    /**
     * This truncates to local midnight in the default time zone, on a new Calendar each call, so
     * the input Date is never changed.
     */
    private static Calendar startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Both dates are read in the default time zone, so the year boundary is local New Year.
     */
    private static boolean isSameYear(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }
}

package cn.droidlover.xdroidmvp.kit;

import java.util.Date;

/**
 * Small working replacement for the XDroidMvp fork's TimeFormater (the fork is not served):
 * relative Chinese time text.
 */
public class TimeFormater {
    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long MONTH = 30 * DAY;
    private static final long YEAR = 365 * DAY;

    /** "刚刚", "n分钟前", "n小时前", "n天前", "n个月前" or "n年前"; null for null. */
    public static String getTimeFormatText(Date date) {
        if (date == null) return null;
        long diff = Math.max(0, System.currentTimeMillis() - date.getTime());
        if (diff < MINUTE) return "刚刚";
        if (diff < HOUR) return diff / MINUTE + "分钟前";
        if (diff < DAY) return diff / HOUR + "小时前";
        if (diff < MONTH) return diff / DAY + "天前";
        if (diff < YEAR) return diff / MONTH + "个月前";
        return diff / YEAR + "年前";
    }
}

/*
 * Formats a count of seconds as a clock string. Values below one hour give "mm:ss", and values
 * from one hour up give "hh:mm:ss". Each part under 10 gets a leading zero.
 */
package com.calrodex.flutter_elvanor2021.utils;

public class TimerUtils {

    /**
     * Each branch picks the padding by hand. For example, 9 gives "00:09" and 45 gives "00:45". 75
     * splits into m=1 and i=15, giving "01:15".
     */
    public static String getTime(int num) {
        // Negative input also takes this first branch, e.g. -3 gives "00:0-3".
        if (num < 10) {
            return "00:0" + num;
        } else if (num < 60) {
            return "00:" + num;
        } else if (num < 3600) {
            int m = num / 60;
            int i = num - m * 60;
            if (m < 10) {
                if (i < 10) {
                    return "0" + m + ":0" + i;
                } else {
                    return "0" + m + ":" + i;
                }
            } else {
                if (i < 10) {
                    return "" + m + ":0" + i;
                } else {
                    return "" + m + ":" + i;
                }
            }
        } else {
            // For 3725, s=1, m=125/60=2 and i=125-120=5, giving "01:02:05". Hours are not capped,
            // so 360000 gives "100:00:00".
            int s = num / 3600;
            int m = (num - s * 3600) / 60;
            int i = (num - s * 3600) - m * 60;
            if (s < 10) {
                if (m < 10) {
                    if (i < 10) {
                        return "0" + s + ":0" + m + ":0" + i;
                    } else {
                        return "0" + s + ":0" + m + ":" + i;
                    }
                } else {
                    if (i < 10) {
                        return "0" + s + ":" + m + ":0" + i;
                    } else {
                        return "0" + s + ":" + m + ":" + i;
                    }
                }
            } else {
                if (m < 10) {
                    if (i < 10) {
                        return "" + s + ":0" + m + ":0" + i;
                    } else {
                        return "" + s + ":0" + m + ":" + i;
                    }
                } else {
                    if (i < 10) {
                        return "" + s + ":" + m + ":0" + i;
                    } else {
                        return "" + s + ":" + m + ":" + i;
                    }
                }
            }
        }
    }
}

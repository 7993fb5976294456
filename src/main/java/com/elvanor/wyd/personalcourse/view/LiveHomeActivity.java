package com.elvanor.wyd.personalcourse.view;

/**
 * Static values that LiveAllActivity reads for requests and its tips popup.
 */
public class LiveHomeActivity {
    public static String coidnow, class_id;
    public static String test_time;
    public static String left_date;
    public static String study_time;
    public static String now_per;
    public static String attendance;
    public static String accurary;
}

package com.elvanor.wyd.personalcourse.view;

import java.lang.reflect.Field;
import java.util.Map;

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

    /**
     * Takes the course context handed over by the Flutter side with an open-page call: each
     * argument named like one of the fields above sets that field (as text); others are ignored.
     */
    public static void setCourse(Map<String, Object> args) {
        for (Field field : LiveHomeActivity.class.getFields()) {
            Object value = args.get(field.getName());
            if (value != null) {
                try {
                    field.set(null, String.valueOf(value));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}

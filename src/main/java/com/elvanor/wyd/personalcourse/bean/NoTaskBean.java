/*
 * Describes one unfinished task as its category name, the id of its live lesson and a nested
 * LiveInfoBean with that lesson's start time and status texts; the nested type is also used by
 * TupuBean.ChildBean.
 */
package com.elvanor.wyd.personalcourse.bean;

/**
 * One unfinished task of the learning report, with its live lesson.
 */
public class NoTaskBean {
    private String cate_name;
    private String live_id;
    /**
     * This is null when no lesson info was filled in, so readers must check it before calling its
     * getters.
     */
    private LiveInfoBean live_info;

    public String getCate_name() {
        return cate_name;
    }

    public String getLive_id() {
        return live_id;
    }

    public LiveInfoBean getLive_info() {
        return live_info;
    }

    /**
     * TupuBean.ChildBean uses this same type, so a change to its fields affects both screens.
     */
    public static class LiveInfoBean {
        private long start_time;
        private int status;
        private String status_name;
        private String live_status_name;

        public long getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getLive_status_name() {
            return live_status_name;
        }
    }
}

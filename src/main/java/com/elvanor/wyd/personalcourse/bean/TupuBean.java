/*
 * Describes one node of the knowledge map: its counts of hours, tasks and topics, and its child
 * lessons, each of which holds the NoTaskBean.LiveInfoBean status shared with the learning report.
 * fatherShow is the local expand flag.
 */
package com.elvanor.wyd.personalcourse.bean;

import java.util.List;

/**
 * One node of the knowledge map (v2.combo/knowledge_map) with its lessons.
 */
public class TupuBean {
    private String name;
    /**
     * The three counts are stored ints; none of them is derived from the child list.
     */
    private int hour_nums;
    private int task_nums;
    private int topic_nums;
    /**
     * Only this flag is mutable; it starts false, so every node is collapsed until a view sets it.
     */
    private boolean fatherShow;
    private List<ChildBean> child;

    public String getName() {
        return name;
    }

    public int getHour_nums() {
        return hour_nums;
    }

    public int getTask_nums() {
        return task_nums;
    }

    public int getTopic_nums() {
        return topic_nums;
    }

    public boolean isFatherShow() {
        return fatherShow;
    }

    public void setFatherShow(boolean fatherShow) {
        this.fatherShow = fatherShow;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public static class ChildBean {
        private String name;
        /**
         * This reuses NoTaskBean's lesson type and is null when no lesson info was filled in.
         */
        private NoTaskBean.LiveInfoBean live_info;

        public String getName() {
            return name;
        }

        public NoTaskBean.LiveInfoBean getLive_info() {
            return live_info;
        }
    }
}

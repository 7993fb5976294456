/*
 * Data of one scheduled live lesson: category names, state, stream URL, ids and a nested list of
 * tasks. It has getters only and no logic, and unset fields keep their Java defaults.
 */
package com.elvanor.wyd.personalcourse.bean;

import java.util.List;

/**
 * One lesson of the live schedule by time (v2.Combo/ajax_get_live, type 2).
 */
public class KechengBean {
    private String cate_name;
    private long start_time;
    /**
     * The status code comes with its display text in status_name, so nothing here maps one to the
     * other.
     */
    private int status;
    private String status_name;
    private String staname;
    private String cate_fname;
    private String pull_url;
    private int task_id;
    private int cid;
    private int sid;
    /**
     * Null when unset. Each entry carries its own task_id, separate from the lesson's.
     */
    private List<TaskListBean> task_list;

    public String getCate_name() {
        return cate_name;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getStaname() {
        return staname;
    }

    public String getCate_fname() {
        return cate_fname;
    }

    public String getPull_url() {
        return pull_url;
    }

    public int getTask_id() {
        return task_id;
    }

    public int getCid() {
        return cid;
    }

    public int getSid() {
        return sid;
    }

    public List<TaskListBean> getTask_list() {
        return task_list;
    }

    /** One task of a lesson: task_cate 3 in-class exercise, 4 homework, 5 bonus bank. */
    public static class TaskListBean {
        private int task_cate;
        private int task_id;
        private int per;

        public int getTask_cate() {
            return task_cate;
        }

        public int getTask_id() {
            return task_id;
        }

        public int getPer() {
            return per;
        }
    }
}

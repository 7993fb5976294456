/*
 * Wraps one schedule point's list of live lessons. Each LiveListBean row carries its category
 * names, start time, status and status text, the stream's pull url, live and room ids, the ids cid
 * and sid, and task rows of KechengBean's row type. Every field is read-only.
 */
package com.elvanor.wyd.personalcourse.bean;

import java.util.List;

/**
 * A point of the live schedule with its lessons; only the lesson rows (LiveListBean) are read.
 */
public class PointBean {
    private List<LiveListBean> live_list;

    public List<LiveListBean> getLive_list() {
        return live_list;
    }

    /**
     * This carries the same live fields as LiveAllBean's ComboLiveBean, plus category names, so
     * code that shows a lesson can read either one.
     */
    public static class LiveListBean {
        private String cate_name;
        private long start_time;
        private int status;
        private String status_name;
        private String staname;
        private String cate_fname;
        private String pull_url;
        private String live_id;
        private String roomid;
        /**
         * cid and sid are kept as ints with no meaning given here; they are only passed on.
         */
        private int cid;
        private int sid;
        /**
         * The element type is shared with KechengBean and LiveAllBean's ComboLiveBean.
         */
        private List<KechengBean.TaskListBean> task_list;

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

        public String getLive_id() {
            return live_id;
        }

        public String getRoomid() {
            return roomid;
        }

        public int getCid() {
            return cid;
        }

        public int getSid() {
            return sid;
        }

        public List<KechengBean.TaskListBean> getTask_list() {
            return task_list;
        }
    }
}

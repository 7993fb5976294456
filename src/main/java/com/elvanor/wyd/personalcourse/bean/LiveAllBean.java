/*
 * Holds the live schedule as a tree that is read top-down: a stage has a name and categories, each
 * category has child lessons, and each lesson can carry one ComboLiveBean with its live details
 * and task rows. Values are exposed only through getters. The category's isShow flag is the only
 * field with a setter, so it is the one value callers can change on an object they already hold.
 * The task rows reuse KechengBean's nested row type.
 */
package com.elvanor.wyd.personalcourse.bean;

import java.util.List;

/**
 * One stage of the live schedule by stage: categories, each with its lessons
 * (v2.Combo/ajax_get_live type 1, v1.Combo/get_live_list_stage).
 */
public class LiveAllBean {
    private String name;
    /**
     * The getter hands back this list itself, not a copy, so any change made through it is seen by
     * every holder of this bean; it is null until something fills it.
     */
    private List<CateListBean> cate_list;

    public String getName() {
        return name;
    }

    public List<CateListBean> getCate_list() {
        return cate_list;
    }

    public static class CateListBean {
        private String name;
        /**
         * This is the only mutable field in the tree; setShow lets a view record its own state on
         * the shared object.
         */
        private boolean isShow;
        private List<ChildBean> child;

        public String getName() {
            return name;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {
            private String name;
            /**
             * This is kept as the raw int; nothing in this class interprets its values.
             */
            private int course_is_show;
            private String buy_course_url;
            private int cid;
            /**
             * This holds the live details of this lesson; it is null when nothing was filled in.
             */
            private ComboLiveBean combo_live;

            public String getName() {
                return name;
            }

            public int getCourse_is_show() {
                return course_is_show;
            }

            public String getBuy_course_url() {
                return buy_course_url;
            }

            public int getCid() {
                return cid;
            }

            public ComboLiveBean getCombo_live() {
                return combo_live;
            }

            public static class ComboLiveBean {
                private long start_time;
                private int status;
                private String status_name;
                private String pull_url;
                private String live_id;
                private String roomid;
                private int sid;
                /**
                 * The element type is shared with KechengBean, so rows from both sources can go
                 * through the same code.
                 */
                private List<KechengBean.TaskListBean> task_list;

                public long getStart_time() {
                    return start_time;
                }

                public int getStatus() {
                    return status;
                }

                public String getStatus_name() {
                    return status_name;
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

                public int getSid() {
                    return sid;
                }

                public List<KechengBean.TaskListBean> getTask_list() {
                    return task_list;
                }
            }
        }
    }
}

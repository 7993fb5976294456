/*
 * Describes one practised chapter: its counts of done and total questions, accuracy text and last
 * practice time, and a list of sections that carry the same counts with their own cid. fatherShow
 * is the single mutable field; a list view sets it to expand or collapse the chapter's sections.
 */
package com.elvanor.wyd.personalcourse.bean;

import java.util.List;

/**
 * A practised chapter: questions done of all, accuracy in percent, last practice (seconds) and its
 * sections; fatherShow is the local expanded state.
 */
public class TestRecordBean {

    private String name;
    /**
     * nums and count hold the done and total numbers; nothing here checks that nums does not
     * exceed count.
     */
    private int nums;
    private int count;
    /**
     * The accuracy is kept as a String, so it must be parsed before any arithmetic.
     */
    private String accuracy;
    private long last_time;
    /**
     * This starts false, so every chapter is collapsed until a view sets it.
     */
    private boolean fatherShow;
    private List<ChildBean> child;

    public String getName() {
        return name;
    }

    public int getNums() {
        return nums;
    }

    public int getCount() {
        return count;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public long getLast_time() {
        return last_time;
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

    /**
     * The section rows add cid, the id a caller passes on when it opens practice for that section.
     */
    public static class ChildBean {
        private int cid;
        private String name;
        private int nums;
        private int count;
        private String accuracy;

        public int getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public int getNums() {
            return nums;
        }

        public int getCount() {
            return count;
        }

        public String getAccuracy() {
            return accuracy;
        }
    }
}

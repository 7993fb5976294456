package com.elvanor.wyd.personalcourse.bean;

import java.util.List;

/**
 * A chapter of the wrong-question or collection book with the number of its questions, and its
 * sections with theirs.
 */
public class WrongBean {

    private int cid;
    private String name;
    private int nums;
    private List<ChildBean> child;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public int getNums() {
        return nums;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public static class ChildBean {
        private int cid;
        private String name;
        private int nums;

        public int getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public int getNums() {
            return nums;
        }
    }
}

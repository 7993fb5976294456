package com.elvanor.wyd.personalcourse.bean;

import java.io.Serializable;

/**
 * A question/note category: cid, its parent fid (0 = top level) and name.
 */
public class FlBean implements Serializable {

    private int cid;
    private int fid;
    private String name;

    public int getCid() {
        return cid;
    }

    public int getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }
}

/*
 * A single row type covers chapters, readings and papers, so each field is filled only for the
 * kinds that use it. The tree is formed by nesting TestListBean inside child, one level below a
 * chapter. Only check and child have setters; all other fields stay as received.
 */
package com.calrodex.flutter_elvanor2021.javabean.testbank;

import java.util.List;

/**
 * One row of a bank or paper list: a chapter (with its readings in child), a reading, or a paper
 * (machine exam or composed paper). status: 1 start, 2 continue, 3 see report, 4 locked.
 */
public class TestListBean {

    private int cid;
    private String name;
    private int t_num;
    private int status;
    private int free_topic;
    private int report_id;
    /**
     * Screen state with no counterpart in the received fields; it defaults to false until setCheck
     * changes it.
     */
    private boolean check;
    /**
     * The readings under a chapter; setChild replaces the whole list reference rather than merging
     * into it.
     */
    private List<TestListBean> child;
    private int ai_id;
    private String paper_num;
    private String test_name;
    private int duration;
    private int show_rank;
    /**
     * starttime and endtime are longs, while createtime stays text.
     */
    private long starttime;
    private long endtime;
    private String createtime;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public int getT_num() {
        return t_num;
    }

    public int getStatus() {
        return status;
    }

    public int getFree_topic() {
        return free_topic;
    }

    public int getReport_id() {
        return report_id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<TestListBean> getChild() {
        return child;
    }

    public void setChild(List<TestListBean> child) {
        this.child = child;
    }

    public int getAi_id() {
        return ai_id;
    }

    public String getPaper_num() {
        return paper_num;
    }

    public String getTest_name() {
        return test_name;
    }

    public int getDuration() {
        return duration;
    }

    public int getShow_rank() {
        return show_rank;
    }

    public long getStarttime() {
        return starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getCreatetime() {
        return createtime;
    }
}

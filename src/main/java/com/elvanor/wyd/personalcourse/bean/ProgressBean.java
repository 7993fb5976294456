/*
 * Describes one named task's progress as three integers and a result string, each a plain property
 * with no logic.
 */
package com.elvanor.wyd.personalcourse.bean;

public class ProgressBean {

    private String name;
    private int task_count;
    private int task_nums;
    /**
     * Set on its own; no getter computes it from task_count or task_nums, so callers have to keep
     * the three consistent themselves.
     */
    private int task_bfb;
    private String res;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTask_count() {
        return task_count;
    }

    public void setTask_count(int task_count) {
        this.task_count = task_count;
    }

    public int getTask_nums() {
        return task_nums;
    }

    public void setTask_nums(int task_nums) {
        this.task_nums = task_nums;
    }

    public int getTask_bfb() {
        return task_bfb;
    }

    public void setTask_bfb(int task_bfb) {
        this.task_bfb = task_bfb;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }
}

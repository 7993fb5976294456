/*
 * Carries one category's answer statistics: totals, answered and correct counts, a name, a class
 * label and a stored accuracy. All of them are set and read directly, with no computation.
 */
package com.elvanor.wyd.personalcourse.bean;

import com.google.gson.annotations.SerializedName;

public class DoTestReoportBean {

    private int all_nums;
    private int user_nums;
    private String name;
    /**
     * Gson maps the JSON key "class" to classX, because class is a reserved word and cannot be a
     * field name.
     */
    @SerializedName("class")
    private String classX;
    private int nums;
    private int do_nums;
    private int is_true;
    /**
     * Stored as a double and returned unchanged. Unlike TestLvBean, nothing here derives it from
     * the counts.
     */
    private double accuracy;

    public int getUser_nums() {
        return user_nums;
    }

    public void setUser_nums(int user_nums) {
        this.user_nums = user_nums;
    }

    public int getAll_nums() {
        return all_nums;
    }

    public void setAll_nums(int all_nums) {
        this.all_nums = all_nums;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getDo_nums() {
        return do_nums;
    }

    public void setDo_nums(int do_nums) {
        this.do_nums = do_nums;
    }

    public int getIs_true() {
        return is_true;
    }

    public void setIs_true(int is_true) {
        this.is_true = is_true;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }
}

/*
 * Holds one exam report row: a cid, a name, and five int counts including the user's correct
 * answers and the zb and user_zb values. It only stores and returns values. Any ratio between
 * these counts is left to callers, since none is derived here and integer division by a zero count
 * would be theirs to guard.
 */
package com.calrodex.flutter_elvanor2021.javabean.testbank;

public class JiKaoReportBean {

    private int cid;
    private String name;
    private int user_true_num;
    private int t_num;
    private int a_t_num;
    private int zb;
    private int user_zb;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUser_true_num() {
        return user_true_num;
    }

    public void setUser_true_num(int user_true_num) {
        this.user_true_num = user_true_num;
    }

    public int getT_num() {
        return t_num;
    }

    public void setT_num(int t_num) {
        this.t_num = t_num;
    }

    public int getA_t_num() {
        return a_t_num;
    }

    public void setA_t_num(int a_t_num) {
        this.a_t_num = a_t_num;
    }

    public int getZb() {
        return zb;
    }

    public void setZb(int zb) {
        this.zb = zb;
    }

    public int getUser_zb() {
        return user_zb;
    }

    public void setUser_zb(int user_zb) {
        this.user_zb = user_zb;
    }
}

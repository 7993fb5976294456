/*
 * Holds one statistics row: a cid, a category name, and three whole-number counts for orders,
 * order money and users. It only stores and returns values and does no arithmetic, so it performs
 * no rounding or checks.
 */
package com.calrodex.flutter_elvanor2021.javabean;

public class TongjiBean {

    private int cid;
    private String cate;
    private int order_num;
    /**
     * order_money is an int, so any fractional amount in the source data cannot be held here.
     */
    private int order_money;
    private int user_num;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public int getOrder_money() {
        return order_money;
    }

    public void setOrder_money(int order_money) {
        this.order_money = order_money;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }
}

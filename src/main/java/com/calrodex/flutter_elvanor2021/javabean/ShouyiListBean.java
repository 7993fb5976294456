/*
 * One earnings entry, with the same order fields as OrderListBean but without order_status; every
 * field is a string.
 */
package com.calrodex.flutter_elvanor2021.javabean;

/**
 * One earnings row (data.list[] of retail.income/incomeDetail).
 */
public class ShouyiListBean {
    private String order_sn;
    /**
     * Both money fields, rebate and price, stay text as received, so parse them before any
     * arithmetic.
     */
    private String rebate;
    private String combo_name;
    private String username;
    private String price;
    private String add_time;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getRebate() {
        return rebate;
    }

    public String getCombo_name() {
        return combo_name;
    }

    public String getUsername() {
        return username;
    }

    public String getPrice() {
        return price;
    }

    public String getAdd_time() {
        return add_time;
    }
}

/*
 * A read-only row of the order list: the money fields rebate and price are text as received, and
 * order_status selects the state.
 */
package com.calrodex.flutter_elvanor2021.javabean;

/**
 * One order of the agent's buyers (data.list[] of retail.income/orderList); order_status 0 pending, 1 done, 2 refunded.
 */
public class OrderListBean {
    private String order_sn;
    private String username;
    private String rebate;
    private String combo_name;
    private String price;
    private String add_time;
    /**
     * This is an int, unlike the money fields; codes other than 0, 1 and 2 have no meaning given
     * above.
     */
    private int order_status;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getUsername() {
        return username;
    }

    public String getRebate() {
        return rebate;
    }

    public String getCombo_name() {
        return combo_name;
    }

    public String getPrice() {
        return price;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getOrder_status() {
        return order_status;
    }
}

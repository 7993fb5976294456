/*
 * One course's order summary plus its individual orders in child; check is the only field the app
 * can change, and everything else stays as received.
 */
package com.calrodex.flutter_elvanor2021.javabean;

import java.util.List;

/**
 * Orders of one course in a date range (data.combo[] of retail.income/retailTotal); check: the group is expanded.
 */
public class ComboBean {
    private String name;
    /**
     * order_num is a count, while order_money is kept as the text sent, not as a number.
     */
    private int order_num;
    private String order_money;
    /**
     * Defaults to false, so each group starts collapsed until setCheck(true) is called.
     */
    private boolean check;
    private List<ChildBean> child;

    public String getName() {
        return name;
    }

    public int getOrder_num() {
        return order_num;
    }

    public String getOrder_money() {
        return order_money;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    /**
     * One order of the course.
     */
    public static class ChildBean {
        private String order_sn;
        private String username;
        /**
         * price and add_time stay text and are shown as given; parse price before doing any
         * arithmetic.
         */
        private String price;
        private String add_time;

        public String getOrder_sn() {
            return order_sn;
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
}

/*
 * A two-level structure for the course shop: each category holds its course cards in list, and all
 * fields are read-only.
 */
package com.calrodex.flutter_elvanor2021.javabean;

import java.util.List;

/**
 * One course category with its courses (data.list[] of retail.shop/combo).
 */
public class ShoplistBean {
    private String cate;
    private int cid;
    /**
     * The cards of this category, in the order they were received.
     */
    private List<ListBean> list;

    public String getCate() {
        return cate;
    }

    public int getCid() {
        return cid;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One course card of the category.
     */
    public static class ListBean {
        /**
         * Unlike ShopListBean2, the image here is a plain string, not a nested object with sizes.
         */
        private String combo_image;
        private String name;
        private String price;
        private int buy_count;
        private String share_price;
        /**
         * coid identifies the course, the same key that ShopListBean2 carries.
         */
        private int coid;

        public String getCombo_image() {
            return combo_image;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getBuy_count() {
            return buy_count;
        }

        public String getShare_price() {
            return share_price;
        }

        public int getCoid() {
            return coid;
        }
    }
}

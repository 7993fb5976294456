package com.calrodex.flutter_elvanor2021.javabean;

/**
 * One course row of the course list and the search (data.list[] of retail.shop/lists).
 */
public class ShopListBean2 {
    private String name;
    private int course_count;
    private String price;
    private String share_price;
    private ComboImageBean combo_image;
    private int coid;

    public String getName() {
        return name;
    }

    public int getCourse_count() {
        return course_count;
    }

    public String getPrice() {
        return price;
    }

    public String getShare_price() {
        return share_price;
    }

    public ComboImageBean getCombo_image() {
        return combo_image;
    }

    public int getCoid() {
        return coid;
    }

    /**
     * The course image in its sizes.
     */
    public static class ComboImageBean {
        private String url_m;

        public String getUrl_m() {
            return url_m;
        }
    }
}

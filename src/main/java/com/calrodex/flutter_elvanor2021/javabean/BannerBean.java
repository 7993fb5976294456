package com.calrodex.flutter_elvanor2021.javabean;

/**
 * One slide of the shop banner (data.list[] of retail.shop/slider).
 */
public class BannerBean {
    private String imageurl;
    private String linkurl;
    private String title;

    public String getImageurl() {
        return imageurl;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getTitle() {
        return title;
    }
}

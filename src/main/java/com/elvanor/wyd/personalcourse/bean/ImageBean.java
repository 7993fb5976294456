/*
 * Pairs an image's integer id with a URL string, both plain read-write properties with no checks.
 */
package com.elvanor.wyd.personalcourse.bean;

public class ImageBean {

    private int img_id;
    private String url_l;

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }

    public String getUrl_l() {
        return url_l;
    }

    public void setUrl_l(String url_l) {
        this.url_l = url_l;
    }
}

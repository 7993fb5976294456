package com.calrodex.flutter_elvanor2021.javabean;

/**
 * One scrolling notice of the shop tab (data.notice[] of retail.shop/slider).
 */
public class NoticeBean {
    private int msg_id;
    private String title;

    public int getMsg_id() {
        return msg_id;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * One message row; apart from is_read, every field stays as received.
 */
package com.calrodex.flutter_elvanor2021.javabean;

/**
 * One retail message (data.list[] of retail.shop/msgList); is_read 0 is unread.
 */
public class MsgBean {
    private String title;
    private String content;
    private String create_time;
    private int is_read;
    private int msg_id;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_read() {
        return is_read;
    }

    /**
     * Changes only this object's copy of the flag, so the screen can show a message as read at
     * once.
     */
    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getMsg_id() {
        return msg_id;
    }
}

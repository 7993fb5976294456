/*
 * Carries one note row. Everything except is_collection and is_show is read-only, and those two
 * setters let a view update collect and visibility state in place after the user acts, without
 * reloading the row.
 */
package com.elvanor.wyd.personalcourse.bean;

import java.util.List;

/**
 * A note row of the notes lists: add_time is display text, cate the category name,
 * is_collection 1 = collected by the user, is_show "1" = public.
 */
public class NoteBean {

    private int nid;
    private String username;
    private String user_image;
    private String add_time;
    private String cate;
    private String content;
    /**
     * Kept as an int flag; setIs_collection replaces it after the user collects or uncollects the
     * note.
     */
    private int is_collection;
    /**
     * Unlike QuestionBean.is_show, this flag is a String, so it must be compared as text ("1"),
     * not as a number.
     */
    private String is_show;
    /**
     * This list is returned as is and may be null or empty when the note has no images.
     */
    private List<String> image_list;

    public int getNid() {
        return nid;
    }

    public String getUsername() {
        return username;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getCate() {
        return cate;
    }

    public String getContent() {
        return content;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public List<String> getImage_list() {
        return image_list;
    }
}

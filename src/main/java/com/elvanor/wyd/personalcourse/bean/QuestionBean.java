/*
 * Carries one row of the Q&A lists. Only is_show can be changed after the row arrives, through
 * setIs_show, so a view can switch a question between public and hidden in place.
 */
package com.elvanor.wyd.personalcourse.bean;

import java.util.List;

/**
 * A question row of the Q&A lists: add_time in seconds, type 1..4, question_cate the category
 * name ("" for none), count the number of answers, is_show 1 = public.
 */
public class QuestionBean {

    private int qid;
    private String username;
    private String user_image;
    /**
     * The time is stored as a long in seconds, so it must be multiplied by 1000 before it is used
     * as a millisecond time.
     */
    private long add_time;
    private int type;
    private String question_title;
    private String question_content;
    /**
     * This is the stored answer count, and no method here updates it when a new answer is posted.
     */
    private int count;
    private String question_cate;
    private List<String> image_list;
    /**
     * Unlike NoteBean.is_show, this is an int, so comparisons use 1 rather than "1".
     */
    private int is_show;

    public int getQid() {
        return qid;
    }

    public String getUsername() {
        return username;
    }

    public String getUser_image() {
        return user_image;
    }

    public long getAdd_time() {
        return add_time;
    }

    public int getType() {
        return type;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public String getQuestion_content() {
        return question_content;
    }

    public int getCount() {
        return count;
    }

    public String getQuestion_cate() {
        return question_cate;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }
}

/*
 * Carries one collected question with the same fields as QuestionBean but without is_show, so
 * there is nothing to change and every field is read-only.
 */
package com.elvanor.wyd.personalcourse.bean.question;

import java.util.List;

/**
 * A collected question: like QuestionBean, but type is the type's label text.
 */
public class QuestionScBean {

    private int qid;
    private String username;
    private String user_image;
    /**
     * This is the raw seconds value, as in QuestionBean, unlike MyAnswerBean's text time.
     */
    private long add_time;
    /**
     * Because type is a String here, code written for QuestionBean's int type cannot read it
     * directly.
     */
    private String type;
    private String question_title;
    private String question_content;
    private int count;
    private String question_cate;
    /**
     * This list is returned as is and may be null or empty.
     */
    private List<String> image_list;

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

    public String getType() {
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
}

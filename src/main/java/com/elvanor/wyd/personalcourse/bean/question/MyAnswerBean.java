/*
 * Carries one question the user answered, with the asker in a nested UsersBean. Unlike
 * QuestionBean, both the time and the type arrive as ready-made display text, so callers show them
 * without converting.
 */
package com.elvanor.wyd.personalcourse.bean.question;

/**
 * A question the user answered ("my answers"): the asker in users, q_add_time the question's
 * time as display text, type the type's label text.
 */
public class MyAnswerBean {

    private int qid;
    private UsersBean users;
    /**
     * This is already text, so no seconds-to-date conversion is done on it.
     */
    private String q_add_time;
    /**
     * Unlike QuestionBean.type, this is a String label, so it is shown as is rather than mapped
     * from 1..4.
     */
    private String type;
    private String question_title;
    private String question_content;
    /**
     * This is the stored number of answers to the question, not the number written by the user.
     */
    private int count;
    private String question_cate;

    public int getQid() {
        return qid;
    }

    public UsersBean getUsers() {
        return users;
    }

    public String getQ_add_time() {
        return q_add_time;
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

    /**
     * Same shape as the other UsersBean classes, but a separate type.
     */
    public static class UsersBean {
        private String username;
        private String user_image;

        public String getUsername() {
            return username;
        }

        public String getUser_image() {
            return user_image;
        }
    }
}

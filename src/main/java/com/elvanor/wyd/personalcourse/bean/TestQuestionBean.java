/*
 * Carries one forum question asked on a test question, with its author held in a nested UsersBean.
 */
package com.elvanor.wyd.personalcourse.bean;

/**
 * A forum question asked on a test question: author, time (seconds), title, content and its id.
 */
public class TestQuestionBean {

    private int qid;
    private UsersBean users;
    private long add_time;
    private String question_title;
    private String question_content;

    public int getQid() {
        return qid;
    }

    public UsersBean getUsers() {
        return users;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public String getQuestion_content() {
        return question_content;
    }

    /**
     * This has the same shape as TestNoteBean.UsersBean but is a separate type, so the two cannot
     * be passed interchangeably.
     */
    public static class UsersBean {
        private String user_image;
        private String username;

        public String getUser_image() {
            return user_image;
        }

        public String getUsername() {
            return username;
        }
    }
}

package com.elvanor.wyd.personalcourse.bean;

/**
 * A note written on a question: author, time (seconds), content, category and whether the user
 * collected it.
 */
public class TestNoteBean {

    private UsersBean users;
    private long add_time;
    private String content;
    private String cate;
    private boolean is_collection;

    public UsersBean getUsers() {
        return users;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public String getCate() {
        return cate;
    }

    public boolean isIs_collection() {
        return is_collection;
    }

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

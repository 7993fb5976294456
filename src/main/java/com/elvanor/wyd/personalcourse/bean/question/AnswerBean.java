package com.elvanor.wyd.personalcourse.bean.question;

import java.io.Serializable;
import java.util.List;

/**
 * An answer to a question, or a reply to an answer: rid, the author in users, add_time in
 * seconds, count the number of replies, zan the likes and is_zan whether the user liked it,
 * child the first replies.
 */
public class AnswerBean implements Serializable {

    private int rid;
    private UsersBean users;
    private String content;
    private long add_time;
    private int count;
    private int zan;
    private boolean is_zan;
    private List image_list;
    private List<ChildBean> child;

    public int getRid() {
        return rid;
    }

    public UsersBean getUsers() {
        return users;
    }

    public String getContent() {
        return content;
    }

    public long getAdd_time() {
        return add_time;
    }

    public int getCount() {
        return count;
    }

    public int getZan() {
        return zan;
    }

    public boolean isIs_zan() {
        return is_zan;
    }

    public List getImage_list() {
        return image_list;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public static class UsersBean implements Serializable {
        private String username;
        private String user_image;

        public String getUsername() {
            return username;
        }

        public String getUser_image() {
            return user_image;
        }
    }

    public static class ChildBean implements Serializable {
        private UsersBean users;
        private String content;

        public UsersBean getUsers() {
            return users;
        }

        public String getContent() {
            return content;
        }
    }
}

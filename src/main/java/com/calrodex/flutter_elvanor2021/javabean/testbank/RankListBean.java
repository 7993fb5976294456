package com.calrodex.flutter_elvanor2021.javabean.testbank;

/**
 * One row of a machine-exam ranking (data.list[]) or the user's own row (data.user_data).
 */
public class RankListBean {

    private String user_rank;
    private String username;
    private String score;
    private String createtime;
    private String avatar;

    public String getUser_rank() {
        return user_rank;
    }

    public String getUsername() {
        return username;
    }

    public String getScore() {
        return score;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getAvatar() {
        return avatar;
    }
}

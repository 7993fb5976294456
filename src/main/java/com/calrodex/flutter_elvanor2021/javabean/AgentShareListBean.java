/*
 * Read-only: these fields are filled from the response, and no setter lets the app change them.
 */
package com.calrodex.flutter_elvanor2021.javabean;

/**
 * One invited user (data.puser[] of /api/user/getRelation).
 */
public class AgentShareListBean {
    private String avatar;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }
}

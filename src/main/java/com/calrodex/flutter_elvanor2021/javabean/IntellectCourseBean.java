package com.calrodex.flutter_elvanor2021.javabean;

/**
 * A course of the plan wizard's ordering page (getCourse list item).
 */
public class IntellectCourseBean {

    private String name;
    private int dir_id;

    public String getName() {
        return name;
    }

    public int getDir_id() {
        return dir_id;
    }
}

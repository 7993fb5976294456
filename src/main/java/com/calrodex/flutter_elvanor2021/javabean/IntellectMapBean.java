package com.calrodex.flutter_elvanor2021.javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * A directory of the knowledge map: a top tab (kapMap) or a course with its chapters
 * (getCourseAndChapter). ischeck is the screen's selected/expanded state.
 */
public class IntellectMapBean {

    private String name;
    private int dir_id;
    private boolean ischeck;
    private List<ChildBean> child = new ArrayList<>();

    public String getName() {
        return name;
    }

    public int getDir_id() {
        return dir_id;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public List<ChildBean> getChild() {
        if (child == null) {
            child = new ArrayList<>();
        }
        return child;
    }

    /**
     * A chapter: its task count, the tasks the user finished, and the tasks once loaded.
     */
    public static class ChildBean {

        private String name;
        private int total;
        private int f_num;
        private int dir_id;
        private boolean checked;
        private IntellectMapLastBean lastBean = new IntellectMapLastBean();

        public String getName() {
            return name;
        }

        public int getTotal() {
            return total;
        }

        public int getF_num() {
            return f_num;
        }

        public int getDir_id() {
            return dir_id;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public IntellectMapLastBean getLastBean() {
            if (lastBean == null) {
                lastBean = new IntellectMapLastBean();
            }
            return lastBean;
        }
    }
}

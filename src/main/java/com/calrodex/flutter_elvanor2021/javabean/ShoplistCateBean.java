package com.calrodex.flutter_elvanor2021.javabean;

/**
 * Course filter of the list drawer.
 */
public class ShoplistCateBean {
    /**
     * One stage level to filter by.
     */
    public static class LevelsBean {
        private String level;
        private int lid;

        public String getLevel() {
            return level;
        }

        public int getLid() {
            return lid;
        }
    }
}

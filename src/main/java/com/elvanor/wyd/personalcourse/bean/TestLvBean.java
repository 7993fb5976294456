/*
 * Groups per-child counts under one named entry and derives totals from them. getUsernums, getNums
 * and getDoNums each walk the child list on every call and sum one child field. getAccuracy builds
 * on the first two, while each ChildBean computes its own accuracy from its two counts. Since the
 * totals depend on child, that list has to be set before any of them is read; a null list throws
 * NullPointerException.
 */
package com.elvanor.wyd.personalcourse.bean;

import java.util.List;

public class TestLvBean {

    private int cid;
    private String name;
    private List<ChildBean> child;
    private int usernums;
    private int nums;

    /**
     * Gives the percentage of user_nums over all_nums across all children. For example, children
     * with 3 of 10 and 5 of 10 give 8 / 20 * 100 = 40.0. The cast makes the division floating
     * point, so a zero total yields NaN or Infinity instead of throwing.
     */
    public double getAccuracy() {
        return (double) getUsernums()/getNums()* 100;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    private double accuracy;
    public int getUsernums() {

        // The field is reset before summing, so the result reflects the current children and not
        // any earlier total or set value.
        usernums=0;
        for (int i = 0; i < child.size(); i++) {
            usernums=usernums+child.get(i).getUser_nums();
        }

        return usernums;
    }

    public void setUsernums(int usernums) {
        this.usernums = usernums;
    }
    /**
     * Unlike the other totals, this one adds up into a local variable and stores nothing.
     */
    public int getDoNums( ) {
        int doNums=0;
        for (int i = 0; i < child.size(); i++) {
            doNums=doNums+child.get(i).getDo_nums();
        }
        return doNums;
    }
    public int getNums( ) {

        nums=0;
        for (int i = 0; i < child.size(); i++) {
            nums=nums+child.get(i).getAll_nums();
        }
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }
    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    public static class ChildBean {

        private int cid;
        private String name;
        private int all_nums;
        private int user_nums;
        private double accuracy;

        public int getDo_nums() {
            return do_nums;
        }

        public void setDo_nums(int do_nums) {
            this.do_nums = do_nums;
        }

        private int do_nums;



        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAll_nums() {
            return all_nums;
        }

        public void setAll_nums(int all_nums) {
            this.all_nums = all_nums;
        }

        public int getUser_nums() {
            return user_nums;
        }

        public void setUser_nums(int user_nums) {
            this.user_nums = user_nums;
        }

        /**
         * A zero total returns 0.0 instead of dividing; for example, 3 of 4 gives 75.0.
         */
        public double getAccuracy() {
            if (all_nums!=0){
                return ((double) user_nums/all_nums)* 100;
            }else {
                return 0.0;
            }

        }

        public void setAccuracy(double accuracy) {
            this.accuracy = accuracy;
        }


    }
}

/*
 * Holds the fields of one test report as plain mutable properties: identifiers, counts, an
 * accuracy, a time taken, two long timestamps, a category name and three lists of per-question
 * entries. Every getter returns the stored value as is and every setter overwrites it, with no
 * validation or derived values. The bean therefore carries whatever was last assigned; reference
 * fields stay null and int fields stay 0 until set.
 */
package com.elvanor.wyd.personalcourse.bean;

import java.util.List;

public class CfaReportBean {

    private int ai_id;
    private int report_id;
    private int user_id;
    private int cid;
    /**
     * Kept as text rather than a number; nothing here parses or checks its format.
     */
    private String accuracy;
    private int t_num;
    private int true_num;
    private int test_num;
    private String use_time;
    private int is_valid;
    /**
     * Stored as a long, like createtime, so values beyond the int range fit; this class does not
     * fix the unit.
     */
    private long test_time;
    private String cate_name;
    /**
     * All three topic lists share the TestTopicBean element type and stay null until set.
     */
    private List<TestTopicBean> test_topic;
    private List<TestTopicBean> text_topic;
    private List<TestTopicBean> case_topic;
    private long createtime;

    /**
     * Returns the list reference itself, so changes made through it show up in the bean. The same
     * holds for the other list getters.
     */
    public List<TestTopicBean> getText_topic() {
        return text_topic;
    }

    public void setText_topic(List<TestTopicBean> text_topic) {
        this.text_topic = text_topic;
    }

    public List<TestTopicBean> getCase_topic() {
        return case_topic;
    }

    public void setCase_topic(List<TestTopicBean> case_topic) {
        this.case_topic = case_topic;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getAi_id() {
        return ai_id;
    }

    public void setAi_id(int ai_id) {
        this.ai_id = ai_id;
    }

    public int getReport_id() {
        return report_id;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public int getT_num() {
        return t_num;
    }

    public void setT_num(int t_num) {
        this.t_num = t_num;
    }

    public int getTrue_num() {
        return true_num;
    }

    public void setTrue_num(int true_num) {
        this.true_num = true_num;
    }

    public int getTest_num() {
        return test_num;
    }

    public void setTest_num(int test_num) {
        this.test_num = test_num;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public int getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(int is_valid) {
        this.is_valid = is_valid;
    }

    public long getTest_time() {
        return test_time;
    }

    public void setTest_time(long test_time) {
        this.test_time = test_time;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public List<TestTopicBean> getTest_topic() {
        return test_topic;
    }

    public void setTest_topic(List<TestTopicBean> test_topic) {
        this.test_topic = test_topic;
    }

    /**
     * One per-question entry in the report lists, holding three string fields.
     */
    public static class TestTopicBean {

        private String tid;
        /**
         * This is a string, not a boolean or an int, so callers have to compare its text rather
         * than test it directly.
         */
        private String is_true;
        private String op;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getIs_true() {
            return is_true;
        }

        public void setIs_true(String is_true) {
            this.is_true = is_true;
        }

        public String getOp() {
            return op;
        }

        public void setOp(String op) {
            this.op = op;
        }
    }
}

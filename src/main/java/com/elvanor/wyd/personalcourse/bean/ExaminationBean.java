package com.elvanor.wyd.personalcourse.bean;

/**
 * A mock-exam paper (test_id -1) or one of the user's sittings of a paper (test_id = the paper,
 * id = the sitting): name, question count, time in minutes, score and the time it was taken.
 */
public class ExaminationBean {

    private int id;
    private int lid;
    private int test_id;
    private String name;
    private int topic_nums;
    private int time;
    private String score;
    private long add_time;

    public int getId() {
        return id;
    }

    public int getLid() {
        return lid;
    }

    public int getTest_id() {
        return test_id;
    }

    public String getName() {
        return name;
    }

    public int getTopic_nums() {
        return topic_nums;
    }

    public int getTime() {
        return time;
    }

    public String getScore() {
        return score;
    }

    public long getAdd_time() {
        return add_time;
    }
}

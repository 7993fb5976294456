package com.elvanor.wyd.personalcourse.bean;

/**
 * One of the user's free (self-made) tests: name, question count, time in minutes and score.
 */
public class FreeHistoryBean {

    private int id;
    private String name;
    private int topic_nums;
    private int time;
    private String score;

    public int getId() {
        return id;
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
}

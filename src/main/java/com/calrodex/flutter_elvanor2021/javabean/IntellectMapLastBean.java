/*
 * Holds one test entry and a list of task beans for the same result. The test entry carries a
 * topic id, topic name and cid. getList never returns null, so callers can iterate over it without
 * checking.
 */
package com.calrodex.flutter_elvanor2021.javabean;

import java.util.ArrayList;
import java.util.List;

public class IntellectMapLastBean {

    private TestBean test;
    private List<IntellectTaskBean> list = new ArrayList<>();

    public TestBean getTest() {
        return test;
    }

    public void setTest(TestBean test) {
        this.test = test;
    }

    public List<IntellectTaskBean> getList() {
        // A null list, from setList(null) or from deserialized data, is swapped for a new empty
        // list here and kept, so later calls get the same instance.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<IntellectTaskBean> list) {
        this.list = list;
    }

    public static class TestBean {

        private int topic_id;
        private String topic_name;
        private int cid;

        public int getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }
    }
}

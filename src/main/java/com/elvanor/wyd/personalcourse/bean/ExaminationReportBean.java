/*
 * Plain data holders for a mock-exam report, one static nested class for each part. They have
 * getters only and no logic. Every field keeps its Java default (0 or null) unless it is set from
 * outside.
 */
package com.elvanor.wyd.personalcourse.bean;

import java.util.List;

/**
 * The parts of a mock-exam report: test_results (mine and the average), accuracy per knowledge
 * point and results (my rank and the ranking list).
 */
public class ExaminationReportBean {

    public static class TestResultsBean {
        private InfoBean my_info;
        private InfoBean zong_info;
        private int zong_nums;
        private int is_true;
        private String use_time;
        /**
         * Scores here and in the ranking classes are strings, not numbers, so parse them before
         * comparing or adding.
         */
        private String score;

        public InfoBean getMy_info() {
            return my_info;
        }

        public InfoBean getZong_info() {
            return zong_info;
        }

        public int getZong_nums() {
            return zong_nums;
        }

        public int getIs_true() {
            return is_true;
        }

        public String getUse_time() {
            return use_time;
        }

        public String getScore() {
            return score;
        }

        public static class InfoBean {
            private String use_time;
            /**
             * Accuracy is the only float in the report; use_time is text.
             */
            private float accuracy;

            public String getUse_time() {
                return use_time;
            }

            public float getAccuracy() {
                return accuracy;
            }
        }
    }

    /** One entry of the per-knowledge-point accuracy list (read but not shown). */
    public static class AccuracyBean {
    }

    public static class ResultsBean {
        private MyRankingBean my_ranking;
        /**
         * Null when unset, so check it before iterating.
         */
        private List<ZongRankingBean> zong_ranking;

        public MyRankingBean getMy_ranking() {
            return my_ranking;
        }

        public List<ZongRankingBean> getZong_ranking() {
            return zong_ranking;
        }

        public static class MyRankingBean {
            /**
             * nums is an int, while the score next to it is a string.
             */
            private int nums;
            private String score;

            public int getNums() {
                return nums;
            }

            public String getScore() {
                return score;
            }
        }

        public static class ZongRankingBean {
            private String user_image;
            private String username;
            private String score;

            public String getUser_image() {
                return user_image;
            }

            public String getUsername() {
                return username;
            }

            public String getScore() {
                return score;
            }
        }
    }
}

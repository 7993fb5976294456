package com.calrodex.flutter_elvanor2021.javabean.testbank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One ACCA/CPA question. type: 1 single choice, 2 multiple choice, 3 text, 4 fill-in. answer holds
 * the right letter(s) ("A", "AC"); answer_gap_arr the right text of each gap. The user_* fields
 * hold the user's answer: user_answer_index the picked letter, user_multiple_index the picked
 * letters, user_op the answer as shown and sent back (a letter, a JSON array of letters or of gap
 * texts), user_wenben_answer the typed text. is_true: -1 not answered, 1 right, 0 wrong; text and
 * fill-in questions are marked by the user (zhuguan_true).
 */
public class AccaTestBean {

    private int tid;
    private int cid;
    private int type;
    private String title;
    private String analysis;
    private String vod_analysis;
    private boolean is_collection;
    private List<String> options;
    private String answer;
    private List<String> answer_gap_arr;
    private List<MultipleOpBean> answer_arr_beans;
    private String user_answer_index;
    private List<String> user_multiple_index = new ArrayList<>();
    private String user_op;
    private String user_wenben_answer;
    private int is_true = -1;
    private int zhuguan_true = -1;

    public int getTid() {
        return tid;
    }

    public int getCid() {
        return cid;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getVod_analysis() {
        return vod_analysis;
    }

    public boolean isIs_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public List<String> getAnswer_gap_arr() {
        return answer_gap_arr;
    }

    /** The option rows of a multiple-choice question, made from options on first use. */
    public List<MultipleOpBean> getAnswer_arr_beans() {
        if (answer_arr_beans == null) {
            answer_arr_beans = new ArrayList<>();
            if (options != null) {
                for (String option : options) {
                    MultipleOpBean bean = new MultipleOpBean();
                    bean.op = option;
                    answer_arr_beans.add(bean);
                }
            }
        }
        return answer_arr_beans;
    }

    public String getUser_answer_index() {
        return user_answer_index;
    }

    public void setUser_answer_index(String user_answer_index) {
        this.user_answer_index = user_answer_index;
    }

    public List<String> getUser_multiple_index() {
        if (user_multiple_index == null) {
            user_multiple_index = new ArrayList<>();
        }
        return user_multiple_index;
    }

    public String getUser_op() {
        return user_op;
    }

    public void setUser_op(String user_op) {
        this.user_op = user_op;
    }

    public String getUser_wenben_answer() {
        return user_wenben_answer;
    }

    public void setUser_wenben_answer(String user_wenben_answer) {
        this.user_wenben_answer = user_wenben_answer;
    }

    /** The user's own mark of a text or fill-in answer: 1 mastered, 0 not. */
    public void setZhuguan_true(int zhuguan_true) {
        this.zhuguan_true = zhuguan_true;
        this.is_true = zhuguan_true;
    }

    public int getIs_true() {
        return is_true;
    }

    /**
     * Marks a choice question from the user's pick and keeps user_op in step with it: single choice
     * by the picked letter, multiple choice by the set of picked letters (user_op a JSON array).
     */
    public void setIs_true() {
        if (type == 1) {
            user_op = user_answer_index;
            is_true = user_answer_index == null ? -1 : user_answer_index.equals(answer) ? 1 : 0;
        } else if (type == 2) {
            List<String> picked = getUser_multiple_index();
            if (picked.isEmpty()) {
                user_op = null;
                is_true = -1;
                return;
            }
            StringBuilder json = new StringBuilder("[");
            for (String letter : picked) {
                json.append(json.length() > 1 ? "," : "").append('"').append(letter).append('"');
            }
            user_op = json.append(']').toString();
            List<String> sorted = new ArrayList<>(picked);
            Collections.sort(sorted);
            is_true = String.join("", sorted).equals(answer == null ? "" : answer.replaceAll("[^A-Z]", "")) ? 1 : 0;
        }
    }

    /** One option row of a multiple-choice question: its text and whether the user ticked it. */
    public static class MultipleOpBean {
        private String op;
        private boolean checked;

        public String getOp() {
            return op;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}

/*
 * Holds one question: its ids, title, correct answer index, options, analysis texts, collection
 * flag and case info, plus the user's answer and position fields used when the question sits
 * inside a case. Correctness comes from comparing the user's chosen index with answer, except for
 * t_type 4, where a stored is_true value set from outside is used instead. getUser_op turns an
 * empty selection into "0" and leaves other values, null included, unchanged.
 */
package com.calrodex.flutter_elvanor2021.javabean.testbank;

import java.util.List;

public class CfaTestBean {

    private int tid;
    private int cid;
    private String title;
    private int answer;
    private String is_multi;
    private String level;
    private String analysis;
    private boolean is_collection;
    private Object caseinfo;

    /**
     * 0 means no option has been chosen yet, which is why option indexes compared against answer
     * start at 1.
     */
    private int user_answer_index;
    private String user_answer;

    public String getVod_analysis() {
        return vod_analysis;
    }

    public void setVod_analysis(String vod_analysis) {
        this.vod_analysis = vod_analysis;
    }

    private String vod_analysis;

    // An empty selection is reported as "0"
    public String getUser_op() {
        // Only the empty string is rewritten, and a null user_op is returned as null.
        if (user_op != null && user_op.equals("")) {
            return "0";
        }
        return user_op;
    }

    public void setUser_op(String user_op) {
        this.user_op = user_op;
    }

    private String user_op;
    /**
     * Defaults to -1, which means not answered. For t_type 4 it keeps this value until
     * setIs_true(int) changes it.
     */
    private int is_true = -1;


    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCaseposition() {
        return caseposition;
    }

    public void setCaseposition(int caseposition) {
        this.caseposition = caseposition;
    }

    public int getFatherposition() {
        return fatherposition;
    }

    public void setFatherposition(int fatherposition) {
        this.fatherposition = fatherposition;
    }

    private int fatherposition;
    private int caseposition;

    public int getCaseallposition() {
        return caseallposition;
    }

    public void setCaseallposition(int caseallposition) {
        this.caseallposition = caseallposition;
    }

    private int caseallposition;

    private List<String> op;

    public String getMs_analysis() {
        return ms_analysis;
    }

    public void setMs_analysis(String ms_analysis) {
        this.ms_analysis = ms_analysis;
    }

    public int getT_type() {
        return t_type;
    }

    public void setT_type(int t_type) {
        this.t_type = t_type;
    }

    private String ms_analysis;
    private int t_type;



    // -1 = not answered, 1 = correct, 0 = wrong; type 4 uses the stored value
    public int getIs_true() {
        // For type 4 the answer indexes are ignored entirely and whatever setIs_true(int) stored
        // is returned.
        if (t_type == 4) {
            return is_true;
        }
        // Example: with answer = 2, index 0 gives -1, index 2 gives 1 and index 3 gives 0.
        if (user_answer_index == 0) {
            return -1;
        }
        if (answer == user_answer_index) {
            return 1;
        }
        return 0;
    }


    /**
     * This overload is how t_type 4 questions get their result, because getIs_true does not
     * compute one for them.
     */
    public void setIs_true(int is_true) {
        this.is_true = is_true;
    }

    /**
     * Works out the result with the same index rule getIs_true uses for non-type-4 questions and
     * stores it in the field.
     */
    public void setIs_true() {
        if (user_answer_index == 0) {
            this.is_true = -1;
        } else if (answer == user_answer_index) {
            this.is_true = 1;
        } else {
            this.is_true = 0;
        }
        this.is_true = is_true;
    }

    public int getUser_answer_index() {
        return user_answer_index;
    }

    public void setUser_answer_index(int user_answer_index) {
        this.user_answer_index = user_answer_index;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public String getIs_multi() {
        return is_multi;
    }

    public void setIs_multi(String is_multi) {
        this.is_multi = is_multi;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public boolean isIs_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public Object getCaseinfo() {
        return caseinfo;
    }

    public void setCaseinfo(Object caseinfo) {
        this.caseinfo = caseinfo;
    }

    public List<String> getOp() {
        return op;
    }

    public void setOp(List<String> op) {
        this.op = op;
    }

}

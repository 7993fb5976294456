package com.elvanor.wyd.personalcourse.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One question of the test engine: stem and options (HTML), the right option (1-based), the
 * analysis and its statistics, the user's pick (user_answer, 0 = none, kept locally and cached
 * with the practice), and the first related question and note.
 */
public class TestresolveBean implements Serializable {

    private int tid;
    private int cid;
    private String title;
    private List<String> op;
    private int answer;
    private int user_answer;
    private String analysis;
    private String level;
    private String cate_name;
    private int error_op;
    private int do_nums;
    private double accuracy;
    private boolean is_collection;
    private QuestionBean question;
    private NoteBean note;

    public int getTid() {
        return tid;
    }

    public int getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getOp() {
        return op;
    }

    public int getAnswer() {
        return answer;
    }

    public int getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(int user_answer) {
        this.user_answer = user_answer;
    }

    /** "1" when the user's pick is the right option, "0" when it is wrong or missing. */
    public String getIs_true() {
        return user_answer != 0 && user_answer == answer ? "1" : "0";
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getLevel() {
        return level;
    }

    public String getCate_name() {
        return cate_name;
    }

    public int getError_op() {
        return error_op;
    }

    public int getDo_nums() {
        return do_nums;
    }

    /** Share of right answers among all who did it, as a fraction (0.75 = 75%). */
    public double getAccuracy() {
        return accuracy;
    }

    public boolean isIs_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public NoteBean getNote() {
        return note;
    }

    public static class UsersBean implements Serializable {
        private String username;
        private String user_image;

        public String getUsername() {
            return username;
        }

        public String getUser_image() {
            return user_image;
        }
    }

    public static class QuestionBean implements Serializable {
        private UsersBean users;
        private String question_title;
        private String question_content;
        private long add_time;
        private int count;

        public UsersBean getUsers() {
            return users;
        }

        public String getQuestion_title() {
            return question_title;
        }

        public String getQuestion_content() {
            return question_content;
        }

        public long getAdd_time() {
            return add_time;
        }

        public int getCount() {
            return count;
        }
    }

    public static class NoteBean implements Serializable {
        private UsersBean users;
        private String content;

        public UsersBean getUsers() {
            return users;
        }

        public String getContent() {
            return content;
        }
    }
}

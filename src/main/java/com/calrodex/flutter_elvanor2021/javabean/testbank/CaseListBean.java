/*
 * Holds one case: an id, its content text, and the CfaTestBean questions that belong to it.
 * getList returns null when no list was set.
 */
package com.calrodex.flutter_elvanor2021.javabean.testbank;

import java.util.List;

public class CaseListBean {

    private int case_id;
    private String case_content;
    private List<CfaTestBean> list;

    public int getCase_id() {
        return case_id;
    }

    public void setCase_id(int case_id) {
        this.case_id = case_id;
    }

    public String getCase_content() {
        return case_content;
    }

    public void setCase_content(String case_content) {
        this.case_content = case_content;
    }

    public List<CfaTestBean> getList() {
        return list;
    }

    public void setList(List<CfaTestBean> list) {
        this.list = list;
    }
}

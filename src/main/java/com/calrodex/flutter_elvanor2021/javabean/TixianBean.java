/*
 * A read-only withdrawal row in which every field is a string, status included.
 */
package com.calrodex.flutter_elvanor2021.javabean;

/**
 * One withdrawal record (data.list[] of retail.income/drawList); status "1" is paid out.
 */
public class TixianBean {
    private String record_id;
    private String apply_time;
    private String status_text;
    /**
     * Because status is a string, compare it with "1" using equals, not as a number.
     */
    private String status;
    private String money;
    private String remark;

    public String getRecord_id() {
        return record_id;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getStatus() {
        return status;
    }

    public String getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }
}

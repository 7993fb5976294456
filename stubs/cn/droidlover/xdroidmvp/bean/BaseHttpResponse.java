package cn.droidlover.xdroidmvp.bean;

/**
 * Small working replacement for the XDroidMvp fork's BaseHttpResponse (the fork is not served):
 * the usual {code, msg, data} reply envelope, filled by Gson.
 */
public class BaseHttpResponse {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}

/*
 * Drives account verification. getData loads the user's current auth state, setCode and
 * setMailCode request a verification code for a phone or an email, and bindAuth submits the
 * account with a code. The send-code flow builds a map, signs it with getSign, adds the sign to
 * the map and posts it through sendCode. sendCode then tells the view which kind of code was sent.
 * Each request shows loading first and hides it in both callbacks.
 */
package com.calrodex.flutter_elvanor2021.presenter.retail;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.retail.RenzhengActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class RenzhengPresenter extends XPresent<RenzhengActivity> {
    public void getData() {
        getV().showLoading();
        RxHttp.get("/api/retail.income/userAuth")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject json = new JSONObject(s);
                    if (json.getInt("code") == 200) {
                        getV().putData(json.getJSONObject("data"));
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    public void setMailCode(final String mail) {
        getV().showLoading();

        String appid = "YOUR_APP_ID";
        // The map holds only email, appid and timetamp when it is signed. sign is added
        // afterwards, so it is never part of its own input.
        Map<String, String> wxValue = new HashMap<>();
        wxValue.put("email", mail);
        wxValue.put("appid", appid);
        // timetamp is the current time in milliseconds since the epoch, so two calls made moments
        // apart produce different signatures.
        wxValue.put("timetamp", String.valueOf(System.currentTimeMillis()));

        // 签名
        String sign = getSign(wxValue);
        wxValue.put("sign", sign);
        sendCode(wxValue, true);
    }

    /**
     * Mirrors setMailCode with a phone key. The false flag makes sendCode report success through
     * isVerification with the server message, instead of isMailCode.
     */
    public void setCode(String Phone) {
        getV().showLoading();

        String appid = "YOUR_APP_ID";
        Map<String, String> wxValue = new HashMap<>();
        wxValue.put("phone", Phone);
        wxValue.put("appid", appid);
        wxValue.put("timetamp", String.valueOf(System.currentTimeMillis()));

        // 签名
        String sign = getSign(wxValue);
        wxValue.put("sign", sign);
        sendCode(wxValue, false);
    }

    /**
     * Sends the signed map; on code 200 the view starts the resend countdown, otherwise the
     * server msg is toasted.
     */
    private void sendCode(Map<String, String> signed, boolean mail) {
        // add(signed) sends every map entry, sign included, as a form field alongside the token
        // header.
        RxHttp.postForm("/api/retail.income/sendCode")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add(signed)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject json = new JSONObject(s);
                    if (json.getInt("code") == 200) {
                        if (mail) {
                            getV().isMailCode(true);
                        } else {
                            getV().isVerification(true, json.getString("msg"));
                        }
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Request signature: the MD5 (upper-case hex) of the entries sorted by key, joined as
     * "key=value&...".
     */
    public String getSign(Map<String, String> map) {
        StringBuilder text = new StringBuilder();
        // Copying into a TreeMap sorts keys in natural String order. For example {phone=138,
        // appid=A, timetamp=9} becomes "appid=A&phone=138&timetamp=9" before hashing. A null key
        // would make the TreeMap throw.
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            // The separator goes before every entry except the first, so the joined string has no
            // leading or trailing &.
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return EncryptUtils.encryptMD5ToString(text.toString());
    }

    public void bindAuth(int type, String account, String vcode) {
        getV().showLoading();
        RxHttp.postForm("/api/retail.income/accountsAuth")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("type", type)
                .add(type == 1 ? "phone" : "email", account)
                .add("vcode", vcode)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject json = new JSONObject(s);

                    if (json.getInt("code") == 200) {
                        getV().bindSuccess();
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }


}

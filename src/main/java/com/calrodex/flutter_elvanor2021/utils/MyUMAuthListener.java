/*
 * Finishes a Umeng third-party sign-in and sends the user's info back to a waiting Flutter call.
 * onComplete turns the auth data into a "thirdinfo" JSON, and thirdLogin posts it with the JPush
 * registration ID. A bound account goes straight to result.success; otherwise showBindPop opens a
 * full-screen form where the user enters a phone number or email, gets a code through sendPhone or
 * sendMail, and submits it through setBind. showBindPop stores popupWindow and tvCode, which the
 * close button and later callbacks use, so it has to run before them.
 */
package com.calrodex.flutter_elvanor2021.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.ProgressDialog;
import cn.droidlover.xdroidmvp.kit.UiUtils;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class MyUMAuthListener implements UMAuthListener {

    private PopupWindow popupWindow;

    private Activity context;

    /**
     * Static, so every instance sends the same platform value; it starts as "wechat".
     */
    public static String Platform = "wechat";

    /**
     * Pending Flutter reply, answered with the userinfo JSON string once login or binding
     * succeeds; failures show a toast instead.
     */
    MethodChannel.Result result;

    private String openid = "";

    private TextView tvCode;





    public MyUMAuthListener(Activity context,MethodChannel.Result result){
        this.result = result;
        this.context = context;
    }
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        openid = data.get("openid");

        ToastUtils.showShort("授权成功");

        // objuserinfo is nested inside objthirdinfo under "userinfo". Keys missing from data come
        // back null, and org.json's put with a null value removes the key instead of storing null.
        JSONObject objthirdinfo = new JSONObject();
        JSONObject objuserinfo = new JSONObject();

        try {
            objthirdinfo.put("access_token",data.get("access_token"));
            objthirdinfo.put("refresh_token","");
            objthirdinfo.put("expiration_in",700);
            objthirdinfo.put("unionid",data.get("unionid"));
            objthirdinfo.put("openid",data.get("uid"));

            objuserinfo.put("openid",data.get("uid"));
            objuserinfo.put("nickname",data.get("name"));
            objuserinfo.put("sex","");
            objuserinfo.put("language","");
            objuserinfo.put("city",data.get("city"));
            objuserinfo.put("province",data.get("province"));
            objuserinfo.put("country","");
            objuserinfo.put("headimgurl",data.get("profile_image_url"));
            objuserinfo.put("avatar",data.get("profile_image_url"));
            objuserinfo.put("unionid",data.get("unionid"));
            objuserinfo.put("privilege",new JSONObject());
            objthirdinfo.put("userinfo",objuserinfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent even when a put failed above, with whatever fields were added before the exception.
        thirdLogin(Platform,objthirdinfo.toString());
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        ToastUtils.showShort("授权失败：" + t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtils.showShort("取消授权");
    }



    /**
     * Posts platform, thirdinfo and registerid as a form. The reply is read as code, data and msg.
     * If code is 1 and data.is_bind is true, Flutter is answered. If code is 1 and is_bind is
     * false, the bind form opens for data.user_id. Any other code toasts msg.
     */
    public void thirdLogin(String platform,String thirdinfo){
        RxHttp.postForm("https://server.example/api/bind/login")
                .add("platform",platform)
                .add("thirdinfo",thirdinfo)
                .add("registerid", JPushInterface.getRegistrationID(context))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // The earlier switch to the main thread is needed because this lambda shows
                    // toasts, opens a PopupWindow and answers the Flutter result, all of which
                    // must run on the UI thread. A JSON error thrown here is routed by RxJava to
                    // the error lambda and shown as a toast.
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code")==1){
                        JSONObject object = jsonObject.getJSONObject("data");
                        if (object.getBoolean("is_bind")){
                            JSONObject info =  object.getJSONObject("userinfo");
                            LogUtils.i("--------------------"+info.toString());
                            result.success(info.toString());
                        } else {
                            showBindPop(object.getString("user_id"));
                        }

                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }

                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });

    }

    /**
     * Inflates pop_bind and shows it full-screen, centred on the activity's decor view. The typed
     * contact is tested as a phone number first and as an email second, both when asking for a
     * code and when submitting.
     */
    public void showBindPop(String user_id){
        View view = UiUtils.getInflaterView(context, R.layout.pop_bind);
        ImageView ivClose = view.findViewById(R.id.pop_close);
        EditText etNum = view.findViewById(R.id.pop_bind_et1);
        final EditText etCode = view.findViewById(R.id.pop_bind_et2);
        // Kept in a field rather than a local so that sendPhone and sendMail can hand it to
        // CountdownUtils.recordTime after their responses arrive.
        tvCode = view.findViewById(R.id.pop_bind_tv_code);
        TextView tvStar = view.findViewById(R.id.pop_bind_tv_star);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Validators.isAllTelecom(etNum.getText().toString())){
                    sendPhone(etNum.getText().toString());
                }else if (Validators.isEmail(etNum.getText().toString())){
                    sendMail(etNum.getText().toString());
                }else {
                    ToastUtils.showShort("请输入正确的手机号或邮箱");
                }

            }
        });

        tvStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only blank codes are rejected here; the contact field is checked again below.
                if (etCode.getText().toString().trim().equals("")){
                    ToastUtils.showShort("请填写验证码");
                    return;
                }

                Map map = new HashMap();
                map.put("code",etCode.getText().toString());
                map.put("user_id",user_id);
                // One of mobile and email carries the typed value and the other is sent empty. If
                // neither validator matches, only code and user_id are posted.
                if (Validators.isAllTelecom(etNum.getText().toString())){
                    map.put("mobile",etNum.getText().toString());
                    map.put("email","");
                }else if (Validators.isEmail(etNum.getText().toString())){
                    map.put("email",etNum.getText().toString());
                    map.put("mobile","");
                }
                setBind(map);
            }
        });

        // The true argument makes the popup focusable, so its EditTexts can take keyboard input.
        popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.showAtLocation((View) context.getWindow().getDecorView(),Gravity.CENTER,0,0);
    }
    /**
     * Requests a code for the phone number. hideLoading runs first in both the success and error
     * paths, so the progress dialog is closed however the request ends. On code 1 the code button
     * is passed to CountdownUtils.recordTime; otherwise the server's msg is toasted.
     */
    public void sendPhone(String mobile){
        showLoading();
        RxHttp.postForm("https://server.example/api/bind/send_mobile_code")
                .add("mobile",mobile)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    hideLoading();
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code")==1){
                        CountdownUtils.recordTime(tvCode);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }

                }, throwable -> {
                    hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
    /**
     * Same flow as sendPhone, posting the address as "email" to the email-code endpoint.
     */
    public void sendMail(String email){
        showLoading();
        RxHttp.postForm("https://server.example/api/bind/send_email_code")
                .add("email",email)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    hideLoading();
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code")==1){
                        CountdownUtils.recordTime(tvCode);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }

                }, throwable -> {
                    hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
    /**
     * On success the response's "data" holds an object with "userinfo"; the popup closes and the
     * info goes to Flutter. On failure the popup stays open for another try.
     */
    public void setBind(Map map){
        showLoading();
        RxHttp.postForm("https://server.example/api/bind/bind")
                .add(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    hideLoading();
                    JSONObject jsonObject = new JSONObject(s);
                    LogUtils.i("--------------------"+jsonObject.toString());
                    // hideLoading has already run before parsing, so a malformed reply still
                    // clears the dialog before RxJava routes the error to the toast.
                    if (jsonObject.getInt("code")==1){
                        JSONObject object = jsonObject.getJSONObject("data");
                        JSONObject info = object.getJSONObject("userinfo");

                        ToastUtils.showLong("绑定成功");
                        popupWindow.dismiss();
                        LogUtils.i("--------------------"+info.toString());
                        result.success(info.toString());
                    } else {
                        ToastUtils.showLong(jsonObject.getString("msg"));
                    }

                }, throwable -> {
                    hideLoading();
                    ToastUtils.showLong(throwable.getMessage());
                });
    }

    /**
     * All three loading methods go through ProgressDialog.getInstance(); only the boolean passed
     * to show differs between showLoading and showLoadingFalse.
     */
    public void showLoading(){
        ProgressDialog.getInstance().show(context, true);
    }

    public void showLoadingFalse(){
        ProgressDialog.getInstance().show(context, false);
    }

    public void hideLoading(){
        ProgressDialog.getInstance().dismiss();
    }
}

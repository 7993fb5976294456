/*
 * Receives JPush broadcasts, logs each one with a dump of its extras, and acts only on custom
 * messages. onReceive dispatches on the intent action, printBundle turns the extras into readable
 * text for the log line, and processCustomMessage reads the "type" field of the message's extra
 * JSON. Type 123 calls MethodChannelUtils.showExitPage, so MethodChannelUtils.init must have run
 * before such a message arrives; type 111 only logs the class of the last activity listed in
 * ActivityCollector.
 */
package com.calrodex.flutter_elvanor2021.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.kit.ActivityCollector;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  极光推送
 * */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-ELVANOR";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception thrown by the branches below, including a failed JSON parse, ends in the
        // empty catch, so the broadcast leaves only the log lines already written.
        try{
            Bundle bundle = intent.getExtras();
            // printBundle runs before any action check, so every broadcast is logged with its full
            // extras.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                // Custom messages are the only action that leads to app behaviour; the work
                // happens in processCustomMessage.
                processCustomMessage(context, bundle);

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

                JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        }catch (Exception e){

        }
    }
    /**
     * Builds one "\nkey:..., value:..." line per extra. The notification ID is read as an int and
     * the connection flag as a boolean, so they print as a number and as true/false. The extra
     * JSON is expanded into one line per top-level key, e.g. {"type":123} yields a line ending
     * "value: [type - 123]".
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On malformed JSON the extra key is left out of the dump, and the loop goes
                    // on with the next key.
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
    /**
     * Checks has("type") before getInt, so a message without a type does nothing. A type that is
     * not a number makes getInt throw, and the exception is printed and ignored.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        bundle.getString(JPushInterface.EXTRA_MESSAGE);
// EXTRA_EXTRA - 推送过来的json数据
        String pushExtra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            JSONObject jsonObject = new JSONObject(pushExtra);
// 跟服务器定义好的类型type,判断做相应的操作
            if (jsonObject.has("type") && jsonObject.getInt("type")==123){
                MethodChannelUtils.showExitPage();
            } else if (jsonObject.has("type") && jsonObject.getInt("type")==111){

                // The list's last element is taken as the current activity, and the size check
                // keeps get from being called with index -1.
                if (ActivityCollector.activities!=null && ActivityCollector.activities.size()>0) {
                    Activity activity = ActivityCollector.activities.get(ActivityCollector.activities.size()-1);
                    LogUtils.i("--ActivityName--",activity.getClass().getName());
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

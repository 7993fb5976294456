/*
 * Shows the user's test statistics and links to the other test screens. initData finds four text
 * views and then calls getData, which posts the stored user id to the my_test endpoint. On a 200
 * code the callback copies four values into string fields and sends message 100 to the handler,
 * which writes them into the text views. OnClick, wired by MyTestActivity_ViewBinding, opens one
 * screen for each tapped view, or resumes the last practice saved in preferences.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.view.rytest.fragment.DotestFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTestActivity extends XActivity {


    /**
     * Raw strings from the response's data object. They are written in the network callback, read
     * by the handler, and are null until the first successful response.
     */
    private String is_true;
    private String is_error;
    private String zong;
    private String accurary;

    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    /**
     * Built with no Looper argument, so it posts to the thread that constructs the activity.
     * Sending message 100 from the network callback therefore runs the text updates on that
     * thread, whichever thread the callback uses.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only what == 100 is handled. Example: accurary "85" and zong "20" give labels ending
            // in "85%" and "20道".
            if (msg.what == 100) {
                tv1.setText("正确率：" + accurary + "%");
                tv2.setText("正确：" + is_true + "道");
                tv3.setText("错误：" + is_error + "道");
                tv4.setText("总题量：" + zong + "道");

            }
        }
    };


    private void getData() {


        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        OkHttp3Utils.doPost("http://api.course.example/api/v1.test/my_test", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {


                JSONObject ob = new JSONObject(result);
                // Any other code leaves the screen unchanged with no message. A missing field
                // makes getString throw a JSONException out of onSuccess.
                if (ob.getInt("code") == 200) {
                    JSONObject data = ob.getJSONObject("data");

                    is_true = data.getString("is_true");
                    is_error = data.getString("is_error");
                    zong = data.getString("zong");
                    accurary = data.getString("accurary");

                    // All four fields are assigned before the message is sent, so the handler
                    // reads one consistent set.
                    handler.sendEmptyMessage(100);

                }


            }


            @Override
            public void onError(String ex) throws JSONException {
                // On failure only a toast appears; the four text views keep whatever they showed
                // before.
                ToastUtils.showShort("获取数据失败，请检查网络后重试");
            }
        });
    }

    @Override
    public Object newP() {
        // No presenter is used; this activity makes its own network call.
        return null;
    }

    @OnClick({R.id.mytest_iv_back, R.id.mytest_tv_lx, R.id.mytest_tv_record, R.id.mytest_tv_examination, R.id.mytest_tv_free, R.id.mytest_tv_wrongs, R.id.mytest_tv_sc, R.id.mytest_tv_goon})
    public void OnClick(View v) {
        if (v.getId() == R.id.mytest_iv_back) {
            Router.pop(this);
        } else if (v.getId() == R.id.mytest_tv_lx) {
            startActivity(new Intent(this, TestLxActivity.class));

        } else if (v.getId() == R.id.mytest_tv_record) {
            startActivity(new Intent(this, TestRecordActivity.class));

        } else if (v.getId() == R.id.mytest_tv_examination) {
            startActivity(new Intent(this, ExaminationActiviyt.class));

        } else if (v.getId() == R.id.mytest_tv_free) {
            startActivity(new Intent(this, FreeTestActivity.class));

        } else if (v.getId() == R.id.mytest_tv_wrongs) {
            startActivity(new Intent(this, WrongsActivity.class));

        } else if (v.getId() == R.id.mytest_tv_sc) {
            startActivity(new Intent(this, TestScActivity.class));
        } else if (v.getId() == R.id.mytest_tv_goon) {

            // The lasttest value from the "personal" preference file becomes the cid extra. If it
            // is empty or absent, a toast points the user to the practice bank and no screen
            // opens.
            String cid = SPUtils.getInstance("personal").getString("lasttest", "");
            if (!TextUtils.isEmpty(cid)) {
                Intent intent = new Intent(this, DoTestActivity.class);
                intent.putExtra("type", DotestFragment.TYPE_NOMAL);
                intent.putExtra("from", -1);
                intent.putExtra("cid", cid);
                startActivity(intent);

            } else {
                ToastUtils.showShort("您还没有做过练习，请在题库练习中选择习题");

            }

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The views are found before getData sends the request, so they are already set whenever
        // the handler runs.
        tv1 = findViewById(R.id.mytest_tv1);
        tv2 = findViewById(R.id.mytest_tv2);
        tv3 = findViewById(R.id.mytest_tv3);
        tv4 = findViewById(R.id.mytest_tv4);


        fullScreen(this);




        getData();



    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mytest;
    }
}

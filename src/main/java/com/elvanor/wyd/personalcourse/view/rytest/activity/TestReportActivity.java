/*
 * Shows the result of a finished test as a right/wrong pie chart plus time, count and
 * correct-answer text, in one of three modes picked by the intent's "type" extra. In type 1 it
 * scores the answers held in DoTestActivity.beans locally, draws the chart at once and then
 * submits the answers to the server. Type 2 and the free-exam type instead fetch a report from the
 * server and pass the values through handler message 100, which fills the text views and draws the
 * chart on the handler's thread. rightnum and wrongnum are shared by the chart and the submission,
 * and jx_id, filled by the submit or report response, gates the resolve button for non-free types.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.TestresolveBean;
import com.elvanor.wyd.personalcourse.view.rytest.fragment.DotestFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestReportActivity extends XActivity {
    private PieChartView pieChartView;
    private TextView tv_time1, tv_time2, tv_zong, tv_right;

    /**
     * Right and wrong totals; filled either by the type 1 scoring loop or from the server's
     * is_true and count, and putPie divides by their sum.
     */
    private int rightnum = 0;
    private int wrongnum = 0;
    private PieChartData data;
    /**
     * Built only in type 1; putTest sends it as the "list" parameter.
     */
    private JSONArray array;
    /**
     * Id of the answer record returned by the server; it stays null until a submit or report
     * response arrives, and until then the resolve button does nothing for non-free types.
     */
    private String jx_id;
    private String test_id;
    private int type;
    private long add_time;
    private String use_time;
    private int count, is_true;
    private double accuracy;

    /**
     * Posts the locally scored answers; accuracy is right over total times 100 with two decimals,
     * so 3 right and 1 wrong gives 3 / 4.0 * 100 = "75.00", and zero answered and zero wrong gives
     * 0 / 0f, which formats as "NaN".
     */
    private void putTest() {
        Map<String, String> param = new HashMap<>();
        param.put("test_id", test_id + "");
        param.put("accuracy", String.format("%.2f", rightnum / (float) (rightnum + wrongnum) * 100));
        param.put("user_id", SPUtils.getInstance().getString("userId") + "");
        param.put("list", array.toString());
        // The elapsed value is DoTestActivity.fen minus what ReportActivity.getChronometerFen
        // reads from the shared chronometer DoTestActivity.ch.
        param.put("time", (DoTestActivity.fen - ReportActivity.getChronometerFen(DoTestActivity.ch)) + "");
        OkHttp3Utils.doPost("http://api.coursehub.example/api/v1.combo/combo_submit_test", param, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject object = new JSONObject(data);
                // The returned "data" string becomes jx_id, which unlocks the resolve button for
                // this report.
                jx_id = object.getString("data");
            }

            @Override
            public void onError(String error) throws JSONException {
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * Resolve opens DoTestActivity in a review mode: the free-exam type reviews by the original
     * test_id, every other type needs jx_id and reviews by it. "Again" returns result code 2000 so
     * the caller can tell a retake request from a plain back.
     */
    @OnClick({R.id.testreport_rl_iv_back, R.id.report_but_resolve, R.id.report_but_agin})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.testreport_rl_iv_back:
                Router.pop(this);
                break;
            case R.id.report_but_resolve:
                if (type == DotestFragment.TYPE_FREEEXAMINATION) {
                    Intent intent = new Intent(this, DoTestActivity.class);
                    intent.putExtra("type", DotestFragment.TYPE_EXAMINATIONRESOLVE);
                    intent.putExtra("test_id", test_id);
                    startActivity(intent);
                } else {
                    if (jx_id == null) {
                        return;
                    }
                    Intent intent = new Intent(this, DoTestActivity.class);
                    intent.putExtra("type", DotestFragment.TYPE_FROMLiveSOLVE);
                    intent.putExtra("test_id", jx_id);
                    startActivity(intent);
                }
                break;
            case R.id.report_but_agin:
                setResult(2000);
                Router.pop(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle bundle) {
        fullScreen(this);
        test_id = getIntent().getStringExtra("test_id");
        // With no "type" extra the activity falls back to 1, the local scoring path.
        type = getIntent().getIntExtra("type", 1);
        pieChartView = findViewById(R.id.report_pie);
        tv_time1 = findViewById(R.id.testreport_tv_time);
        tv_time2 = findViewById(R.id.testreport_tv_time2);
        tv_zong = findViewById(R.id.testreport_tv_zong);
        tv_right = findViewById(R.id.testreport_tv_right);
        if (type == 1) {
            array = new JSONArray();
            // Only answers with user_answer above 0 go into the submitted array; unanswered ones
            // still raise wrongnum. Example: 5 questions, 3 answered with 2 correct gives rightnum
            // 2, wrongnum 3 and an array of 3 entries.
            for (TestresolveBean bean : DoTestActivity.beans) {
                if (bean.getUser_answer() > 0) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("tid", bean.getTid());
                        object.put("answer", bean.getUser_answer());
                        if (bean.getIs_true().equals("1")) {
                            rightnum++;
                            object.put("is_true", 1);
                        } else {
                            wrongnum++;
                            object.put("is_true", 0);
                        }
                        array.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // unanswered questions count as wrong
                    wrongnum++;
                }
            }
            tv_time1.setText("用时：" + DoTestActivity.ch.getText());
            tv_time2.setText("交卷时间：" + TimeUtils.getNowString());
            tv_zong.setText("共" + DoTestActivity.beans.size() + "道题");
            tv_right.setText("答对" + rightnum + "道");
            // The chart uses the local counts, so it is drawn before and independently of the
            // submit response.
            putPie();
            putTest();
        } else if (type == 2) {
            getReportData();
        } else if (type == DotestFragment.TYPE_FREEEXAMINATION) {
            getFreeReport();
        }
    }

    private void getReportData() {
        Map<String, String> param = new HashMap<>();
        param.put("test_id", test_id + "");
        param.put("user_id", SPUtils.getInstance().getString("userId") + "");
        OkHttp3Utils.doPost("http://api.coursehub.example/api/v1.combo/get_combo_test_talk", param, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject object = new JSONObject(data);
                JSONObject object1 = object.getJSONObject("data");
                // add_time is read as seconds, since the handler multiplies it by 1000 before
                // formatting it as a date.
                add_time = object1.getLong("add_time");
                use_time = object1.getString("use_time");
                count = object1.getInt("count");
                is_true = object1.getInt("is_true");
                accuracy = object1.getInt("accuracy");
                jx_id = object1.getString("user_test_id");
                // The server gives total and correct counts, so wrong is derived: count 10 and
                // is_true 7 give rightnum 7 and wrongnum 3.
                rightnum = is_true;
                wrongnum = count - is_true;
                // The views are updated in the handler rather than in this callback.
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String error) throws JSONException {
                ToastUtils.showShort(error);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_testreport;
    }

    /**
     * Created in a field initializer, so it uses the looper of the thread that builds the
     * activity; only message 100 is acted on, and any other what value, such as 200, changes
     * nothing.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                tv_time1.setText("用时：" + use_time + "秒");
                // Seconds from the server times 1000 gives the milliseconds millis2String expects.
                tv_time2.setText("交卷时间：" + TimeUtils.millis2String(add_time * 1000));
                tv_zong.setText("共" + count + "道题");
                tv_right.setText("答对" + is_true + "道");
                putPie();
            }
        }
    };

    /**
     * Builds a two-slice ring, wrong first and right second, with the accuracy text in a white
     * centre that covers 80% of the radius; 7 right and 3 wrong gives "70.00%". Slice labels
     * appear only when a slice is selected.
     */
    private void putPie() {
        List<SliceValue> list = new ArrayList<>();
        list.add(new SliceValue(wrongnum, getResources().getColor(R.color.deep)));
        list.add(new SliceValue(rightnum, getResources().getColor(R.color.maincolor)));
        data = new PieChartData(list);
        data.setHasLabels(true);
        data.setHasLabelsOnlyForSelected(true);
        data.setHasLabelsOutside(false);
        data.setHasCenterCircle(true);
        data.setCenterCircleScale(0.8f);
        data.setCenterCircleColor(Color.WHITE);
        data.setCenterText1(String.format("%.2f", rightnum / (float) (rightnum + wrongnum) * 100) + "%");
        data.setCenterText2("正确率");
        data.setCenterText1FontSize(13);
        data.setCenterText2FontSize(13);
        pieChartView.setPieChartData(data);
    }

    /**
     * Reads the older free-report shape and signals message 200, for which the handler has no
     * case, so these fields never reach the views through it.
     */
    private void getFreeData() {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", SPUtils.getInstance().getString("userId") + "");
        param.put("test_id", test_id + "");
        OkHttp3Utils.doPost("http://api.coursehub.example/api/v1.Test/free_test_report", param, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject object = new JSONObject(data);
                JSONObject object1 = object.getJSONObject("list");
                accuracy = object1.getDouble("accuracy");
                count = object1.getInt("zong_nums");
                is_true = object1.getInt("is_true");
                handler.sendEmptyMessage(200);
            }

            @Override
            public void onError(String error) throws JSONException {
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * Free-exam report from the v2 endpoint; a response whose code is not 200 is ignored without
     * any message, and only the network error path shows a toast.
     */
    private void getFreeReport() {
        Map<String, String> param = new HashMap<>();
        param.put("test_id", test_id + "");
        param.put("user_id", SPUtils.getInstance().getString("userId") + "");
        OkHttp3Utils.doPost("http://api.coursehub.example/api/v2.Test/free_test_report", param, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject object = new JSONObject(data);
                int code = object.getInt("code");
                if (code == 200) {
                    JSONObject object1 = object.getJSONObject("list");
                    add_time = object1.getLong("add_time");
                    use_time = object1.getString("use_time");
                    // This endpoint names the total count zong_nums; rightnum and wrongnum are
                    // then derived the same way as in getReportData.
                    count = object1.getInt("zong_nums");
                    is_true = object1.getInt("is_true");
                    accuracy = object1.getInt("accuracy");
                    rightnum = is_true;
                    wrongnum = count - is_true;
                    handler.sendEmptyMessage(100);
                }
            }

            @Override
            public void onError(String error) throws JSONException {
                ToastUtils.showShort(error);
            }
        });
    }

    @Override
    public Object newP() {
        // No presenter; the network calls are made directly from the activity.
        return null;
    }
}

/*
 * Shows a score report after a test. It tallies right, wrong and attempted answers from the
 * question list that DoTestActivity holds in a static field, draws them as a two-slice pie chart
 * and posts the results to the course service. initData picks one of three paths from the "type"
 * extra: 0 scores a chapter practice and submits it through getData, 100 only loads a stored
 * free-test report through getFreeData, and 200 scores a free exam and submits it through
 * putFreeData. The network callbacks store the returned values in fields and send a message to the
 * handler, which writes them into the labels. The buttons then open the explanations or the next
 * chapter, using the test_id or next_cid these paths fill in.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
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

public class ReportActivity extends XActivity {

    /**
     * Report mode read from the "type" extra, 0 by default; initData only acts on 0, 100 and 200,
     * and every other value leaves the views as laid out.
     */
    private int type;
    private String test_id;

    /**
     * Filled in initData. In mode 0 an unanswered question also counts as wrong, so rightnum +
     * wrongnum equals the question count there, while donums counts only answered questions.
     */
    private int rightnum = 0, wrongnum = 0,donums=0;
    PieChartView pieChartView;
    private PieChartData data;

    private String accuracy;
    /**
     * Chapter id returned by cid_submit_test. It stays 0 when the submission fails and in the
     * other modes, and then the Next button shows a toast instead of navigating.
     */
    private int next_cid;
    private String is_true, zong_nums;
    private int count;
    TextView tv_num1, tv_num2, tv_num3, tv_num4;
    /**
     * Answered questions as {tid, answer, is_true} objects, sent as the "list" form field when a
     * result is submitted.
     */
    private JSONArray array;

    private String user_test_id;
    /**
     * Set only by a failed chapter submission, so the Next toast can tell "submission failed"
     * apart from "already the last section".
     */
    private boolean submitFailed;

    private String all_accuray;//平均正确率
    private LinearLayout ll;
    public static ReportActivity instance;

    /**
     * Back returns result code 200 to the caller before closing. Resolve opens DoTestActivity in
     * explanation mode, and Next opens it on the following chapter and then closes this report.
     */
    @OnClick({R.id.report_iv_back, R.id.report_but_resolve, R.id.report_but_next})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.report_iv_back) {
            setResult(200);
            Router.pop(this);
        } else if (id == R.id.report_but_resolve) {
            //解析
            if (type != 0) {
                // test_id was read in initData for every non-zero type, so reports in mode 100 and
                // mode 200 can both open the exam explanation, with lid fixed to "0".
                Intent intent = new Intent(ReportActivity.this, DoTestActivity.class);
                intent.putExtra("type", DotestFragment.TYPE_EXAMINATIONRESOLVE);
                intent.putExtra("lid", "0");
                intent.putExtra("test_id", test_id);
                startActivity(intent);
            }else {
                Intent intent = new Intent(ReportActivity.this, DoTestActivity.class);
                // In chapter mode the explanation is keyed by the chapter id still held in
                // DoTestActivity.cid rather than by a test id.
                intent.putExtra("type", DotestFragment.TYPE_RESOLVE);
                intent.putExtra("lid", DoTestActivity.cid);
                startActivity(intent);
            }
        } else if (id == R.id.report_but_next) {
            if (next_cid != 0) {
                Intent intent = new Intent(ReportActivity.this, DoTestActivity.class);
                // The cid extra is sent as a string, so the int is joined with an empty string.
                intent.putExtra("cid", next_cid + "");
                startActivity(intent);
                Router.pop(this);
            } else {
                ToastUtils.showShort(submitFailed ? "提交失败" : "已经是最后一节了");
            }
        }

    }

    /**
     * Reads the mode and looks up the views, then builds the report for that mode. Views are found
     * by hand because the binding class only attaches click listeners.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        type = getIntent().getIntExtra("type", 0);
        if (type != 0) {
            test_id = getIntent().getStringExtra("test_id");
        }

        pieChartView = (PieChartView) findViewById(R.id.report_pie);
        tv_num1 = (TextView) findViewById(R.id.report_tv_num1);
        tv_num2 = (TextView) findViewById(R.id.report_tv_num2);
        tv_num3 = (TextView) findViewById(R.id.report_tv_num3);
        tv_num4 = (TextView) findViewById(R.id.report_tv_num4);
        ll = (LinearLayout) findViewById(R.id.report_ll);
        // Chapter practice. Example: 10 questions, 7 answered and 5 of those correct, gives donums
        // 7 and rightnum 5. wrongnum is 5, made of 2 wrong answers plus 3 unanswered questions.
        if (type == 0) {
            array = new JSONArray();

            for (TestresolveBean bean : DoTestActivity.beans) {
                if (bean.getUser_answer() > 0) {
                    donums++;
                    JSONObject object = new JSONObject();
                    try {
                        object.put("tid", bean.getTid());
                        object.put("answer", bean.getUser_answer());
                        // Correctness is taken from the string "1"; every other value counts as
                        // wrong.
                        if (bean.getIs_true().equals("1") ) {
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
                    wrongnum++;
                }
            }

            pieChartView.setChartRotationEnabled(false);
            pieChartView.setCircleFillRatio(1f);
            // Shows answered over total, for example "7/10题".
            tv_num1.setText(donums + "/" + DoTestActivity.beans.size() + "题");
            tv_num2.setText(rightnum + "题");


            tv_num3.setText(DoTestActivity.ch.getText() + "");
            // This initial text stays until message 100 replaces it with the accuracy from the
            // submission callback.
            tv_num4.setText("60%");
            // The pie is drawn from the local counts right away, before getData sends them.
            putPie();

            getData();
        } else if (type == 100) {
            ll.setVisibility(View.GONE);
            getFreeData();
        } else if (type == 200) {
            array = new JSONArray();

            // Free exam. donums counts any non-zero answer, but only positive answers are recorded
            // and tallied. Unanswered questions are therefore not added to wrongnum here, and the
            // pie covers answered questions only.
            for (TestresolveBean bean : DoTestActivity.beans) {
                if (bean.getUser_answer()!= 0){
                    donums++;
                }
                if (bean.getUser_answer() > 0){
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
                }

            }

            pieChartView.setChartRotationEnabled(false);
            pieChartView.setCircleFillRatio(1f);
            // Shows the total question count, not the answered count as mode 0 does.
            tv_num1.setText(DoTestActivity.beans.size() + "题");
            tv_num2.setText(rightnum + "题");
            // 90 minus the elapsed minutes. Example: a chronometer reading "12:30" gives 12, so
            // the label shows "78分".
            tv_num3.setText("" + (90 - getChronometerFen(DoTestActivity.ch)) + "分");
            tv_num4.setText("60%");
            putPie();

            ll.setVisibility(View.GONE);
            putFreeData();
        }

    }


    /**
     * Submits the free exam result. accuracy is rightnum over rightnum + wrongnum as a percentage
     * with two decimals, or 0 when nothing was tallied; for example 6 right and 2 wrong gives
     * "75.00". time is DoTestActivity.fen minus the elapsed minutes. Both callbacks post message
     * 100, and on error the locally computed accuracy is shown instead of the server's.
     */
    private void putFreeData() {
        final Map<String, String> map = new HashMap<>();
        map.put("test_id", DoTestActivity.test_id + "");
        map.put("user_id", SPUtils.getInstance().getString("userId") + "");
        map.put("accuracy", String.format("%.2f", (rightnum + wrongnum) == 0 ? 0f : ((float) rightnum / (rightnum + wrongnum) * 100)));
        map.put("list", array.toString());
        map.put("time", (DoTestActivity.fen - getChronometerFen(DoTestActivity.ch)) + "");
        OkHttp3Utils.doPost("http://api.course-service.example/api/v1.Test/free_submit_test", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject object = new JSONObject(result);
                accuracy = object.getString("accuracy");
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String ex) throws JSONException {
                accuracy = map.get("accuracy");
                handler.sendEmptyMessage(100);
                ToastUtils.showShort(ex);
            }
        });
    }

    /**
     * Loads a stored free-test report by test_id from the "list" object of the response. is_true
     * is kept both as text for its label and as an int in rightnum, and count becomes the pie
     * total used by putPie2.
     */
    private void getFreeData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.getInstance().getString("userId") + "");
        map.put("test_id", test_id + "");
        OkHttp3Utils.doPost("http://api.course-service.example/api/v2.Test/free_test_report", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result).getJSONObject("list");
                accuracy = jsonObject.getString("accuracy");
                all_accuray = jsonObject.getString("accuracy");
                zong_nums = jsonObject.getString("zong_nums");
                is_true = jsonObject.getString("is_true");
                count= jsonObject.getInt("count");
                rightnum = jsonObject.getInt("is_true");
                handler.sendEmptyMessage(200);
            }

            @Override
            public void onError(String ex) throws JSONException {

            }
        });
    }

    //获取
    private void getData() {
        // Submits the chapter practice with the chapter id, the accuracy, the user id, the
        // answered list and the elapsed minutes. In this mode rightnum + wrongnum is the full
        // question count, so unanswered questions lower the accuracy.
        final Map<String, String> map = new HashMap<>();
        map.put("cid", DoTestActivity.cid);
        map.put("accuracy", String.format("%.2f", ((float) rightnum / (rightnum + wrongnum) * 100)));
        map.put("user_id", SPUtils.getInstance().getString("userId") + "");
        map.put("list", array.toString());
        map.put("time", getChronometerFen(DoTestActivity.ch) + "");
        OkHttp3Utils.doPost("http://api.course-service.example/api/v1.Test/cid_submit_test", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject object = new JSONObject(result);
                accuracy = object.getString("accuracy");
                next_cid = object.getInt("next_cid");
                // After a successful submit, the disk cache entry keyed by this chapter id is
                // removed.
                CacheDiskUtils.getInstance().remove(DoTestActivity.cid);
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String ex) throws JSONException {
                // On failure next_cid stays 0 and the local accuracy is shown, so the Next button
                // reports the failed submission.
                submitFailed = true;
                accuracy = map.get("accuracy");
                handler.sendEmptyMessage(100);
                ToastUtils.showShort(ex);
            }
        });
    }

    /**
     * Message 100 only refreshes the accuracy label. Message 200 fills all four labels from the
     * stored report fields and then draws the pie with putPie2.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                tv_num4.setText(accuracy + "%");
            } else if (msg.what == 200) {
                tv_num1.setText(zong_nums + "题");
                tv_num2.setText(is_true + "题");
                tv_num3.setText(zong_nums + "分");
                tv_num4.setText(all_accuray + "%");
                putPie2();
            }
        }
    };

    /**
     * Converts the chronometer text to whole minutes, dropping leftover seconds and returning at
     * least 1. A 7-character "H:MM:SS" value such as "1:05:30" gives (3600 + 300 + 30) / 60 = 65.
     * A 5-character "MM:SS" value such as "00:45" gives 0, which is raised to 1, and any other
     * length also returns 1.
     */
    public static int getChronometerFen(Chronometer cmt) {
        String timer = cmt.getText().toString();
        if (timer.length() == 7) {
            String[] ts = timer.split(":");
            int fen = (int) ((Integer.parseInt(ts[0]) * 3600 + Integer.parseInt(ts[1]) * 60 + Integer.parseInt(ts[2]) * 1) / 60);
            if (fen == 0) {
                return 1;
            } else {
                return fen;
            }
        } else if (timer.length() == 5) {
            String[] ts = timer.split(":");
            int fen = (int) ((Integer.parseInt(ts[0]) * 60 + Integer.parseInt(ts[1]) * 1) / 60);
            if (fen == 0) {
                return 1;
            } else {
                return fen;
            }
        } else {
            return 1;
        }

    }


    /**
     * Draws wrongnum as the deep-colored slice and rightnum as the main-colored slice. The center
     * shows the percentage correct to two decimals, or 0.00% when both counts are zero, and labels
     * appear only on a selected slice.
     */
    private void putPie() {
        List<SliceValue> values = new ArrayList<SliceValue>();

        values.add(new SliceValue(wrongnum, getResources().getColor(R.color.deep)));
        values.add(new SliceValue(rightnum, getResources().getColor(R.color.maincolor)));

        data = new PieChartData(values);
        data.setHasLabels(true);
        data.setHasLabelsOnlyForSelected(true);
        data.setHasLabelsOutside(false);
        data.setHasCenterCircle(true);
        data.setCenterCircleScale(0.8f);
        data.setCenterCircleColor(Color.WHITE);
        data.setCenterText1(String.format("%.2f", (rightnum + wrongnum) == 0 ? 0f : (((float) rightnum / (rightnum + wrongnum)) * 100)) + "%");
        data.setCenterText2("正确率");
        data.setCenterText1FontSize(13);
        data.setCenterText2FontSize(13);
        pieChartView.setPieChartData(data);
    }

    /**
     * Same chart as putPie, built from the stored report. The wrong slice is count minus rightnum
     * and the center shows rightnum over count; for example count 20 and rightnum 15 give slices 5
     * and 15 and "75.00%".
     */
    private void putPie2() {
        List<SliceValue> values = new ArrayList<SliceValue>();

        values.add(new SliceValue(count-rightnum, getResources().getColor(R.color.deep)));
        values.add(new SliceValue(rightnum, getResources().getColor(R.color.maincolor)));

        data = new PieChartData(values);
        data.setHasLabels(true);
        data.setHasLabelsOnlyForSelected(true);
        data.setHasLabelsOutside(false);
        data.setHasCenterCircle(true);
        data.setCenterCircleScale(0.8f);
        data.setCenterCircleColor(Color.WHITE);
        data.setCenterText1(String.format("%.2f", (((float) rightnum /Float.valueOf(count)) * 100)) + "%");
        data.setCenterText2("正确率");
        data.setCenterText1FontSize(13);
        data.setCenterText2FontSize(13);
        pieChartView.setPieChartData(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    /**
     * No presenter is created; this activity makes its own network calls.
     */
    @Override
    public Object newP() {
        return null;
    }
}

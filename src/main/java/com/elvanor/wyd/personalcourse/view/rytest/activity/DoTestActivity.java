/*
 * Runs one question-paging screen that serves several test modes: timed practice, exams with a
 * countdown, saved and wrong-question review, answer analysis and tests opened from live lessons.
 * initData reads the mode and its ids from the Intent into static fields, then either loads the
 * question list from a server endpoint or, in one branch, restores it from the disk cache. Each
 * network callback refills the shared static beans list and posts a numeric code to the handler,
 * which builds the ViewPager adapter and handles collection toggles, error reports and removals on
 * the handler's thread. Toolbar clicks collect or remove the current question, report an error in
 * it, open the answer card or leave with a summary popup.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.TestresolveBean;
import com.elvanor.wyd.personalcourse.view.rytest.adapter.TestPageAdapter;
import com.elvanor.wyd.personalcourse.view.rytest.fragment.DotestFragment;
import com.elvanor.wyd.personalcourse.widget.MyGridView;
import com.elvanor.wyd.personalcourse.widget.RecoveryPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly all state lives in public static fields, so code outside this class reads it through the
 * class rather than an instance; a new launch overwrites only the fields its mode sets in
 * initData, and the rest keep earlier values.
 */
public class DoTestActivity extends XActivity {
    ImageView iv_remove, iv_sc;
    public int from;
    /**
     * When true, the collection and wrong-question requests add is_all=1; when false the key is
     * left out of the request.
     */
    public static boolean is_all;
    /**
     * Test mode read from the "type" extra, defaulting to DotestFragment.TYPE_NOMAL; it selects
     * the loader in initData and the behavior of back, timeout and card return.
     */
    public static int type;
    /**
     * Exam length in minutes for the countdown modes; 90 gives 90 * 60 * 1000 = 5,400,000 ms.
     */
    public static int fen = 90;
    /**
     * A lid of "0" makes the exam-analysis mode use the free-exam endpoint; test_id, cid and
     * livetypeid are copied from Intent extras in the mode-specific branches.
     */
    public static String lid = "0", test_id = "1", cid, livetypeid;
    public static Chronometer ch;
    public static ViewPager viewPager;
    LinearLayout layout_2;
    /**
     * Questions for the current screen; each loader clears it before refilling it, and the pager's
     * page count and the "n/total" label both come from its size.
     */
    public static List<TestresolveBean> beans = new ArrayList<>();
    private PopupWindow popupWindow;
    TextView tv_num;
    private TextView tv_black, tv_title;
    /**
     * Set to this activity in initData; the exam timeout handlers finish and pop the screen
     * through it.
     */
    public static DoTestActivity instance = null;
    private RecoveryPopWindow pop;
    private LinearLayout ll_title;
    /**
     * jc_type is the chosen error category, numbered from 1, and 0 means none has been chosen;
     * numed counts questions whose user_answer is not 0 and is recomputed on each back press.
     */
    private int jc_type = 0, numed = 0;
    /**
     * Question id sent by the collect and error-report requests; page listeners refresh it to the
     * question on the current page.
     */
    private int tid = 1;
    private String title = "";
    private EditText editText;
    /**
     * Index of the page last reported by onPageScrolled; the collect toggle, removal and card
     * return all read or write it.
     */
    private int currentItem;
    private TestPageAdapter pageAdapter;
    private CountDownTimer countDownTimer;
    /**
     * Network callbacks only fill beans and post a code here, so the adapter, icons and popups are
     * changed in handleMessage: 100 and 200 build the pager, 300 flips the collected flag, 400
     * closes the report popup, 500 drops the removed question.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 100 is used by modes where the collect icon matters: besides the page counter
            // and tid, the listener sets the star image from the page's isIs_collection flag.
            if (msg.what == 100) {
                if (beans.size() > 0) {
                    // The adapter gets only the mode and the count, so the page count equals
                    // beans.size() at this moment; if the list changes later, the adapter is
                    // rebuilt, as code 500 does.
                    pageAdapter = new TestPageAdapter(getSupportFragmentManager(), type, beans.size());
                    viewPager.setAdapter(pageAdapter);
                } else {
                    ToastUtils.showShort("暂无试题");
                    AlertDialog dialog = new AlertDialog.Builder(DoTestActivity.this)
                            .setTitle("提示")
                            .setMessage("该套试卷暂无试题，请联系管理员完善").setPositiveButton("确定", null)
                            .show();

                }
                // onPageScrolled fires repeatedly while dragging, with position being the page at
                // the left edge, so the counter, tid and star follow it during swipes, not only
                // after a page settles.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        currentItem = position;
                        tv_num.setText((position + 1) + "/" + beans.size());
                        // Guards list entries that are null, leaving tid and the star icon
                        // unchanged for that page.
                        if (beans.get(position) == null) {
                            return;
                        }
                        tid = beans.get(position).getTid();
                        if (beans.get(position).isIs_collection()) {
                            iv_sc.setImageResource(R.mipmap.dotest_sc_yes);
                        } else {
                            iv_sc.setImageResource(R.mipmap.dotest_sc_no);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            } else if (msg.what == 200) {
                // Code 200 serves the analysis modes: the pager and counter are set up as for 100,
                // but the star icon is never touched.
                if (beans.size() > 0) {
                    viewPager.setAdapter(new TestPageAdapter(getSupportFragmentManager(), type, beans.size()));
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            currentItem = position;
                            tid = beans.get(position).getTid();
                            tv_num.setText((position + 1) + "/" + beans.size());
                        }

                        @Override
                        public void onPageSelected(int position) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                } else {
                    ToastUtils.showShort("暂无试题");
                    AlertDialog dialog = new AlertDialog.Builder(DoTestActivity.this)
                            .setTitle("提示")
                            .setMessage("该套试卷暂无试题，请联系管理员完善").setPositiveButton("确定", null)
                            .show();
                }
            } else if (msg.what == 300) {
                // Runs only after the server returned code 200 for add_collection; the local flag
                // and icon are flipped to match. Example: a question with is_collection false
                // becomes true and shows dotest_sc_yes.
                if (!beans.get(currentItem).isIs_collection()) {
                    beans.get(currentItem).setIs_collection(true);
                    iv_sc.setImageResource(R.mipmap.dotest_sc_yes);
                } else {
                    beans.get(currentItem).setIs_collection(false);
                    iv_sc.setImageResource(R.mipmap.dotest_sc_no);
                }
            } else if (msg.what == 400) {
                // Sent after the server accepts an error report; dismissing the popup also fires
                // the listener set in putPop, which removes the dim overlay.
                pop.dismiss();
            } else if (msg.what == 500) {
                // Removes the question deleted on the server, then rebuilds the adapter so the
                // page count shrinks. Example: with 5 questions and index 4 removed, 4 remain and
                // the pager moves to min(4, 3) = 3, the new last page; removing the only question
                // finishes the screen.
                beans.remove(currentItem);
                if (beans.size() == 0) {
                    finish();
                    return;
                }
                pageAdapter = new TestPageAdapter(getSupportFragmentManager(), type, beans.size());
                viewPager.setAdapter(pageAdapter);
                viewPager.setCurrentItem(Math.min(currentItem, beans.size() - 1));
            }
        }
    };

    /**
     * Loads the analysis of a live-lesson test for the current user and test_id, reading the
     * "data" array and posting code 200.
     */
    private void getLiveTestResolve() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", SPUtils.getInstance().getString("userId"));
        map.put("user_test_id", test_id);
        OkHttp3Utils.doPost("http://api.exam-service.example/api/v1.combo/combo_test_analysis", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONArray data = new JSONObject(result).getJSONArray("data");
                TestresolveBean bean;
                // Clearing before the loop makes beans hold only this response; a parse failure
                // partway through leaves the items parsed so far.
                beans.clear();
                for (int i = 0; i < data.length(); i++) {
                    bean = new Gson().fromJson(data.get(i).toString(), TestresolveBean.class);
                    beans.add(bean);
                }
                handler.sendEmptyMessage(200);

            }

            @Override
            public void onError(String ex) throws JSONException {

            }
        });
    }

    /**
     * Loads the questions of a live-lesson test; the endpoint is picked by matching livetypeid
     * against three fixed labels.
     */
    private void getLiveTest() {
        Map map = new HashMap();
        String userId = SPUtils.getInstance().getString("userId");
        String url = "";
        map.put("user_id", "" + userId);
        map.put("lid", lid);
        map.put("test_id", test_id);
        // livetypeid must not be null, since a switch on a null String throws
        // NullPointerException; a label that matches no case leaves url as the empty string.
        switch (livetypeid) {
            case "提分题库":
                url = "http://api.exam-service.example/api/v1.Combo/homework5";
                break;
            case "课中习题":
                url = "http://api.exam-service.example/api/v1.Combo/homework3";
                break;
            case "课后作业":
                url = "http://api.exam-service.example/api/v1.Combo/homework4";
                break;
        }
        OkHttp3Utils.doPost(url, map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // A null body only shows a toast and leaves beans and the pager unchanged.
                if (result == null) {
                    ToastUtils.showShort("数据为空");
                    return;
                }
                JSONObject object = new JSONObject(result);
                JSONArray data = object.getJSONArray("data");
                TestresolveBean bean;
                beans.clear();
                for (int i = 0; i < data.length(); i++) {
                    bean = new Gson().fromJson(data.get(i).toString(), TestresolveBean.class);
                    beans.add(bean);
                }
                handler.sendEmptyMessage(100);

            }

            @Override
            public void onError(String ex) throws JSONException {

            }
        });
    }

    /**
     * Loads the wrong-answer analysis of a paid exam identified by lid and test_id, reading the
     * "list" array.
     */
    private void getExaminationResolve() {
        Map map = new HashMap();
        map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        map.put("lid", lid);
        map.put("test_id", test_id);
        OkHttp3Utils.doPost("http://api.exam-service.example/api/v1.Test/error_list", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONArray list = new JSONObject(result).getJSONArray("list");
                TestresolveBean bean;
                beans.clear();
                for (int i = 0; i < list.length(); i++) {
                    bean = new Gson().fromJson(list.get(i).toString(), TestresolveBean.class);
                    beans.add(bean);
                }
                handler.sendEmptyMessage(200);

            }

            @Override
            public void onError(String ex) throws JSONException {

            }
        });
    }

    /**
     * Same as getExaminationResolve but calls the free-exam endpoint; initData picks it when lid
     * is "0".
     */
    private void getFreeExaminationResolve() {
        Map map = new HashMap();
        map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        map.put("lid", lid);
        map.put("test_id", test_id);
        OkHttp3Utils.doPost("http://api.exam-service.example/api/v2.Test/error_list2", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONArray list = new JSONObject(result).getJSONArray("list");
                TestresolveBean bean;
                beans.clear();
                for (int i = 0; i < list.length(); i++) {
                    bean = new Gson().fromJson(list.get(i).toString(), TestresolveBean.class);
                    beans.add(bean);
                }
                handler.sendEmptyMessage(200);

            }

            @Override
            public void onError(String ex) throws JSONException {

            }
        });
    }

    /**
     * Loads the user's wrong questions for cid, shows a loading indicator until either callback
     * runs, and posts code 100 so the star icon is shown.
     */
    private void getWrongData() {
        showLoading();
        Map map = new HashMap();
        map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        map.put("cid", cid);
        if (is_all) {
            map.put("is_all", "1");

        }
        OkHttp3Utils.doPost("http://api.exam-service.example/api/v1.test/error_topic_list", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws Exception {
                hideLoading();
                JSONArray data = new JSONObject(result).getJSONArray("list");
                beans.clear();
                for (int i = 0; i < data.length(); i++) {
                    TestresolveBean bean = new Gson().fromJson(data.get(i).toString(), TestresolveBean.class);
                    beans.add(bean);
                }
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String ex) throws Exception {
                hideLoading();
                showErrorMsg(ex);
            }
        });
    }

    /**
     * Loads the user's collected questions for cid, with is_all applied as in getWrongData; it
     * shows no loading indicator and ignores errors.
     */
    private void getScData() {
        Map map = new HashMap();
        map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        map.put("cid", cid);
        if (is_all) {
            map.put("is_all", "1");

        }
        OkHttp3Utils.doPost("http://api.exam-service.example/api/v1.test/collection_topic_list", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws Exception {
                JSONObject object = new JSONObject(result);
                JSONArray data = object.getJSONArray("list");
                beans.clear();
                for (int i = 0; i < data.length(); i++) {
                    TestresolveBean bean = new Gson().fromJson(data.get(i).toString(), TestresolveBean.class);
                    beans.add(bean);
                }
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String ex) throws Exception {

            }
        });

    }

    /**
     * Fetches exam questions with a GET whose query string is built by concatenating lid and
     * test_id as they are, with no URL encoding.
     */
    private void getExaminaData() {
        OkHttp3Utils.doGet("http://api.exam-service.example/api/v1.Test/topic_list" + "?" + "lid=" + lid + "&test_id=" + test_id, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws Exception {
                JSONObject object = new JSONObject(result);
                JSONArray data = object.getJSONArray("list");
                beans.clear();
                for (int i = 0; i < data.length(); i++) {
                    TestresolveBean bean = new Gson().fromJson(data.get(i).toString(), TestresolveBean.class);
                    beans.add(bean);
                }
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String ex) throws Exception {
                showErrorMsg(ex);
            }
        });
    }

    /**
     * Loads the analysis for cid; unlike the other loaders, each item is parsed in its own try
     * block, so an item that fails to parse is skipped and the list can be shorter than the server
     * array.
     */
    private void getResolveData() {
        showLoading();
        Map map = new HashMap();
        map.put("cid", cid);
        map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        OkHttp3Utils.doPost("http://api.exam-service.example/api/v1.Test/cid_error_list", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                hideLoading();
                JSONObject object = new JSONObject(result);
                JSONArray data = object.getJSONArray("list");
                beans.clear();
                for (int i = 0; i < data.length(); i++) {
                    try {
                        TestresolveBean bean = new Gson().fromJson(data.get(i).toString(), TestresolveBean.class);
                        beans.add(bean);
                    } catch (Exception e) {
                    }
                }
                // Posted even if every item failed, in which case handleMessage shows the
                // no-questions toast and dialog.
                handler.sendEmptyMessage(200);
            }

            @Override
            public void onError(String ex) throws JSONException {
                hideLoading();
            }
        });
    }


    /**
     * Loads the practice questions for cid and posts code 100; this is the TYPE_NOMAL path when no
     * cached list is used.
     */
    private void getData() {
        showLoading();
        Map map = new HashMap();
        map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        map.put("cid", cid);
        OkHttp3Utils.doPost("http://api.exam-service.example/api/v1.Test/cid_topic_list", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                hideLoading();
                JSONObject object = new JSONObject(result);
                JSONArray data = object.getJSONArray("list");
                beans.clear();
                for (int i = 0; i < data.length(); i++) {
                    TestresolveBean bean = new Gson().fromJson(data.get(i).toString(), TestresolveBean.class);
                    beans.add(bean);
                }
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String ex) throws JSONException {
                hideLoading();
                showErrorMsg(ex);
            }
        });
    }

    /**
     * Stops the chronometer and cancels any countdown so onTick and onFinish cannot run against a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ch.stop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * One ButterKnife handler for all five toolbar views, dispatched by view id.
     */
    @OnClick({R.id.dotest_iv_back, R.id.dotest_iv_sc, R.id.dotest_iv_remove, R.id.dotest_iv_jiu, R.id.dotest_tv_card})
    public void OnClick(View v) {
        switch (v.getId()) {
            // Opens the answer card for a result under request code 1000 and pauses the
            // chronometer; onActivityResult restarts it in the modes that run it.
            case R.id.dotest_tv_card:
                Intent intent = new Intent(this, TestCardActivity.class);
                startActivityForResult(intent, 1000);
                ch.stop();
                break;
            case R.id.dotest_iv_jiu:
                putPop();
                break;
            case R.id.dotest_iv_back:
                // Only TYPE_NOMAL gets the leave-or-submit popup; every other mode leaves at once.
                if (type != DotestFragment.TYPE_NOMAL) {
                    Router.pop(DoTestActivity.this);
                    return;
                }
                // Counts answered questions, treating user_answer 0 as unanswered. Example: 20
                // questions with 15 answered gives numed 15 and a popup line reporting 20 total
                // and 5 unanswered.
                numed = 0;
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).getUser_answer() != 0) {
                        numed++;
                    }
                }
                View view = LayoutInflater.from(this).inflate(R.layout.pop_testlx_tip, null);
                TextView tv_number = view.findViewById(R.id.pop_testlx_tip_tv_title);
                TextView tv_jiaojuan = view.findViewById(R.id.pop_testlx_tip_tv_jiaojuan);
                TextView tv_next = view.findViewById(R.id.pop_testlx_tip_tv_next);
                tv_number.setText("总共" + beans.size() + "道题，未答" + (beans.size() - numed) + "道题");
                // Submitting opens ReportActivity and then closes this screen; the popup is
                // dismissed first so it is not left attached to a finishing window.
                tv_jiaojuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        Router.newIntent(DoTestActivity.this)
                                .to(ReportActivity.class)
                                .launch();
                        Router.pop(DoTestActivity.this);
                    }
                });
                // Leaving to continue later stores the answered count under cid and cid as the
                // last test in the "personal" preferences, and writes the whole list to the disk
                // cache under cid; initData reads that cache back when "from" is -1.
                tv_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        SPUtils.getInstance("personal").put(cid, numed);
                        SPUtils.getInstance("personal").put("lasttest", cid);
                        CacheDiskUtils.getInstance().put(cid, (Serializable) beans);
                        Router.pop(DoTestActivity.this);
                    }
                });
                // The popup is focusable and fills the screen, so it takes all touches until one
                // of its two buttons dismisses it.
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.showAtLocation((View) findViewById(R.id.dorytest_rl), Gravity.CENTER, 0, 0);
                break;
            // Sends the current tid to add_collection; only a response code of 200 toggles the
            // local state through message 300, otherwise the server's msg is toasted.
            case R.id.dotest_iv_sc:
                Map map = new HashMap();
                map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
                map.put("tid", "" + tid);
                OkHttp3Utils.doPost("http://api.exam-service.example/api/v1.Test/add_collection", map, new OkHttp3Utils.ComBack() {
                    @Override
                    public void onSuccess(String result) throws JSONException {
                        JSONObject object = new JSONObject(result);
                        if (object.getInt("code") == 200) {
                            handler.sendEmptyMessage(300);
                        } else {
                            ToastUtils.showShort(object.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(String ex) throws JSONException {
                        showErrorMsg(ex);
                    }
                });
                break;
            // Asks for confirmation, then deletes the current question from the wrong list on the
            // server; message 500 removes it locally only when the server answers code 200.
            case R.id.dotest_iv_remove:
                new MaterialDialog.Builder(this)
                        .title("提示")
                        .positiveText("确定")
                        .negativeColorRes(R.color.gray)
                        .negativeText("取消")
                        .content("确定要移除该错题？")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                Map delMap = new HashMap();
                                delMap.put("user_id", "" + SPUtils.getInstance().getString("userId"));
                                // tid is read from beans at currentItem when the confirm button is
                                // pressed, not from the tid field.
                                delMap.put("tid", "" + beans.get(currentItem).getTid());
                                OkHttp3Utils.doPost("http://api.exam-service.example/api/v1.Test/del_error_test", delMap, new OkHttp3Utils.ComBack() {
                                    @Override
                                    public void onSuccess(String result) throws JSONException {
                                        JSONObject object = new JSONObject(result);
                                        if (object.getInt("code") == 200) {
                                            handler.sendEmptyMessage(500);
                                        } else {
                                            ToastUtils.showShort(object.getString("msg"));
                                        }
                                    }

                                    @Override
                                    public void onError(String ex) throws JSONException {
                                        showErrorMsg(ex);
                                    }
                                });
                            }
                        })
                        .build().show();
                break;
            default:
                break;
        }
    }

    /**
     * Formats milliseconds as minutes and seconds, rounding to the nearest second first. Example:
     * 125,400 ms rounds to 125 s, giving minute 2 and second 5, so "02:05"; 599,500 ms rounds to
     * 600 s, giving "10:00". Minutes are only zero-padded, never capped, so 6,000,000 ms gives
     * "100:00".
     */
    public static String timeParse(long duration) {
        String time = "";
        long seconds = Math.round((double) duration / 1000);
        long minute = seconds / 60;
        long second = seconds % 60;
        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // "from" of -1 is the only value that lets TYPE_NOMAL reuse the disk-cached list.
        from = getIntent().getIntExtra("from", 0);
        type = getIntent().getIntExtra("type", DotestFragment.TYPE_NOMAL);
        // Each mode reads only the extras it needs; fields it does not set keep the values left by
        // earlier screens because they are static.
        if (type == DotestFragment.TYPE_FREEEXAMINATION) {
            fen = getIntent().getIntExtra("fen", 90);
        } else if (type == DotestFragment.TYPE_NOMAL) {
            cid = getIntent().getStringExtra("cid");
        } else if (type == DotestFragment.TYPE_EXAMINATION) {
            lid = getIntent().getStringExtra("lid");
            test_id = getIntent().getStringExtra("test_id");
            fen = getIntent().getIntExtra("fen", 90);
        } else if (type == DotestFragment.TYPE_SHOUCANG) {
            cid = getIntent().getStringExtra("cid");
            is_all = getIntent().getBooleanExtra("is_all", false);
        } else if (type == DotestFragment.TYPE_WRONGS) {
            cid = getIntent().getStringExtra("cid");
            is_all = getIntent().getBooleanExtra("is_all", false);
        } else if (type == DotestFragment.TYPE_EXAMINATIONRESOLVE) {
            lid = getIntent().getStringExtra("lid");
            test_id = getIntent().getStringExtra("test_id");
            fen = getIntent().getIntExtra("fen", 90);
        } else if (type == DotestFragment.TYPE_FROMLive | type == DotestFragment.TYPE_FROMLive2) {
            test_id = getIntent().getStringExtra("test_id");
            title = getIntent().getStringExtra("title");
            livetypeid = getIntent().getStringExtra("livetypeid");
        } else if (type == DotestFragment.TYPE_FROMLiveSOLVE) {
            test_id = getIntent().getStringExtra("test_id");
        }
        tv_num = findViewById(R.id.dotest_tv_num);
        iv_sc = findViewById(R.id.dotest_iv_sc);
        iv_remove = findViewById(R.id.dotest_iv_remove);
        layout_2 = findViewById(R.id.dotest_ll);
        instance = this;
        viewPager = findViewById(R.id.dotest_vp);
        ch = findViewById(R.id.chronometer1);
        // Sets the base to now so the chronometer counts up from zero in the modes that start it;
        // the countdown modes overwrite its text on every tick.
        ch.setBase(SystemClock.elapsedRealtime());
        ch.setFormat("%s");
        ll_title = findViewById(R.id.ll_title);
        tv_title = findViewById(R.id.tv_title);
        tv_black = new TextView(this);
        // Overlay 200 px narrower than the screen in a translucent black; being clickable, it
        // consumes taps that land on it while the report popup is open.
        tv_black.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() - 200, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_black.setBackgroundColor(Color.parseColor("#66000000"));
        tv_black.setClickable(true);
        // The first listener handles choosing an error category in the grid, the second handles
        // submitting the report.
        pop = new RecoveryPopWindow(this, new RecoveryPopWindow.PopWindowlistener() {
            @Override
            public void onClick(int posi, View view, MyGridView gv, EditText et) {
                // Resets every visible grid cell to the unselected look before highlighting the
                // tapped one, so only one category appears selected.
                for (int i = 0; i < gv.getCount(); i++) {
                    View childAt = gv.getChildAt(i);
                    TextView item_qv_type_tv = childAt.findViewById(R.id.item_qv_type_tv);
                    item_qv_type_tv.setTextColor(Color.BLACK);
                    item_qv_type_tv.setBackgroundColor(Color.parseColor("#F6F7F9"));
                }
                TextView item_qv_type_tv = view.findViewById(R.id.item_qv_type_tv);
                item_qv_type_tv.setBackground(getResources().getDrawable(R.mipmap.ic_bg_type));
                item_qv_type_tv.setTextColor(getResources().getColor(R.color.maincolor));
                // posi is 0-based and jc_type is stored from 1, keeping 0 free to mean nothing is
                // chosen. Example: tapping the first cell sends type "1".
                jc_type = posi + 1;
                // The EditText reference arrives only with a category tap; the jc_type check on
                // submit ensures editText has been set before it is read.
                editText = et;
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jc_type == 0) {
                    ToastUtils.showShort("请选择错误类型");
                    return;
                }
                Map map = new HashMap();
                map.put("tid", "" + tid);
                map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
                map.put("type", "" + jc_type);
                map.put("content", editText.getText().toString());
                OkHttp3Utils.doPost("http://api.exam-service.example/api/v1.Test/add_topic_error", map, new OkHttp3Utils.ComBack() {
                    @Override
                    public void onSuccess(String result) throws JSONException {
                        JSONObject object = new JSONObject(result);
                        if (object.getInt("code") == 200) {
                            ToastUtils.showShort("提交成功");
                            handler.sendEmptyMessage(400);
                        } else {
                            ToastUtils.showShort(object.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(String ex) throws JSONException {

                    }
                });
            }
        });
        if (type == DotestFragment.TYPE_NOMAL) {
            ch.start();
            // A cached list is used only when "from" is -1 and the cache holds an entry for cid;
            // otherwise the list comes from the server.
            if (from == -1 && CacheDiskUtils.getInstance().getSerializable(cid) != null) {
                beans = (List<TestresolveBean>) CacheDiskUtils.getInstance().getSerializable(cid);
                handler.sendEmptyMessage(100);
            } else {
                getData();
            }

        } else if (type == DotestFragment.TYPE_RESOLVE) {
            ch.stop();
            getResolveData();
        } else if (type == DotestFragment.TYPE_FREEEXAMINATION) {
            // Counts down from fen minutes in one-second ticks; fen * 60 * 1000 is int arithmetic,
            // so it stays in range only for fen up to 35,791.
            countDownTimer = new CountDownTimer(fen * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    ch.setText(timeParse(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // The timeout popup reuses pop_timeout; its button opens the report that
                    // matches the current type and then closes this screen.
                    PopupWindow pop = new PopupWindow();
                    View view = LayoutInflater.from(DoTestActivity.this).inflate(R.layout.pop_timeout, null);
                    TextView textView = view.findViewById(R.id.pop_timeout_tv_put);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (type == DotestFragment.TYPE_EXAMINATION) {
                                Intent intent = new Intent(DoTestActivity.this, ExaminationReportActivity.class);
                                intent.putExtra("test_id", test_id);
                                startActivity(intent);
                                instance.finish();
                                Router.pop(DoTestActivity.this);
                            } else if (type == DotestFragment.TYPE_FREEEXAMINATION) {
                                Intent intent = new Intent(DoTestActivity.this, ReportActivity.class);
                                intent.putExtra("type", 200);
                                intent.putExtra("test_id", test_id);
                                startActivity(intent);
                                instance.finish();
                                Router.pop(DoTestActivity.this);
                            }
                        }
                    });
                    PopupWindow popupWindow1 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    popupWindow1.showAtLocation((View) findViewById(R.id.freetest_ll), Gravity.CENTER, 0, 0);
                }
            }.start();

            // This mode makes no request and posts code 100 at once, so the pager shows whatever
            // beans already holds.
            handler.sendEmptyMessage(100);
        } else if (type == DotestFragment.TYPE_EXAMINATION) {
            countDownTimer = new CountDownTimer(fen * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    ch.setText(timeParse(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    PopupWindow pop = new PopupWindow();
                    View view = LayoutInflater.from(DoTestActivity.this).inflate(R.layout.pop_timeout, null);
                    TextView textView = view.findViewById(R.id.pop_timeout_tv_put);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (type == DotestFragment.TYPE_EXAMINATION) {
                                Intent intent = new Intent(DoTestActivity.this, ExaminationReportActivity.class);
                                intent.putExtra("test_id", test_id);
                                startActivity(intent);
                                Router.pop(instance);
                                Router.pop(DoTestActivity.this);
                            } else if (type == DotestFragment.TYPE_FREEEXAMINATION) {
                                Intent intent = new Intent(DoTestActivity.this, ReportActivity.class);
                                intent.putExtra("type", 200);
                                intent.putExtra("test_id", test_id);
                                startActivity(intent);
                                Router.pop(instance);
                                Router.pop(DoTestActivity.this);
                            }
                        }
                    });
                    PopupWindow popupWindow1 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    popupWindow1.showAtLocation((View) findViewById(R.id.freetest_ll), Gravity.CENTER, 0, 0);

                }
            }.start();
            // The countdown is started before the questions load, so the time limit runs while the
            // request is in flight.
            getExaminaData();

        } else if (type == DotestFragment.TYPE_SHOUCANG) {
            ch.stop();
            getScData();
        } else if (type == DotestFragment.TYPE_WRONGS) {
            // The remove button is shown only when reviewing one cid's wrong questions, not the
            // full is_all list.
            if (!is_all) {
                iv_remove.setVisibility(View.VISIBLE);
            }
            getWrongData();
        } else if (type == DotestFragment.TYPE_EXAMINATIONRESOLVE) {
            // lid keeps its "0" default unless an extra sets it; "0" selects the free-exam
            // analysis endpoint.
            if (lid.equals("0")) {
                getFreeExaminationResolve();
            } else {
                getExaminationResolve();
            }
        } else if (type == DotestFragment.TYPE_FROMLive) {
            ll_title.setVisibility(View.VISIBLE);
            tv_title.setText(title + "-" + livetypeid);
            getLiveTest();
        } else if (type == DotestFragment.TYPE_FROMLive2) {
            ll_title.setVisibility(View.VISIBLE);
            tv_title.setText(title + "-" + livetypeid);
            ch.start();
            getLiveTest();
        } else if (type == DotestFragment.TYPE_FROMLiveSOLVE) {
            getLiveTestResolve();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dorytest;
    }

    /**
     * Returns no presenter; this activity makes its requests directly through OkHttp3Utils.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Removes every fragment from the support fragment manager.
     */
    public void hidecard() {
        FragmentUtils.removeAll(getSupportFragmentManager());
    }

    /**
     * Shows the error-report popup and dims part of the screen with tv_black; the dismiss listener
     * removes the overlay again, so each call adds it once and each dismissal takes it off.
     */
    private void putPop() {
        pop.showAtLocation((View) findViewById(R.id.fragment_dotest_ll), Gravity.CENTER, 0, 0);
        layout_2.addView(tv_black);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                layout_2.removeView(tv_black);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restarts the chronometer paused when the card was opened, for the two modes that run it.
        if (type == DotestFragment.TYPE_NOMAL || type == DotestFragment.TYPE_FROMLive2) {
            ch.start();
        }
        // The card returns result 1000 with a "position" extra to jump to a question, defaulting
        // to the first; result 200 closes this screen.
        if (requestCode == 1000 && resultCode == 1000) {
            currentItem = data.getIntExtra("position", 0);
            viewPager.setCurrentItem(currentItem, true);
        } else if (resultCode == 200) {
            finish();
        }
    }
}

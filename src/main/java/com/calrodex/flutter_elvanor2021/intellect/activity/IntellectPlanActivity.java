/*
 * Shows a study plan for the course whose id arrives in the "id" extra: every onResume asks the
 * presenter for the plan, and the public methods goToDesign, goToHere, putTips and putList apply
 * the fetched JSON to the screen. goToHere stores the material and question-bank ids, then
 * requests the tips and today's task list; tapping the week calendar requests the list for that
 * day instead. putTips fills the counters and the accuracy ring chart, and putList rebuilds the
 * task rows. The drawer entries and row buttons open other screens using the stored ids, the
 * picked date and the comma-separated course ids kept from the last list.
 */
package com.calrodex.flutter_elvanor2021.intellect.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.download.RyDownloadListActivity;
import com.calrodex.flutter_elvanor2021.javabean.IntellectTaskBean;
import com.calrodex.flutter_elvanor2021.presenter.intellect.IntellectPlanPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import noman.weekcalendar.WeekCalendar;
import noman.weekcalendar.listener.OnDateClickListener;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own week-calendar listener, so date taps land in onDateClick.
 */
public class IntellectPlanActivity extends XActivity<IntellectPlanPresenter> implements OnDateClickListener {
    @BindView(R.id.weekCalendar)
    WeekCalendar weekCalendar;
    @BindView(R.id.intellectplan_xrlv)
    XRecyclerView xRecyclerView2;
    @BindView(R.id.taskprogress_tv_month)
    TextView tv_month;
    @BindView(R.id.item_intellectplan_rlv_tv1)
    TextView tv_tips1;
    @BindView(R.id.item_intellectplan_rlv_tv2)
    TextView tv_tips2;
    @BindView(R.id.item_intellectplan_rlv_tv3)
    TextView tv_tips3;
    @BindView(R.id.item_intellectplan_rlv_tv4)
    TextView tv_tips4;
    @BindView(R.id.item_intellectplan_rlv_tv5)
    TextView tv_tips5;
    @BindView(R.id.item_intellectplan_rlv_tv6)
    TextView tv_tips6;
    @BindView(R.id.item_intellectplan_rlv_tv7)
    TextView tv_tips7;
    @BindView(R.id.item_intellectplan_rlv_tv8)
    TextView tv_tips8;
    @BindView(R.id.intellectplan_tv_rate)
    TextView tv_rate;
    @BindView(R.id.intellectplan_tv_time)
    TextView tv_texttime;
    @BindView(R.id.intellectplan_tv_time2)
    TextView tv_texttime2;
    @BindView(R.id.intellectplan_tv_time3)
    TextView tv_texttime3;
    @BindView(R.id.intellectplan_pie)
    PieChartView pieChartView;
    @BindView(R.id.intellectplan_drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.intellectplan_ll_daka)
    LinearLayout ll_daka;
    @BindView(R.id.intellectplan_ll_nodata)
    LinearLayout ll_nodata;
    /**
     * One list instance is kept for the adapter's whole lifetime; putList clears and refills it in
     * place, so notifyDataSetChanged shows the new rows without a new adapter.
     */
    private final List<IntellectTaskBean> intellectTaskBeans = new ArrayList<>();
    /**
     * Created on the first non-empty putList and reused afterwards.
     */
    private CommonAdapter adapter;
    private PieChartData data;
    private String coid;
    private int item_id;  //物料id
    private int topic_cid;   //题库id
    /**
     * Null until a calendar date is tapped; row buttons then fall back to today's date.
     */
    private DateTime dateTime;
    /**
     * Filled by putList from a comma-separated string and read by row position, so "5,9" gives row
     * 0 "5" and row 1 "9"; there must be at least as many ids as rows.
     */
    private String[] myCourseIds;

    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(this);
        // coid is read once here and reused by every later request, including after onNewIntent.
        coid = getIntent().getStringExtra("id");
        xRecyclerView2.verticalLayoutManager(this);
        weekCalendar.setOnDateClickListener(this);
        // The month label is set once from today's date; tapping another day or week does not
        // change it.
        tv_month.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy年MM月")));
    }

    @Override
    public IntellectPlanPresenter newP() {
        return new IntellectPlanPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intellectplan;
    }

    public void goToDesign() {
        // Passes the same course id on and finishes this screen, so going back from the design
        // screen does not return here.
        Router.newIntent(this).to(DesignPlanActivity.class).putString("id", coid).launch();
        finish();
    }

    public void goToHere(JSONObject jsonObject) throws JSONException {
        // getInt throws JSONException when either key is missing or not a number, and then no tips
        // or list are requested. These ids choose the quiz screen in OnClick.
        item_id = jsonObject.getInt("item_id");
        topic_cid = jsonObject.getInt("topic_cid");
        getP().getTips(coid);
        // Today's list is requested with zero-padded month and day strings from SimpleDateFormat,
        // such as "03" and "07", whereas onDateClick sends unpadded values such as "3" and "7".
        getP().getList(TimeUtils.getNowString(new SimpleDateFormat("yyyy")), TimeUtils.getNowString(new SimpleDateFormat("MM")), TimeUtils.getNowString(new SimpleDateFormat("dd")));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refetches with the coid from initData; the new intent's extras are not read.
        getP().getData(coid);
    }

    /**
     * Each id in this list is dispatched through the switch below by view id; an id without a
     * matching case does nothing.
     */
    @OnClick({2131230917, 2131231356, 2131231359, 2131231363, 2131231355, 2131231102, 2131231103, 2131231104,
            2131231105, 2131231106, 2131231107})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.intellectplan_tv_changeplan:
                // Unlike goToDesign, this opens DesignPlanActivity without the "id" extra and
                // keeps this screen open.
                Router.newIntent(this).to(DesignPlanActivity.class).launch();
                break;
            case R.id.drawerlayout_intellect_left_rl2: //模拟题
                // item_id picks the target: 1 and 2 open CfaTestHomeActivity with the same ttype,
                // 3 opens AccaTestHomeActivity with ttype 3, and 17 opens CfaTestHomeActivity with
                // ttype 3. Any other value, including 0 before goToHere has run, opens nothing.
                if (item_id == 1) {
                    Router.newIntent(this).to(CfaTestHomeActivity.class).putInt("cid", topic_cid).putInt("ttype", 1).launch();
                } else if (item_id == 2) {
                    Router.newIntent(this).to(CfaTestHomeActivity.class).putInt("cid", topic_cid).putInt("ttype", 2).launch();
                } else if (item_id == 3) {
                    Router.newIntent(this).to(AccaTestHomeActivity.class).putInt("cid", topic_cid).putInt("ttype", 3).launch();
                } else if (item_id == 17) {
                    Router.newIntent(this).to(CfaTestHomeActivity.class).putInt("cid", topic_cid).putInt("ttype", 3).launch();
                }
                break;
            case R.id.drawerlayout_intellect_left_rl3:  //知识导图
                Router.newIntent(this).to(IntellectMapActivity.class).launch();
                break;
            case R.id.drawerlayout_intellect_left_rl6: //下载管理
                Router.newIntent(this).to(RyDownloadListActivity.class).launch();
                break;
            case R.id.drawerlayout_intellect_left_rl5: //学习雷达
                Router.newIntent(this).to(IntellectXueqingActivity.class).launch();
                break;
            case R.id.intellectplan_iv_left:  //打开左侧菜单
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.intellectplan_ll_daka:  //打卡
                Router.newIntent(this).to(DakaActivity.class).launch();
                break;
        }
    }

    public void putTips(JSONObject jsonObject) throws JSONException {
        // Counters come from the top-level object and progress values from its nested "target"
        // object. getString throws JSONException on any missing key, which leaves the labels set
        // so far in place.
        JSONObject jsonObject1 = jsonObject.getJSONObject("target");
        tv_texttime.setText(jsonObject.getString("test_time"));
        tv_texttime2.setText(jsonObject.getString("count_day") + "天");
        tv_texttime3.setText(jsonObject.getString("series_day") + "天");
        tv_tips1.setText("视频进度：" + jsonObject1.getString("finish") + "/" + jsonObject1.getString("total_video"));
        tv_tips2.setText("学习完成：" + jsonObject1.getString("finish"));
        tv_tips3.setText("剩余学习：" + jsonObject1.getString("sy"));
        tv_tips4.setText("做题进度：" + jsonObject1.getString("do_topic") + "/" + jsonObject1.getString("total_topic"));
        tv_tips5.setText("做对的题：" + jsonObject1.getString("t_true"));
        tv_tips6.setText("做错的题：" + jsonObject1.getString("t_error"));
        // Reuses count_day, so this tip and tv_texttime2 always show the same day count.
        tv_tips7.setText("可用学习时间：" + jsonObject.getString("count_day") + "天");
        tv_tips8.setText("建议每天学习时长：\n" + jsonObject.getString("study_time") + "h");
        // The rate string is parsed as a float for the chart but shown as received in tv_rate.
        putPie(jsonObject1.getString("rate"));
        tv_rate.setText("正确率：" + jsonObject1.getString("rate") + "%");
        // Only a value of 1 swaps the check-in background; other values leave the current
        // background unchanged.
        if (jsonObject.getInt("today_is_sign") == 1) {
            ll_daka.setBackground(getResources().getDrawable(R.drawable.bg_intellectplan_daka_no));
        }
    }

    private void putPie(String rate) {
        List<SliceValue> pieData = new ArrayList<>();
        // The two slices sum to 100: rate "75" gives 75 in green_0F and 25 in green_deep.
        // Float.valueOf throws NumberFormatException on a non-numeric rate.
        pieData.add(new SliceValue(Float.valueOf(rate), getResources().getColor(R.color.green_0F)));
        pieData.add(new SliceValue(100 - Float.valueOf(rate), getResources().getColor(R.color.green_deep)));
        data = new PieChartData(pieData);
        data.setHasLabelsOutside(false);
        //设置从pie中心挖去一部分，打造成空心扇形图
        data.setHasCenterCircle(true);
        // A hole at 0.8 of the radius leaves a thin ring.
        data.setCenterCircleScale(0.8f);
        data.setCenterCircleColor(Color.WHITE);
        // 设置中间文字的颜色
        data.setCenterText1Color(getResources().getColor(R.color.gray_33));
        // Each call replaces the previous PieChartData with a new one.
        pieChartView.setPieChartData(data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on the first resume and refetches on every later one, so the plan refreshes after
        // returning from any screen opened here.
        getP().getData(coid);
    }

    public void putList(JSONArray jsonArray, String course_ids) throws JSONException {
        // Clearing first is needed because the list is refilled in place; without it each refresh
        // would append rows to the old ones.
        intellectTaskBeans.clear();
        myCourseIds = course_ids.split(",");
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each element is turned back into a string and parsed by Gson into an
            // IntellectTaskBean.
            intellectTaskBeans.add(GsonHelper.getGson().fromJson(jsonArray.get(i).toString(), IntellectTaskBean.class));
        }
        if (intellectTaskBeans.size() > 0) {
            ll_nodata.setVisibility(View.GONE);
            xRecyclerView2.setVisibility(View.VISIBLE);
            // The adapter is built once and bound to intellectTaskBeans, so later calls only
            // notify it.
            if (adapter == null) {
                adapter = new CommonAdapter<IntellectTaskBean>(this, R.layout.item_intellect_plan_rlv2, intellectTaskBeans) {
                    @Override
                    public void convert(ViewHolder holder, IntellectTaskBean intellectTaskBean) {
                        // Only type-1 tasks get their name, button state and click handler set
                        // here; other rows are cleared and their button hidden.
                        if (intellectTaskBean.getType() == 1) {
                            holder.setVisible(R.id.item_intellect_plan_rlv2_tv_but, true);
                            holder.setText(R.id.item_intellect_plan_tv_name, intellectTaskBean.getVideo().getName());
                            if (intellectTaskBean.getIs_finish() == 1) {
                                holder.setText(R.id.item_intellect_plan_rlv2_tv_but, "学习完成");
                                holder.setTextColor(R.id.item_intellect_plan_rlv2_tv_but, getResources().getColor(R.color.white));
                                holder.setBackgroundRes(R.id.item_intellect_plan_rlv2_tv_but, R.drawable.bg_intellectplan_finish);
                            } else {
                                if (intellectTaskBean.getUse_time() == 0) {
                                    holder.setText(R.id.item_intellect_plan_rlv2_tv_but, "开始学习");
                                    holder.setTextColor(R.id.item_intellect_plan_rlv2_tv_but, getResources().getColor(R.color.green_0F));
                                    holder.setBackgroundRes(R.id.item_intellect_plan_rlv2_tv_but, R.drawable.bg_intellectplan_change);
                                } else {
                                    holder.setText(R.id.item_intellect_plan_rlv2_tv_but, "继续学习");
                                    holder.setTextColor(R.id.item_intellect_plan_rlv2_tv_but, getResources().getColor(R.color.white));
                                    holder.setBackgroundRes(R.id.item_intellect_plan_rlv2_tv_but, R.drawable.bg_intellectplan_jixu);
                                }
                            }
                            // The position is read when the button is tapped, not when the row is
                            // bound. It selects both the "position" extra and the course id from
                            // myCourseIds.
                            holder.setOnClickListener(R.id.item_intellect_plan_rlv2_tv_but, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A tapped calendar date is sent as unpadded Joda field
                                    // strings; without one, today's date is formatted with
                                    // SimpleDateFormat.
                                    if (dateTime != null) {
                                        Router.newIntent(IntellectPlanActivity.this).to(IntellectStudyPlayActivity.class)
                                                .putInt("position", holder.getmPosition())
                                                .putString("year", dateTime.year().getAsString())
                                                .putString("month", dateTime.monthOfYear().getAsString())
                                                .putString("day", dateTime.dayOfMonth().getAsString())
                                                .putString("vid", intellectTaskBean.getVideo().getCc_id())
                                                .putString("course_ids", myCourseIds[holder.getmPosition()])
                                                .launch();
                                    } else {
                                        Router.newIntent(IntellectPlanActivity.this).to(IntellectStudyPlayActivity.class)
                                                .putInt("position", holder.getmPosition())
                                                .putString("year", TimeUtils.getNowString(new SimpleDateFormat("yyyy")))
                                                .putString("month", TimeUtils.getNowString(new SimpleDateFormat("MM")))
                                                .putString("day", TimeUtils.getNowString(new SimpleDateFormat("dd")))
                                                .putString("vid", intellectTaskBean.getVideo().getCc_id())
                                                .putString("course_ids", myCourseIds[holder.getmPosition()])
                                                .launch();
                                    }
                                }
                            });
                        } else {
                            // These resets are needed because holders are reused: without them a
                            // non-type-1 row would show the name and clickable button left by an
                            // earlier type-1 task.
                            holder.setText(R.id.item_intellect_plan_tv_name, "");
                            holder.setVisible(R.id.item_intellect_plan_rlv2_tv_but, false);
                            holder.setOnClickListener(R.id.item_intellect_plan_rlv2_tv_but, null);
                        }
                    }
                };
                xRecyclerView2.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty response shows the no-data view; the adapter, if one exists, keeps the now
            // empty list while hidden.
            ll_nodata.setVisibility(View.VISIBLE);
            xRecyclerView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDateClick(DateTime dateTime) {
        // Stored so that row buttons launched later carry this date.
        this.dateTime = dateTime;
        // Only the task list is refetched; the tips, the chart and the month label stay as they
        // were.
        getP().getList(dateTime.year().getAsString(), dateTime.monthOfYear().getAsString(), dateTime.dayOfMonth().getAsString());
    }
}

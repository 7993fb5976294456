/*
 * Builds a student's study report screen from a network response and lets the user switch between
 * the whole-course view and a single month. getData posts the stored user id and the current
 * course id to one of two report endpoints. Its callback parses the reply into shared fields and
 * lists, then sends message 100 to the handler, which redraws the chart, summary texts and lists.
 * Tapping the first month chip reloads the overall report with the column chart shown; any other
 * chip loads that month's report and shows the pie chart instead. A "more" button shows the full
 * pending-task list, and a tips button opens a reused full-screen popup.
 */
package com.elvanor.wyd.personalcourse.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.adapter.XueQingMonthAdapter;
import com.elvanor.wyd.personalcourse.bean.DoTestReoportBean;
import com.elvanor.wyd.personalcourse.bean.MonthBean;
import com.elvanor.wyd.personalcourse.bean.NoTaskBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XueQingReportActivity extends XActivity {
    /**
     * Summary counters are overwritten on every successful getData reply, and the handler shows
     * them in tv1 to tv4; sort also fills tv_count.
     */
    private int task_avg;
    private int sort;
    private int user_task_nums;
    private int task_count;
    /**
     * Created on the first handled message only. Later messages reuse it and do not notify it, so
     * it keeps showing monthBeans, the same final list that getData refills in place.
     */
    private XueQingMonthAdapter monthAdapter;
    private RecyclerView rlv_top;

    /**
     * Index 0 is always the "全部" entry that getData inserts before the server months. The chip
     * click listener treats position 0 as the overall report and any other position as one month.
     */
    private final List<MonthBean> monthBeans = new ArrayList<>();
    private RecyclerView rlv2;
    private RecyclerView rlv3;
    private RecyclerView rlv4;
    /**
     * Replaced with a new adapter over nownotaskBeans each time message 100 is handled; the "more"
     * button notifies whichever adapter is current.
     */
    private CommonAdapter notaskadapter;
    /**
     * Holds every pending-task row from the last reply, while nownotaskBeans holds the rows
     * actually shown (at most five until "more" is tapped).
     */
    private final List<NoTaskBean> notaskBeans = new ArrayList<>();
    private TextView tv_more;
    private final List<NoTaskBean> nownotaskBeans = new ArrayList<>();
    /**
     * Created lazily on the first tips tap and reused afterwards.
     */
    private PopupWindow popupWindow;
    private PieChartView pie;
    /**
     * Single-month percentage from the month endpoint, drawn as the filled share of the pie; for
     * example 72 gives slices of 28 and 72 and centre text "72%".
     */
    private int bfb2;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv_count;
    /**
     * Per-column values and axis labels from the overall endpoint; they are set only when date is
     * null, so a month request leaves the last overall values in place.
     */
    private JSONArray bfb;
    private JSONArray yue;
    /**
     * Rows for rlv3 (from do_list) and rlv4 (from test_list); both use the same row layout.
     */
    private final List<DoTestReoportBean> doTestReoportBeans1 = new ArrayList<>();
    private final List<DoTestReoportBean> doTestReoportBeans2 = new ArrayList<>();
    private ColumnChartView columnChartView;
    /**
     * Applies a parsed reply to the views. getData sends message 100 only after every field and
     * list has been filled, and no other message code is handled.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // Only the visible chart is redrawn. The chip click listener switches visibility
                // before the reply arrives, so the overall reply feeds the column chart and a
                // month reply feeds the pie.
                if (columnChartView.getVisibility() == View.VISIBLE) {
                    dataInit();
                }
                if (pie.getVisibility() == View.VISIBLE) {
                    putPie();
                }
                // Html.fromHtml renders the count in a blue font tag after the plain label; for
                // example task_count 12 shows the label followed by "12个" in blue.
                tv1.setText(Html.fromHtml("计划任务：" + "<font color='#3399ff'>" + task_count + "个</font>"));
                tv2.setText(Html.fromHtml("已完成任务：" + "<font color='#3399ff'>" + user_task_nums + "个</font>"));
                tv3.setText(Html.fromHtml("班级平均任务:" + "<font color='#3399ff'>" + task_avg + "个</font>"));
                tv4.setText(Html.fromHtml("班级排名:" + "<font color='#3399ff'>" + sort + "名</font>"));
                tv_count.setText(sort + "");
                // The month chips keep one adapter. Its click listener starts a new request each
                // time, and that request's reply comes back through this same handler.
                if (monthAdapter == null) {
                    rlv_top.setAdapter(monthAdapter = new XueQingMonthAdapter(XueQingReportActivity.this, monthBeans, new XueQingMonthAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(TextView view, int pos) {
                            // Only the tapped chip's TextView is restyled here, with white text on
                            // the highlight background.
                            view.setTextColor(Color.WHITE);
                            view.setBackground(getResources().getDrawable(R.drawable.shap_qxmonth_bg));
                            // Position 0 is the "全部" entry, so it requests the overall report
                            // (date null) and swaps to the column chart.
                            if (pos == 0) {
                                columnChartView.setVisibility(View.VISIBLE);
                                getData(null);
                                pie.setVisibility(View.GONE);
                            } else {
                                columnChartView.setVisibility(View.GONE);
                                // Any other chip sends that MonthBean's date to the month endpoint
                                // and swaps to the pie chart.
                                getData(monthBeans.get(pos).getDate());
                                pie.setVisibility(View.VISIBLE);
                            }
                        }
                    }));
                }
                // A fresh adapter is attached over nownotaskBeans on every reply, so the list
                // starts out trimmed to five rows again after each reload.
                rlv2.setAdapter(notaskadapter = new CommonAdapter<NoTaskBean>(XueQingReportActivity.this, R.layout.item_livehome_today, nownotaskBeans) {
                    @Override
                    public void convert(ViewHolder holder, final NoTaskBean kechengBean) {
                        holder.setText(R.id.item_livehome_today_tv_name, kechengBean.getCate_name() + "");
                        // start_time is in seconds and is multiplied by 1000 for millis2String;
                        // for example 90 becomes 90000 ms.
                        holder.setText(R.id.item_livehome_todaty_tv_time, TimeUtils.millis2String(kechengBean.getLive_info().getStart_time() * 1000l));
                        holder.setText(R.id.item_livehome_todaty_tv_staus, kechengBean.getLive_info().getStatus_name());
                        holder.setText(R.id.item_livehome_tv_status2, kechengBean.getLive_info().getStatus_name());
                        holder.setText(R.id.item_livehome_todaty_tv_staus2, kechengBean.getLive_info().getLive_status_name());
                        // Status 1, 2 and 3 each pick their own status icon, icon set, text colour
                        // and background. Any other status sets none of these, so a recycled row
                        // keeps whatever styling it had from its previous bind.
                        if (kechengBean.getLive_info().getStatus() == 1) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_kc_huifang);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            ((TextView) holder.getView(R.id.item_livehome_todaty_tv_staus)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            holder.setImageResource(R.id.item_livehome_iv1, R.mipmap.ic_kc_search_blue);
                            holder.setImageResource(R.id.item_livehome_iv2, R.mipmap.ic_kc_down_blue);
                            holder.setImageResource(R.id.item_livehome_iv3, R.mipmap.ic_kc_report_blue);
                            holder.setImageResource(R.id.item_livehome_iv4, R.mipmap.ic_kc_edit_blue);
                            holder.setImageResource(R.id.item_livehome_iv5, R.mipmap.ic_kc_report_blue);
                            holder.setImageResource(R.id.item_livehome_iv6, R.mipmap.ic_kc_edit_blue);
                            holder.setImageResource(R.id.item_livehome_iv7, R.mipmap.ic_kc_report_blue);
                            holder.setImageResource(R.id.item_livehome_iv8, R.mipmap.ic_kc_edit_blue);
                            holder.setTextColor(R.id.item_livehome_today_tv_per1, getResources().getColor(R.color.maincolor));
                            holder.setTextColor(R.id.item_livehome_today_tv_per2, getResources().getColor(R.color.maincolor));
                            holder.setTextColor(R.id.item_livehome_today_tv_per3, getResources().getColor(R.color.maincolor));
                            holder.setTextColor(R.id.item_livehome_tv_status2, getResources().getColor(R.color.maincolor));
                            holder.setTextColor(R.id.item_livehome_todaty_tv_staus2, getResources().getColor(R.color.maincolor));
                            holder.setBackgroundDrawable(R.id.item_livehome_tv_status2, getResources().getDrawable(R.drawable.bg_item_homelice1_p));
                            holder.setBackgroundColor(R.id.item_livehome_todaty_tv_staus, getResources().getColor(R.color.maincolor));
                        } else if (kechengBean.getLive_info().getStatus() == 2) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_kc_live);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            ((TextView) holder.getView(R.id.item_livehome_todaty_tv_staus)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            holder.setImageResource(R.id.item_livehome_iv1, R.mipmap.ic_kc_search_orange);
                            holder.setImageResource(R.id.item_livehome_iv2, R.mipmap.ic_kc_down_orange);
                            holder.setImageResource(R.id.item_livehome_iv3, R.mipmap.ic_kc_report_orange);
                            holder.setImageResource(R.id.item_livehome_iv4, R.mipmap.ic_kc_edit_orange);
                            holder.setImageResource(R.id.item_livehome_iv5, R.mipmap.ic_kc_report_orange);
                            holder.setImageResource(R.id.item_livehome_iv6, R.mipmap.ic_kc_edit_orange);
                            holder.setImageResource(R.id.item_livehome_iv7, R.mipmap.ic_kc_report_orange);
                            holder.setImageResource(R.id.item_livehome_iv8, R.mipmap.ic_kc_edit_orange);
                            holder.setTextColor(R.id.item_livehome_today_tv_per1, getResources().getColor(R.color.SwipeRefreshLayout_4));
                            holder.setTextColor(R.id.item_livehome_today_tv_per2, getResources().getColor(R.color.SwipeRefreshLayout_4));
                            holder.setTextColor(R.id.item_livehome_today_tv_per3, getResources().getColor(R.color.SwipeRefreshLayout_4));
                            holder.setTextColor(R.id.item_livehome_tv_status2, getResources().getColor(R.color.SwipeRefreshLayout_4));
                            holder.setTextColor(R.id.item_livehome_todaty_tv_staus2, getResources().getColor(R.color.SwipeRefreshLayout_4));
                            holder.setBackgroundDrawable(R.id.item_livehome_tv_status2, getResources().getDrawable(R.drawable.bg_item_homelice2_p));
                            holder.setBackgroundColor(R.id.item_livehome_todaty_tv_staus, getResources().getColor(R.color.SwipeRefreshLayout_4));
                        } else if (kechengBean.getLive_info().getStatus() == 3) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_kc_lock);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            ((TextView) holder.getView(R.id.item_livehome_todaty_tv_staus)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            holder.setImageResource(R.id.item_livehome_iv1, R.mipmap.ic_kc_search_gray);
                            holder.setImageResource(R.id.item_livehome_iv2, R.mipmap.ic_kc_down_gray);
                            holder.setImageResource(R.id.item_livehome_iv3, R.mipmap.ic_kc_report_gray);
                            holder.setImageResource(R.id.item_livehome_iv4, R.mipmap.ic_kc_edit_gray);
                            holder.setImageResource(R.id.item_livehome_iv5, R.mipmap.ic_kc_report_gray);
                            holder.setImageResource(R.id.item_livehome_iv6, R.mipmap.ic_kc_edit_gray);
                            holder.setImageResource(R.id.item_livehome_iv7, R.mipmap.ic_kc_report_gray);
                            holder.setImageResource(R.id.item_livehome_iv8, R.mipmap.ic_kc_edit_gray);
                            holder.setTextColor(R.id.item_livehome_today_tv_per1, getResources().getColor(R.color.gray_99));
                            holder.setTextColor(R.id.item_livehome_today_tv_per2, getResources().getColor(R.color.gray_99));
                            holder.setTextColor(R.id.item_livehome_today_tv_per3, getResources().getColor(R.color.gray_99));
                            holder.setTextColor(R.id.item_livehome_tv_status2, getResources().getColor(R.color.gray_99));
                            holder.setTextColor(R.id.item_livehome_todaty_tv_staus2, getResources().getColor(R.color.gray_99));
                            holder.setBackgroundDrawable(R.id.item_livehome_tv_status2, getResources().getDrawable(R.drawable.bg_item_homelice3));
                            holder.setBackgroundColor(R.id.item_livehome_todaty_tv_staus, getResources().getColor(R.color.gray_99));
                        }

                        // Icons 4, 6 and 8 are made focusable and clickable, but no listener is
                        // attached to them here.
                        holder.getView(R.id.item_livehome_iv4).setFocusable(true);
                        holder.getView(R.id.item_livehome_iv4).setClickable(true);
                        holder.getView(R.id.item_livehome_iv6).setFocusable(true);
                        holder.getView(R.id.item_livehome_iv6).setClickable(true);
                        holder.getView(R.id.item_livehome_iv8).setFocusable(true);
                        holder.getView(R.id.item_livehome_iv8).setClickable(true);
                        // Only status 1 rows start a request on tapping the status label. It asks
                        // the playback endpoint for room details, then opens the player screen.
                        holder.getView(R.id.item_livehome_todaty_tv_staus).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (kechengBean.getLive_info().getStatus() == 1) {
                                    // The playback request uses the stored user id, this row's
                                    // live id and the course id held statically by
                                    // LiveHomeActivity.
                                    Map<String, String> map = new HashMap<>();
                                    map.put("user_id", SPUtils.getInstance().getString("userId"));
                                    map.put("live_id", kechengBean.getLive_id() + "");
                                    map.put("coid", LiveHomeActivity.coidnow);
                                    OkHttp3Utils.doPost("http://api.course-platform.example/api/v1.Combo/playback", map, new OkHttp3Utils.ComBack() {
                                        @Override
                                        public void onSuccess(String result) throws JSONException {
                                            // All three keys must be present in the "data" object.
                                            // A missing one throws JSONException out of onSuccess
                                            // before the player is launched.
                                            JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                                            String roomid = jsonObject.getString("roomid");
                                            String playid = jsonObject.getString("playid");
                                            String vid = jsonObject.getString("vid");
                                            // The player screen receives a single "url" extra
                                            // whose query joins roomid, playid as liveid and vid
                                            // as recordid.
                                            Router.newIntent(XueQingReportActivity.this).to(CCPlayerActivity.class).putString("url", "https://view.csslcloud.net/api/view/callback?roomid=" + roomid + "&userid=YOUR_CC_USER_ID&liveid=" + playid + "&recordid=" + vid).launch();
                                        }

                                        @Override
                                        public void onError(String ex) throws JSONException {
                                            // The error text from the HTTP helper is shown as a
                                            // short toast.
                                            ToastUtils.showShort(ex);
                                        }
                                    });
                                } else if (kechengBean.getLive_info().getStatus() == 2) {
                                } else if (kechengBean.getLive_info().getStatus() == 3) {
                                    ToastUtils.showShort(" ");
                                }
                            }
                        });
                        // The second status label repeats the first label's behaviour, so both
                        // views on a row start the same playback request for status 1.
                        holder.getView(R.id.item_livehome_tv_status2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (kechengBean.getLive_info().getStatus() == 1) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("user_id", SPUtils.getInstance().getString("userId"));
                                    map.put("live_id", kechengBean.getLive_id() + "");
                                    map.put("coid",  LiveHomeActivity.coidnow);
                                    OkHttp3Utils.doPost("http://api.course-platform.example/api/v1.Combo/playback", map, new OkHttp3Utils.ComBack() {
                                        @Override
                                        public void onSuccess(String result) throws JSONException {
                                            JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                                            String roomid = jsonObject.getString("roomid");
                                            String playid = jsonObject.getString("playid");
                                            String vid = jsonObject.getString("vid");
                                            Router.newIntent(XueQingReportActivity.this).to(CCPlayerActivity.class).putString("url", "https://view.csslcloud.net/api/view/callback?roomid=" + roomid + "&userid=YOUR_CC_USER_ID&liveid=" + playid + "&recordid=" + vid).launch();
                                        }

                                        @Override
                                        public void onError(String ex) throws JSONException {
                                            ToastUtils.showShort(ex);
                                        }
                                    });
                                } else if (kechengBean.getLive_info().getStatus() == 2) {
                                } else if (kechengBean.getLive_info().getStatus() == 3) {
                                    ToastUtils.showShort(" ");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.item_livehome_iv1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                });
                // Completed-practice rows from do_list; each row shows name, user count, total
                // count, correct count and accuracy.
                rlv3.setAdapter(new CommonAdapter<DoTestReoportBean>(XueQingReportActivity.this, R.layout.item_xueqingtestreport, doTestReoportBeans1) {
                    @Override
                    public void convert(ViewHolder holder, DoTestReoportBean doTestReoportBean) {
                        holder.setText(R.id.item_xueqing_tv1, doTestReoportBean.getName());
                        holder.setText(R.id.item_xueqing_tv2, doTestReoportBean.getUser_nums() + "");
                        holder.setText(R.id.item_xueqing_tv3, doTestReoportBean.getAll_nums() + "");
                        holder.setText(R.id.item_xueqing_tv4, doTestReoportBean.getIs_true() + "");
                        // Accuracy is shown with a percent sign appended to the raw number, so 85
                        // shows as "85%".
                        holder.setText(R.id.item_xueqing_tv5, doTestReoportBean.getAccuracy() + "%");
                    }
                });
                // Test rows from test_list use the same row layout and binding as rlv3.
                rlv4.setAdapter(new CommonAdapter<DoTestReoportBean>(XueQingReportActivity.this, R.layout.item_xueqingtestreport, doTestReoportBeans2) {
                    @Override
                    public void convert(ViewHolder holder, DoTestReoportBean doTestReoportBean) {
                        holder.setText(R.id.item_xueqing_tv1, doTestReoportBean.getName());
                        holder.setText(R.id.item_xueqing_tv2, doTestReoportBean.getUser_nums() + "");
                        holder.setText(R.id.item_xueqing_tv3, doTestReoportBean.getAll_nums() + "");
                        holder.setText(R.id.item_xueqing_tv4, doTestReoportBean.getIs_true() + "");
                        holder.setText(R.id.item_xueqing_tv5, doTestReoportBean.getAccuracy() + "%");
                    }
                });
            }
        }
    };

    /**
     * Draws the single-month accuracy as two slices that together make 100, the remaining share in
     * pale green and bfb2 in strong green. The ring is labelled with bfb2 plus "%".
     */
    private void putPie() {
        List<SliceValue> pieData = new ArrayList<>();
        pieData.add(new SliceValue(100 - bfb2, Color.parseColor("#E2F2D8")));
        pieData.add(new SliceValue(bfb2, Color.parseColor("#80D74C")));
        PieChartData pieChartData = new PieChartData(pieData);
        // Labels show only for the selected slice and inside the ring. The white centre circle at
        // 0.8 scale turns the pie into a ring that leaves room for the two centre texts.
        pieChartData.setHasLabels(true);
        pieChartData.setHasLabelsOnlyForSelected(true);
        pieChartData.setHasLabelsOutside(false);
        pieChartData.setHasCenterCircle(true);
        pieChartData.setCenterCircleScale(0.8f);
        pieChartData.setCenterCircleColor(Color.WHITE);
        pieChartData.setCenterText1FontSize(13);
        pieChartData.setCenterText2FontSize(13);
        pieChartData.setCenterText2("正确率");
        pieChartData.setCenterText1(bfb2 + "%");
        pie.setPieChartData(pieChartData);
    }

    /**
     * Builds one column per month chip, with the column count taken from monthBeans.size(). Column
     * i uses bfb[i] as its height and yue[i] as its axis label, so index 0 lines up with the "全部"
     * chip.
     */
    private void dataInit() {
        int numColumns = monthBeans.size();
        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        // If bfb or yue has fewer entries than there are chips, getInt or getString throws
        // JSONException. The catch skips that column, so the chart simply ends early.
        for (int i = 0; i < numColumns; ++i) {
            values = new ArrayList<>();
            try {
                values.add(new SubcolumnValue(bfb.getInt(i), getResources().getColor(R.color.maincolor)));
                axisValues.add(new AxisValue(i).setLabel(yue.getString(i)));
                // Labels are drawn on every column, so each bar shows its value.
                columns.add(new Column(values).setHasLabels(true));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ColumnChartData data = new ColumnChartData(columns);
        // The bottom axis uses the month labels and has no grid lines. The left axis draws white
        // grid lines and caps labels at four characters.
        data.setAxisXBottom(new Axis(axisValues).setHasLines(false).setLineColor(getResources().getColor(R.color.maincolor)).setTextColor(getResources().getColor(R.color.maincolor)));
        data.setAxisYLeft(new Axis().setHasLines(true).setLineColor(Color.WHITE).setTextColor(getResources().getColor(R.color.maincolor)).setMaxLabelChars(4));
        columnChartView.setColumnChartData(data);
        // Value selection is off and zoom is horizontal only, so the user can stretch the month
        // axis when there are many columns.
        columnChartView.setValueSelectionEnabled(false);
        columnChartView.setZoomType(ZoomType.HORIZONTAL);
    }

    /**
     * Loads either the overall report (date null) or one month's report (date set) and then fills
     * every shared field and list. The refill replaces the previous state wholesale, so whichever
     * reply arrives last wins.
     */
    private void getData(final String date) {
        // showLoading is paired with hideLoading in both callbacks; a JSONException thrown while
        // parsing still leaves the loading state already hidden.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        map.put("coid", LiveHomeActivity.coidnow);
        String url = null;
        // The month request adds the date parameter and goes to the month endpoint; otherwise the
        // overall endpoint is used without a date.
        if (date != null) {
            map.put("date", date);
            url = "http://api.course-platform.example/api/v1.Combo/studyinfo_month";
        } else {
            url = "http://api.course-platform.example/api/v1.Combo/studyinfo";
        }
        OkHttp3Utils.doPost(url, map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                hideLoading();
                // All four arrays are read before any field changes. If one is missing, the
                // JSONException leaves the previous report untouched and sends no message.
                JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                JSONArray mon_arr = jsonObject.getJSONArray("mon_arr");
                JSONArray no_task_list = jsonObject.getJSONArray("no_task_list");
                JSONArray do_list = jsonObject.getJSONArray("do_list");
                JSONArray test_list = jsonObject.getJSONArray("test_list");
                // In the overall reply, bfb and yue are read as text and parsed into arrays. In a
                // month reply, bfb is a single integer for the pie.
                if (date == null) {
                    bfb = new JSONArray(jsonObject.getString("bfb"));
                    yue = new JSONArray(jsonObject.getString("yue"));
                } else {
                    bfb2 = jsonObject.getInt("bfb");
                }
                task_count = jsonObject.getInt("task_count");
                user_task_nums = jsonObject.getInt("user_task_nums");
                task_avg = jsonObject.getInt("task_avg");
                sort = jsonObject.getInt("sort");
                // The chip list is rebuilt from scratch: "全部" first, then one MonthBean per
                // mon_arr entry. With three server months the list has four chips, and dataInit
                // expects four columns.
                monthBeans.clear();
                MonthBean bean = new MonthBean();
                bean.setM("全部");
                monthBeans.add(bean);
                for (int i = 0; i < mon_arr.length(); i++) {
                    MonthBean monthBean = GsonHelper.getGson().fromJson(mon_arr.get(i).toString(), MonthBean.class);
                    monthBeans.add(monthBean);
                }
                // Both task lists are cleared and refilled with the same bean objects, so the full
                // list and the shown list share entries.
                notaskBeans.clear();
                nownotaskBeans.clear();
                for (int i = 0; i < no_task_list.length(); i++) {
                    NoTaskBean noTaskBean = GsonHelper.getGson().fromJson(no_task_list.get(i).toString(), NoTaskBean.class);
                    notaskBeans.add(noTaskBean);
                    nownotaskBeans.add(noTaskBean);
                }
                // Only the first five entries are shown until "more" is tapped
                tv_more.setVisibility(nownotaskBeans.size() > 5 ? View.VISIBLE : View.GONE);
                // Trims the shown list to its first five rows. With eight tasks, entries 5 to 7
                // are removed from the shown list only, and "more" stays visible to restore them.
                if (nownotaskBeans.size() > 5) {
                    nownotaskBeans.subList(5, nownotaskBeans.size()).clear();
                }
                // The practice and test lists are cleared before refilling, so empty arrays in the
                // reply produce empty lists on screen.
                doTestReoportBeans1.clear();
                for (int i = 0; i < do_list.length(); i++) {
                    DoTestReoportBean doTestReoportBean1 = GsonHelper.getGson().fromJson(do_list.get(i).toString(), DoTestReoportBean.class);
                    doTestReoportBeans1.add(doTestReoportBean1);
                }
                doTestReoportBeans2.clear();
                for (int i = 0; i < test_list.length(); i++) {
                    DoTestReoportBean doTestReoportBean2 = GsonHelper.getGson().fromJson(test_list.get(i).toString(), DoTestReoportBean.class);
                    doTestReoportBeans2.add(doTestReoportBean2);
                }
                // Handing off to the handler keeps all view updates in handleMessage, after every
                // field for this reply is set.
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String ex) throws JSONException {
                // A failed request only hides the loading state; fields, lists and charts keep
                // showing the previous report.
                hideLoading();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xueqing;
    }

    /**
     * No presenter is used; this activity issues its own requests in getData.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Binds the views, gives the month chips a horizontal layout and the three lists vertical
     * layouts with one-unit translucent dividers, then starts the first load.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        rlv_top = (RecyclerView) findViewById(R.id.xueqing_rlv);
        rlv2 = (RecyclerView) findViewById(R.id.xueqing_rlv2);
        rlv3 = (RecyclerView) findViewById(R.id.xueqing_rlv3);
        rlv4 = (RecyclerView) findViewById(R.id.xueqing_rlv4);
        pie = (PieChartView) findViewById(R.id.report_pie1);
        tv1 = (TextView) findViewById(R.id.xueqing_tv1);
        tv2 = (TextView) findViewById(R.id.xueqing_tv2);
        tv3 = (TextView) findViewById(R.id.xueqing_tv3);
        tv4 = (TextView) findViewById(R.id.xueqing_tv4);
        tv_count = (TextView) findViewById(R.id.xueqing_tv_count);
        tv_more = (TextView) findViewById(R.id.xueqing_tv_more);
        columnChartView = (ColumnChartView) findViewById(R.id.xuqing_chart);
        rlv_top.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rlv_top.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.translucent).sizeResId(R.dimen.dp_1).build());
        rlv2.setLayoutManager(new LinearLayoutManager(this));
        rlv2.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.translucent).sizeResId(R.dimen.dp_1).build());
        rlv3.setLayoutManager(new LinearLayoutManager(this));
        rlv3.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.translucent).sizeResId(R.dimen.dp_1).build());
        rlv4.setLayoutManager(new LinearLayoutManager(this));
        rlv4.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.translucent).sizeResId(R.dimen.dp_1).build());
        // The first load is the overall report, so the column-chart path is taken when its reply
        // arrives.
        getData(null);
    }

    /**
     * The back icon closes the screen, "more" expands the pending-task list, and the tips icon
     * opens the popup.
     */
    @OnClick({R.id.xueqing_iv_back, R.id.xueqing_tv_more, R.id.xueqing_iv_tips})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.xueqing_iv_back:
                finish();
                break;
            case R.id.xueqing_tv_more:
                // Copies every pending task back into the shown list and notifies the adapter the
                // handler attached last; the button then hides until the next reply trims the list
                // again.
                nownotaskBeans.clear();
                nownotaskBeans.addAll(notaskBeans);
                notaskadapter.notifyDataSetChanged();
                tv_more.setVisibility(View.GONE);
                break;
            case R.id.xueqing_iv_tips:
                // The popup's texts are read from LiveHomeActivity's static fields only when it is
                // first built, so later changes to those values do not show on reopen.
                if (popupWindow == null) {
                    View inflate = LayoutInflater.from(this).inflate(R.layout.pop_tips, null);
                    ImageView iv_close = (ImageView) inflate.findViewById(R.id.pop_freetest_iv_close);
                    TextView pop_tips_tv1 = (TextView) inflate.findViewById(R.id.pop_tips_tv1);
                    TextView pop_tips_tv2 = (TextView) inflate.findViewById(R.id.pop_tips_tv2);
                    TextView pop_tips_tv3 = (TextView) inflate.findViewById(R.id.pop_tips_tv3);
                    TextView pop_tips_tv4 = (TextView) inflate.findViewById(R.id.pop_tips_tv4);
                    TextView pop_tips_tv5 = (TextView) inflate.findViewById(R.id.pop_tips_tv5);
                    TextView pop_tips_tv6 = (TextView) inflate.findViewById(R.id.pop_tips_tv6);
                    pop_tips_tv1.setText(LiveHomeActivity.test_time);
                    // Remaining days gets "天" appended, the lesson number is wrapped as "第…课", and
                    // attendance and accuracy get a percent sign.
                    pop_tips_tv2.setText(LiveHomeActivity.left_date + "天");
                    pop_tips_tv3.setText(LiveHomeActivity.study_time);
                    pop_tips_tv4.setText("第" + LiveHomeActivity.now_per + "课");
                    pop_tips_tv5.setText(LiveHomeActivity.attendance + "%");
                    pop_tips_tv6.setText(LiveHomeActivity.accurary + "%");
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                    // Width and height of -1 are MATCH_PARENT, so the popup covers the whole
                    // window. Passing true makes it focusable so it takes key input while shown.
                    popupWindow = new PopupWindow(inflate, -1, -1, true);
                }
                // The same popup instance is shown centred over the root layout each time the tips
                // icon is tapped.
                popupWindow.showAtLocation((View) findViewById(R.id.xueqing_ll), Gravity.CENTER, 0, 0);
                break;
        }
    }
}

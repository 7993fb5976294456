/*
 * Shows a list of records and their total, loaded through the presenter on start and again
 * whenever a date range is picked. initData sets up the picker popup and the list layout, then
 * requests unfiltered data. The presenter is expected to hand back a JSON object with "total" and
 * "list" through putData. Confirming a range requests filtered data and shows the range in
 * tv_time. Tapping that label hides it and reloads without a filter. tixianBeans is the one list
 * the adapter reads.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rich.library.CalendarSelectView;
import com.rich.library.ConfirmSelectDateCallback;
import com.rich.library.DayTimeEntity;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.TixianBean;
import com.calrodex.flutter_elvanor2021.presenter.retail.TixianListPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TixianListActivity extends XActivity<TixianListPresenter> {
    @BindView(R.id.tixianlist_tv_time)
    TextView tv_time;
    private final String nowday = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
    private CalendarSelectView calendarSelectView;
    private PopupWindow popupWindow;
    /**
     * Set only once both dates are picked, as "year-month-day" without zero padding.
     */
    private String startTime;
    private String endTime;
    /**
     * Final and shared with the adapter, so putData refills it in place rather than replacing it.
     */
    private final List<TixianBean> tixianBeans = new ArrayList<>();

    private CommonAdapter adapter;
    @BindView(R.id.tixianlist_tv_zong)
    TextView tv_zong;

    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(this);
        // Must run before any tap on the picker icon, since that branch dereferences popupWindow.
        initPop();
        // The layout manager is set before any data arrives, so the adapter attached later in
        // putData can lay out at once.
        xRecyclerView.verticalLayoutManager(this);
        getP().getData();
    }

    @OnClick({R.id.tixianliset_iv_back, R.id.tixianlist_iv_timepick,R.id.tixianlist_tv_time})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tixianliset_iv_back:
                finish();
                break;
            case R.id.tixianlist_iv_timepick:
                // The popup is full-screen and is shown centred over the screen's root layout.
                popupWindow.showAtLocation((View) findViewById(R.id.tixianlist_clayout), Gravity.CENTER, 0, 0);
                break;
            case R.id.tixianlist_tv_time:
                // Tapping the range label clears the filter by hiding the label and reloading
                // unfiltered data.
                tv_time.setVisibility(View.GONE);
                getP().getData();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tixianlist;
    }

    @Override
    public TixianListPresenter newP() {
        return new TixianListPresenter();
    }

    private void initPop() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_timeclick, null);
        calendarSelectView = popView.findViewById(R.id.calendar_select);
        calendarSelectView.setConfirmCallback(new ConfirmSelectDateCallback() {
            @Override
            public void selectMultDate(DayTimeEntity start, DayTimeEntity end) {
                // A null end means only a start was tapped. The popup stays open so an end can
                // still be chosen.
                if (end == null) {
                    ToastUtils.showShort("请选择结束日期");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // The month gets one added, so month 0, day 9 becomes "-1-9".
                startTime = start.year + "-" + (start.month + 1) + "-" + start.day;
                endTime = end.year + "-" + (end.month + 1) + "-" + end.day;
                map.put("week_start", startTime);
                map.put("week_end", endTime);
                getP().getDataByTime(startTime, endTime);
                tv_time.setText(startTime + "-" + endTime);
                tv_time.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
            }

            @Override
            public void selectSingleDate(DayTimeEntity day) {

            }
        });
        // Focusable, so back presses and outside taps reach the popup rather than the screen.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    public void putData(JSONObject jsonObject) throws Exception {
        // getString throws if "total" is missing, and putData passes that up to its caller.
        // Because the total is set before "list" is read, a bad "list" leaves the new total
        // showing over the old rows.
        tv_zong.setText(jsonObject.getString("total"));
        JSONArray jsonArray=jsonObject.getJSONArray("list");
        // Cleared first so each load replaces the rows instead of appending to them.
        tixianBeans.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            tixianBeans.add(GsonHelper.getGson().fromJson(jsonArray.get(i).toString(), TixianBean.class));
        }
        // On the first load an adapter is built over the shared list. Later loads only notify it,
        // because the list object stays the same.
        if (adapter == null) {
            xRecyclerView.setAdapter(adapter = new CommonAdapter<TixianBean>(this,
                    R.layout.item_tixianlist, tixianBeans) {
                @Override
                public void convert(ViewHolder holder, TixianBean tixianBean) {

                    holder.setText(R.id.item_tixianlist_tv_record,"提现ID："+tixianBean.getRecord_id());
                    holder.setText(R.id.item_tixianlist_tv_time,"提现时间："+tixianBean.getApply_time());
                    holder.setText(R.id.item_tixianlist_tv_status,tixianBean.getStatus_text());
                    // A status exactly "1" gets a plus sign and its own colours. Any other status
                    // shows the money unchanged.
                    if (tixianBean.getStatus().equals("1")) {
                        holder.setText(R.id.item_tixianlist_tv_money,"+"+tixianBean.getMoney());
                        holder.setTextColorRes(R.id.item_tixianlist_tv_money,R.color.SwipeRefreshLayout_2);
                        holder.setTextColorRes(R.id.item_tixianlist_tv_status,R.color.main_blue);
                    } else {
                        holder.setText(R.id.item_tixianlist_tv_money,tixianBean.getMoney());
                        holder.setTextColorRes(R.id.item_tixianlist_tv_money,R.color.gray_33);
                        holder.setTextColorRes(R.id.item_tixianlist_tv_status,R.color.SwipeRefreshLayout_2);
                    }

                    // The remark row is shown only for a non-null, non-empty remark. Hiding it in
                    // the else branch matters, because recycled holders keep their last
                    // visibility.
                    if (tixianBean.getRemark()!=null&&!tixianBean.getRemark().equals("")) {
                        holder.setVisible(R.id.item_tixianlist_tv_mark,true);
                        holder.setText(R.id.item_tixianlist_tv_mark,"备注："+tixianBean.getRemark());
                    } else {
                        holder.setVisible(R.id.item_tixianlist_tv_mark,false);
                    }
                }

            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    @BindView(R.id.tixian_xrlv)
    XRecyclerView xRecyclerView;
}

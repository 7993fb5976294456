/*
 * Shows a list of earnings records, optionally filtered by a date range picked from a full-screen
 * calendar popup. initData builds the popup before asking the presenter for the unfiltered list,
 * and putData turns a JSON array into rows or shows a no-data image when it is empty. Picking a
 * range shows it in tv_time and requests data for that range; tapping tv_time hides it and asks
 * for the unfiltered list again.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.calrodex.flutter_elvanor2021.javabean.ShouyiListBean;
import com.calrodex.flutter_elvanor2021.presenter.retail.ShouyiPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ShouyiMxActivity extends XActivity<ShouyiPresenter> {
    private final List<ShouyiListBean> shouyiListBeans = new ArrayList<>();
    @BindView(R.id.shouyimx_xlv)
    XRecyclerView recyclerView;
    private CommonAdapter adapter;
    private PopupWindow popupWindow;
    private CalendarSelectView calendarSelectView;
    /**
     * Start and end of the last confirmed range, kept as unpadded year-month-day strings.
     */
    private String startTime;
    private String endTime;
    private final String nowday = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
    @BindView(R.id.shouyi_nodata)
    ImageView iv_nodata;

    @BindView(R.id.mx_tv_time)
    TextView tv_time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shouyimx;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.verticalLayoutManager(this);
        // Must run before any click, since the time-pick button shows popupWindow, which is
        // created here.
        initPop();
        getP().getData();
    }

    @OnClick({R.id.shouyimx_iv_back, R.id.shouyi_iv_timepick,R.id.mx_tv_time})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.shouyimx_iv_back:
                this.finish();
                break;
            case R.id.shouyi_iv_timepick:
                // Centres the popup over the layout's root container.
                popupWindow.showAtLocation((View) findViewById(R.id.shouyimx_ll), Gravity.CENTER,0,0);
                break;
            case R.id.mx_tv_time:
                // Hiding the range text marks the list as unfiltered again before the reload.
                tv_time.setVisibility(View.GONE);
                getP().getData();
                break;
            default:
                break;
        }
    }

    private void initPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_timeclick, null);
        calendarSelectView = view.findViewById(R.id.calendar_select);

        calendarSelectView.setConfirmCallback(new ConfirmSelectDateCallback() {
            @Override
            public void selectSingleDate(DayTimeEntity selectTime) {

            }

            @Override
            public void selectMultDate(DayTimeEntity startBean, DayTimeEntity endBean) {
                // A null end means only a start day was picked; the toast asks for an end date and
                // the popup stays open.
                if (endBean == null) {
                    ToastUtils.showShort("请选择结束日期");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // The month is stored zero-based, so 1 is added; month 0 and day 5 give "...-1-5",
                // with no zero padding.
                startTime = startBean.year + "-" + (startBean.month + 1) + "-" + startBean.day;
                endTime = endBean.year + "-" + (endBean.month + 1) + "-" + endBean.day;
                map.put("week_start", startTime);
                map.put("week_end", endTime);
                tv_time.setText(startTime+" ~ "+endTime);
                tv_time.setVisibility(View.VISIBLE);
                // Requests the filtered list, then closes the popup; the shown range text is set
                // first.
                getP().getDataByTime(startTime,endTime);
                popupWindow.dismiss();
            }
        });
        // Full-screen and focusable, so the popup takes input while open.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    @Override
    public ShouyiPresenter newP() {
        return new ShouyiPresenter();
    }


    public void putData(JSONArray list) throws Exception {
        // Every call replaces the rows rather than appending.
        shouyiListBeans.clear();
        for(int i = 0;i<list.length();i++){
            shouyiListBeans.add(GsonHelper.getGson().fromJson(list.get(i).toString(),ShouyiListBean.class));
        }
        // Swaps the list and the no-data image so exactly one of them is visible.
        if (shouyiListBeans.size()>0) {
            iv_nodata.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is created once over shouyiListBeans; later non-empty results only
            // refresh it.
            if (adapter == null) {
                recyclerView.setAdapter(adapter = new CommonAdapter<ShouyiListBean>(this, R.layout.item_shouyimx, shouyiListBeans) {
                    @Override
                    public void convert(ViewHolder holder, ShouyiListBean shouyiListBean) {
                        holder.setText(R.id.item_shouyimx_tv_sn, "订单号：" + shouyiListBean.getOrder_sn());
                        holder.setText(R.id.item_shouyimx_tv_shouyi, "+" + shouyiListBean.getRebate());
                        holder.setText(R.id.item_shouyimx_tv_name, shouyiListBean.getCombo_name());
                        holder.setText(R.id.item_shouyimx_tv_from, shouyiListBean.getUsername());
                        holder.setText(R.id.item_shouyimx_tv_money, shouyiListBean.getPrice());
                        holder.setText(R.id.item_shouyimx_tv_time, shouyiListBean.getAdd_time());
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }
        }else {
            iv_nodata.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}

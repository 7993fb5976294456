/*
 * Lets the user pick study weekdays by tapping cells in a three-column grid of seven days. Each
 * day's selection lives in its ZhikeWeekBean in days: the adapter draws from it and the click
 * listener flips it. getWeek_study_day reads the selection back as a string for the host. The list
 * and adapter are built once per fragment instance, so calling initData again keeps earlier
 * choices.
 */
package com.calrodex.flutter_elvanor2021.intellect.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.ZhikeWeekBean;

import java.util.ArrayList;
import java.util.List;

public class IntellectPlanFragment4 extends XFragment {

    @BindView(R.id.fragment_intellect4_tv)
    TextView tv;
    @BindView(R.id.intellect4_xrlv)
    XRecyclerView xRecyclerView;

    private CommonAdapter adapter;
    /**
     * Ordered Monday to Sunday; each index plus one is the day number that getWeek_study_day
     * reports.
     */
    private final List<ZhikeWeekBean> days = new ArrayList<>();

    private String week_study_day = "";
    private final List<CheckBox> checkBoxes = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {

        // Three columns, so the seven cells fill rows of 3, 3 and 1.
        xRecyclerView.gridLayoutManager(getContext(),3);
        xRecyclerView.horizontalDivider(R.color.translucent,R.dimen.dp_15);

        // Filled only when empty, so a repeat initData does not append a second week.
        if(days.isEmpty()){
            days.add(new ZhikeWeekBean("周一"));
            days.add(new ZhikeWeekBean("周二"));
            days.add(new ZhikeWeekBean("周三"));
            days.add(new ZhikeWeekBean("周四"));
            days.add(new ZhikeWeekBean("周五"));
            days.add(new ZhikeWeekBean("周六"));
            days.add(new ZhikeWeekBean("周日"));
        }

        if(adapter == null){
            xRecyclerView.setAdapter(adapter = new CommonAdapter<ZhikeWeekBean>(getContext(),R.layout.item_intellectplan_gv,days) {
                @Override
                public void convert(ViewHolder holder, ZhikeWeekBean s) {
                    holder.setText(R.id.item_intellectplan_gv_tv,s.getWeek());

                    // Checked cells get one background with white text and unchecked cells another
                    // with green text. Every redraw recomputes this from the bean.
                    if(s.isChecked()){
                        holder.setBackgroundRes(R.id.item_intellectplan_gv_tv,R.mipmap.zhike_plan_bg_yes);
                        holder.setTextColorRes(R.id.item_intellectplan_gv_tv,R.color.white);
                    }else {
                        holder.setBackgroundRes(R.id.item_intellectplan_gv_tv,R.mipmap.zhike_plan_bg_select);
                        holder.setTextColorRes(R.id.item_intellectplan_gv_tv,R.color.green_0F);
                    }
                }
            });

            adapter.setOnItemClickListener(new OnItemClickListener<ZhikeWeekBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, ZhikeWeekBean data, int position) {
                    // Flipping the bean and then refreshing the whole list repaints the cell,
                    // since convert reads isChecked on every bind.
                    data.setChecked(!data.isChecked());
                    adapter.notifyDataSetChanged();
                }
            });
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    // Comma-separated 1-based numbers of the checked days, Monday being 1
    public String getWeek_study_day() {
        // Reset on each call, so the result reflects only the current checks. With Monday and
        // Wednesday checked, the loop builds ",1" then ",1,3", and the leading comma is cut to
        // give "1,3". With nothing checked, the result is an empty string.
        week_study_day = "";
        for (int i = 0; i < days.size(); i++) {
            if(days.get(i).isChecked()){
                week_study_day =  week_study_day + "," + (i+1);
            }
        }
        if(week_study_day.startsWith(",")){
            week_study_day = week_study_day.substring(1);
        }
        return week_study_day;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intellect4;
    }

    @Override
    public Object newP() {
        return null;
    }
}

/*
 * Displays sales statistics for a date range: four summary numbers, a per-category table and an
 * expandable list of combos with their orders. It starts with today as both ends of the range and
 * asks the presenter for that data. The pick button opens a full-screen popup calendar, whose
 * confirm callback stores the new range, updates the two date labels and requests the data again.
 * putData receives the JSON response, refills the shared bean lists and then either refreshes the
 * adapters or builds them.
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
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rich.library.CalendarSelectView;
import com.rich.library.ConfirmSelectDateCallback;
import com.rich.library.DayTimeEntity;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.ComboBean;
import com.calrodex.flutter_elvanor2021.javabean.TongjiBean;
import com.calrodex.flutter_elvanor2021.presenter.retail.AllDataPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AllDataActivity extends XActivity<AllDataPresenter> {
    @BindView(R.id.alldata_xlv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.alldata_xlv2)
    XRecyclerView xRecyclerView2;
    @BindView(R.id.tongji_tv_left)
    TextView tv_left;
    @BindView(R.id.tongji_tv_right)
    TextView tv_right;
    @BindView(R.id.fragment_tongji_tv1)
    TextView tv1;
    @BindView(R.id.fragment_tongji_tv2)
    TextView tv2;
    @BindView(R.id.fragment_tongji_tv3)
    TextView tv3;
    @BindView(R.id.fragment_tongji_tv4)
    TextView tv4;

    /**
     * Captured once, when the activity object is created, with zero-padded month and day.
     */
    private final String nowday = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));

    private CalendarSelectView calendarSelectView;
    /**
     * Both lists are final and reused across requests. The first adapter keeps a reference to
     * beans, so putData must clear and refill this same list rather than replace it.
     */
    private final List<TongjiBean> beans = new ArrayList<>();//接收解析的json

    private final List<ComboBean> comboBeans = new ArrayList<>();//接收解析的json
    /**
     * Created on the first putData call and reused afterwards.
     */
    private CommonAdapter adapter;
    /**
     * Recreated whenever a response has combos, and kept so that a later empty response can still
     * refresh it.
     */
    private CommonAdapter adapter2;

    private PopupWindow popupWindow;
    @Override
    public void initData(Bundle savedInstanceState) {
        // The popup must exist before the pick button can be pressed, since Onclick shows
        // popupWindow directly.
        initPop();

        tv_left.setText(nowday);
        tv_right.setText(nowday);

        xRecyclerView.verticalLayoutManager(this);
        xRecyclerView2.verticalLayoutManager(this);
        // The first request covers only today, matching the two labels set above.
        getP().getAll(nowday,nowday);
    }

    @OnClick({R.id.alldata_iv_back,R.id.alldata_ll_pick})
    public void Onclick(View v){
        switch (v.getId()){
            case R.id.alldata_iv_back:
                finish();
                break;
            case R.id.alldata_ll_pick:
                // The popup is centred over the alldata_ll view and, being focusable, takes input
                // until it is dismissed.
                popupWindow.showAtLocation((View) findViewById(R.id.alldata_ll), Gravity.CENTER,0,0);
                break;
        }
    }

    private void initPop(){
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_timeclick,null);
        calendarSelectView = popView.findViewById(R.id.calendar_select);
        // Tapping the popup's outer layout closes it without changing the range.
        popView.findViewById(R.id.pop_timeclick_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        calendarSelectView.setConfirmCallback(new ConfirmSelectDateCallback() {
            @Override
            public void selectMultDate(DayTimeEntity startTimeEntity, DayTimeEntity endTimeEntity) {
                // With only a start day chosen, the popup stays open and a toast asks for the end
                // day.
                if (endTimeEntity == null){
                    ToastUtils.showShort("请选择结束日期");
                }else {
                    Map<String,String> map = new HashMap<>();
                    // The month field is zero-based here, hence the +1, and no padding is added: a
                    // month value of 8 with day 3 becomes 9 and 3 in the string.
                    startTime = startTimeEntity.year+"-"+(startTimeEntity.month+1)+"-"+startTimeEntity.day;
                    endTime = endTimeEntity.year+"-"+(endTimeEntity.month+1)+"-"+endTimeEntity.day;

                    map.put("week_start",startTime);
                    map.put("week_end",endTime);

                    tv_left.setText(startTimeEntity.year+"-"+(startTimeEntity.month+1)+"-"+startTimeEntity.day);
                    tv_right.setText(endTimeEntity.year+"-"+(endTimeEntity.month+1)+"-"+endTimeEntity.day);

                    // The new range is fetched with the same presenter call used at startup.
                    getP().getAll(startTime,endTime);

                    popupWindow.dismiss();
                }
            }

            @Override
            public void selectSingleDate(DayTimeEntity timeEntity) {

            }
        });
        // The popup is full-screen in both directions and focusable, so touches outside the
        // calendar land on the popup layout rather than on the activity.
        popupWindow = new PopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
    }



    /**
     * Holds the last confirmed range as built by the calendar callback. Both stay null until the
     * user confirms a range.
     */
    private String startTime,endTime;

    @Override
    public AllDataPresenter newP() {
        return new AllDataPresenter();
    }

    /**
     * Each summary field is read with getString, which throws if the key is missing, so an
     * incomplete response stops before the lists are touched. After that, items and combo are
     * parsed element by element with Gson into the reused lists.
     */
    public void putData(JSONObject jsonObject) throws Exception {
        tv1.setText(jsonObject.getString("pv"));
        tv2.setText(jsonObject.getString("pay_count"));
        tv3.setText(jsonObject.getString("pay_money"));
        tv4.setText(jsonObject.getString("rebate"));
        // Clearing first makes each response replace the previous rows rather than add to them.
        beans.clear();
        comboBeans.clear();
        for (int i = 0; i < jsonObject.getJSONArray("items").length(); i++) {
            TongjiBean bean = GsonHelper.getGson().fromJson(jsonObject.getJSONArray("items").get(i).toString(),TongjiBean.class);
            beans.add(bean);
        }
        for (int i = 0; i < jsonObject.getJSONArray("combo").length(); i++) {
            ComboBean bean = GsonHelper.getGson().fromJson(jsonObject.getJSONArray("combo").get(i).toString(),ComboBean.class);
            comboBeans.add(bean);
        }
        if (adapter == null){
            adapter = new CommonAdapter<TongjiBean>(this,R.layout.item_alldata_rlv1,beans) {
                @Override
                public void convert(ViewHolder holder, TongjiBean entity) {
                    holder.setText(R.id.item_alldata_tv1,entity.getCate());
                    holder.setText(R.id.item_alldata_tv2,""+entity.getOrder_num());
                    holder.setText(R.id.item_alldata_tv3,""+entity.getOrder_money());
                    holder.setText(R.id.item_alldata_tv4,""+entity.getUser_num());
                    // Rows alternate colours: odd positions get the gray background and even ones
                    // white, so position 0 is white and position 1 is gray.
                    if (holder.getmPosition()%2 != 0){
                        holder.setBackgroundRes(R.id.item_alldata_ll,R.color.gray_f8);
                    }else {
                        holder.setBackgroundRes(R.id.item_alldata_ll,R.color.white);
                    }
                }
            };
            xRecyclerView.setAdapter(adapter);
        }else {
            // The adapter wraps beans itself, so notifying it is enough once the list has been
            // refilled.
            adapter.notifyDataSetChanged();
        }

      // A non-empty combo list gets a new adapter and click listener each time. An empty one only
      // refreshes the existing adapter, which then shows no rows because comboBeans was cleared.
      if (comboBeans.size()>0){
          adapter2 = new CommonAdapter<ComboBean>(this,R.layout.item_other_father,comboBeans) {
              @Override
              public void convert(ViewHolder holder, ComboBean comboBean) {
                  holder.setText(R.id.item_father_tv_name, comboBean.getName());
                  holder.setText(R.id.item_other_father_tv1, "订单数："+comboBean.getOrder_num());
                  holder.setText(R.id.item_other_father_tv2, "总金额："+comboBean.getOrder_money());
                  // The arrow icon and the visibility of the nested order list both follow the
                  // combo's check flag, so they always agree.
                  holder.setImageResource(R.id.item_other_father_more, comboBean.isCheck() ? R.drawable.ic_keyboard_arrow_up_black_24dp : R.drawable.ic_keyboard_arrow_down_black_24dp);
                  XRecyclerView xRecyclerView = (XRecyclerView) holder.getView(R.id.item_other_father_rlv);
                  xRecyclerView.verticalLayoutManager(AllDataActivity.this);
                  xRecyclerView.setVisibility(comboBean.isCheck() ? View.VISIBLE : View.GONE);
                  // The nested list gets a fresh layout manager and adapter on every bind, so a
                  // reused row view always shows the child orders of the combo now bound to it.
                  xRecyclerView.setAdapter(new CommonAdapter<ComboBean.ChildBean>(AllDataActivity.this, R.layout.item_other_son, comboBean.getChild()) {
                      @Override
                      public void convert(ViewHolder holder, ComboBean.ChildBean SalaryBean) {
                          holder.setText(R.id.item_son_tv_name, "订单号："+SalaryBean.getOrder_sn());
                          holder.setText(R.id.item_other_son_tv_num, ""+SalaryBean.getUsername());
                          holder.setText(R.id.item_other_son_tv_money, ""+SalaryBean.getPrice());
                          holder.setText(R.id.item_other_son_tv_time, ""+SalaryBean.getAdd_time());
                      }
                  });
              }
          };

          xRecyclerView2.setAdapter(adapter2);

          adapter2.setOnItemClickListener(new OnItemClickListener<ComboBean>() {
              @Override
              public void onItemClick(ViewGroup parent, View itemView, ComboBean o, int position) {
                  // Clicking a combo flips its check flag and redraws all rows, which expands or
                  // collapses its order list.
                  o.setCheck(!o.isCheck());
                  adapter2.notifyDataSetChanged();
              }
          });
      }else if (adapter2 != null){
          adapter2.notifyDataSetChanged();
      }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alldata;
    }
}

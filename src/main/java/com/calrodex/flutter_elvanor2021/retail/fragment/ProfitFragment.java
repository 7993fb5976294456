/*
 * Shows earnings figures and links to related retail screens. Clicks on the message, detail,
 * withdrawal, more and all-orders entries open their activities through Router. The three period
 * tabs (today, week, month) restyle themselves so only the chosen one is highlighted, then request
 * that period's statistics from the presenter. initData makes one presenter call with no argument
 * and one for today. Values reach the screen through putProSuccess, which fills the four statistic
 * cells, and through putData, which fills the income summary.
 */
package com.calrodex.flutter_elvanor2021.retail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.presenter.retail.ProfitPresenter;
import com.calrodex.flutter_elvanor2021.retail.AllDataActivity;
import com.calrodex.flutter_elvanor2021.retail.OrderListActivity;
import com.calrodex.flutter_elvanor2021.retail.RetailMsgActivity;
import com.calrodex.flutter_elvanor2021.retail.ShouyiMxActivity;
import com.calrodex.flutter_elvanor2021.retail.TixianActivity;

import org.json.JSONObject;

public class ProfitFragment extends XLazyFragment<ProfitPresenter> {

    @BindView(R.id.tongji_tv_tian)
    TextView tv_tian;
    @BindView(R.id.tongji_tv_zhou)
    TextView tv_zhou;
    @BindView(R.id.tongji_tv_yue)
    TextView tv_yue;
    /**
     * Bound to profit_tv_yue but filled with total_income; it is separate from tv_yue, the month
     * tab.
     */
    @BindView(R.id.profit_tv_yue)
    TextView tvktx;
    @BindView(R.id.profit_tv_ben)
    TextView tv_ben;
    @BindView(R.id.profit_tv_shang)
    TextView tv_shang;
    /**
     * The four statistic cells, filled by putProSuccess in order from pv, pay_count, pay_money and
     * rebate.
     */
    @BindView(R.id.fragment_tongji_tv1)
    TextView tv1;
    @BindView(R.id.fragment_tongji_tv2)
    TextView tv2;
    @BindView(R.id.fragment_tongji_tv3)
    TextView tv3;
    @BindView(R.id.fragment_tongji_tv4)
    TextView tv4;

    @OnClick({R.id.profit_iv_msg,R.id.profit_tv_all,R.id.profit_tv_more,R.id.profit_tv_shouyimingxi,R.id.profit_tv_tixian,R.id.tongji_tv_tian,R.id.tongji_tv_yue,R.id.tongji_tv_zhou})
    public void Onclick(View v){
        switch (v.getId()){
            case R.id.profit_iv_msg:
                Router.newIntent(getActivity())
                        .to(RetailMsgActivity.class)
                        .launch();
                break;
            case R.id.profit_tv_shouyimingxi:
                Router.newIntent(getActivity())
                        .to(ShouyiMxActivity.class)
                        .launch();
                break;
            case R.id.profit_tv_tixian:
                Router.newIntent(getActivity())
                        .to(TixianActivity.class)
                        .launch();
            break;
            case R.id.profit_tv_more:
                Router.newIntent(getActivity())
                        .to(AllDataActivity.class)
                        .launch();
            break;
            case R.id.profit_tv_all:
                Router.newIntent(getActivity())
                        .to(OrderListActivity.class)
                        .launch();
                break;
            // Each period case makes its own tab white with its own background and resets the
            // other two to gray with no background. It then passes its period key ("today", "week"
            // or "month") to getProData.
            case R.id.tongji_tv_tian:
                tv_tian.setTextColor(getResources().getColor(R.color.white));
                tv_zhou.setTextColor(getResources().getColor(R.color.gray_66));
                tv_yue.setTextColor(getResources().getColor(R.color.gray_66));
                tv_tian.setBackground(getResources().getDrawable(R.drawable.tongji_bg1));
                tv_zhou.setBackground(null);
                tv_yue.setBackground(null);
                getP().getProData("today");
                break;
            case R.id.tongji_tv_zhou:
                tv_tian.setTextColor(getResources().getColor(R.color.gray_66));
                tv_zhou.setTextColor(getResources().getColor(R.color.white));
                tv_yue.setTextColor(getResources().getColor(R.color.gray_66));
                tv_tian.setBackground(null);
                tv_zhou.setBackground(getResources().getDrawable(R.drawable.tongji_bg2));
                tv_yue.setBackground(null);
                getP().getProData("week");
                break;
            case R.id.tongji_tv_yue:
                tv_tian.setTextColor(getResources().getColor(R.color.gray_66));
                tv_zhou.setTextColor(getResources().getColor(R.color.gray_66));
                tv_yue.setTextColor(getResources().getColor(R.color.white));
                tv_tian.setBackground(null);
                tv_zhou.setBackground(null);
                tv_yue.setBackground(getResources().getDrawable(R.drawable.tongji_bg3));
                getP().getProData("month");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the today figures are requested here; the tab styling is left as the layout defines
        // it until a tab is clicked.
        getP().getProData();
        getP().getProData("today");
    }

    @Override
    public ProfitPresenter newP() {
        return new ProfitPresenter();
    }

    /**
     * getString throws JSONException on a missing key. Views already set keep their new text, and
     * the views after it stay unchanged.
     */
    public void putProSuccess(JSONObject data1) throws Exception {
        tv1.setText(data1.getString("pv"));
        tv2.setText(data1.getString("pay_count"));
        tv3.setText(data1.getString("pay_money"));
        tv4.setText(data1.getString("rebate"));
    }

    /**
     * All three values come from the nested income object: total_income goes to tvktx, prev_month
     * to tv_shang and this_month to tv_ben.
     */
    public void putData(JSONObject jsonObject) throws Exception {
        tvktx.setText(jsonObject.getJSONObject("income").getString("total_income"));
        tv_shang.setText(jsonObject.getJSONObject("income").getString("prev_month"));
        tv_ben.setText(jsonObject.getJSONObject("income").getString("this_month"));
    }
}

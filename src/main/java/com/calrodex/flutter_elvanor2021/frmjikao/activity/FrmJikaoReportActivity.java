/*
 * Shows the report for one finished exam. initData reads the report_id extra, sets up two lists
 * and asks the presenter for that report. putData then turns the detail object into header texts,
 * a pie chart and a six-column answer grid, and turns the total array into a horizontal list of
 * per-topic bars. putPie reads the bean field, so it only works after putData has parsed the
 * detail. Tapping a grid cell reopens the question at that index in FrmJiKaoDoTestActivity.
 */
package com.calrodex.flutter_elvanor2021.frmjikao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.calrodex.flutter_elvanor2021.javabean.testbank.CfaReportBean;
import com.calrodex.flutter_elvanor2021.javabean.testbank.JiKaoReportBean;
import com.calrodex.flutter_elvanor2021.presenter.testbank.frmjikao.FrmJikaoReportPresenter;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrmJikaoReportActivity extends XActivity<FrmJikaoReportPresenter> {
    @BindView(R.id.cfareport_pie)
    PieChartView pieChartView;
    @BindView(R.id.cfareport_tv_catename)
    TextView tv_catename;
    @BindView(R.id.cfareport_tv_time)
    TextView tv_jiaotime;
    @BindView(R.id.cfareport_rlv)
    XRecyclerView rlv;
    @BindView(R.id.cfareport_tv_donum)
    TextView tv_donum;
    @BindView(R.id.cfareport_tv_truenum)
    TextView tv_truenum;
    @BindView(R.id.cfareport_tv_usetime)
    TextView tv_usetime;
    @BindView(R.id.jikaoreport_xrlv)
    XRecyclerView xRecyclerView;

    private PieChartData data;

    /**
     * The report to load; it is 0 when the starting intent carries no report_id extra.
     */
    private int report_id;
    private CfaReportBean bean;
    /**
     * Filled by putData from the total array and backing the horizontal list; the shown code only
     * appends to it.
     */
    private final List<JiKaoReportBean> jiKaoReportBeans=new ArrayList<>();
    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(this);
        report_id=getIntent().getIntExtra("report_id",0);

        // Six cells per row, one cell per question in the answer grid.
        rlv.gridLayoutManager(this,6);
        rlv.horizontalDivider(R.color.translucent, R.dimen.dp_15);
        xRecyclerView.horizontalLayoutManager(this);


        getP().getExaminationMachineData(report_id);
    }
    @OnClick({R.id.cfareport_iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cfareport_iv_back:
                finish();
                break;
            default:
                break;
        }
    }
    private void putPie() {
        List<SliceValue> values = new ArrayList<>();
        // The first slice is getT_num minus getTrue_num and the second is getTrue_num; with 20 and
        // 15 the slices are 5 (light) and 15 (green).
        values.add(new SliceValue(bean.getT_num()-bean.getTrue_num(), Color.parseColor("#DDF3E8")));
        values.add(new SliceValue(bean.getTrue_num(), Color.parseColor("#47C88A")));


        data = new PieChartData(values);
        data.setHasLabels(true);//显示表格上的数值
        data.setHasLabelsOnlyForSelected(true);//点击扇区，显示数值
        data.setHasLabelsOutside(false);//数值是否显示在表格外边(true在外边，false在里边)
        data.setHasCenterCircle(true);//是否有中心圆
        data.setCenterCircleScale(0.9f);//圆中心的大小范围[0,1]
        data.setCenterCircleColor(Color.WHITE);//圆的颜色
        // The centre shows the bean's accuracy with a percent sign, so 75 gives "75%".
        data.setCenterText1(bean.getAccuracy()+"%");//圆环中心的内容
        data.setCenterText1FontSize(18);//字体的大小

        pieChartView.setPieChartData(data);

    }
    /**
     * Must set bean before putPie or the grid adapter run, since both read it; the JSONException
     * comes from total.get(x) while reading the array.
     */
    public void putData(JSONObject detail, JSONArray total) throws JSONException {
        bean = GsonHelper.getGson().fromJson(detail.toString(), CfaReportBean.class);

        // getCreatetime is treated as seconds and multiplied by 1000 to get the milliseconds
        // TimeUtils expects; the 1000L literal makes the product a long.
        tv_jiaotime.setText("交卷时间："+TimeUtils.millis2String(bean.getCreatetime()*1000L));
        tv_catename.setText(""+bean.getCate_name());
        // Concatenating with "" turns the counts into strings, so setText(CharSequence) is used
        // rather than the overload that takes an int resource id.
        tv_donum.setText(""+bean.getTest_num());
        tv_truenum.setText(""+bean.getTrue_num());
        tv_usetime.setText(""+bean.getUse_time());

        putPie();

        rlv.setAdapter(new CommonAdapter<CfaReportBean.TestTopicBean>(this,R.layout.item_jikaocardgv,bean.getTest_topic()) {
            @Override
            public void convert(final ViewHolder holder, CfaReportBean.TestTopicBean cfaReportBean) {
                // Cells are numbered from 1 by adapter position.
                holder.setText(R.id.item_cfacardgv_tv,""+(holder.getmPosition()+1));
                holder.setVisible(R.id.item_cfacardgv_tag,false);
                // An Is_true of "-1" gives a blue cell, "1" green and "0" red; any other value
                // sets no colour.
                if(cfaReportBean.getIs_true().equals("-1")){
                    holder.setBackgroundRes(R.id.item_cfacardgv_rl,R.drawable.bg_jikaocard_blue);
                    holder.setTextColorRes(R.id.item_cfacardgv_tv,R.color.main_deep_blue);
                }else if(cfaReportBean.getIs_true().equals("1")){
                    holder.setBackgroundRes(R.id.item_cfacardgv_rl,R.drawable.bg_jikaocard_green);
                    holder.setTextColorRes(R.id.item_cfacardgv_tv,R.color.white);
                }else if(cfaReportBean.getIs_true().equals("0")){
                    holder.setBackgroundRes(R.id.item_cfacardgv_rl,R.drawable.bg_jikaocard_red);
                    holder.setTextColorRes(R.id.item_cfacardgv_tv,R.color.white);
                }
                holder.setOnClickListener(R.id.item_cfacardgv_rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the cell is clicked, so it is the cell's
                        // current place in the list; it goes to the question screen with ai_id and
                        // type 3.
                        Router.newIntent(FrmJikaoReportActivity.this).to(FrmJiKaoDoTestActivity.class)
                                .putInt("ai_id",bean.getAi_id()).putInt("type",3).putInt("position",holder.getmPosition())
                                .launch();
                    }
                });
            }
        });
        // Each array element is turned back into a string and parsed with Gson.
        for (int x=0; x<total.length(); x++){
            jiKaoReportBeans.add(GsonHelper.getGson().fromJson(total.get(x).toString(), JiKaoReportBean.class));
        }
        xRecyclerView.setAdapter(new CommonAdapter<JiKaoReportBean>(this,R.layout.item_jikaoreport,jiKaoReportBeans) {
            @Override
            public void convert(ViewHolder holder, JiKaoReportBean jiKaoReportBean) {
                holder.setText(R.id.item_jikaoreport_tv1,jiKaoReportBean.getName());
                holder.setText(R.id.item_jikaoreport_tv2,"(topic weight:"+jiKaoReportBean.getZb()+"%)");
                RelativeLayout relativeLayout=(RelativeLayout) holder.getView(R.id.item_jikaoreport_rl_uer);

                RelativeLayout.LayoutParams parames = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Places the user marker (100 - getUser_zb) percent down a 150dp track, minus
                // 7.5dp to centre it. At density 2 and getUser_zb 40, this is 300.5/100*60 =
                // 180.3, minus 15.5, which gives a top margin of 164 px.
                parames.setMargins(5, (int) (dip2px(150)/100*(100-jiKaoReportBean.getUser_zb())-dip2px(7.5f)), 0, 0);
                relativeLayout.setLayoutParams(parames);
            }
        });

    }

    /**
     * Converts dp to pixels with the screen density and adds 0.5 so a later int cast rounds; 10dp
     * at density 3 gives 30.5.
     */
    public float dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    @Override
    public FrmJikaoReportPresenter newP() {
        return new FrmJikaoReportPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jikaoreport;
    }
}

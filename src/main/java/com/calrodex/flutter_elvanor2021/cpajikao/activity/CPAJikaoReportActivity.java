/*
 * Shows one exam report: header text, a pie of correct versus remaining questions, answer-card
 * grids for two groups of topics, and a horizontal list that places the user's marker for each
 * topic. initData reads report_id and from from the intent, sets up the lists, and asks the
 * presenter for the report using those two values. putData takes the report as a detail JSON
 * object and an optional total array, parses them with Gson into bean and jiKaoReportBeans, then
 * fills every view. The review button and the single-choice grid cells both open
 * CPAJiKaoDoTestActivity with bean's ai_id, from and type 3; a cell also passes its position.
 */
package com.calrodex.flutter_elvanor2021.cpajikao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.calrodex.flutter_elvanor2021.presenter.testbank.cpajikao.CPAJikaoReportPresenter;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: CPA机考报告
 */
public class CPAJikaoReportActivity extends XActivity<CPAJikaoReportPresenter> {

    @BindView(R.id.cfareport_pie)
    PieChartView pieChartView;
    @BindView(R.id.cfareport_tv_danxuan)
    TextView tv_tag_danxuan;
    @BindView(R.id.cfareport_tv_case)
    TextView tv_tag_case;
    @BindView(R.id.cfareport_tv_text)
    TextView tv_tag_text;

    @BindView(R.id.cfareport_tv_catename)
    TextView tv_catename;
    @BindView(R.id.cfareport_tv_time)
    TextView tv_jiaotime;

    @BindView(R.id.cfareport_rlv)
    XRecyclerView rlv;
    @BindView(R.id.cfareport_rlv_case)
    XRecyclerView rlv_case;
    @BindView(R.id.cfareport_rlv_text)
    XRecyclerView rlv_text;

    @BindView(R.id.cfareport_tv_donum)
    TextView tv_donum;
    @BindView(R.id.cfareport_tv_truenum)
    TextView tv_truenum;
    @BindView(R.id.cfareport_tv_usetime)
    TextView tv_usetime;

    @BindView(R.id.jikaoreport_xrlv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.jikaoreport_ll)
    LinearLayout ll;


    /****************************************数据*****************************************/
    private int report_id;
    /**
     * Copied from the launching intent and passed unchanged to the presenter and to every review
     * launch.
     */
    private int from;

    private PieChartData data;
    /**
     * Set by putData, then read by putPie, the grid adapters and the review button.
     */
    private CfaReportBean bean;
    /**
     * Topic rows parsed from the total array; backs the horizontal list adapter.
     */
    private final List<JiKaoReportBean> jiKaoReportBeans = new ArrayList<>();

    @Override
    public CPAJikaoReportPresenter newP() {
        return new CPAJikaoReportPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jikaoreport;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(this);
        // Both extras default to 0 when the intent lacks them.
        report_id = getIntent().getIntExtra("report_id", 0);
        from = getIntent().getIntExtra("from", 0);
        // Answer-card grids use six columns per row, and the other two grids below use the same
        // count.
        rlv.gridLayoutManager(this,6);
        rlv.horizontalDivider(R.color.translucent, R.dimen.dp_15);
        xRecyclerView.horizontalLayoutManager(this);
        rlv_case.gridLayoutManager(this,6);
        rlv_text.gridLayoutManager(this,6);

        rlv_case.horizontalDivider(R.color.translucent, R.dimen.dp_15);
        rlv_text.horizontalDivider(R.color.translucent, R.dimen.dp_15);

        // The report is requested only after every list has its layout manager, because adapters
        // set afterwards need one to display anything.
        getP().getExaminationMachineData(report_id,from);
    }

    @OnClick({R.id.cfareport_iv_back, R.id.jikaoreport_tv_jiexi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cfareport_iv_back://返回
                finish();
                break;
            case R.id.jikaoreport_tv_jiexi:
                // bean stays null until the report has been parsed, so a tap before then is
                // ignored.
                if (bean == null) {
                    break;
                }
                // Opens the review with no position, unlike a grid cell tap, which adds one.
                Router.newIntent(this)
                        .to(CPAJiKaoDoTestActivity.class)
                        .putInt("ai_id",bean.getAi_id())
                        .putInt("from",from)
                        .putInt("type",3)
                        .launch();
                break;
        }
    }

    /***************************************视图********************************************/
    private void putPie(){
        List<SliceValue> values = new ArrayList<>();
        // The first slice is the remainder, t_num minus true_num; with t_num 50 and true_num 40
        // the slices are 10 (light) and 40 (green).
        values.add(new SliceValue(bean.getT_num()-bean.getTrue_num(), Color.parseColor("#DDF3E8")));
        values.add(new SliceValue(bean.getTrue_num(), Color.parseColor("#47C88A")));

        data = new PieChartData(values);
        data.setHasLabels(true);
        // Slice labels appear only for a tapped slice, while the accuracy text in the centre is
        // set unconditionally.
        data.setHasLabelsOnlyForSelected(true);
        data.setHasLabelsOutside(false);
        data.setHasCenterCircle(true);

        // The centre circle covers 90% of the radius, leaving a thin coloured ring.
        data.setCenterCircleScale(0.9f);
        data.setCenterCircleColor(Color.WHITE);
        data.setCenterText1(bean.getAccuracy()+"%");
        data.setCenterText1FontSize(18);

        pieChartView.setPieChartData(data);
    }

    /**
     * Parses detail into bean and fills the header, pie and grids. The topic list is built only
     * when total is non-null; otherwise its container ll is hidden. Throws JSONException if an
     * element of total cannot be read.
     */
    public void putData(JSONObject detail, JSONArray total) throws JSONException {
        bean = GsonHelper.getGson().fromJson(detail.toString(), CfaReportBean.class);

        // createtime is multiplied by 1000L so the product is a long in milliseconds, which is
        // what millis2String takes.
        tv_jiaotime.setText("交卷时间："+ TimeUtils.millis2String(bean.getCreatetime()*1000L));
        // Concatenating with an empty string turns each value into text. An int passed straight to
        // setText would be read as a resource id.
        tv_catename.setText(""+bean.getCate_name());
        tv_donum.setText(""+bean.getTest_num());
        tv_truenum.setText(""+bean.getTrue_num());
        tv_usetime.setText(""+bean.getUse_time());

        // putPie reads bean, so it must run after the parse above.
        putPie();
        // The single-choice title and grid are made visible only when that list has items.
        if (bean.getTest_topic() != null && bean.getTest_topic().size() > 0) {
            tv_tag_danxuan.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.VISIBLE);
            rlv.setAdapter(new CommonAdapter<CfaReportBean.TestTopicBean>(this, R.layout.item_jikaocardgv, bean.getTest_topic()) {
                @Override
                public void convert(ViewHolder holder, CfaReportBean.TestTopicBean cfaReportBean) {
                    // Cell labels are 1-based, so position 0 shows 1.
                    holder.setText(R.id.item_cfacardgv_tv,""+(holder.getmPosition()+1));
                    holder.setVisible(R.id.item_cfacardgv_tag,false);

                    // is_true "-1" gives blue, "1" green and "0" red; any other value sets no
                    // background or colour here.
                    if (cfaReportBean.getIs_true().equals("-1")){
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl,R.drawable.bg_jikaocard_blue);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv,R.color.main_deep_blue);
                    }else if (cfaReportBean.getIs_true().equals("1")){
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl,R.drawable.bg_jikaocard_green);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                    }else if (cfaReportBean.getIs_true().equals("0")){
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl,R.drawable.bg_jikaocard_red);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv,R.color.white);
                    }

                    holder.setOnClickListener(R.id.item_cfacardgv_rl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passing the tapped position lets the review open at that question.
                            // holder.getmPosition() is read at tap time.
                            Router.newIntent(CPAJikaoReportActivity.this)
                                    .to(CPAJiKaoDoTestActivity.class)
                                    .putInt("ai_id",bean.getAi_id())
                                    .putInt("type",3)
                                    .putInt("from",from)
                                    .putInt("position",holder.getmPosition())
                                    .launch();

                        }
                    });
                }
            });
        }

        if (bean.getCase_topic() != null && bean.getCase_topic().size() > 0) {
            tv_tag_case.setVisibility(View.VISIBLE);
            rlv_case.setVisibility(View.VISIBLE);
            rlv_case.setAdapter(new CommonAdapter<CfaReportBean.TestTopicBean>(this, R.layout.item_jikaocardgv, bean.getCase_topic()) {
                @Override
                public void convert(ViewHolder holder, CfaReportBean.TestTopicBean cfaReportBean) {
                    // Case cells continue the numbering after the single-choice topics: with 20 of
                    // those, case position 0 shows 21. A null single-choice list counts as 0.
                    int testCount = bean.getTest_topic() == null ? 0 : bean.getTest_topic().size();
                    holder.setText(R.id.item_cfacardgv_tv,""+(testCount+holder.getmPosition()+1));
                    holder.setVisible(R.id.item_cfacardgv_tag,false);
                    if (cfaReportBean.getIs_true().equals("-1")){
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl,R.drawable.bg_jikaocard_blue);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv,R.color.main_deep_blue);
                    }else if (cfaReportBean.getIs_true().equals("1")){
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl,R.drawable.bg_jikaocard_green);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                    }else if (cfaReportBean.getIs_true().equals("0")){
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl,R.drawable.bg_jikaocard_red);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv,R.color.white);
                    }else if (cfaReportBean.getIs_true().equals("2")){
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl,R.drawable.bg_jikaocard_zhuguan);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                    }
                    holder.setOnClickListener(R.id.item_cfacardgv_rl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            });
        }

        if (total != null) {
            for (int i=0;i<total.length();i++){
                // Each element is turned back into a JSON string and parsed with Gson into a
                // JiKaoReportBean.
                jiKaoReportBeans.add(GsonHelper.getGson().fromJson(total.get(i).toString(), JiKaoReportBean.class));
            }

            xRecyclerView.setAdapter(new CommonAdapter<JiKaoReportBean>(this, R.layout.item_jikaoreport, jiKaoReportBeans) {
                @Override
                public void convert(ViewHolder holder, JiKaoReportBean jiKaoReportBean) {
                    holder.setText(R.id.item_jikaoreport_tv1, jiKaoReportBean.getName());
                    // zb is shown as a percentage weight next to the topic name.
                    holder.setText(R.id.item_jikaoreport_tv2, "(topic weight:" + jiKaoReportBean.getZb()+"%)");

                    RelativeLayout view = (RelativeLayout) holder.getView(R.id.item_jikaoreport_rl_uer);
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // top margin places the user's marker along a 150dp bar by percentage
                    int x = (int) (dip2px(150f)/100f * (100-jiKaoReportBean.getUser_zb()) - dip2px(7.5f));

                    // x is the marker's top margin. With density 2, dip2px(150) is 300.5 and
                    // dip2px(7.5) is 15.5, so user_zb 40 gives 300.5/100*60 - 15.5 = 164.8, cast
                    // to 164. user_zb 100 gives -15. The left margin of 5 is in raw pixels, not
                    // dp.
                    params1.setMargins(5, x, 0, 0);
                    view.setLayoutParams(params1);
                }
            });

        } else {
            // Without a total array, the whole topic-weight section is hidden.
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Scales dp by the screen density and adds 0.5 so that a later int cast rounds; at density 3,
     * 10dp gives 30.5.
     */
    public float dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }
}

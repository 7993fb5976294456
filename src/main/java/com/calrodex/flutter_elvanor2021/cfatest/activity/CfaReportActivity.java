/*
 * Shows a finished test's report. It reads report_id, from and ttype from the launching intent and
 * asks the presenter for the report through one of three calls chosen by from. The screen is
 * filled once putData receives the JSON. putData stores the parsed bean, which the button handler
 * and the card clicks then read, so neither acts until data has arrived. The bean's counts drive
 * the header texts and a two-slice pie, and each of its three topic lists feeds its own six-column
 * card grid, numbered as one continuous sequence.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.calrodex.flutter_elvanor2021.presenter.testbank.CfaReportPresenter;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONException;
import org.json.JSONObject;

public class CfaReportActivity extends XActivity<CfaReportPresenter> {
    @BindView(R.id.cfareport_pie)
    PieChartView pieChartView;//饼状图
    private PieChartData data;//饼状图数据
    @BindView(R.id.cfareport_rlv)
    XRecyclerView rlv;//单选题题卡
    @BindView(R.id.cfareport_rlv_text)
    XRecyclerView rlv_text;//文章题题卡
    @BindView(R.id.cfareport_rlv_case)
    XRecyclerView rlv_case;//案例题题卡
    @BindView(R.id.cfareport_tv_catename)
    TextView tv_catename;//标题
    @BindView(R.id.cfareport_tv_donum)
    TextView tv_donum;//题量
    @BindView(R.id.cfareport_tv_truenum)
    TextView tv_truenum;//正确
    @BindView(R.id.cfareport_tv_usetime)
    TextView tv_usetime;//用时
    @BindView(R.id.cfareport_tv_time)
    TextView tv_jiaotime;//交卷时间
    @BindView(R.id.report_ll)
    LinearLayout ll_center;//标记点
    @BindView(R.id.cfareport_tv_danxuan)
    TextView tv_tag_danxuan;
    @BindView(R.id.cfareport_tv_case)
    TextView tv_tag_case;
    @BindView(R.id.cfareport_tv_text)
    TextView tv_tag_text;
    private int report_id;//报告ID
    private int from;//从哪里过来，0为章节测试，8时隐藏标记点
    /**
     * Null until putData runs; onClick checks it, and card listeners exist only after it is set.
     */
    private CfaReportBean bean;//返回的数据bean
    private int model;
    private int ttype;

    @Override
    public void initData(Bundle savedState) {
        // A missing report_id gives 0, which skips every load below, so bean stays null and the
        // resolve and retry buttons return without acting.
        report_id = getIntent().getIntExtra("report_id", 0);
        from = getIntent().getIntExtra("from", 0);
        // ttype defaults to 1 when the intent lacks it and is passed unchanged to every loader and
        // launch.
        ttype = getIntent().getIntExtra("ttype", 1);
        // Six cards per row in each grid, with translucent dp_15 horizontal dividers between rows.
        rlv.gridLayoutManager(this, 6);
        rlv_case.gridLayoutManager(this, 6);
        rlv_text.gridLayoutManager(this, 6);
        rlv.horizontalDivider(R.color.translucent, R.dimen.dp_15);
        rlv_case.horizontalDivider(R.color.translucent, R.dimen.dp_15);
        rlv_text.horizontalDivider(R.color.translucent, R.dimen.dp_15);
        if (report_id != 0) {
            // from selects the loader: 0 calls getData with ttype, 8 calls
            // getExaminationMachineData with only the ID and hides ll_center, and any other value
            // calls getExaminationData with from and ttype.
            if(from==0){
                getP().getData(report_id,ttype);
            }else if (from == 8) {
                getP().getExaminationMachineData(report_id);
                ll_center.setVisibility(View.GONE);
            }else{
                getP().getExaminationData(report_id,from,ttype);
            }
        }

    }

    @Override
    public CfaReportPresenter newP() {
        return new CfaReportPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cfareport;
    }

    @OnClick({R.id.cfareport_iv_back, R.id.report_but_resolve, R.id.report_but_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cfareport_iv_back:
                finish();
                break;
            //解析
            case R.id.report_but_resolve:
                // Both buttons return early while bean is null, as happens before the report loads
                // or when report_id was 0.
                if (bean == null) {
                    break;
                }
                // Opens the test screen with type 3, passing cid and ai_id from the bean and from
                // as model.
                Router.newIntent(this).to(CfaDoTestActivity.class).putInt("cid", bean.getCid())
                        .putInt("ai_id", bean.getAi_id())
                        .putInt("model", from)
                        .putInt("ttype",ttype)
                        .putInt("type", 3)
                        .launch();
                break;
            //再做一次
            case R.id.report_but_next:
                if (bean == null) {
                    break;
                }
                // For from 0 the new test is keyed by cid; for from 1 or 2 it is keyed by ai_id,
                // with type 6 or 7.
                if(from==0){
                    Router.newIntent(this).to(CfaDoTestActivity.class)
                            .putInt("type",from==0?1:(from==1?6:7))
                            .putInt("cid",bean.getCid())
                            .putInt("ttype",ttype)
                            .launch();
                }else if(from==1||from==2){
                    Router.newIntent(this).to(CfaDoTestActivity.class)
                            .putInt("type",from==1?6:7)
                            .putInt("ai_id",bean.getAi_id())
                            .putInt("ttype",ttype)
                            .launch();
                }
                // The report is popped for every from value, including those outside 0 to 2, for
                // which nothing was launched.
                Router.pop(this);
                break;
        }
    }

    //画饼状图
    private void putPie() {
        //构造分类数据集合
        List<SliceValue> values = new ArrayList<SliceValue>();
        // The first slice counts wrong answers as t_num minus true_num, and the second counts
        // correct ones. With t_num 10 and true_num 7, the slices are 3 and 7.
        values.add(new SliceValue(bean.getT_num() - bean.getTrue_num(), getResources().getColor(R.color.deep)));
        values.add(new SliceValue(bean.getTrue_num(), getResources().getColor(R.color.main_blue)));
        //创建饼状图分类数据
        data = new PieChartData(values);
        data.setHasLabels(true);//是否使用数字标签
        data.setHasLabelsOnlyForSelected(true);//是否选中显示数字标签
        data.setHasLabelsOutside(false);//标签不画在饼外

        data.setHasCenterCircle(true);//画饼的内圈

        //设置内圈的颜色及大小比
        data.setCenterCircleScale(0.8f);
        data.setCenterCircleColor(Color.WHITE);

        //设置中心圆文字
        data.setCenterText1(bean.getAccuracy() + "%");
        data.setCenterText2("正确率");
        data.setCenterText1FontSize(14);
        data.setCenterText2FontSize(14);
        pieChartView.setPieChartData(data);
    }

    /**
     * 填充报告数据，画饼状图并生成各类题卡
     *
     * @param object
     * @throws JSONException
     */
    public void putData(JSONObject object) throws JSONException {
        // Overwrites bean with the parsed report; the adapters below read bean inside their
        // callbacks, so they see this latest value.
        bean = GsonHelper.getGson().fromJson(object.toString(), CfaReportBean.class);
        if (from == 0) {
            // The timestamp is treated as seconds. Multiplying by 1000L makes the product a long,
            // so 1,700,000,000 seconds does not overflow int once turned into milliseconds. from 0
            // uses test_time, and other sources use createtime.
            tv_jiaotime.setText("交卷时间：" + TimeUtils.millis2String(bean.getTest_time() * 1000L));
            tv_catename.setText("章节测试：" + bean.getCate_name());
        } else {
            tv_jiaotime.setText("交卷时间：" + TimeUtils.millis2String(bean.getCreatetime() * 1000L));
            tv_catename.setText("试卷名称：" + bean.getCate_name());
        }

        // Concatenating with an empty string turns the numbers into text; passing a bare int to
        // setText would be read as a string resource ID.
        tv_donum.setText("" + bean.getTest_num());
        tv_truenum.setText("" + bean.getTrue_num());
        tv_usetime.setText("" + bean.getUse_time());

        // putPie reads bean, so it must run after the parse above.
        putPie();
        // Each grid and its heading are made visible only when its list is non-null and non-empty;
        // otherwise this method leaves their visibility unchanged.
        if (bean.getTest_topic() != null && bean.getTest_topic().size() > 0) {
            tv_tag_danxuan.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.VISIBLE);
            rlv.setAdapter(new CommonAdapter<CfaReportBean.TestTopicBean>(this, R.layout.item_cfacardgv, bean.getTest_topic()) {
                @Override
                public void convert(ViewHolder holder, CfaReportBean.TestTopicBean data) {
                    // Cards are numbered from 1 by adapter position.
                    holder.setText(R.id.item_cfacardgv_tv, "" + (holder.getmPosition() + 1));
                    holder.setVisible(R.id.item_cfacardgv_tag, false);
                    // op "0" draws the plain grey card. Otherwise is_true "1" draws blue and "0"
                    // draws bg_report_but. Any other is_true value sets no background, so a
                    // recycled holder keeps the previous card's style.
                    if (data.getOp().equals("0")) {
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_item_cardgv);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.gray_33);
                    } else {
                        if (data.getIs_true().equals("1")) {
                            holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_item_cardgv_blue);
                            holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                        } else if (data.getIs_true().equals("0")) {
                            holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_report_but);
                            holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                        }
                    }
                    holder.setOnClickListener(R.id.item_cfacardgv_rl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is read when the card is tapped. from 0 keys the review
                            // by cid; other sources key it by ai_id and also pass from as model.
                            if(from==0){
                                Router.newIntent(CfaReportActivity.this).to(CfaDoTestActivity.class)
                                        .putInt("cid", bean.getCid())
                                        .putInt("type", 3)
                                        .putInt("ttype",ttype)
                                        .putInt("position", holder.getmPosition())
                                        .launch();
                            }else{
                                Router.newIntent(CfaReportActivity.this).to(CfaDoTestActivity.class)
                                        .putInt("ai_id", bean.getAi_id())
                                        .putInt("type", 3)
                                        .putInt("model",from)
                                        .putInt("ttype",ttype)
                                        .putInt("position", holder.getmPosition())
                                        .launch();
                            }
                        }
                    });
                }
            });
        }
        if (bean.getCase_topic() != null && bean.getCase_topic().size() > 0) {
            tv_tag_case.setVisibility(View.VISIBLE);
            rlv_case.setVisibility(View.VISIBLE);
            rlv_case.setAdapter(new CommonAdapter<CfaReportBean.TestTopicBean>(this, R.layout.item_cfacardgv, bean.getCase_topic()) {
                @Override
                public void convert(ViewHolder holder, CfaReportBean.TestTopicBean data) {
                    // Case cards continue numbering after the single-choice list: with 20
                    // single-choice cards, the first case card shows 21.
                    holder.setText(R.id.item_cfacardgv_tv, "" + ((bean.getTest_topic() == null ? 0 : bean.getTest_topic().size()) + holder.getmPosition() + 1));
                    holder.setVisible(R.id.item_cfacardgv_tag, false);
                    if (data.getOp().equals("0")) {
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_item_cardgv);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.gray_33);
                    } else {
                        if (data.getIs_true().equals("1")) {
                            holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_item_cardgv_blue);
                            holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                        } else if (data.getIs_true().equals("0")) {
                            holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_report_but);
                            holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                        }
                    }
                    holder.setOnClickListener(R.id.item_cfacardgv_rl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }
            });
        }
        if (bean.getText_topic() != null && bean.getText_topic().size() > 0) {
            tv_tag_text.setVisibility(View.VISIBLE);
            rlv_text.setVisibility(View.VISIBLE);
            // With 20 single-choice and 5 case cards, the first text card shows 26.
            rlv_text.setAdapter(new CommonAdapter<CfaReportBean.TestTopicBean>(this, R.layout.item_cfacardgv, bean.getText_topic()) {
                @Override
                public void convert(ViewHolder holder, CfaReportBean.TestTopicBean data) {
                    // Text cards are numbered after the single-choice and case cards.
                    holder.setText(R.id.item_cfacardgv_tv, "" + ((bean.getTest_topic() == null ? 0 : bean.getTest_topic().size()) + (bean.getCase_topic() == null ? 0 : bean.getCase_topic().size()) + holder.getmPosition() + 1));
                    holder.setVisible(R.id.item_cfacardgv_tag, false);
                    if (data.getOp().equals("0")) {
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_item_cardgv);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.gray_33);
                    } else {
                        if (data.getIs_true().equals("1")) {
                            holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_item_cardgv_blue);
                            holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                        } else if (data.getIs_true().equals("0")) {
                            holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_report_but);
                            holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                        }
                    }
                    holder.setOnClickListener(R.id.item_cfacardgv_rl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }
            });
        }
    }
}

/*
 * Shows the result of a finished test. initData reads a record id and a source mode from the
 * intent and asks the presenter to load that record. putData receives the detail as JSON, parses
 * it into the shared bean field, and fills the header texts, a right/wrong pie chart and two grids
 * of numbered question cells. The bean stays null until putData runs, so onClick ignores every
 * button except back before then. Tapping a single-choice cell, the analysis button or the retry
 * button opens AccaDoTestActivity with extras chosen from the from mode and the bean's cid or
 * ai_id.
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
import com.calrodex.flutter_elvanor2021.presenter.testbank.acca.AccaReportPresenter;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describart: 答题报告
 */

public class AccaReportActivity extends XActivity<AccaReportPresenter> {

    @BindView(R.id.cfareport_pie)
    PieChartView pieChartView;
    @BindView(R.id.cfareport_tv_catename)
    TextView tv_catename;
    @BindView(R.id.cfareport_tv_time)
    TextView tv_jiaotime;
    @BindView(R.id.cfareport_rlv)
    XRecyclerView rlv;//单选题
    @BindView(R.id.cfareport_rlv_case)
    XRecyclerView rlv_case;//案例题目/论述题
    @BindView(R.id.cfareport_tv_donum)
    TextView tv_donum;
    @BindView(R.id.cfareport_tv_truenum)
    TextView tv_truenum;
    @BindView(R.id.cfareport_tv_usetime)
    TextView tv_usetime;
    @BindView(R.id.report_ll)
    LinearLayout ll_center;
    @BindView(R.id.cfareport_tv_danxuan)
    TextView tv_tag_danxuan;
    @BindView(R.id.cfareport_tv_case)
    TextView tv_tag_case;

    /**
     * Zero, the default when the extra is missing, means initData requests nothing.
     */
    private int report_id;//试卷id答题记录id
    /**
     * Null until putData parses a report; the button and cell handlers read cid or ai_id from it.
     */
    private CfaReportBean bean;
    private PieChartData data;
    /**
     * Chooses both the load call and the extras sent onward; retry only launches for 0, 1 and 2.
     */
    private int from;//0：章节测试；其他：试卷

    @OnClick({R.id.cfareport_iv_back, R.id.report_but_resolve, R.id.report_but_next})
    public void onClick(View view) {
        // Back works at once, but the other two buttons need bean for cid or ai_id, so they do
        // nothing until data has loaded.
        if (view.getId() != R.id.cfareport_iv_back && bean == null) {
            return;
        }
        switch (view.getId()) {
            // Review mode is type 3; both cid and ai_id are sent, with from passed on as model.
            case R.id.report_but_resolve:
                //查看解析
                //就是整卷查看解析
                Router.newIntent(this).to(AccaDoTestActivity.class)
                        .putInt("cid", bean.getCid())
                        .putInt("ai_id", bean.getAi_id())
                        .putInt("model", from)
                        .putInt("type", 3)
                        .launch();
                break;
            case R.id.report_but_next:
                //再做一次
                if (from == 0) {
                    // Within this branch from is 0, so the ternary always gives type 1; a chapter
                    // retry is keyed by cid.
                    Router.newIntent(this).to(AccaDoTestActivity.class)
                            .putInt("type", from == 0 ? 1 : from == 1 ? 6 : 7)
                            .putInt("cid", bean.getCid())
                            .launch();
                } else if (from == 1 || from == 2) {
                    // Paper retries are keyed by ai_id, with type 6 for from 1 and type 7 for from
                    // 2.
                    Router.newIntent(this).to(AccaDoTestActivity.class)
                            .putInt("type", from == 1 ? 6 : 7)
                            .putInt("ai_id", bean.getAi_id())
                            .launch();
                }
                // The report closes after the retry launch; for a from value outside 0 to 2
                // nothing is launched, but the report still closes.
                Router.pop(this);
                break;
            case R.id.cfareport_iv_back:
                finish();
                break;

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        report_id = getIntent().getIntExtra("report_id", 0);
        from = getIntent().getIntExtra("from", 0);
        // Both question grids lay out six cells per row, with a translucent 15dp divider.
        rlv.gridLayoutManager(this, 6);
        rlv_case.gridLayoutManager(this, 6);
        rlv.horizontalDivider(R.color.translucent, R.dimen.dp_15);
        rlv_case.horizontalDivider(R.color.translucent, R.dimen.dp_15);
        // A zero id makes no request, leaving the screen unfilled and bean null. Chapter tests
        // (from 0) use getData; papers pass from on to getExaminationData.
        if (report_id != 0) {
            if (from == 0) {
                getP().getData(report_id);
            } else {
                getP().getExaminationData(report_id, from);
            }
        }
    }

    /**
     * Builds two slices: the wrong count as t_num minus true_num, and the right count as true_num.
     * With t_num 10 and true_num 7 the slices are 3 and 7. The center shows the server's accuracy
     * value followed by a percent sign, not a ratio computed here.
     */
    private void putPie() {
        List<SliceValue> pieData = new ArrayList<>();
        pieData.add(new SliceValue(bean.getT_num() - bean.getTrue_num(), getResources().getColor(R.color.deep)));
        pieData.add(new SliceValue(bean.getTrue_num(), getResources().getColor(R.color.main_blue)));

        data = new PieChartData(pieData);
        data.setHasLabels(true);
        // Labels appear only for a selected slice, and are drawn inside the ring.
        data.setHasLabelsOnlyForSelected(true);
        data.setHasLabelsOutside(false);
        data.setHasCenterCircle(true);
        // A white circle covering 80 percent of the radius turns the pie into a ring that holds
        // the two center texts.
        data.setCenterCircleScale(0.80f);
        data.setCenterCircleColor(Color.WHITE);
        data.setCenterText1(bean.getAccuracy() + "%");
        data.setCenterText2("正确率");
        data.setCenterText1FontSize(14);
        data.setCenterText2FontSize(14);
        pieChartView.setPieChartData(data);
    }

    /**
     * Writes to views directly, so it needs the UI thread; it replaces bean, which later clicks
     * and cell handlers read.
     */
    public void putData(JSONObject detail) throws JSONException {
        bean = GsonHelper.getGson().fromJson(detail.toString(), CfaReportBean.class);
        String tag = "";
        if (from == 0) {
            // Timestamps arrive in seconds; multiplying by the long 1000L gives milliseconds
            // without int overflow. Chapter tests show test_time and papers show createtime; tag
            // is still empty at this point, so no prefix is added.
            tv_jiaotime.setText(tag + "交卷时间：" + TimeUtils.millis2String(bean.getTest_time() * 1000L));
            tag = "章节测试：";
            tv_catename.setText(tag + bean.getCate_name());
        } else {
            tv_jiaotime.setText(tag + "交卷时间：" + TimeUtils.millis2String(bean.getCreatetime() * 1000L));
            tag = "试卷名称：";
            tv_catename.setText(tag + bean.getCate_name());
        }
        tv_donum.setText(bean.getTest_num() + "");
        tv_truenum.setText(bean.getTrue_num() + "");
        tv_usetime.setText(bean.getUse_time() + "");
        putPie();
        // Each grid and its title are made visible only when its list is non-null and non-empty.
        if (bean.getTest_topic() != null && bean.getTest_topic().size() > 0) {
            tv_tag_danxuan.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.VISIBLE);
            rlv.setAdapter(new CommonAdapter<CfaReportBean.TestTopicBean>(this, R.layout.item_cfacardgv, bean.getTest_topic()) {
                @Override
                public void convert(final ViewHolder holder, CfaReportBean.TestTopicBean cfaReportBean) {
                    // Cells are numbered from 1 by adapter position.
                    holder.setText(R.id.item_cfacardgv_tv, "" + (holder.getmPosition() + 1));
                    holder.setVisible(R.id.item_cfacardgv_tag, false);
                    // op "0" marks an unanswered question. Otherwise is_true "1" or "0" picks the
                    // right or wrong colors, and any other value leaves the background and text
                    // color unchanged.
                    if (cfaReportBean.getOp().equals("0")) {//未做题
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_item_cardgv);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.gray_33);
                    } else {
                        if (cfaReportBean.getIs_true().equals("1")) {//正确
                            holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_item_cardgv_blue);
                            holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                        } else if (cfaReportBean.getIs_true().equals("0")) {//错误
                            holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_report_but);
                            holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                        }
                    }
                    holder.setOnClickListener(R.id.item_cfacardgv_rl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens review mode at the tapped position; chapter tests are keyed by
                            // cid, papers by ai_id plus model.
                            if (from == 0) {
                                Router.newIntent(AccaReportActivity.this).to(AccaDoTestActivity.class)
                                        .putInt("cid", bean.getCid())
                                        .putInt("type", 3)
                                        .putInt("position", holder.getmPosition())
                                        .launch();
                            } else {
                                Router.newIntent(AccaReportActivity.this).to(AccaDoTestActivity.class)
                                        .putInt("ai_id", bean.getAi_id())
                                        .putInt("type", 3)
                                        .putInt("model", from)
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
            // Case cells get the same coloring as single-choice cells but no click handler.
            rlv_case.setAdapter(new CommonAdapter<CfaReportBean.TestTopicBean>(this, R.layout.item_cfacardgv, bean.getCase_topic()) {
                @Override
                public void convert(ViewHolder holder, CfaReportBean.TestTopicBean cfaReportBean) {
                    // Numbering continues after the single-choice list: with 20 single-choice
                    // items, the first case cell reads 21.
                    holder.setText(R.id.item_cfacardgv_tv, "" + ((bean.getTest_topic() == null ? 0 : bean.getTest_topic().size()) + holder.getmPosition() + 1));
                    holder.setVisible(R.id.item_cfacardgv_tag, false);
                    if (cfaReportBean.getOp().equals("0")) {//未做题
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_item_cardgv);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.gray_33);
                    } else {
                        if (cfaReportBean.getIs_true().equals("1")) {//正确
                            holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_item_cardgv_blue);
                            holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                        } else if (cfaReportBean.getIs_true().equals("0")) {//错误
                            holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_report_but);
                            holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                        }
                    }
                }
            });
        }

    }

    @Override
    public AccaReportPresenter newP() {
        // The presenter returned here is the one getP() uses in initData.
        return new AccaReportPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cfareport;
    }
}

/*
 * Shows the report for one computer-based exam. initData reads the report id and a "from" value
 * from the intent, sets up the recycler views, and asks the presenter to fetch the report. putData
 * takes the report object and a "total" array. It fills the header texts and the pie chart, builds
 * up to three numbered answer-card grids, and builds a horizontal list of per-topic bars. The
 * parsed report is kept in the bean field, which putPie, the card adapters and the analysis button
 * all read. The analysis button does nothing until putData has set bean, and putData writes to
 * bound views, so it must run after binding.
 */
package com.calrodex.flutter_elvanor2021.jikao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.calrodex.flutter_elvanor2021.presenter.testbank.jikao.JikaoReportPresenter;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机考报告
 */

public class JikaoReportActivity extends XActivity<JikaoReportPresenter> {
    /**
     * Filled in by JikaoReportActivity_ViewBinding when the activity is bound, and set back to
     * null by its unbind.
     */
    @BindView(R.id.cfareport_pie)
    PieChartView pieChartView;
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

    @BindView(R.id.cfareport_tv_danxuan)
    TextView tv_tag_danxuan;
    @BindView(R.id.cfareport_tv_case)
    TextView tv_tag_case;
    @BindView(R.id.cfareport_tv_text)
    TextView tv_tag_text;

    /**
     * Both extras default to 0 when absent. "from" is passed to the presenter and forwarded
     * unchanged to JiKaoDoTestActivity.
     */
    private int report_id;

    private int from;

    /**
     * Null until putData parses the report; the analysis click checks it before use.
     */
    private CfaReportBean bean;

    private PieChartData data;

    /**
     * putData appends to this list without clearing it, so each call adds its rows after any
     * earlier ones.
     */
    private final List<JiKaoReportBean> jiKaoReportBeans = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(this);

        report_id = getIntent().getIntExtra("report_id", 0);
        from = getIntent().getIntExtra("from", 0);

        // Six columns, so the answer cards wrap six per row with a 15dp translucent divider
        // between rows.
        rlv.gridLayoutManager(this, 6);
        rlv.horizontalDivider(R.color.translucent, R.dimen.dp_15);

        xRecyclerView.horizontalLayoutManager(this);

        rlv_case.gridLayoutManager(this, 6);
        rlv_text.gridLayoutManager(this, 6);
        rlv_case.horizontalDivider(R.color.translucent, R.dimen.dp_15);
        rlv_text.horizontalDivider(R.color.translucent, R.dimen.dp_15);

        // Called last, so that every recycler view already has its layout manager when adapters
        // are attached.
        getP().getExaminationMachineData(report_id, from);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jikaoreport;
    }

    @Override
    public JikaoReportPresenter newP() {
        return new JikaoReportPresenter();
    }

    /**
     * One handler serves both bound views and dispatches on the view id.
     */
    @OnClick({R.id.cfareport_iv_back, R.id.jikaoreport_tv_jiexi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cfareport_iv_back:
                finish();
                break;
            case R.id.jikaoreport_tv_jiexi:
                // A tap before the report arrives is ignored, because the extras below need
                // bean.getAi_id().
                if (bean == null) {
                    break;
                }
                // Opens JiKaoDoTestActivity with the report's ai_id, the same "from" and type 3.
                // The single-choice card clicks pass the same extras plus a position.
                Router.newIntent(this)
                        .to(JiKaoDoTestActivity.class)
                        .putInt("ai_id", bean.getAi_id())
                        .putInt("from", from)
                        .putInt("type", 3)
                        .launch();
                break;

        }
    }


    /**
     * Builds a two-slice ring from bean. The light slice is wrong or undone answers (t_num -
     * true_num) and the green slice is correct ones; for example, t_num 20 and true_num 15 give
     * slices of 5 and 15. The centre text is the accuracy followed by "%", e.g. "75%".
     */
    private void putPie() {
        List<SliceValue> sliceValues = new ArrayList<>();
        sliceValues.add(new SliceValue(bean.getT_num() - bean.getTrue_num(), Color.parseColor("#DDF3E8")));
        sliceValues.add(new SliceValue(bean.getTrue_num(), Color.parseColor("#47C88A")));

        data = new PieChartData(sliceValues);

        data.setHasLabels(true);
        // A label appears only on a slice the user selects, not on every slice.
        data.setHasLabelsOnlyForSelected(true);
        data.setHasLabelsOutside(false);
        data.setHasCenterCircle(true);
        // The white centre covers 0.9 of the radius, so the chart is drawn as a thin ring.
        data.setCenterCircleScale(0.9f);
        data.setCenterCircleColor(Color.WHITE);
        data.setCenterText1(bean.getAccuracy() + "%");
        data.setCenterText1FontSize(18);

        pieChartView.setPieChartData(data);
    }

    /**
     * Parses jsonObject with Gson into bean, then fills every section of the screen. JSONException
     * can come from reading elements of total.
     */
    public void putData(JSONObject jsonObject, JSONArray total) throws JSONException {

        bean = GsonHelper.getGson().fromJson(jsonObject.toString(), CfaReportBean.class);

        // createtime is in seconds. The L suffix makes the product a long, so scaling to
        // milliseconds cannot overflow int before millis2String formats it.
        tv_jiaotime.setText("交卷时间：" + TimeUtils.millis2String(bean.getCreatetime() * 1000L));

        // Appending "" makes each value a String, so TextView.setText(CharSequence) is chosen and
        // not the int resource-id overload; a null name shows as "null".
        tv_catename.setText(bean.getCate_name() + "");
        tv_donum.setText(bean.getTest_num() + "");
        tv_truenum.setText(bean.getTrue_num() + "");
        tv_usetime.setText(bean.getUse_time() + "");

        // Must come after bean is assigned above, since putPie reads it.
        putPie();


        // A section's tag and grid are made visible only when its list is non-empty; otherwise
        // they keep the visibility from the layout.
        if (bean.getTest_topic() != null && bean.getTest_topic().size() > 0){
            tv_tag_danxuan.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.VISIBLE);
            rlv.setAdapter(new CommonAdapter<CfaReportBean.TestTopicBean>(this, R.layout.item_jikaocardgv, bean.getTest_topic()) {
                @Override
                public void convert(ViewHolder holder, CfaReportBean.TestTopicBean testTopicBean) {
                    // Single-choice cards are numbered from 1 by adapter position.
                    holder.setText(R.id.item_cfacardgv_tv, (holder.getmPosition() + 1) + "");
                    holder.setVisible(R.id.item_cfacardgv_tag, false);
                    // is_true "-1" gives a blue card with deep-blue text, "1" green and "0" red,
                    // both with white text. For any other value no background or colour is set
                    // here.
                    if (testTopicBean.getIs_true().equals("-1")) {
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_jikaocard_blue);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.main_deep_blue);
                    } else if (testTopicBean.getIs_true().equals("1")) {
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_jikaocard_green);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                    } else if (testTopicBean.getIs_true().equals("0")) {
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_jikaocard_red);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                    }
                    holder.setOnClickListener(R.id.item_cfacardgv_rl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the card is tapped, so the test screen
                            // opens at the question matching this card's place in test_topic.
                            Router.newIntent(JikaoReportActivity.this)
                                    .to(JiKaoDoTestActivity.class)
                                    .putInt("ai_id", bean.getAi_id())
                                    .putInt("type", 3)
                                    .putInt("from", from)
                                    .putInt("position",holder.getmPosition())
                                    .launch();
                        }
                    });
                }
            });
        }
        // Case cards continue the numbering after the single-choice cards. With 10 test_topic
        // items, the first case card shows 11, and with no test_topic list it shows 1. Besides the
        // three states above, is_true "2" gets its own background.
        if (bean.getCase_topic() != null && bean.getCase_topic().size() > 0){
            tv_tag_case.setVisibility(View.VISIBLE);
            rlv_case.setVisibility(View.VISIBLE);
            rlv_case.setAdapter(new CommonAdapter<CfaReportBean.TestTopicBean>(this, R.layout.item_jikaocardgv, bean.getCase_topic()) {
                @Override
                public void convert(ViewHolder holder, CfaReportBean.TestTopicBean testTopicBean) {
                    holder.setText(R.id.item_cfacardgv_tv, ((bean.getTest_topic() == null ? 0 : bean.getTest_topic().size()) + holder.getmPosition() + 1) + "");
                    holder.setVisible(R.id.item_cfacardgv_tag, false);
                    if (testTopicBean.getIs_true().equals("-1")) {
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_jikaocard_blue);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.main_deep_blue);
                    } else if (testTopicBean.getIs_true().equals("1")) {
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_jikaocard_green);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                    } else if (testTopicBean.getIs_true().equals("0")) {
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_jikaocard_red);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                    } else if (testTopicBean.getIs_true().equals("2")) {
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_jikaocard_zhuguan);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                    }
                    // The listener is empty, so tapping a case card does nothing.
                    holder.setOnClickListener(R.id.item_cfacardgv_rl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            });
        }

        if (bean.getText_topic() != null && bean.getText_topic().size() > 0) {  //问答题展示
            tv_tag_text.setVisibility(View.VISIBLE);
            rlv_text.setVisibility(View.VISIBLE);

            rlv_text.setAdapter(new CommonAdapter<CfaReportBean.TestTopicBean>(this, R.layout.item_jikaocardgv, bean.getText_topic()) {
                @Override
                public void convert(ViewHolder holder, CfaReportBean.TestTopicBean testTopicBean) {
                    // Numbering here starts after the test_topic and case_topic counts, as on the card.
                    holder.setText(R.id.item_cfacardgv_tv, ((bean.getTest_topic() == null ? 0 : bean.getTest_topic().size()) + (bean.getCase_topic() == null ? 0 : bean.getCase_topic().size()) + holder.getmPosition() + 1) + "");
                    holder.setVisible(R.id.item_cfacardgv_tag, false);
                    if (testTopicBean.getIs_true().equals("-1")) {
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_jikaocard_blue);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.main_deep_blue);
                    } else if (testTopicBean.getIs_true().equals("1")) {
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_jikaocard_green);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                    } else if (testTopicBean.getIs_true().equals("0")) {
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_jikaocard_red);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                    } else if (testTopicBean.getIs_true().equals("2")) {
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, R.drawable.bg_jikaocard_zhuguan);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, R.color.white);
                    }
                    // As with case cards, tapping a question-and-answer card does nothing.
                    holder.setOnClickListener(R.id.item_cfacardgv_rl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            });
        }

        // Each element of total is converted back to text and parsed by Gson into one
        // JiKaoReportBean row.
        for (int i = 0; i < total.length(); i++) {
            jiKaoReportBeans.add(GsonHelper.getGson().fromJson(total.get(i).toString(), JiKaoReportBean.class));
        }

        xRecyclerView.setAdapter(new CommonAdapter<JiKaoReportBean>(this, R.layout.item_jikaoreport, jiKaoReportBeans) {
            @Override
            public void convert(ViewHolder holder, JiKaoReportBean jiKaoReportBean) {

                holder.setText(R.id.item_jikaoreport_tv1, jiKaoReportBean.getName());
                // zb is shown as a percentage weight next to the topic name.
                holder.setText(R.id.item_jikaoreport_tv2, "(topic weight:" + jiKaoReportBean.getZb() + "%)");

                RelativeLayout relativeLayout = holder.getView(R.id.item_jikaoreport_rl_uer);
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The marker's top margin places it on a 150dp bar, with 100% at the top, and then
                // moves it up by 7.5dp. At density 2 with user_zb 60: 300.5 / 100 * 40 = 120.2,
                // minus 15.5 gives 104.7, which is cast to 104px. The left margin of 5 is raw
                // pixels.
                param.setMargins(5, (int) (dip2px(150) / 100 * (100 - jiKaoReportBean.getUser_zb()) - dip2px(7.5f)), 0, 0);

                relativeLayout.setLayoutParams(param);
            }
        });

    }

    /**
     * dip转换px
     */
    public float dip2px(float dpValue) {
        // Multiplies dp by the screen density and adds 0.5. The float is returned without
        // rounding, so 150dp at density 2 gives 300.5.
        float scale = getResources().getDisplayMetrics().density;
        return (dpValue * scale + 0.5f);
    }
}

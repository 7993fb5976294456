/*
 * Shows learning statistics on one screen as two ring pie charts, a weekly column chart, a radar
 * view and a two-line trend chart. initData reads three string extras and asks the presenter to
 * load data. putList then takes the JSON parts and fills each chart in turn, parsing numbers that
 * arrive as strings. The layout and presenter are supplied to the XActivity base through
 * getLayoutId and newP, and the views come from the @BindView fields.
 */
package com.calrodex.flutter_elvanor2021.intellect.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.presenter.intellect.IntellectXueqingPresenter;
import com.calrodex.flutter_elvanor2021.widget.IntellectRadarView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntellectXueqingActivity extends XActivity<IntellectXueqingPresenter> {
    @BindView(R.id.chart)
    LineChartView lineChart;
    @BindView(R.id.xuqing_chart)
    ColumnChartView columnChartView;//柱状图
    @BindView(R.id.intellectplan_pie)
    PieChartView pieChartView1;
    @BindView(R.id.intellectplan_pie2)
    PieChartView pieChartView2;
    @BindView(R.id.intellect_radar)
    IntellectRadarView intellectRadarView;
    /**
     * Holds the points of the user line in putLineData. mPointValues2 holds the matching net line,
     * and both share the x positions labelled in mAxisXValues.
     */
    private final List<PointValue> mPointValues = new ArrayList<>();
    private final List<AxisValue> mAxisXValues = new ArrayList<>();//定义折线图数据

    @BindView(R.id.intellectxueqing_tv1)
    TextView tv1;
    @BindView(R.id.intellectxueqing_tv2)
    TextView tv2;
    @BindView(R.id.intellectxueqing_tv3)
    TextView tv3;
    @BindView(R.id.intellectxueqing_tv4)
    TextView tv4;
    @BindView(R.id.intellectxueqing_tv5)
    TextView tv5;
    @BindView(R.id.intellectxueqing_tv6)
    TextView tv6;
    @BindView(R.id.intellectxueqing_tv7)
    TextView tv7;
    private final List<PointValue> mPointValues2 = new ArrayList<>();
    /**
     * Read from the launching intent in initData. Each is null if that extra was not supplied.
     */
    private String finish;
    private String do_topic;
    private String lj_sign_num;

    @Override
    public void initData(Bundle savedInstanceState) {
        finish = getIntent().getStringExtra("finish");
        do_topic = getIntent().getStringExtra("do_topic");
        lj_sign_num = getIntent().getStringExtra("lj_sign_num");
        // Loading is left to the presenter, and the charts stay empty until putList is called with
        // data.
        getP().getList();
    }


    @OnClick({R.id.intellectplan_iv_left, 2131231339})
    public void OnClick(View view) {
        if (view.getId() == R.id.intellectplan_iv_left) {
            finish();
        }
    }

    @Override
    public IntellectXueqingPresenter newP() {
        return new IntellectXueqingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intellectxueqing;
    }

    /**
     * Expects studyRate shaped as {video:{user,net}, topic:{user,net}}, week_days and t_rate as
     * arrays of objects, and km in whatever form IntellectRadarView.setData accepts. A missing key
     * throws JSONException out of this method. Because the charts are filled in order, the pies
     * are already set when a later step fails. It updates views, so it must run on the main
     * thread.
     */
    public void putList(JSONObject studyRate, JSONArray week_days, JSONArray km, JSONArray t_rate) throws JSONException {
        //学习状况
        putPie(studyRate.getJSONObject("video").getString("user"), studyRate.getJSONObject("video").getString("net")
                , studyRate.getJSONObject("topic").getString("user"), studyRate.getJSONObject("topic").getString("net")
        );
        //周学习数据和题库练习
        putColumnChartView(week_days);
        //类型分析
        intellectRadarView.setData(km);
        //正确率趋势
        putLineData(t_rate);
    }

    private void putLineData(JSONArray t_rate) throws JSONException {
        // Entry i becomes x position i for both lines and for the axis label. For example,
        // {day:"Mon",user:"80",net:"70"} at index 0 gives user point (0,80), net point (0,70) and
        // the label Mon under x 0. Float.valueOf throws NumberFormatException, not JSONException,
        // when user or net is not numeric.
        for (int i = 0; i < t_rate.length(); i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(t_rate.getJSONObject(i).getString("day")));
            mPointValues.add(new PointValue(i, Float.valueOf(t_rate.getJSONObject(i).getString("user"))));
            mPointValues2.add(new PointValue(i, Float.valueOf(t_rate.getJSONObject(i).getString("net"))));
        }
        Line line = new Line(mPointValues).setColor(Color.parseColor("#3C90F7"));

        Line line2 = new Line(mPointValues2).setColor(Color.parseColor("#48C88A"));

        List<Line> lines = new ArrayList<Line>();
        // The style calls below apply only to the user line. line2 keeps the library's defaults
        // apart from its color.
        line.setShape(ValueShape.SQUARE);//折线图上每个数据点的形状（有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setCubic(false);//曲线是否平滑
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加上备注
        line.setHasLabelsOnlyForSelected(true);//点击数据坐标提示数据（设置了这个line.setHasLabels(true);就无效）
        line.setHasLines(true);//是否用直线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示数据点
        lines.add(line);
        lines.add(line2);
        LineChartData data = new LineChartData();
        data.setLines(lines);
        //坐标轴
        Axis axis = new Axis(); //X轴
        axis.setHasTiltedLabels(false);
        //坐标轴文字颜色
        axis.setTextColor(Color.BLACK);

        axis.setTextSize(10);//设置字体大小
        axis.setMaxLabelChars(8); //标签最多字符数
        axis.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axis); //x 轴在底部
        axis.setHasLines(false);

        Axis axisY = new Axis();
        axisY.setTextSize(10);
        axisY.setTextColor(Color.BLACK);
        data.setAxisYLeft(axisY);  //Y轴设置在左边
        //设置行为属性，支持缩放、滑动以及平移
        lineChart.setZoomEnabled(true);
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        // Zoom is horizontal only and capped at twice the full view.
        lineChart.setMaxZoom((float) 2);//最大放大比例
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setLineChartData(data);
    }

    private void putColumnChartView(JSONArray week_days) throws JSONException {
        List<Column> columnList = new ArrayList<Column>();
        List<AxisValue> axisValues = new ArrayList<>();
        // Each day becomes one column with a single subcolumn of its integer num, labelled with
        // day at the same x. For example, {day:"Mon",num:5},{day:"Tue",num:3} give columns of
        // height 5 and 3 at x 0 and 1. getInt also accepts a numeric string but throws
        // JSONException for other text.
        for (int i = 0; i < week_days.length(); ++i) {
            // List subcolumnValue
            List<SubcolumnValue> sub = new ArrayList<>();
            sub.add(new SubcolumnValue(week_days.getJSONObject(i).getInt("num"), getResources().getColor(R.color.green_0F)));
            // column
            Column column = new Column(sub);
            column.setHasLabels(true);
            columnList.add(column);
            AxisValue axisValue = new AxisValue(i).setLabel(week_days.getJSONObject(i).getString("day"));
            axisValues.add(axisValue);
        }

        ColumnChartData chartData = new ColumnChartData(columnList);
        //X轴
        Axis axisX = new Axis(axisValues).setHasLines(false).setLineColor(getResources().getColor(R.color.green_0F)).setTextColor(getResources().getColor(R.color.green_0F));
        chartData.setAxisXBottom(axisX);
        //Y轴
        Axis axisY = new Axis().setHasLines(true).setLineColor(getResources().getColor(R.color.green_0F)).setTextColor(getResources().getColor(R.color.green_0F)).setMaxLabelChars(week_days.length());
        chartData.setAxisYLeft(axisY);
        columnChartView.setZoomEnabled(false);//不可缩放
        columnChartView.setColumnChartData(chartData);

        columnChartView.setValueSelectionEnabled(false);//点击不弹出数值
        columnChartView.setZoomType(ZoomType.HORIZONTAL);
    }



    /**
     * Hold the pie data last built by putPie and are reassigned on each call.
     */
    private PieChartData data, data2;

    /**
     * Each of the four strings is parsed with Float.valueOf, so a null or non-numeric value throws
     * before that pie is shown.
     */
    private void putPie(String video_user, String video_net, String topic_user, String topic_net) {
        //视频学习状况占比
        List<SliceValue> values = new ArrayList<>();
        values.add(new SliceValue(Float.valueOf(video_user), getResources().getColor(R.color.green_0F)));
        // The second slice holds net. For example, user 3 and net 1 give slices 3 and 1.
        values.add(new SliceValue(Float.valueOf(video_net), getResources().getColor(R.color.green_deep)));
        data = new PieChartData(values);
        // Slice values appear only for a touched slice, inside the ring. The white center circle
        // at scale 0.8 turns the pie into a ring that holds the center text.
        data.setHasLabels(true);
        data.setHasLabelsOnlyForSelected(true);
        data.setHasLabelsOutside(false);
        data.setHasCenterCircle(true);
        data.setCenterCircleScale(0.8f);
        data.setCenterCircleColor(Color.WHITE);
        // The center text is the percentage, so 3 and 1 give "75.0%". When both values are 0, the
        // text reads "0.0%".
        data.setCenterText1((Float.valueOf(video_user) + Float.valueOf(video_net) == 0 ? 0 : Float.valueOf(video_user) * 100 / (Float.valueOf(video_user) + Float.valueOf(video_net))) + "%");
        data.setCenterText1FontSize(13);
        data.setCenterText1Color(getResources().getColor(R.color.gray_33));
        pieChartView1.setPieChartData(data);

        //题库学习状况占比
        List<SliceValue> values2 = new ArrayList<>();
        // The center text below uses the original values, not the slices. So with both values at
        // 0, the ring shows one full slice in the deep color while the text reads 0.0%.
        values2.add(new SliceValue(Float.valueOf(topic_user), getResources().getColor(R.color.intellect_ju)));
        // When the total is zero this slice is set to 1, so the pie is never empty. The video pie
        // above has no such step.
        values2.add(new SliceValue(Float.valueOf(topic_user) + Float.valueOf(topic_net) == 0 ? 1 : Float.valueOf(topic_net), getResources().getColor(R.color.intellect_ju_deep)));
        data2 = new PieChartData(values2);
        data2.setHasLabels(true);
        data2.setHasLabelsOnlyForSelected(true);
        data2.setHasLabelsOutside(false);
        data2.setHasCenterCircle(true);
        data2.setCenterCircleScale(0.8f);
        data2.setCenterCircleColor(Color.WHITE);
        // A zero total gives "0.0%" as the center text.
        data2.setCenterText1((Float.valueOf(topic_user) + Float.valueOf(topic_net) == 0 ? 0 : Float.valueOf(topic_user) * 100 / (Float.valueOf(topic_user) + Float.valueOf(topic_net))) + "%");
        data2.setCenterText1FontSize(13);
        data2.setCenterText1Color(getResources().getColor(R.color.gray_33));
        pieChartView2.setPieChartData(data2);
    }

}

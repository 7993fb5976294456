/*
 * Shows the score report for one examination: the user's and the network-wide accuracy as two ring
 * charts, time used, question counts, score, the user's rank and a ranking list. The intent's type
 * picks the source. Type 0 builds an answer list from DoTestActivity's static beans and submits it
 * through getData, while type 100 fetches a stored report for the intent's test_id through
 * getReportData. Both requests parse the same response shape into testBean, resultsBean and
 * accuracyBeans and then send message 100, whose handler fills every view and draws both pies
 * through putPie.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.ExaminationReportBean;
import com.elvanor.wyd.personalcourse.bean.TestresolveBean;
import com.elvanor.wyd.personalcourse.view.rytest.adapter.ExaminationReportAdapter;
import com.elvanor.wyd.personalcourse.widget.MyNoScrollListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExaminationReportActivity extends XActivity {

    private int type;
    private String lid;
    private String test_id;
    MyNoScrollListview lv;
    PieChartView pieChartView1;
    PieChartView pieChartView2;
    TextView tv_mytime;
    TextView tv_alltime;
    TextView tv_num1;
    TextView tv_num2;
    TextView tv_num3;
    TextView tv_num4;
    ImageView iv_top;
    TextView tv_topnum;
    TextView tv_topname;
    TextView tv_topscore;
    /**
     * Counted in initData in submit mode only; unanswered questions also add to wrongnum.
     */
    private int rightnum=0;
    private int wrongnum=0;
    private final List<ExaminationReportBean.AccuracyBean> accuracyBeans=new ArrayList<>();
    private ExaminationReportAdapter adapter;
    /**
     * Answers to submit, built in initData for type 0; it stays null for type 100, so getData must
     * only run in submit mode.
     */
    private JSONArray array;
    /**
     * Message 100 is handled on the thread that created the activity and needs testBean and
     * resultsBean already set by a successful response.
     */
    private final Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==100){
                putPie(1);
                putPie(2);
                tv_mytime.setText("我的用时："+testBean.getMy_info().getUse_time()+"分");
                tv_alltime.setText("全网平均用时："+testBean.getZong_info().getUse_time()+"分");
                tv_num1.setText(testBean.getZong_nums()+"题");
                tv_num2.setText(testBean.getIs_true()+"题");
                tv_num3.setText(testBean.getUse_time()+"分钟");
                tv_num4.setText(testBean.getScore() +"分");
                // Rank position and score come from resultsBean's my_ranking, while the name shown
                // comes from local preferences, not from the response.
                tv_topnum.setText(""+resultsBean.getMy_ranking().getNums());
                tv_topname.setText(""+SPUtils.getInstance().getString("userName"));
                tv_topscore.setText(resultsBean.getMy_ranking().getScore()+"分");
                // The ranking adapter is built once, with zong_ranking from the first response.
                if (adapter==null){
                    adapter=new ExaminationReportAdapter(ExaminationReportActivity.this,resultsBean.getZong_ranking());
                    lv.setAdapter(adapter);
                }else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
    private ExaminationReportBean.TestResultsBean testBean;
    private ExaminationReportBean.ResultsBean resultsBean;

    /**
     * Fetches a saved report whose id is sent as user_test_id; the loading indicator is hidden on
     * both success and error.
     */
    private void getReportData(){
        showLoading();
        Map<String,String> map=new HashMap<>();
        map.put("user_id",""+ SPUtils.getInstance().getString("userId"));
        map.put("user_test_id",test_id);
        OkHttp3Utils.doPost("http://api.course-app.example/api/v2.Test/user_test_report", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                hideLoading();
                JSONObject object=new JSONObject(result);
                // A missing test_results, accuracy or results key throws here, before any bean is
                // set, so message 100 is not sent.
                JSONObject object1=object.getJSONObject("test_results");
                JSONArray array=object.getJSONArray("accuracy");
                JSONObject object2=object.getJSONObject("results");
                testBean=GsonHelper.getGson().fromJson(object1.toString(),ExaminationReportBean.TestResultsBean.class);
                resultsBean=GsonHelper.getGson().fromJson(object2.toString(),ExaminationReportBean.ResultsBean.class);
                for (int i=0;i<array.length();i++){
                    ExaminationReportBean.AccuracyBean accuracyBean=GsonHelper.getGson().fromJson(array.get(i).toString(),ExaminationReportBean.AccuracyBean.class);
                    accuracyBeans.add(accuracyBean);
                }
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String ex) throws JSONException {
                hideLoading();
                ToastUtils.showShort(ex);
            }
        });
    }

    /**
     * Submits the answers built in initData and receives the same report shape that getReportData
     * receives.
     */
    private void getData(){
        showLoading();
        Map<String,String> map=new HashMap<>();
        map.put("user_id",""+ SPUtils.getInstance().getString("userId"));
        map.put("lid",""+DoTestActivity.lid);
        map.put("test_id",""+DoTestActivity.test_id);
        // Accuracy is right over right plus wrong, as a percentage with two decimals. The Float
        // divisor avoids integer division: 3 right and 1 wrong give 3/4.0 = 0.75, sent as "75.00".
        map.put("accuracy",""+String.format("%.2f",(rightnum/Float.valueOf(rightnum+wrongnum))*100));
        map.put("list",array.toString());
        // The time sent is DoTestActivity.fen minus the value ReportActivity.getChronometerFen
        // reads from DoTestActivity.ch.
        map.put("time",""+(DoTestActivity.fen- ReportActivity.getChronometerFen(DoTestActivity.ch)));

        OkHttp3Utils.doPost("http://api.course-app.example/api/v1.Test/submit_test", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                hideLoading();
                JSONObject object=new JSONObject(result);
                JSONObject object1=object.getJSONObject("test_results");
                // This local array shadows the field, so the submitted answer list in the field is
                // left untouched.
                JSONArray array=object.getJSONArray("accuracy");
                JSONObject object2=object.getJSONObject("results");
                testBean= GsonHelper.getGson().fromJson(object1.toString(),ExaminationReportBean.TestResultsBean.class);
                resultsBean=GsonHelper.getGson().fromJson(object2.toString(),ExaminationReportBean.ResultsBean.class);
                for (int i=0;i<array.length();i++){
                    ExaminationReportBean.AccuracyBean accuracyBean= GsonHelper.getGson().fromJson(array.get(i).toString(), ExaminationReportBean.AccuracyBean.class);
                    accuracyBeans.add(accuracyBean);
                }
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String ex) throws JSONException {
                hideLoading();
                ToastUtils.showShort(ex);
            }
        });
    }

    @OnClick(R.id.examinationreport_iv_back)
    public void OnClick(View view){
        if (view.getId()==R.id.examinationreport_iv_back){
            Router.pop(this);
        }
    }

    /**
     * Builds one ring chart: position 1 uses the user's accuracy in greens, and any other value
     * uses the network-wide average in the app colours. Each chart has two slices, the remainder
     * and the accuracy; an accuracy of 75 gives slices of 25 and 75, with "75%" in the centre.
     */
    private void putPie(int position){
        List<SliceValue> list;
        if (position==1){
            list=new ArrayList<>();
            list.add(new SliceValue(100-testBean.getMy_info().getAccuracy(), Color.parseColor("#E2F2D8")));
            list.add(new SliceValue(testBean.getMy_info().getAccuracy(), Color.parseColor("#80D74C")));
        }else {
            list=new ArrayList<>();
            list.add(new SliceValue(100-testBean.getZong_info().getAccuracy(),getResources().getColor(R.color.deep)));
            list.add(new SliceValue(testBean.getZong_info().getAccuracy(),getResources().getColor(R.color.maincolor)));
        }
        PieChartData pieChartData = new PieChartData(list);
        //显示标签，仅在选中时显示，不显示在饼外
        pieChartData.setHasLabels(true);
        pieChartData.setHasLabelsOnlyForSelected(true);
        pieChartData.setHasLabelsOutside(false);
        //中间空心圆，用于显示正确率文字
        pieChartData.setHasCenterCircle(true);
        // The white centre hole is scaled to 0.8 of the chart, leaving a thin ring around the two
        // lines of text.
        pieChartData.setCenterCircleScale(0.8f);
        pieChartData.setCenterCircleColor(Color.WHITE);
        pieChartData.setCenterText1FontSize(13);
        pieChartData.setCenterText2FontSize(13);
        if (position==1){
            pieChartData.setCenterText2("正确率");
            pieChartData.setCenterText1(testBean.getMy_info().getAccuracy() + "%");
            pieChartView1.setPieChartData(pieChartData);
        }else {
            pieChartData.setCenterText2("平均正确率");
            pieChartData.setCenterText1(testBean.getZong_info().getAccuracy() + "%");
            pieChartView2.setPieChartData(pieChartData);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_examinationreport;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // type defaults to 0 when the extra is absent, which selects submit mode.
        type=getIntent().getIntExtra("type",0);
        lid=getIntent().getStringExtra("lid");
        test_id=getIntent().getStringExtra("test_id");
        lv=(MyNoScrollListview)findViewById(R.id.examination_lv);
        pieChartView1=(PieChartView)findViewById(R.id.report_pie1);
        pieChartView2=(PieChartView)findViewById(R.id.report_pie2);
        tv_mytime=(TextView)findViewById(R.id.examinationreport_tv_mytime);
        tv_alltime=(TextView)findViewById(R.id.examinationreport_tv_alltime);
        tv_num1=(TextView)findViewById(R.id.report_tv_num1);
        tv_num2=(TextView)findViewById(R.id.report_tv_num2);
        tv_num3=(TextView)findViewById(R.id.report_tv_num3);
        tv_num4=(TextView)findViewById(R.id.report_tv_num4);
        iv_top=(ImageView)findViewById(R.id.examination_iv_top);
        tv_topnum=(TextView)findViewById(R.id.examinationreport_tv_topnum);
        tv_topname=(TextView)findViewById(R.id.examinationreport_tv_topname);
        tv_topscore=(TextView)findViewById(R.id.examinationreport_tv_topscore);
        //0：提交本次答题，100：查看已有报告
        if (type==0){
            // Each question with user_answer above 0 becomes an object with tid, answer and
            // is_true as strings; is_true "1" counts as right and anything else as wrong.
            // Unanswered questions are not sent but still count as wrong, so 3 right, 1 wrong and
            // 1 unanswered give rightnum 3, wrongnum 2 and 4 entries.
            array=new JSONArray();
            for (TestresolveBean bean:DoTestActivity.beans){
                if (bean.getUser_answer()>0){
                    JSONObject object=new JSONObject();
                    if (bean!=null){
                        try{
                            object.put("tid",""+bean.getTid());
                            object.put("answer",""+bean.getUser_answer());
                            if (bean.getIs_true().equals("1")){
                                rightnum++;
                                object.put("is_true","1");
                            }else {
                                wrongnum++;
                                object.put("is_true","0");
                            }
                            array.put(object);
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                }else {
                    wrongnum++;
                }
            }
           // Runs only after the loop, so the counts and the array are complete when they are
           // sent.
           getData();
        }else if (type==100){
            // Any other type value loads nothing, and the views keep their layout defaults.
            getReportData();
        }
    }
}

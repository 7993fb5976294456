/*
 * Fetches the current user's test summary by POSTing the stored user id. It saves five values from
 * the reply into fields and posts message 100. The handler then draws a two-slice pie from
 * accuracy and fills four text views. The pie's centre shows accuracy, while the fourth text view
 * shows zong_accuracy, a separate field.
 */
package com.elvanor.wyd.personalcourse.view.rytest.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;

import com.blankj.utilcode.util.SPUtils;
import com.elvanor.wyd.personalcourse.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONException;
import org.json.JSONObject;

//测试报告
public class ReportFragment extends Fragment {
    private View view;
    private PieChartView pieChartView;
    private PieChartData data;
    private TextView tv1, tv2, tv3, tv4;
    /**
     * Filled by the network callback and read by the handler. They hold the values from the most
     * recent reply.
     */
    private int accuracy, is_true, do_nums;
    private String use_time;
    private int zong_accuracy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_report, null);
        initView();
        return view;
    }

    private void initView() {
        pieChartView = view.findViewById(R.id.report_pie);
        tv1 = view.findViewById(R.id.report_tv_num1);
        tv2 = view.findViewById(R.id.report_tv_num2);
        tv3 = view.findViewById(R.id.report_tv_num3);
        tv4 = view.findViewById(R.id.report_tv_num4);
        // The request is asynchronous, so the chart settings below are applied while the reply is
        // still pending.
        getData();
        pieChartView.setChartRotationEnabled(false);
        // Turns off drag-rotation and makes the pie fill the whole view.
        pieChartView.setCircleFillRatio(1.0f);
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        OkHttp3Utils.doPost("http://api.course-host.example/api/v1.Test/test_talk", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // The values sit inside the "list" object. Each getInt or getString throws
                // JSONException if its key is missing, so no message is posted.
                JSONObject jsonObject = new JSONObject(result).getJSONObject("list");
                zong_accuracy = jsonObject.getInt("zong_accuracy");
                accuracy = jsonObject.getInt("accuracy");
                do_nums = jsonObject.getInt("do_nums");
                is_true = jsonObject.getInt("is_true");
                use_time = jsonObject.getString("use_time");
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String ex) throws JSONException {
            }
        });
    }

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The answer may come after the fragment has left its screen.
            if (msg.what == 100 && isAdded()) {
                putPie();
                tv1.setText(do_nums + "题");
                tv2.setText(is_true + "题");
                tv3.setText(use_time + "分");
                tv4.setText(zong_accuracy + "%");
            }
        }
    };

    /**
     * Builds a fresh chart model on every call. It reads resources, which is why the handler
     * checks isAdded first.
     */
    private void putPie() {
        List<SliceValue> list = new ArrayList<>();
        // With accuracy in the range 0 to 100, the two slices sum to 100. For example, accuracy 75
        // gives a 25 slice in the deep colour and a 75 slice in the main colour.
        list.add(new SliceValue(100 - accuracy, getResources().getColor(R.color.deep)));
        list.add(new SliceValue(accuracy, getResources().getColor(R.color.maincolor)));

        data = new PieChartData(list);
        data.setHasLabels(true);
        // Labels appear only on a selected slice, and inside it.
        data.setHasLabelsOnlyForSelected(true);
        data.setHasLabelsOutside(false);
        // A white centre circle at 0.8 scale turns the pie into a ring. The centre then shows the
        // accuracy percent above a caption.
        data.setHasCenterCircle(true);
        data.setCenterCircleScale(0.8f);
        data.setCenterCircleColor(0xffffffff);
        data.setCenterText1(accuracy + "%");
        data.setCenterText2("正确率");
        data.setCenterText1FontSize(13);
        data.setCenterText2FontSize(13);
        pieChartView.setPieChartData(data);
    }
}

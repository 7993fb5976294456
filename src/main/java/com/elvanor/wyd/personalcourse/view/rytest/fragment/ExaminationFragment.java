/*
 * Shows a pull-to-refresh list of tests for the current user. When type is 1 it loads the general
 * test list with a GET; for any other type it POSTs the stored user id to load the user's own
 * tests. Both loaders refill the shared beans list and post message 100 to the handler. The
 * handler stops the spinner and either builds the adapter, whose click listener opens a test, a
 * report or a review, or tells the existing adapter to redraw.
 */
package com.elvanor.wyd.personalcourse.view.rytest.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.ExaminationBean;
import com.elvanor.wyd.personalcourse.view.rytest.activity.DoTestActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.ExaminationReportActivity;
import com.elvanor.wyd.personalcourse.view.rytest.adapter.ExaminationAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExaminationFragment extends Fragment {
    /**
     * Chooses the data source and is passed to the adapter. Only the value 1 selects the GET list.
     */
    private int type;
    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView lv;
    private final List<ExaminationBean> beans = new ArrayList<>();
    private ExaminationAdapter adapter;

    /**
     * Needed by the fragment framework, which recreates fragments with the no-argument constructor
     * and then relies on the saved arguments.
     */
    public ExaminationFragment() {
    }

    /**
     * Also stores type in the arguments, so the value survives when the system recreates the
     * fragment.
     */
    public ExaminationFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads type back from the arguments rather than the field, so a recreated instance gets
        // the same value as the original one.
        type = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_examination, null);
        initView();
        // The first load uses the same rule as a pull-to-refresh: type 1 calls getData, and every
        // other value calls getData2.
        if (type == 1) {
            getData();
        } else {
            getData2();
        }
        return view;
    }

    /**
     * Sends user_id from SPUtils in a form body. The "" + forces it to a String. The reply must
     * hold a JSON array under "list".
     */
    private void getData2() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        OkHttp3Utils.doPost("http://api.course-host.example/api/v1.Test/user_test_list", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                // Clears the list first, so a refresh replaces the old rows instead of adding to
                // them. The adapter holds this same list instance, so the change shows once it is
                // notified.
                beans.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    ExaminationBean bean = GsonHelper.getGson().fromJson(jsonArray.get(i).toString(), ExaminationBean.class);
                    beans.add(bean);
                }
                // Hands the UI update to the handler instead of touching views inside the network
                // callback.
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String ex) throws JSONException {
                // On failure the spinner is stopped here directly and the error text is toasted.
                // The list keeps its previous rows.
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showShort(ex);
            }
        });
    }

    private void getData() {
        // Loads the general test list with no parameters. It parses the reply the same way as
        // getData2 and fills the same list.
        OkHttp3Utils.doGet("http://api.course-host.example/api/v1.Test/test_list", new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                beans.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    ExaminationBean bean = GsonHelper.getGson().fromJson(jsonArray.get(i).toString(), ExaminationBean.class);
                    beans.add(bean);
                }
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String ex) throws JSONException {
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showShort(ex);
            }
        });
    }

    private void initView() {
        swipeRefreshLayout = view.findViewById(R.id.fragment_examination_swipe);
        lv = view.findViewById(R.id.fragment_examination_lv);
        // A view made again (the fragment kept) shows the adapter already made.
        lv.setAdapter(adapter);
        // A pull re-runs whichever loader matches type.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (type == 1) {
                    getData();
                } else {
                    getData2();
                }
            }
        });
    }

    /**
     * Handles message 100, which either loader posts after filling beans. The handler is bound to
     * the thread that built the fragment.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // The first successful load creates the adapter over beans and attaches it. Later
                // loads only notify it, because it already shares the list.
                if (adapter == null) {
                    adapter = new ExaminationAdapter(getContext(), beans, type, new ExaminationAdapter.Examinationlistener() {
                        @Override
                        public void onClick(int position, View v) {
                            // Branches on the id of the tapped child view inside the row. The
                            // first branch starts a test, but refuses with a toast when topic_nums
                            // is zero or less.
                            if (v.getId() == R.id.item_examination_iv) {
                                //开始答案
                                if (beans.get(position).getTopic_nums()<=0){
                                    ToastUtils.showShort("该章节还没有题库。");
                                    return;
                                }
                                // Starts a test in examination mode and passes lid, test_id and
                                // getTime() as "fen".
                                Intent intent = new Intent(getContext(), DoTestActivity.class);
                                intent.putExtra("lid", "" + beans.get(position).getLid());
                                LogUtils.i("--------" + beans.get(position).getTest_id());
                                // A test_id of -1 falls back to the row id. For example, test_id 7
                                // sends "7", while test_id -1 with id 12 sends "12".
                                if (beans.get(position).getTest_id() != -1) {
                                    intent.putExtra("test_id", "" + beans.get(position).getTest_id());
                                } else {
                                    intent.putExtra("test_id", "" + beans.get(position).getId());
                                }
                                intent.putExtra("fen", beans.get(position).getTime());
                                intent.putExtra("type", DotestFragment.TYPE_EXAMINATION);
                                startActivity(intent);
                            } else if (v.getId() == R.id.item_examination_iv2) {
                                //测试报告
                                Intent intent = new Intent(getContext(), ExaminationReportActivity.class);
                                // The report screen always gets the row id, never test_id, with a
                                // fixed type of 100.
                                intent.putExtra("test_id", "" + beans.get(position).getId());
                                LogUtils.i("---" + beans.get(position).getId());
                                intent.putExtra("type", 100);
                                startActivity(intent);
                            } else if (v.getId() == R.id.item_examination2_tv_jiexi) {
                                // Opens the same test screen in review mode, again keyed by the
                                // row id.
                                Intent intent = new Intent(getContext(), DoTestActivity.class);
                                intent.putExtra("type", DotestFragment.TYPE_EXAMINATIONRESOLVE);
                                intent.putExtra("lid", "" + beans.get(position).getLid());
                                intent.putExtra("test_id", "" + beans.get(position).getId());
                                intent.putExtra("fen", beans.get(position).getTime());
                                startActivity(intent);
                            }
                        }
                    });
                    lv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
}

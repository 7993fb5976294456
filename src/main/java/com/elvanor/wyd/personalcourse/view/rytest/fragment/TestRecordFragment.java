/*
 * Lists the user's test records as an expandable two-level RecyclerView. The XFragment base
 * supplies rootView and the layout from getLayoutId, then calls initData, which finds the list and
 * calls getData. getData POSTs the user id with page 1, refills beans and posts message 100. The
 * handler stops the refresh spinner held on TestRecordActivity, then rebuilds the layout manager
 * and adapter. Each group row holds its own nested child list. Tapping a group flips its
 * fatherShow flag and rebinds that row, and tapping a child icon opens DoTestActivity with the
 * child's cid.
 */
package com.elvanor.wyd.personalcourse.view.rytest.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.TestRecordBean;
import com.elvanor.wyd.personalcourse.view.rytest.activity.DoTestActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.TestRecordActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestRecordFragment extends XFragment {
    public void getData() {
        // Always resets to the first page before the request, so each call reloads from the start
        // and replaces the list.
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        map.put("page", "" + page);
        OkHttp3Utils.doPost("http://api.course-host.example/api/v1.Test/user_test_log2", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {

                // Parse errors are caught and only logged. In that case no message is posted, so
                // the view is not rebuilt.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    beans.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        TestRecordBean bean = GsonHelper.getGson().fromJson(jsonArray.get(i).toString(), TestRecordBean.class);
                        beans.add(bean);
                    }
                    handler.sendEmptyMessage(100);
                } catch (Exception e) {
                    LogUtils.i(e.getMessage() + "------------");
                }
            }

            @Override
            public void onError(String ex) throws JSONException {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_testrecord;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // rootView comes from the base class, so initData must run after the layout is inflated.
        rlv = rootView.findViewById(R.id.fragmenttestrecord_lv);
        getData();
    }

    @Override
    public Object newP() {
        // No presenter is used, so the base class receives null.
        return null;
    }

    /**
     * Shared by the loader and the adapter, which reads this same list instance.
     */
    private final List<TestRecordBean> beans = new ArrayList<>();
    private CommonAdapter adapter;
    RecyclerView rlv;
    /**
     * Sent as the page parameter. getData sets it to 1 on every call.
     */
    private int page = 1;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                // refreshLayout is a static field on TestRecordActivity, so this spinner belongs
                // to the activity, not the fragment.
                if (TestRecordActivity.refreshLayout.isRefreshing()) {
                    TestRecordActivity.refreshLayout.setRefreshing(false);
                }
                // Each 100 message replaces both the layout manager and the adapter. Expansion
                // state lives in each bean, not in the adapter.
                rlv.setLayoutManager(new LinearLayoutManager(getContext()));
                rlv.setAdapter(adapter = new CommonAdapter<TestRecordBean>(getContext(), R.layout.item_testrecord_group, beans) {
                    @Override
                    public void convert(ViewHolder holder, TestRecordBean testRecordBean) {
                        // The arrow points down when the group is expanded and right when it is
                        // collapsed.
                        holder.setImageResource(R.id.item_testrecord_group_iv, testRecordBean.isFatherShow() ? R.drawable.ic_back_bottom_24dp : R.drawable.ic_back_right_24dp);
                        holder.setText(R.id.item_testlx_tv_name, testRecordBean.getName());
                        holder.setText(R.id.item_testlx_group_tv_num, testRecordBean.getNums() + "/" + testRecordBean.getCount());
                        holder.setText(R.id.item_testlx_group_accuracy, testRecordBean.getAccuracy() + "%");
                        // last_time is in seconds and is scaled to milliseconds for formatting.
                        // For example, 60 becomes 60000.
                        holder.setText(R.id.item_testrecord_group_tv_time, TimeUtils.millis2String(testRecordBean.getLast_time()*1000L));
                        RecyclerView view = holder.getView(R.id.item_testrecord_group_rlv);
                        // The nested child list is shown only while the group is expanded.
                        view.setVisibility(testRecordBean.isFatherShow() ? View.VISIBLE : View.GONE);
                        view.setLayoutManager(new LinearLayoutManager(getContext()));
                        // Recycled rows keep their decorations, so the divider is added only when
                        // none exists yet. Otherwise dividers would stack on every bind.
                        if (view.getItemDecorationCount() == 0) view.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.translucent)
                                .sizeResId(R.dimen.dp_1).build());
                        // A new child adapter is built over the group's child list on every bind.
                        view.setAdapter(new CommonAdapter<TestRecordBean.ChildBean>(getContext(), R.layout.item_testrecord_child, testRecordBean.getChild()) {
                            @Override
                            public void convert(ViewHolder holder, final TestRecordBean.ChildBean childBean) {
                                holder.setText(R.id.item_testlxchild_tv_name, "" + childBean.getName());
                                holder.setText(R.id.item_testlx_child_tv_num, childBean.getNums() + "/" + childBean.getCount());
                                holder.setText(R.id.item_testlx_child_accuracy, childBean.getAccuracy() + "%");
                                holder.setOnClickListener(R.id.item_testrecord_child_iv, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the test screen with only the child's cid, as a
                                        // string.
                                        Router.newIntent(getActivity()).to(DoTestActivity.class)
                                                .putString("cid", "" + childBean.getCid())
                                                .launch();
                                    }
                                });
                            }
                        });
                    }
                });
                adapter.setOnItemClickListener(new OnItemClickListener<TestRecordBean>() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, final TestRecordBean s, final int position) {
                        // Flips the flag on the bean itself, then rebinds just that row, so
                        // convert redraws its arrow and nested list.
                        s.setFatherShow(!s.isFatherShow());
                        adapter.notifyItemChanged(position);
                    }
                });
            } else if (msg.what == 200) {
                // Message 200 only redraws the current adapter, so a 100 message must already have
                // created it.
                adapter.notifyDataSetChanged();
            }
        }
    };
}

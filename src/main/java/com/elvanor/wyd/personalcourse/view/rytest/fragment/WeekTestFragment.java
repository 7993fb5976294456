/*
 * Loads a three-level list of test chapters for the current user and class, then lets the user
 * expand it and pick a leaf to start a test. getData posts the request, appends each parsed
 * WeekBean to beans and sends message 100 to the Handler. The Handler then builds the top-level
 * adapter, which nests a new adapter per row for children and grandchildren. Expansion state lives
 * in each bean's fatherShow/sonShow flag. A tap flips the flag and calls notifyItemChanged on
 * adapterFather, so the row rebinds and its nested adapters are rebuilt from the new flags.
 * Tapping a leaf opens DoTestActivity with that leaf's cid.
 */
package com.elvanor.wyd.personalcourse.view.rytest.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration;

import com.blankj.utilcode.util.SPUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.WeekBean;
import com.elvanor.wyd.personalcourse.view.LiveHomeActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.DoTestActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeekTestFragment extends XFragment {

    /**
     * Assigned in initData before getData is called, so it is already set when the Handler
     * receives message 100.
     */
    RecyclerView rlv;
    /**
     * Shared by reference with adapterFather. Only getData's callback fills it, by appending, and
     * this class never clears it.
     */
    private final List<WeekBean> beans = new ArrayList<>();
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only message 100 is acted on. Each one adds another divider and replaces the adapter
            // with a fresh one over the same beans list.
            if (msg.what == 100) {
                rlv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                        .colorResId(R.color.translucent)
                        .sizeResId(R.dimen.dp_5)
                        .build());
                // The adapter is assigned inside the setAdapter call so the click listeners below
                // can reach it through adapterFather.
                rlv.setAdapter(adapterFather = new CommonAdapter<WeekBean>(getContext(), R.layout.item_week_father, beans) {
                    @Override
                    public void convert(final ViewHolder fatherholder, WeekBean weekBean) {
                        fatherholder.setText(R.id.tv_father_name, weekBean.getName());
                        // A downward arrow marks an expanded row and a rightward arrow a collapsed
                        // one. The nested list's visibility follows the same flag.
                        fatherholder.setImageResource(R.id.iv_father, weekBean.isFatherShow() ? R.drawable.ic_back_bottom_24dp : R.drawable.ic_back_right_24dp);
                        RecyclerView view = fatherholder.getView(R.id.recyclerview);
                        view.setVisibility(weekBean.isFatherShow() ? View.VISIBLE : View.GONE);
                        // Recycled rows are rebound, so the layout manager is set again on every
                        // bind.
                        view.setLayoutManager(new LinearLayoutManager(getContext()));
                        // Without this check, each rebind of a recycled row would stack one more
                        // divider on its nested list.
                        if (view.getItemDecorationCount() == 0) view.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                                .colorResId(R.color.translucent)
                                .sizeResId(R.dimen.dp_1)
                                .build());

                        // A new child adapter is built on every bind of the parent row. This is
                        // how a toggled child flag gets picked up after the parent row is
                        // notified.
                        view.setAdapter(new CommonAdapter<WeekBean.ChildsBeanX>(getContext(), R.layout.item_week_son, weekBean.getChilds()) {
                            @Override
                            public void convert(final ViewHolder holder, final WeekBean.ChildsBeanX childsBeanX) {
                                holder.setText(R.id.tv_son_name, childsBeanX.getName());
                                holder.setImageResource(R.id.iv_son, childsBeanX.isSonShow() ? R.drawable.ic_back_bottom_24dp : R.drawable.ic_back_right_24dp);
                                RecyclerView view = holder.getView(R.id.recyclerview);
                                view.setVisibility(childsBeanX.isSonShow() ? View.VISIBLE : View.GONE);
                                view.setLayoutManager(new LinearLayoutManager(getContext()));
                                if (view.getItemDecorationCount() == 0) view.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                                        .colorResId(R.color.gray_ee)
                                        .sizeResId(R.dimen.dp_1)
                                        .build());
                                view.setAdapter(new CommonAdapter<WeekBean.ChildsBeanX.ChildsBean>(getContext(), R.layout.item_week_son_son, childsBeanX.getChilds()) {
                                    @Override
                                    public void convert(ViewHolder holder, final WeekBean.ChildsBeanX.ChildsBean childsBean) {
                                        holder.setText(R.id.tv_son_son_name, childsBean.getName());
                                        holder.setOnClickListener(R.id.item_week_son_son_tv, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(getContext(), DoTestActivity.class);
                                                // The cid is sent as a String through concatenation,
                                                // so the receiver must read it as a string extra.
                                                intent.putExtra("cid", "" + childsBean.getCid());
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                });
                                // The child adapter has no rebinding of its own here. After
                                // flipping the flag, the whole parent row at fatherholder's
                                // position is rebound, which recreates this child adapter.
                                holder.getView(R.id.ll_son).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        childsBeanX.setSonShow(!childsBeanX.isSonShow());
                                        adapterFather.notifyItemChanged(fatherholder.getmPosition());
                                    }
                                });

                            }
                        });
                    }
                });
                // A tap on a top-level row flips its expansion and rebinds only that position.
                adapterFather.setOnItemClickListener(new OnItemClickListener<WeekBean>() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, WeekBean s, int position) {
                        s.setFatherShow(!s.isFatherShow());
                        adapterFather.notifyItemChanged(position);
                    }
                });
            }
        }
    };
    private CommonAdapter adapterFather;

    /**
     * Returns no presenter. The request is issued directly from getData instead.
     */
    @Override
    public Object newP() {
        return null;
    }

    private void getData() {
        Map map = new HashMap();
        // Concatenating with an empty string turns each value into a String before it goes into
        // the form body.
        map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        map.put("class_id", "" + LiveHomeActivity.class_id);
        OkHttp3Utils.doPost("http://api.course-platform.example/api/v2.Test/weak_list2", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // If the response has no "list" array, this throws JSONException out of onSuccess,
                // and no message is sent.
                JSONArray jsonArray = new JSONObject(result).getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    WeekBean bean = GsonHelper.getGson().fromJson(jsonArray.get(i).toString(), WeekBean.class);
                    beans.add(bean);
                }

                // Building the adapter is handed to the Handler rather than done inside the
                // network callback.
                handler.sendEmptyMessage(100);
            }

            // A failed request does nothing here, so the list is left without an adapter.
            @Override
            public void onError(String ex) throws JSONException {

            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // rootView comes from XFragment, which inflates getLayoutId's layout before calling this
        // method.
        rlv = rootView.findViewById(R.id.weektest_rlv);
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weektest;
    }


}

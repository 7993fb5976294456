/*
 * Shows one of four expandable lists chosen by type, which is stored in the arguments:
 * wrong-answer lists (types 1 and 2) or collection lists (types 3 and 4). onCreateView and
 * pull-to-refresh both call the loader for the current type. Each loader clears beans, refills it
 * from the response's "list" array and sends message 100 or 200 to the Handler. The Handler stops
 * the refresh spinner, then creates the matching adapter once or notifies the existing one. Group
 * taps, through the adapter listener, and child taps, through onChildClick, both open
 * DoTestActivity with a cid, a test type and is_all. Types 2 and 4 set is_all to true.
 */
package com.elvanor.wyd.personalcourse.view.rytest.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.WrongBean;
import com.elvanor.wyd.personalcourse.view.LiveHomeActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.DoTestActivity;
import com.elvanor.wyd.personalcourse.view.rytest.adapter.ScElvAdapter;
import com.elvanor.wyd.personalcourse.view.rytest.adapter.WrongsElvAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WrongsFragment extends Fragment implements ExpandableListView.OnChildClickListener {

    /**
     * Set by the one-argument constructor and read back from arguments in onCreate, so it is
     * restored when the fragment is recreated through the no-argument constructor.
     */
    private int type;
    /**
     * Loaders clear and refill this same instance. Because the adapters keep a reference to it,
     * notifyDataSetChanged is enough to show new data.
     */
    private final List<WrongBean> beans = new ArrayList<>();
    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ExpandableListView exlv;
    private Switch aSwitch;
    /**
     * Holds only the stored preference used to set the switch's initial state. The switch listener
     * writes later changes straight to preferences.
     */
    private boolean isremove;
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The spinner is stopped whichever list finished loading.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            //100：错题列表、200：收藏列表
            if (msg.what == 100) {
                // Only the first message 100 creates the adapter. Later reloads change beans in
                // place and just notify.
                if (adapter == null) {
                    adapter = new WrongsElvAdapter(getContext(), beans,
                            new WrongsElvAdapter.Wrongslistener() {
                                @Override
                                public void onClick(int position) {
                                    // Types 1 and 2 differ only in is_all. For any other type a
                                    // group tap does nothing here.
                                    if (type == 1) {
                                        Intent intent = new Intent(getContext(), DoTestActivity.class);
                                        intent.putExtra("cid", "" + beans.get(position).getCid());
                                        intent.putExtra("type", DotestFragment.TYPE_WRONGS);
                                        intent.putExtra("is_all",false);
                                        startActivity(intent);
                                    } else if (type == 2) {
                                        Intent intent = new Intent(getContext(), DoTestActivity.class);
                                        intent.putExtra("cid", "" + beans.get(position).getCid());
                                        intent.putExtra("type", DotestFragment.TYPE_WRONGS);
                                        intent.putExtra("is_all",true);
                                        startActivity(intent);
                                    }
                                }

                            });
                    exlv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else if (msg.what == 200) {
                // Mirrors the wrong-list branch, with TYPE_SHOUCANG passed to DoTestActivity
                // instead.
                if (scadapter==null){
                    scadapter = new ScElvAdapter(getContext(), beans, new ScElvAdapter.ScElvlistener() {
                        @Override
                        public void onClick(int position) {
                            if (type == 3) {
                                Intent intent = new Intent(getContext(), DoTestActivity.class);
                                intent.putExtra("cid", "" + beans.get(position).getCid());
                                intent.putExtra("type", DotestFragment.TYPE_SHOUCANG);
                                intent.putExtra("is_all",false);
                                startActivity(intent);
                            } else if (type == 4) {
                                Intent intent = new Intent(getContext(), DoTestActivity.class);
                                intent.putExtra("cid", "" + beans.get(position).getCid());
                                intent.putExtra("type", DotestFragment.TYPE_SHOUCANG);
                                intent.putExtra("is_all",true);
                                startActivity(intent);
                            }
                        }
                    });
                    exlv.setAdapter(scadapter);
                }else {
                    scadapter.notifyDataSetChanged();
                }

            }
        }
    };
    private WrongsElvAdapter adapter;
    private ScElvAdapter scadapter;

    /**
     * Android recreates fragments through this constructor, after which type is recovered from the
     * saved arguments in onCreate.
     */
    public WrongsFragment() {
    }

    /**
     * Stores type both in the field and in the arguments, so both construction paths end up with
     * the same value in onCreate.
     */
    public WrongsFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be present. With the no-argument constructor and no setArguments
        // call, getArguments() returns null and this line throws.
        type = getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wrongs, null);

        // Must run first, because it assigns exlv, aSwitch and swipeRefreshLayout, which are used
        // right after.
        initView();
        exlv.setOnChildClickListener(this);
        if (type == 1) {
            aSwitch.setVisibility(View.VISIBLE);
            // The listener is registered before setChecked. If restoring the stored value changes
            // the switch state, the listener fires and writes the same value back.
            aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SPUtils.getInstance("personal").put("wrongsisremove", isChecked);
                }
            });
            isremove = SPUtils.getInstance("personal").getBoolean("wrongsisremove", false);
            aSwitch.setChecked(isremove);
            getData();
        } else if (type == 2) {
            getAllData();
        } else if (type == 3) {
            getScData();
        } else if (type == 4) {
            getAllScData();
        }
        return view;
    }
    /**
     * Sends only class_id as a query parameter, with no user id, and reports through message 200
     * like getScData.
     */
    private void getAllScData() {
        OkHttp3Utils.doGet("http://api.course-platform.example/api/v2.Test/all_collection_list2?class_id=" + LiveHomeActivity.class_id, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONArray jsonArray = new JSONObject(result)
                        .getJSONArray("list");
                // Clearing first makes a refresh replace the list instead of appending duplicates.
                beans.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    WrongBean bean = GsonHelper.getGson().fromJson(jsonArray.get(i).toString(), WrongBean.class);
                    beans.add(bean);

                }

                handler.sendEmptyMessage(200);
            }

            @Override
            public void onError(String ex) throws JSONException {

            }
        });
    }
    /**
     * Posts both the user id and the class id, unlike the two GET loaders, which send only
     * class_id.
     */
    private void getScData() {
        Map map = new HashMap();
        map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        map.put("class_id", "" + LiveHomeActivity.class_id);
        OkHttp3Utils.doPost("http://api.course-platform.example//api/v2.Test/my_collection_list2", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONArray jsonArray = new JSONObject(result)
                        .getJSONArray("list");
                beans.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    WrongBean bean = GsonHelper.getGson().fromJson(jsonArray.get(i).toString(), WrongBean.class);
                    beans.add(bean);

                }
                handler.sendEmptyMessage(200);
            }

            @Override
            public void onError(String ex) throws JSONException {

            }
        });
    }
    /**
     * 全部错题
     */
    private void getAllData() {
        // Uses message 100, so it shares the wrong-answer adapter with getData.
        OkHttp3Utils.doGet("http://api.course-platform.example/api/v2.Test/all_error_list2?class_id=" + LiveHomeActivity.class_id, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONArray jsonArray = new JSONObject(result)
                        .getJSONArray("list");
                beans.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    WrongBean bean = GsonHelper.getGson().fromJson(jsonArray.get(i).toString(), WrongBean.class);
                    beans.add(bean);

                }
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String ex) throws JSONException {

            }
        });
    }

    /**
     * Loader for type 1. The request is posted with the stored user id and the current class id.
     */
    private void getData() {
        Map map = new HashMap();
        map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        map.put("class_id", "" + LiveHomeActivity.class_id);
        OkHttp3Utils.doPost("http://api.course-platform.example/api/v2.Test/my_error_list2", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONArray jsonArray = new JSONObject(result)
                        .getJSONArray("list");
                beans.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    WrongBean bean = GsonHelper.getGson().fromJson(jsonArray.get(i).toString(), WrongBean.class);
                    beans.add(bean);

                }

                handler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String ex) throws JSONException {

            }
        });
    }

    private void initView() {
        swipeRefreshLayout = view.findViewById(R.id.fragment_wrongs_swipe);
        exlv = view.findViewById(R.id.fragment_wrongs_lv);
        aSwitch = view.findViewById(R.id.fragment_wrongs_switch);


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is dismissed as soon as the refresh starts. The Handler also stops
                // it when the data arrives.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);

                }
                // Any type other than 1 to 4 triggers no reload.
                if (type == 1) {
                    getData();
                } else if (type == 2) {
                    getAllData();
                } else if (type==3){
                    getScData();
                }else if (type==4){
                    getAllScData();
                }

            }
        });
        exlv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstView = view.getChildAt(firstVisibleItem);
                // Swipe-to-refresh is enabled only at the very top. For example, with
                // firstVisibleItem 3 it is disabled. With firstVisibleItem 0 and that row's top at
                // 0, or with no row at all (an empty list), it is enabled.
                swipeRefreshLayout.setEnabled((firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)));
            }
        });

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // A child with zero or fewer questions shows a toast saying the chapter has no questions
        // yet, and no test is opened.
        if (beans.get(groupPosition).getChild().get(childPosition).getNums() <= 0) {
            ToastUtils.showShort("该章节还没有试题");
            return false;
        }
        //1:我的错题列表、2：全部错题列表、3：我的收藏列表、4：全部收藏列表
        if (type == 1) {
            Intent intent = new Intent(getContext(), DoTestActivity.class);
            intent.putExtra("cid", "" + beans.get(groupPosition).getChild().get(childPosition).getCid());
            intent.putExtra("type", DotestFragment.TYPE_WRONGS);
            intent.putExtra("is_all",false);
            startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(getContext(), DoTestActivity.class);
            intent.putExtra("cid", "" + beans.get(groupPosition).getChild().get(childPosition).getCid());
            intent.putExtra("type", DotestFragment.TYPE_WRONGS);
            intent.putExtra("is_all",true);
            startActivity(intent);

        } else if (type == 3) {
            Intent intent = new Intent(getContext(), DoTestActivity.class);
            intent.putExtra("cid", "" + beans.get(groupPosition).getChild().get(childPosition).getCid());
            intent.putExtra("type", DotestFragment.TYPE_SHOUCANG);
            intent.putExtra("is_all",false);
            startActivity(intent);
        } else if (type == 4) {
            Intent intent = new Intent(getContext(), DoTestActivity.class);
            intent.putExtra("cid", "" + beans.get(groupPosition).getChild().get(childPosition).getCid());
            intent.putExtra("type", DotestFragment.TYPE_SHOUCANG);
            intent.putExtra("is_all",true);
            startActivity(intent);
        }
        // Returns false on every path, reporting the click as unhandled to ExpandableListView.
        return false;
    }
    /**
     * Only delegates to the superclass, so returning to this screen does not reload. New data
     * arrives only through pull-to-refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}

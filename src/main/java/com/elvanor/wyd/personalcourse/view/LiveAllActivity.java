/*
 * Shows a course's live lessons in two views, by stage and by time, with four status filters.
 * initData sets up the views and tabs, then getData fetches the stage list and its progress
 * entries. A filter tap goes to ChangeStutas, which asks getDataby to re-query whichever view is
 * visible. The network callbacks fill shared lists and post message 100 (stage view) or 200 (time
 * view) to handler, which creates the adapters on first use and otherwise notifies them. The
 * request parameters and the tips popup read LiveHomeActivity's static fields, so those must be
 * set before this screen opens.
 */
package com.elvanor.wyd.personalcourse.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.adapter.HomeTypeAdapter;
import com.elvanor.wyd.personalcourse.adapter.LiveAllAdapter;
import com.elvanor.wyd.personalcourse.adapter.LiveAlljieduanAdapter;
import com.elvanor.wyd.personalcourse.bean.KechengBean;
import com.elvanor.wyd.personalcourse.bean.LiveAllBean;
import com.elvanor.wyd.personalcourse.bean.ProgressBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no presenter, because newP returns null. All loading is done inside the activity with
 * OkHttp3Utils, and the results are handed to the UI through handler messages.
 */
public class LiveAllActivity extends XActivity {

    private TabLayout tabLayout;
    /**
     * rlv1 and rlv2 are the stage view's chip row and list, and rlv4 and rlv3 are the time view's.
     * The tab listener shows one pair and hides the other.
     */
    private RecyclerView rlv1, rlv2, rlv3, rlv4;

    private TextView tv_progress, tv_res;
    private TextView tv_status1, tv_status2, tv_status3, tv_status4;
    /**
     * type records the chosen stage chip as position + 1. status is the active filter, 1 to 4, and
     * is sent with every getDataby request.
     */
    private int type = 1;
    private int status = 1;
    /**
     * allbeans holds every stage from the first load and is never cleared afterwards. nowbeans is
     * what rlv2 shows, and it is refilled by chip taps and by stage filter responses.
     */
    private List<LiveAllBean> allbeans = new ArrayList<>();
    private List<KechengBean> allbeansbytime = new ArrayList<>();
    private List<ProgressBean> progressBeans = new ArrayList<>();
    private List<ProgressBean> progressBeansbytime = new ArrayList<>();
    private List<LiveAllBean> nowbeans = new ArrayList<>();
    /**
     * Stays null until the time tab is first selected. That null check is what limits the tab
     * listener's time-list load to the first selection.
     */
    private List<KechengBean> nowbeanbytime;
    /**
     * Created on the first message 100 and 200 respectively, and only notified after that.
     */
    private CommonAdapter adapter1, adapter3;
    private LinearLayoutManager manager;
    /**
     * Built on the first tips tap and reused on later taps.
     */
    private PopupWindow popupWindow;

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_status1 = findViewById(R.id.livehome_tv1);
        tv_status2 = findViewById(R.id.livehome_tv2);
        tv_status3 = findViewById(R.id.livehome_tv3);
        tv_status4 = findViewById(R.id.livehome_tv4);

        tabLayout = findViewById(R.id.livehome_tabs);
        rlv1 = findViewById(R.id.livehome_rlv1);
        rlv2 = findViewById(R.id.livehome_rlv2);
        rlv3 = findViewById(R.id.livehome_rlv3);
        rlv4 = findViewById(R.id.livehome_rlv4);

        tv_progress = findViewById(R.id.livehome2_tv_progress);
        tv_res = findViewById(R.id.livehome2_tv_res);

        // Both main lists scroll vertically. The chip rows rlv1 and rlv4 get horizontal managers
        // further down.
        rlv2.setLayoutManager(new LinearLayoutManager(this));
        rlv3.setLayoutManager(new LinearLayoutManager(this));
        //新建切换按钮
        tabLayout.addTab(tabLayout.newTab().setText("按阶段"));
        // Tab positions follow the order the tabs are added: 0 is the stage view and 1 is the time
        // view, matching the checks in onTabSelected.
        tabLayout.addTab(tabLayout.newTab().setText("按时间"));
        //新建切换监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // ChangeStutas later reads rlv2's visibility to decide which view a filter tap
                // reloads, so the visibility set here stands for the selected tab.
                int position = tab.getPosition();
                if (position == 0) {
                    //按阶段
                    rlv2.setVisibility(View.VISIBLE);
                    rlv3.setVisibility(View.GONE);

                    rlv1.setVisibility(View.VISIBLE);
                    rlv4.setVisibility(View.GONE);
                } else if (position == 1) {
                    rlv2.setVisibility(View.GONE);
                    rlv3.setVisibility(View.VISIBLE);

                    rlv1.setVisibility(View.GONE);
                    rlv4.setVisibility(View.VISIBLE);

                    // Loads the time view with filter 1 on its first selection only; later
                    // selections just show the list already held. The empty list must exist before
                    // getDataby runs, because the type 2 branch clears and fills it.
                    if (nowbeanbytime == null) {
                        nowbeanbytime = new ArrayList<>();
                        getDataby(2, 1);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Each chip row needs its own horizontal manager, since a LayoutManager serves a single
        // RecyclerView.
        manager = new LinearLayoutManager(LiveAllActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rlv1.setLayoutManager(manager);
        rlv4.setLayoutManager(new LinearLayoutManager(LiveAllActivity.this, LinearLayoutManager.HORIZONTAL, false));

        //列表: the stages with their chips and progress; the status tabs then reload by filter
        getData();
    }


    /**
     * Callers pass type 1 for the stage view and 2 for the time view; status is the selected
     * filter, 1 to 4. The response is parsed into the stage or time list according to type.
     */
    private void getDataby(int type, int status) {
        // Sends the user id stored in SPUtils, the requested view type, the filter, and the course
        // and class ids taken from LiveHomeActivity. is_new is always 1.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.getInstance().getString("userId"));
        map.put("type", type + "");
        map.put("is_new", "1");
        map.put("status", status + "");//类型
        map.put("coid", LiveHomeActivity.coidnow);
        map.put("class_id", LiveHomeActivity.class_id);
        // hideLoading runs first on both success and error, so a JSONException thrown later in
        // onSuccess still leaves the loading indicator hidden.
        showLoading();
        OkHttp3Utils.doPost("http://api.coursehub.example/api/v2.Combo/ajax_get_live", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                hideLoading();
                // type here is the method parameter, not the field, so the branch follows the
                // caller's choice.
                if (type == 1) {
                    //课程
                    JSONObject object = new JSONObject(result);
                    JSONArray jsonArray = object.getJSONArray("data");
                    // Cleared before refilling, so each filter tap replaces the list instead of
                    // appending to it.
                    nowbeans.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        LiveAllBean bean = GsonHelper.getGson().fromJson
                                (jsonArray.getJSONObject(i).toString(), LiveAllBean.class);
                        nowbeans.add(bean);
                    }
                    // The list is only filled here. The view update runs through handler message
                    // 100, which also rebuilds both chip rows.
                    handler.sendEmptyMessage(100);

                } else {
                    // Requires nowbeanbytime to be non-null. The tab listener creates it before
                    // any type 2 request, and ChangeStutas asks for type 2 only after that tab has
                    // hidden rlv2.
                    nowbeanbytime.clear();
                    JSONObject object = new JSONObject(result);
                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        KechengBean bean = GsonHelper.getGson().fromJson
                                (jsonArray.getJSONObject(i).toString(), KechengBean.class);
                        nowbeanbytime.add(bean);
                    }
                    handler.sendEmptyMessage(200);
                }

            }

            @Override
            public void onError(String ex) throws JSONException {
                // On failure nothing is shown, and the current list stays as it was.
                hideLoading();
            }
        });
    }

    /**
     * Receives the six clicks wired by LiveAllActivity_ViewBinding. Each status label stores its
     * number in status before calling ChangeStutas, because ChangeStutas sends the field to the
     * server, not its argument.
     */
    @OnClick({R.id.livehome2_iv_back, R.id.livehome_tv1, R.id.livehome_tv2, R.id.livehome_tv3, R.id.livehome_tv4, R.id.liveall_iv_tips})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.livehome2_iv_back) {
            Router.pop(LiveAllActivity.this);
        } else if (id == R.id.livehome_tv1) {
            status = 1;
            ChangeStutas(1);
        } else if (id == R.id.livehome_tv2) {
            status = 2;
            ChangeStutas(2);
        } else if (id == R.id.livehome_tv3) {
            status = 3;
            ChangeStutas(3);
        } else if (id == R.id.livehome_tv4) {
            status = 4;
            ChangeStutas(4);
        } else if (id == R.id.liveall_iv_tips) {
            View popView = null;
            // The popup and its texts are built only once, so the LiveHomeActivity values it shows
            // are those present at the first tap. Later taps reuse the same popup.
            if (popupWindow == null) {
                popView = LayoutInflater.from(this).inflate(R.layout.pop_tips, null);
                ImageView close = popView.findViewById(R.id.pop_freetest_iv_close);
                TextView tv1 = popView.findViewById(R.id.pop_tips_tv1);
                TextView tv2 = popView.findViewById(R.id.pop_tips_tv2);
                TextView tv3 = popView.findViewById(R.id.pop_tips_tv3);
                TextView tv4 = popView.findViewById(R.id.pop_tips_tv4);
                TextView tv5 = popView.findViewById(R.id.pop_tips_tv5);
                TextView tv6 = popView.findViewById(R.id.pop_tips_tv6);
                LinearLayout linearLayout = popView.findViewById(R.id.pop_tips_ll);
                tv1.setText(LiveHomeActivity.test_time);
                // For example, left_date "12" is shown as "12天" and now_per "5" as "第5课".
                // attendance and accurary each get a percent sign.
                tv2.setText(LiveHomeActivity.left_date + "天");
                tv3.setText(LiveHomeActivity.study_time);
                tv4.setText("第" + LiveHomeActivity.now_per + "课");
                tv5.setText(LiveHomeActivity.attendance + "%");
                tv6.setText(LiveHomeActivity.accurary + "%");
                // The empty handler makes the content panel clickable, so taps on it are handled
                // there and go no further.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                // popupWindow is assigned only after this listener is set. That works because the
                // listener can only run once the popup is showing.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });
                // Fills the screen and is focusable, as set by the last argument, true.
                popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            }
            // Shown centred over the root layout on every tap, whether it was just built or
            // reused.
            popupWindow.showAtLocation((View) findViewById(R.id.livehome2_ll), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Resets all four filter labels to gray_99 and normal weight, then highlights the one for code
     * in gray_33 bold. It then reloads the visible view: type 1 if rlv2 is visible, otherwise type
     * 2. For example, tapping the third label on the time view calls getDataby(2, 3). A code
     * outside 1 to 4 only resets the labels.
     */
    private void ChangeStutas(int code) {
        tv_status1.setTextColor(getResources().getColor(R.color.gray_99));
        tv_status2.setTextColor(getResources().getColor(R.color.gray_99));
        tv_status3.setTextColor(getResources().getColor(R.color.gray_99));
        tv_status4.setTextColor(getResources().getColor(R.color.gray_99));
        tv_status1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); //根据字体样式构造相应的字体。
        tv_status2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); //根据字体样式构造相应的字体。
        tv_status3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); //根据字体样式构造相应的字体。
        tv_status4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); //根据字体样式构造相应的字体。

        if (code == 1) {
            tv_status1.setTextColor(getResources().getColor(R.color.gray_33));
            tv_status1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //根据字体样式构造相应的字体。
            if (rlv2.getVisibility() == View.VISIBLE) {
                getDataby(1, status);
            } else {
                getDataby(2, status);
            }
        } else if (code == 2) {
            tv_status2.setTextColor(getResources().getColor(R.color.gray_33));
            tv_status2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //根据字体样式构造相应的字体。
            if (rlv2.getVisibility() == View.VISIBLE) {
                getDataby(1, status);
            } else {
                getDataby(2, status);
            }
        } else if (code == 3) {
            tv_status3.setTextColor(getResources().getColor(R.color.gray_33));
            tv_status3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //根据字体样式构造相应的字体。
            if (rlv2.getVisibility() == View.VISIBLE) {
                getDataby(1, status);
            } else {
                getDataby(2, status);
            }
        } else if (code == 4) {
            tv_status4.setTextColor(getResources().getColor(R.color.gray_33));
            tv_status4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //根据字体样式构造相应的字体。
            if (rlv2.getVisibility() == View.VISIBLE) {
                getDataby(1, status);
            } else {
                getDataby(2, status);
            }
        }
    }

    /**
     * Created with the Looper of the thread that constructs the activity. Messages posted from the
     * network callbacks are therefore handled on that thread, where the views are updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 100 means the stage data changed. The list adapter is made once over
            // nowbeans and then only notified, but both chip rows get new adapters on every
            // message 100.
            if (msg.what == 100) {
                if (adapter1 == null) {
                    // Each stage row nests a list of its categories, and each category nests its
                    // child lessons through LiveAlljieduanAdapter.
                    rlv2.setAdapter(adapter1 = new CommonAdapter<LiveAllBean>(LiveAllActivity.this, R.layout.item_allkecheng, nowbeans) {
                        @Override
                        public void convert(ViewHolder holder, final LiveAllBean kechengBean) {
                            holder.setText(R.id.item_allkecheng_tv_staname, kechengBean.getName());

                            RecyclerView recyclerView = holder.getView(R.id.item_allkecheng_rlv);
                            recyclerView.setLayoutManager(new LinearLayoutManager(LiveAllActivity.this));
                            // Recycled rows keep their decorations, so a divider is added only
                            // when none exists. Otherwise every rebind would stack another line.
                            if (recyclerView.getItemDecorationCount() == 0) {
                                recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(LiveAllActivity.this).
                                        colorResId(R.color.gray_line).sizeResId(R.dimen.dp_1).build());
                            }
                            recyclerView.setAdapter(new CommonAdapter<LiveAllBean.CateListBean>
                                    (LiveAllActivity.this, R.layout.item_allkecheng_son, kechengBean.getCate_list()) {
                                @Override
                                public void convert(ViewHolder holder, final LiveAllBean.CateListBean cateListBean) {
                                    holder.setText(R.id.tv_son_name, cateListBean.getName());
                                    // isShow picks the arrow icon and decides whether the child
                                    // list is visible. The flag is stored on the bean, so it
                                    // survives rebinding.
                                    holder.setImageResource(R.id.iv_son, cateListBean.isShow() ? R.drawable.ic_back_bottom_24dp
                                            : R.drawable.ic_back_right_24dp);
                                    ///////////节点时间列表RecyclerView
                                    RecyclerView recyclerView1 = holder.getView(R.id.recyclerview);
                                    recyclerView1.setVisibility(cateListBean.isShow() ? View.VISIBLE : View.GONE);
                                    recyclerView1.setLayoutManager(new LinearLayoutManager(LiveAllActivity.this));
                                    if (recyclerView1.getItemDecorationCount() == 0) {
                                        recyclerView1.addItemDecoration(new HorizontalDividerItemDecoration.Builder(LiveAllActivity.this).
                                                colorResId(R.color.gray).sizeResId(R.dimen.dp_1).build());
                                    }
                                    recyclerView1.setAdapter(new LiveAlljieduanAdapter(LiveAllActivity.this, R.layout.item_livehome_today, cateListBean.getChild()));
                                    holder.setOnClickListener(R.id.ll_son, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Flips the flag and redraws this category list, which
                                            // swaps the arrow and shows or hides the children.
                                            cateListBean.setShow(!cateListBean.isShow());
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            });
                        }
                    });
                } else {
                    adapter1.notifyDataSetChanged();
                }
                // Chip position 0 shows every stage, and position p above 0 shows only allbeans[p
                // - 1]. With three stages, position 2 shows allbeans[1]. The guard lets position
                // reach allbeans.size(), which selects the last stage.
                rlv1.setAdapter(new HomeTypeAdapter(LiveAllActivity.this, progressBeans, new HomeTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(TextView v, int position) {

                        v.setBackgroundResource(R.drawable.bg_circle_choose2);
                        v.setTextColor(Color.WHITE);
                        if (allbeans.size() >= position) {
                            type = position + 1;
                            nowbeans.clear();
                            if (position == 0) {
                                nowbeans.addAll(allbeans);
                            } else {
                                nowbeans.add(allbeans.get(position - 1));
                            }
                            // Progress comes from progressBeans at the same position and is shown
                            // as task_bfb/task_count, so 3 and 10 give "3/10". If there is no
                            // entry at that position, the placeholder text is shown and tv_res is
                            // emptied.
                            if (position <= progressBeans.size() - 1) {
                                tv_progress.setText(progressBeans.get(position).getTask_bfb() + "/" + progressBeans.get(position).getTask_count());
                                tv_res.setText(progressBeans.get(position).getRes());
                            } else {
                                tv_progress.setText("暂无进度");
                                tv_res.setText("");
                            }
                            adapter1.notifyDataSetChanged();
                        }
                    }
                }));
                // Time chips follow the same progress rule using progressBeansbytime. They refresh
                // adapter3 only once the time list has been created.
                rlv4.setAdapter(new HomeTypeAdapter(LiveAllActivity.this, progressBeansbytime, new HomeTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(TextView v, int position) {
                        v.setBackgroundResource(R.drawable.bg_circle_choose2);
                        v.setTextColor(Color.WHITE);
                        if (allbeansbytime.size() >= position) {
                            nowbeanbytime.clear();
                            if (position == 0) {
                                nowbeanbytime.addAll(allbeansbytime);
                            }
                            if (position <= progressBeansbytime.size() - 1) {
                                tv_progress.setText(progressBeansbytime.get(position).getTask_bfb() + "/" + progressBeansbytime.get(position).getTask_count());
                                tv_res.setText(progressBeansbytime.get(position).getRes());
                            } else {
                                tv_progress.setText("暂无进度");
                                tv_res.setText("");
                            }
                            if (adapter3 != null) {
                                adapter3.notifyDataSetChanged();
                            }
                        }
                    }
                }));
            } else if (msg.what == 200) {
                // Message 200 means the time data changed. LiveAllAdapter is created once over
                // nowbeanbytime and only notified afterwards.
                if (adapter3 == null) {
                    rlv3.setAdapter(adapter3 = new LiveAllAdapter(LiveAllActivity.this, R.layout.item_livehome_today, nowbeanbytime));
                } else {
                    adapter3.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Initial load. The response's data array fills both allbeans and nowbeans, and its task array
     * fills progressBeans. These lists are appended to, not cleared, and this method is called
     * only from initData. Any parse failure shows a short toast instead, and network errors are
     * ignored.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.getInstance().getString("userId"));
        map.put("coid", LiveHomeActivity.coidnow);
        OkHttp3Utils.doPost("http://api.coursehub.example/api/v1.Combo/get_live_list_stage", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                try {
                    //成功
                    JSONObject object = new JSONObject(result);
                    JSONArray jsonArray = object.getJSONArray("data");
                    //进度
                    JSONArray taskArray = object.getJSONArray("task");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        LiveAllBean bean = GsonHelper.getGson().fromJson
                                (jsonArray.getJSONObject(i).toString(), LiveAllBean.class);
                        nowbeans.add(bean);
                        allbeans.add(bean);
                    }
                    for (int i = 0; i < taskArray.length(); i++) {
                        ProgressBean bean = GsonHelper.getGson().fromJson
                                (taskArray.getJSONObject(i).toString(), ProgressBean.class);
                        progressBeans.add(bean);
                    }

                    // The same message as a stage filter response, so the first load also creates
                    // adapter1 and both chip rows.
                    handler.sendEmptyMessage(100);

                } catch (Exception e) {
                    ToastUtils.showShort("接口解析异常");
                }
            }

            @Override
            public void onError(String ex) throws JSONException {

            }
        });
    }

    @Override
    public int getLayoutId() {
        // Provides every view looked up in initData and bound by LiveAllActivity_ViewBinding.
        return R.layout.activity_livehome2;
    }

    @Override
    public Object newP() {
        return null;
    }

}

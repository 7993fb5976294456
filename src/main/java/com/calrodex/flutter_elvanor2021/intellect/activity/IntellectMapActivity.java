/*
 * Three-level course map. initData asks the presenter for categories, and putData shows them in a
 * horizontal strip, selects the first and requests its courses. putListData puts those courses in
 * a vertical list. Each course row expands into child sections, and each section expands into its
 * tasks. Tapping a section whose task list is empty requests its tasks with the row and section
 * positions. putKapTaskListData checks those positions, fills the list and refreshes the section
 * adapter stored in adapterMap under its dir id. A task's button opens IntellectStudyPlayActivity
 * for that video.
 */
package com.calrodex.flutter_elvanor2021.intellect.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.IntellectMapBean;
import com.calrodex.flutter_elvanor2021.javabean.IntellectMapLastBean;
import com.calrodex.flutter_elvanor2021.javabean.IntellectTaskBean;
import com.calrodex.flutter_elvanor2021.presenter.intellect.IntellectMapPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntellectMapActivity extends XActivity<IntellectMapPresenter> {

    @BindView(R.id.activity_intellectmap_xrlv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.activity_intellectmap_xrlv_fenlei)
    XRecyclerView xRecyclerView_fenlei;

    /**
     * Each adapter is created on the first load and reused after that; later loads only call
     * notifyDataSetChanged.
     */
    private CommonAdapter adapter,adapter_fenlei;

    /**
     * mapBeans1 holds the categories and mapBeans2 the courses of the chosen category; the
     * adapters wrap these same list objects, so the lists are changed in place rather than
     * replaced.
     */
    private final List<IntellectMapBean> mapBeans1 = new ArrayList<>();
    private final List<IntellectMapBean> mapBeans2 = new ArrayList<>();

    /**
     * Filled by putKapTaskListData and passed to the player; null until a task list has loaded.
     */
    private String course_ids;

    @Override
    public int getLayoutId() {
        return R.layout.activity_intellectmap;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout managers are set before any adapter is attached.
        xRecyclerView_fenlei.horizontalLayoutManager(this);
        xRecyclerView.verticalLayoutManager(this);

        getP().getData();

    }

    @OnClick(R.id.intellectmap_iv_back)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.intellectmap_iv_back:
                finish();
                break;
        }
    }

    @Override
    public IntellectMapPresenter newP() {
        return new IntellectMapPresenter();
    }

    /**
     * 加载目录
     */
    public void putData(JSONArray result) throws JSONException {
        for (int i = 0; i < result.length(); i++) {
            // Each element is turned back into JSON text and parsed by Gson into an
            // IntellectMapBean, which is appended to mapBeans1.
            IntellectMapBean bean = GsonHelper.getGson().fromJson(result.get(i).toString(), IntellectMapBean.class);
            mapBeans1.add(bean);
        }

        // The first category starts selected and its courses are requested at once; an empty
        // result selects nothing and sends no request.
        if (mapBeans1.size() > 0) {
            mapBeans1.get(0).setIscheck(true);
            getP().getCourseData(mapBeans1.get(0).getDir_id());
        }

        if (adapter_fenlei == null) {
            xRecyclerView_fenlei.setAdapter(adapter_fenlei = new CommonAdapter<IntellectMapBean>(this, R.layout.item_intellectmap_fenlei, mapBeans1) {
                @Override
                public void convert(ViewHolder holder, IntellectMapBean intellectMapBean) {
                    // Only the checked category shows the underline and green text; the others are
                    // gray.
                    holder.setText(R.id.item_intellectmap_fenlei_tv, intellectMapBean.getName());
                    holder.setVisible(R.id.item_intellectmap_fenlei_view_line, intellectMapBean.isIscheck());
                    holder.setTextColorRes(R.id.item_intellectmap_fenlei_tv, intellectMapBean.isIscheck() ? R.color.green_0F : R.color.gray_66);
                }
            });
            adapter_fenlei.setOnItemClickListener(new OnItemClickListener<IntellectMapBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, IntellectMapBean data, int position) {
                    // Single selection: every category is unchecked, the tapped one is checked,
                    // the strip is redrawn, and the courses for its dir id are requested.
                    for (int i = 0; i < mapBeans1.size(); i++)
                        mapBeans1.get(i).setIscheck(false);
                    data.setIscheck(true);
                    adapter_fenlei.notifyDataSetChanged();

                    getP().getCourseData(data.getDir_id());

                }
            });
        } else {
            adapter_fenlei.notifyDataSetChanged();
        }

    }

    /**
     * 获取课程数据
     */
    public void putListData(JSONArray course) throws JSONException {
        // Clearing first lets the new category's courses replace the old ones in the list the
        // adapter already holds.
        mapBeans2.clear();
        for (int i = 0; i < course.length(); i++) {
            IntellectMapBean bean = GsonHelper.getGson().fromJson(course.get(i).toString(), IntellectMapBean.class);
            mapBeans2.add(bean);
        }
        if (adapter == null) {
            xRecyclerView.setAdapter(adapter = new CommonAdapter<IntellectMapBean>(this, R.layout.item_intellectmap_rlv, mapBeans2) {


                @Override
                public void convert(ViewHolder fatherholder, IntellectMapBean dataBean_son) {

                    fatherholder.setText(R.id.item_intellectmap_tv_title, dataBean_son.getName());

                    // A minus icon, the divider and the section list show when the course is
                    // expanded; a plus icon shows when collapsed.
                    fatherholder.setImageResource(R.id.item_intellectmap_iv_tag,
                            dataBean_son.isIscheck() ? R.mipmap.ic_zhike_jian : R.mipmap.ic_zhike_add);
                    fatherholder.setVisible(R.id.item_intellectmap_iv_line, dataBean_son.isIscheck());
                    fatherholder.setVisible(R.id.item_intellectmap_rlv_rlv, dataBean_son.isIscheck());
                    XRecyclerView view = fatherholder.getView(R.id.item_intellectmap_rlv_rlv);
                    view.verticalLayoutManager(IntellectMapActivity.this);

                    CommonAdapter commonAdapter_son = new CommonAdapter<IntellectMapBean.ChildBean>(IntellectMapActivity.this,
                            R.layout.item_intellectmap_rlv2, dataBean_son.getChild()) {
                        @Override
                        public void convert(ViewHolder holder,
                                            IntellectMapBean.ChildBean lastBean_son) {
                            holder.setText(R.id.item_intellectmap2_tv_title, lastBean_son.getName());
                            holder.setText(R.id.item_intellectmap_rlv2_tv_num, lastBean_son.getTotal() + "个");
                            // Progress is finished over total, e.g. f_num 2 and total 5 give
                            // "2/5".
                            holder.setText(R.id.item_intellectmap_rlv2_tv_jindu, lastBean_son.getF_num() + "/" + lastBean_son.getTotal());
                            holder.setImageResource(R.id.item_intellectmap2_iv_tag,
                                    lastBean_son.isChecked() ? R.mipmap.ic_zhike_jian_small : R.mipmap.ic_zhike_add_small);
                            holder.setVisible(R.id.item_intellectmap2_iv_line, lastBean_son.isChecked());

                            holder.setVisible(R.id.item_intellectmap2_rlv_rlv, lastBean_son.isChecked());
                            XRecyclerView xRecyclerView1 = holder.getView(R.id.item_intellectmap2_rlv_rlv);
                            xRecyclerView1.verticalLayoutManager(IntellectMapActivity.this);
                            xRecyclerView1.setVisibility(lastBean_son.isChecked() ? View.VISIBLE : View.GONE);
                            // The task adapter wraps the same list object that putKapTaskListData
                            // later clears and refills.
                            xRecyclerView1.setAdapter(new CommonAdapter<IntellectTaskBean>(IntellectMapActivity.this, R.layout.item_intellect_plan_rlv2, lastBean_son.getLastBean().getList()) {

                                @Override
                                public void convert(ViewHolder holder, IntellectTaskBean intellectTaskBean) {

                                    holder.setText(R.id.item_intellect_plan_tv_name, intellectTaskBean.getVideo().getName());
                                    holder.setText(R.id.item_intellect_rlv2_tv_tag, intellectTaskBean.getVideo().getFormat_duration());
                                    xRecyclerView1.setVisibility(lastBean_son.isChecked() ? View.VISIBLE : View.GONE);
                                    // Finished tasks get the finish background; unfinished ones
                                    // get the change background if use_time is 0 and the jixu one
                                    // otherwise, e.g. is_finish 0 and use_time 30 give jixu.
                                    if (intellectTaskBean.getIs_finish() == 1)
                                        holder.setBackgroundRes(R.id.item_intellect_plan_rlv2_tv_but, R.drawable.bg_intellectplan_finish);
                                    else if (intellectTaskBean.getUse_time() == 0)
                                        holder.setBackgroundRes(R.id.item_intellect_plan_rlv2_tv_but, R.drawable.bg_intellectplan_change);
                                    else
                                        holder.setBackgroundRes(R.id.item_intellect_plan_rlv2_tv_but, R.drawable.bg_intellectplan_jixu);

                                    holder.setOnClickListener(R.id.item_intellect_plan_rlv2_tv_but, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Passes the video's cc id and name, the latest
                                            // course_ids, and the task and dir ids to the player.
                                            Router.newIntent(IntellectMapActivity.this)
                                                    .to(IntellectStudyPlayActivity.class)
                                                    .putString("vid", intellectTaskBean.getVideo().getCc_id())
                                                    .putString("titleName", intellectTaskBean.getVideo().getName())
                                                    .putString("course_ids", course_ids)
                                                    .putInt("task_id", intellectTaskBean.getTask_id())
                                                    .putInt("dir_id", intellectTaskBean.getDir_id())
                                                    .launch();

                                        }
                                    });

                                }
                            });

                        }


                    };
                    view.setAdapter(commonAdapter_son);
                    commonAdapter_son.setOnItemClickListener(new OnItemClickListener<IntellectMapBean.ChildBean>() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, IntellectMapBean.ChildBean data, int position) {
                                // Tapping a section toggles its expansion and redraws the section
                                // list.
                                data.setChecked(!data.isChecked());
                            commonAdapter_son.notifyDataSetChanged();

                            //获取二级id,三级分类，
                            if (data.getLastBean().getList().size() == 0){
                                // The course row position and section position let
                                // putKapTaskListData find this section's bean.
                                getP().getKaptotask(data.getDir_id(), fatherholder.getmPosition(), position);
                                adapterMap.put(data.getDir_id()+"", commonAdapter_son);
                            }
                        }
                    });
                }
            });
            adapter.setOnItemClickListener(new OnItemClickListener<IntellectMapBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, IntellectMapBean data, int position) {
                    // Toggles the course's expansion; notifying the whole adapter rebinds every
                    // course row.
                    data.setIscheck(!data.isIscheck());
                    adapter.notifyDataSetChanged();
                }
            });

        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps a section's dir id string to the section adapter that requested its tasks; a later
     * request for the same dir id replaces the entry.
     */
    Map<String, CommonAdapter> adapterMap = new HashMap<>();
    public void putKapTaskListData(JSONObject result,int position1,int position2,int dir_id,String course_ids) {
        // The response is dropped if either position is out of range or the section there no
        // longer has this dir id, as happens when another category's courses have replaced the
        // list meanwhile.
        if (position1 >= mapBeans2.size() || position2 >= mapBeans2.get(position1).getChild().size()
                || !(mapBeans2.get(position1).getChild().get(position2).getDir_id() + "").equals(dir_id + ""))
            return;
        this.course_ids = course_ids;
        IntellectMapLastBean mapLastBean = GsonHelper.getGson().fromJson(result.toString(), IntellectMapLastBean.class);
        // Clear and addAll keep the list object shared with the task adapter, instead of swapping
        // in the parsed list.
        mapBeans2.get(position1).getChild().get(position2).getLastBean().getList().clear();

        mapBeans2.get(position1).getChild().get(position2).getLastBean().getList().addAll(mapLastBean.getList());
        // Refreshing the stored section adapter rebinds its rows, which builds new task adapters
        // over the filled lists.
        adapterMap.get(dir_id+"").notifyDataSetChanged();

    }
}

/*
 * Shows a course's knowledge map one stage at a time. getJDData posts the class id and fills the
 * parallel sids/names arrays from the response. It then selects the first stage and sends message
 * 100, and the handler fills the spinner and calls getListData. getListData posts the user, stage
 * and course ids, parses each entry with Gson, and sends message 200 carrying the list. The
 * handler copies that list into beans and builds or refreshes the adapter. Each parent row holds a
 * nested list of child entries, and tapping the row toggles that list. Spinner selections set sid
 * and fetch again, and the tips button opens a popup filled from LiveHomeActivity's static fields.
 */
package com.elvanor.wyd.personalcourse.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.TupuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuPuActivity extends XActivity {
    private Spinner spinner;
    /**
     * sids and names are filled together from the same response, so index i of both describes the
     * same stage. The spinner position is used directly as that index.
     */
    private String[] sids;
    private String[] names;
    /**
     * Stage currently sent as "sid" in getListData. It is set to the first stage before the first
     * map request, and updated on each spinner selection.
     */
    private String sid;
    private RecyclerView recyclerView;
    private CommonAdapter adapter;
    private TextView tv1;
    private TextView tv2;
    private PopupWindow popupWindow;
    /**
     * The one list the parent adapter wraps. Its contents are replaced in place, so the adapter
     * keeps seeing the same object.
     */
    private final List<TupuBean> beans=new ArrayList<>();
    /**
     * Created with the no-argument constructor, so it runs messages on the looper of the thread
     * that builds the activity. All updates to spinner, beans and adapter happen here. 100 means
     * the stage arrays are ready, and 200 carries a List<TupuBean> of map entries.
     */
    private final Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==100){
                ArrayAdapter arrayAdapter=new ArrayAdapter(TuPuActivity.this,
                        R.layout.support_simple_spinner_dropdown_item,names);
                spinner.setAdapter(arrayAdapter);
                // The first map request goes out only after the stages exist, so sid is already
                // set.
                getListData();
            }else if (msg.what==200){
                beans.clear();
                beans.addAll((List<TupuBean>) msg.obj);
                // The adapter is created on the first 200 message only. Later messages reuse it
                // and just notify it of the new contents of beans.
                if (adapter==null){
                    adapter = new CommonAdapter<TupuBean>(TuPuActivity.this, R.layout.item_tupu_father, beans) {
                        @Override
                        public void convert(ViewHolder holder, final TupuBean o) {
                            holder.setText(R.id.item_tupu_tv_name,o.getName());
                            holder.setText(R.id.item_tupu_tv_num1,"总学时："+o.getHour_nums()+"h");
                            holder.setText(R.id.item_tupu_tv_num2,"任务"+o.getTask_nums()+"个");
                            holder.setText(R.id.item_tupu_tv_num3,"习题"+o.getTopic_nums()+"道");
                            RecyclerView rlv=holder.getView(R.id.item_tupu_father_rlv);
                            // Each entry's fatherShow flag decides whether its child list is shown
                            // or collapsed.
                            rlv.setVisibility(o.isFatherShow()?View.VISIBLE:View.GONE);
                            rlv.setLayoutManager(new LinearLayoutManager(TuPuActivity.this));
                            // Row views are recycled, so without this check every rebind would
                            // stack one more divider on the nested list.
                            if (rlv.getItemDecorationCount()==0){
                                rlv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(TuPuActivity.this)
                                        .colorResId(R.color.translucent).sizeResId(R.dimen.dp_1).build());
                            }
                            // A new child adapter is built on every bind, wrapping that entry's
                            // own child list.
                            CommonAdapter commonAdapter=new CommonAdapter<TupuBean.ChildBean>(TuPuActivity.this,
                                    R.layout.item_putu_child_son,o.getChild()) {
                                @Override
                                public void convert(ViewHolder holder, TupuBean.ChildBean o) {
                                    holder.setText(R.id.item_testlxchild_tv_name,o.getName());
                                    // start_time is multiplied by 1000 before formatting, so it is
                                    // read as seconds. For example, 60 becomes 60000 ms.
                                    holder.setText(R.id.item_tupu_child_son_tv_time, TimeUtils.millis2String(o.getLive_info().getStart_time()*1000L));
                                    holder.setText(R.id.item_tupu_child_son_tv3,o.getLive_info().getLive_status_name());
                                    TextView tv=holder.getView(R.id.item_tupu_child_son_tv_color);
                                    // Status 1 and 2 get their own text colors. Any other status
                                    // leaves whatever color the view already has.
                                    if (o.getLive_info().getStatus()==1){
                                        tv.setTextColor(getResources().getColor(R.color.SwipeRefreshLayout_2));
                                    }else if (o.getLive_info().getStatus()==2){
                                        tv.setTextColor(getResources().getColor(R.color.maincolor));
                                    }
                                }
                            };
                            rlv.setAdapter(commonAdapter);
                        }
                    };
                    recyclerView.setAdapter(adapter);
                }else {
                    adapter.notifyDataSetChanged();
                }

                // The listener is set again on each 200 message. It replaces the previous one on
                // the same adapter.
                adapter.setOnItemClickListener(new OnItemClickListener<TupuBean>() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, TupuBean o, int position) {
                        // Flips only the tapped entry. For example, a collapsed row at position 2
                        // turns fatherShow to true, and only row 2 is rebound to show its
                        // children.
                        o.setFatherShow(!o.isFatherShow());
                        adapter.notifyItemChanged(position);
                    }
                });
            }

        }
    };

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tupu;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        spinner=findViewById(R.id.tupu_spinner);
        recyclerView=findViewById(R.id.tupu_rlv);
        recyclerView.setLayoutManager(new LinearLayoutManager(TuPuActivity.this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(TuPuActivity.this)
                .colorResId(R.color.translucent).sizeResId(R.dimen.dp_1).build());
        tv1=findViewById(R.id.tupu_tv1);
        tv2=findViewById(R.id.tupu_tv2);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i is the spinner position and matches the order of sids, because names was
                // built in that same order.
                sid=sids[i];
                getListData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Starts the chain. The spinner and the map list stay empty until this response arrives.
        getJDData();
    }
    /**
     * Needs sid to be set first. It also reads the user id from SPUtils and the static course id
     * from LiveHomeActivity.
     */
    private void getListData() {
        Map<String,String> map=new HashMap<>();
        map.put("user_id", SPUtils.getInstance().getString("userId"));
        map.put("sid",sid);
        map.put("coid", LiveHomeActivity.coidnow);
        OkHttp3Utils.doPost("https://api.course-app.example/api/v2.combo/knowledge_map", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String s) throws JSONException {
                JSONObject object1=new JSONObject(s);
                JSONArray array=object1.getJSONArray("data");
                // The handler clears beans before adding this list, so a new stage's entries
                // replace the old ones instead of being appended.
                final List<TupuBean> list=new ArrayList<>();
                for (int i=0;i<array.length();i++){
                    JSONObject object=array.getJSONObject(i);
                    TupuBean bean=GsonHelper.getGson().fromJson(object.toString(),TupuBean.class);
                    list.add(bean);
                }
                // The list is passed to the handler, so beans and the views are only touched on
                // the handler's thread.
                handler.obtainMessage(200, list).sendToTarget();
            }

            // A failed request sends no message, so the list on screen stays as it was.
            @Override
            public void onError(String s) throws JSONException {

            }
        });
    }
    /**
     * Fetches the stages for LiveHomeActivity.class_id. Only the "sid" and "name" of each item are
     * kept.
     */
    private void getJDData() {
        Map<String,String> map=new HashMap<>();
        map.put("user_id", SPUtils.getInstance().getString("userId"));
        map.put("class_id", LiveHomeActivity.class_id);
        OkHttp3Utils.doPost("https://api.course-app.example/api/v2.Combo/get_combo_stage", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String s) throws JSONException {
                JSONObject object1=new JSONObject(s);
                JSONArray array=object1.getJSONArray("list");
                // Both arrays are sized from the response, so they always have the same length.
                sids=new String[array.length()];
                names=new String[array.length()];
                for (int i=0;i<array.length();i++){
                    JSONObject object=array.getJSONObject(i);
                    sids[i]=object.getString("sid");
                    names[i]=object.getString("name");
                }
                // An empty stage list sends no message. The spinner stays without an adapter and
                // no map request is made.
                if (sids.length>0){
                    sid=sids[0];
                    handler.sendEmptyMessage(100);
                }
            }

            @Override
            public void onError(String s) throws JSONException {

            }
        });
    }
    /**
     * The back button pops this screen through Router. The tips button shows a full-screen popup,
     * built only on the first tap and reused after that.
     */
    @OnClick({R.id.xueqing_iv_back, R.id.tupu_iv_tips})
    public void OnClick(View view){
        int id=view.getId();
        if (id==R.id.xueqing_iv_back){
            Router.pop(this);
        }else if (id==R.id.tupu_iv_tips){
            if (popupWindow==null){
                View view1 = LayoutInflater.from(this).inflate(R.layout.pop_tips, null);
                ImageView iv=view1.findViewById(R.id.pop_freetest_iv_close);
                TextView tv1=view1.findViewById(R.id.pop_tips_tv1);
                TextView tv2=view1.findViewById(R.id.pop_tips_tv2);
                TextView tv3=view1.findViewById(R.id.pop_tips_tv3);
                TextView tv4=view1.findViewById(R.id.pop_tips_tv4);
                TextView tv5=view1.findViewById(R.id.pop_tips_tv5);
                TextView tv6=view1.findViewById(R.id.pop_tips_tv6);
                tv1.setText(LiveHomeActivity.test_time);
                tv2.setText(LiveHomeActivity.left_date+"天");
                tv3.setText(LiveHomeActivity.study_time);
                tv4.setText("第"+LiveHomeActivity.now_per+"课");
                tv5.setText(LiveHomeActivity.attendance+"%");
                tv6.setText(LiveHomeActivity.accurary+"%");
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the popup only dismisses it. The instance is kept for the next
                        // tap on tips.
                        if(popupWindow.isShowing()){
                            popupWindow.dismiss();
                        }
                    }
                });
                // Matches the parent in both directions. The last argument makes it focusable, so
                // it receives touches and the back key while shown.
                popupWindow = new PopupWindow(view1,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
            }
            // Centered over the tupu_ll view, with no offset.
            popupWindow.showAtLocation((View) findViewById(R.id.tupu_ll), Gravity.CENTER,0, 0);
        }
    }
}

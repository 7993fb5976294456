/*
 * Binds one course item (KechengBean) to a list row and wires the row's buttons to the screens
 * that show or act on it. convert first hides all five task sections, then reveals and hooks up
 * only those named by the item's task_cate values, then restyles icons and colours for status 1, 2
 * or 3. Clicking either status view decides, at click time, between playing pull_url directly and
 * posting to the playback endpoint, whose reply feeds doLiveLogin. doLiveLogin builds a player URL
 * from the room values and launches CCPlayerActivity through Router. The Activity kept in context
 * is used for every launch and resource lookup.
 */
package com.elvanor.wyd.personalcourse.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.KechengBean;
import com.elvanor.wyd.personalcourse.view.CCPlayerActivity;
import com.elvanor.wyd.personalcourse.view.CourseDownActivity;
import com.elvanor.wyd.personalcourse.view.VideoViewActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.DoTestActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.TestReportActivity;
import com.elvanor.wyd.personalcourse.view.rytest.fragment.DotestFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Row adapter over a List of KechengBean; all row work happens in convert, and doLiveLogin is the
 * one step shared by the four playback callbacks.
 */
public class LiveAllAdapter extends CommonAdapter<KechengBean> {


    /**
     * Kept as an Activity rather than a plain Context because it builds every Intent, reads every
     * drawable and colour, and is the source Router launches from in doLiveLogin.
     */
    private final Activity context;

    /**
     * layoutId and datas go straight to CommonAdapter; the layout must contain every view id that
     * convert looks up, or those lookups fail when a row is bound.
     */
    public LiveAllAdapter(Activity context, int layoutId, List<KechengBean> datas) {
        super(context, layoutId, datas);
        this.context=context;
    }

    /**
     * Fills a possibly recycled row, so each visibility, listener and style that one item sets
     * must be set again for the next, which is why the sections are reset before the task loop.
     */
    @Override
    public void convert(ViewHolder holder, final KechengBean kechengBean) {

        // The empty-string prefix makes the value a String; a null cate_name is shown as the text
        // "null".
        holder.setText(R.id.item_livehome_today_tv_name,""+kechengBean.getCate_name());
        // start_time is in seconds and the formatter takes milliseconds. The long literal makes
        // the product long even if the getter returns an int, so 1,700,000,000 s becomes
        // 1,700,000,000,000 ms instead of overflowing.
        holder.setText(R.id.item_livehome_todaty_tv_time, XActivity.millis2String(kechengBean.getStart_time()*1000L));
        // The same status_name fills three views; which of them the layout shows is not decided
        // here.
        holder.setText(R.id.item_livehome_todaty_tv_staus,kechengBean.getStatus_name());
        holder.setText(R.id.item_livehome_tv_status2,kechengBean.getStatus_name());
        // Station name and cate_fname are joined with one space; a null part is printed as "null".
        holder.setText(R.id.item_livehome_today_tv_fname,kechengBean.getStaname()+" "+kechengBean.getCate_fname());
        holder.setText(R.id.item_livehome_todaty_tv_staus2,kechengBean.getStatus_name());

        // Hide every task section and its divider first, because a recycled row may still show
        // sections from the item it held before; the loop below turns back on only the ones this
        // item has.
        holder.getView(R.id.item_livehome_today_ll1).setVisibility(View.GONE);
        holder.getView(R.id.view_line1).setVisibility(View.GONE);
        holder.getView(R.id.item_livehome_today_ll2).setVisibility(View.GONE);
        holder.getView(R.id.view_line2).setVisibility(View.GONE);
        holder.getView(R.id.item_livehome_today_ll3).setVisibility(View.GONE);
        holder.getView(R.id.view_line3).setVisibility(View.GONE);
        holder.getView(R.id.item_livehome_today_ll4).setVisibility(View.GONE);
        holder.getView(R.id.view_line4).setVisibility(View.GONE);
        // The fifth section has no divider view, so only its container is hidden here and shown
        // later.
        holder.getView(R.id.item_livehome_today_ll5).setVisibility(View.GONE);

        // Needs a non-null task list. An empty list leaves all five sections hidden, and a
        // task_cate outside 1 to 5 is skipped. If two tasks share a task_cate, the later one
        // overwrites the percentage and click listeners of that section.
        for(int i=0;i<kechengBean.getTask_list().size();i++){
            int task_cate = kechengBean.getTask_list().get(i).getTask_cate();
            // Categories 1 and 2 only show their section and divider; they get no text or listener
            // in this adapter.
            if(task_cate==1){
                holder.getView(R.id.item_livehome_today_ll1).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_line1).setVisibility(View.VISIBLE);
            }else if(task_cate==2){
                holder.getView(R.id.item_livehome_today_ll2).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_line2).setVisibility(View.VISIBLE);
            }else if(task_cate==3){//课中习题
                holder.getView(R.id.item_livehome_today_ll3).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_line3).setVisibility(View.VISIBLE);
                // The anonymous listeners can capture only an effectively final local, so the loop
                // index is copied. The listener reads the task list again at click time through
                // this index, so the list must not shrink before the click.
                final int finalI = i;
                holder.setOnClickListener(R.id.item_livehome_iv3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The report icon of each category opens TestReportActivity with the task
                        // id as a String and type 2; only the edit icon's intent differs between
                        // categories.
                        Intent intent=new Intent(context, TestReportActivity.class);
                        intent.putExtra("test_id",""+kechengBean.getTask_list().get(finalI).getTask_id());
                        intent.putExtra("type",2);
                        ActivityUtils.startActivity(intent);
                    }
                });
                // The per value gets a literal percent sign, so a per of 75 shows as "75%".
                holder.setText(R.id.item_livehome_today_tv_per1,kechengBean.getTask_list().get(i).getPer()+"%");
                holder.setOnClickListener(R.id.item_livehome_iv4, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edit icon opens DoTestActivity; for this category the type is
                        // TYPE_FROMLive, while categories 4 and 5 pass TYPE_FROMLive2, and
                        // livetypeid carries the same label as the branch comment.
                        Intent intent=new Intent(context, DoTestActivity.class);
                        intent.putExtra("type",DotestFragment.TYPE_FROMLive);
                        intent.putExtra("title",""+kechengBean.getCate_name());
                        intent.putExtra("livetypeid","课中习题");
                        intent.putExtra("test_id",""+kechengBean.getTask_list().get(finalI).getTask_id());
                        ActivityUtils.startActivity(intent);
                    }
                });
            }else if(task_cate==4){//课后作业
                holder.getView(R.id.item_livehome_today_ll4).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_line4).setVisibility(View.VISIBLE);
                // Category 4 writes its percentage to the second percentage view, category 5 to
                // the third.
                holder.setText(R.id.item_livehome_today_tv_per2,kechengBean.getTask_list().get(i).getPer()+"%");

                final int finalI = i;
                holder.setOnClickListener(R.id.item_livehome_iv5, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, TestReportActivity.class);
                        intent.putExtra("test_id",""+kechengBean.getTask_list().get(finalI).getTask_id());
                        intent.putExtra("type",2);
                        ActivityUtils.startActivity(intent);
                    }
                });
                // Same extras as the category 3 edit intent, except for TYPE_FROMLive2 and the
                // category 4 label.
                holder.setOnClickListener(R.id.item_livehome_iv6, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, DoTestActivity.class);
                        intent.putExtra("type",DotestFragment.TYPE_FROMLive2);
                        intent.putExtra("title",""+kechengBean.getCate_name());
                        intent.putExtra("livetypeid","课后作业");
                        intent.putExtra("test_id",""+kechengBean.getTask_list().get(finalI).getTask_id());
                        ActivityUtils.startActivity(intent);
                    }
                });
            }else if(task_cate==5){//提分题库
                // Unlike categories 1 to 4, there is no divider to show for this section.
                holder.getView(R.id.item_livehome_today_ll5).setVisibility(View.VISIBLE);
                holder.setText(R.id.item_livehome_today_tv_per3,kechengBean.getTask_list().get(i).getPer()+"%");
                final int finalI = i;
                holder.setOnClickListener(R.id.item_livehome_iv7, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, TestReportActivity.class);
                        intent.putExtra("test_id",""+kechengBean.getTask_list().get(finalI).getTask_id());
                        intent.putExtra("type",2);
                        ActivityUtils.startActivity(intent);
                    }
                });
                // Same extras as the category 4 edit intent apart from the label, so
                // DoTestActivity can tell the two apart only by livetypeid.
                holder.setOnClickListener(R.id.item_livehome_iv8, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, DoTestActivity.class);
                        intent.putExtra("type",DotestFragment.TYPE_FROMLive2);
                        intent.putExtra("title",""+kechengBean.getCate_name());
                        intent.putExtra("livetypeid","提分题库");
                        intent.putExtra("test_id",""+kechengBean.getTask_list().get(finalI).getTask_id());
                        ActivityUtils.startActivity(intent);
                    }
                });
            }
        }
            // The styling is chosen from status 1, 2 and 3 only. Any other status leaves the
            // icons, colours and status drawable as the recycled view last had them.
            if(kechengBean.getStatus()==1){//回放
                // Status 1 puts its icon to the left of the first status text; statuses 2 and 3 do
                // the same with their own icons.
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_kc_huifang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((TextView )holder.getView(R.id.item_livehome_todaty_tv_staus)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                // Each status swaps the whole set of eight icons, iv1 to iv8, for one colour set,
                // including icons in sections that are hidden for this item.
                holder.setImageResource(R.id.item_livehome_iv1,R.mipmap.ic_kc_search_blue);
                holder.setImageResource(R.id.item_livehome_iv2,R.mipmap.ic_kc_down_blue);

                holder.setImageResource(R.id.item_livehome_iv3,R.mipmap.ic_kc_report_blue);
                holder.setImageResource(R.id.item_livehome_iv4,R.mipmap.ic_kc_edit_blue);
                holder.setImageResource(R.id.item_livehome_iv5,R.mipmap.ic_kc_report_blue);
                holder.setImageResource(R.id.item_livehome_iv6,R.mipmap.ic_kc_edit_blue);
                holder.setImageResource(R.id.item_livehome_iv7,R.mipmap.ic_kc_report_blue);
                holder.setImageResource(R.id.item_livehome_iv8,R.mipmap.ic_kc_edit_blue);

                // The three percentage views and both status texts share one colour per status:
                // maincolor here, SwipeRefreshLayout_4 for status 2, gray_99 for status 3.
                holder.setTextColor(R.id.item_livehome_today_tv_per1,context.getResources().getColor(R.color.maincolor));
                holder.setTextColor(R.id.item_livehome_today_tv_per2,context.getResources().getColor(R.color.maincolor));
                holder.setTextColor(R.id.item_livehome_today_tv_per3,context.getResources().getColor(R.color.maincolor));
                holder.setTextColor(R.id.item_livehome_tv_status2,context.getResources().getColor(R.color.maincolor));
                holder.setTextColor(R.id.item_livehome_todaty_tv_staus2,context.getResources().getColor(R.color.maincolor));
                // The second status view's background is a drawable per status,
                // bg_item_homelice1_p, 2_p or 3; the first status view gets a flat colour instead.
                holder.setBackgroundDrawable(R.id.item_livehome_tv_status2,context.getResources().getDrawable(R.drawable.bg_item_homelice1_p));
                holder.setBackgroundColor(R.id.item_livehome_todaty_tv_staus,context.getResources().getColor(R.color.maincolor));

            }else if(kechengBean.getStatus()==2){//直播中
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_kc_live);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((TextView )holder.getView(R.id.item_livehome_todaty_tv_staus)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                holder.setImageResource(R.id.item_livehome_iv1,R.mipmap.ic_kc_search_orange);
                holder.setImageResource(R.id.item_livehome_iv2,R.mipmap.ic_kc_down_orange);

                holder.setImageResource(R.id.item_livehome_iv3,R.mipmap.ic_kc_report_orange);
                holder.setImageResource(R.id.item_livehome_iv4,R.mipmap.ic_kc_edit_orange);
                holder.setImageResource(R.id.item_livehome_iv5,R.mipmap.ic_kc_report_orange);
                holder.setImageResource(R.id.item_livehome_iv6,R.mipmap.ic_kc_edit_orange);
                holder.setImageResource(R.id.item_livehome_iv7,R.mipmap.ic_kc_report_orange);
                holder.setImageResource(R.id.item_livehome_iv8,R.mipmap.ic_kc_edit_orange);

                holder.setTextColor(R.id.item_livehome_today_tv_per1,context.getResources().getColor(R.color.SwipeRefreshLayout_4));
                holder.setTextColor(R.id.item_livehome_today_tv_per2,context.getResources().getColor(R.color.SwipeRefreshLayout_4));
                holder.setTextColor(R.id.item_livehome_today_tv_per3,context.getResources().getColor(R.color.SwipeRefreshLayout_4));
                holder.setTextColor(R.id.item_livehome_tv_status2,context.getResources().getColor(R.color.SwipeRefreshLayout_4));
                holder.setTextColor(R.id.item_livehome_todaty_tv_staus2,context.getResources().getColor(R.color.SwipeRefreshLayout_4));
                holder.setBackgroundDrawable(R.id.item_livehome_tv_status2,context.getResources().getDrawable(R.drawable.bg_item_homelice2_p));
                holder.setBackgroundColor(R.id.item_livehome_todaty_tv_staus,context.getResources().getColor(R.color.SwipeRefreshLayout_4));

            }else if(kechengBean.getStatus()==3){//暂无直播
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_kc_lock);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((TextView )holder.getView(R.id.item_livehome_todaty_tv_staus)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                holder.setImageResource(R.id.item_livehome_iv1,R.mipmap.ic_kc_search_gray);
                holder.setImageResource(R.id.item_livehome_iv2,R.mipmap.ic_kc_down_gray);

                holder.setImageResource(R.id.item_livehome_iv3,R.mipmap.ic_kc_report_gray);
                holder.setImageResource(R.id.item_livehome_iv4,R.mipmap.ic_kc_edit_gray);
                holder.setImageResource(R.id.item_livehome_iv5,R.mipmap.ic_kc_report_gray);
                holder.setImageResource(R.id.item_livehome_iv6,R.mipmap.ic_kc_edit_gray);
                holder.setImageResource(R.id.item_livehome_iv7,R.mipmap.ic_kc_report_gray);
                holder.setImageResource(R.id.item_livehome_iv8,R.mipmap.ic_kc_edit_gray);

                holder.setTextColor(R.id.item_livehome_today_tv_per1,context.getResources().getColor(R.color.gray_99));
                holder.setTextColor(R.id.item_livehome_today_tv_per2,context.getResources().getColor(R.color.gray_99));
                holder.setTextColor(R.id.item_livehome_today_tv_per3,context.getResources().getColor(R.color.gray_99));
                holder.setTextColor(R.id.item_livehome_tv_status2,context.getResources().getColor(R.color.gray_99));
                holder.setTextColor(R.id.item_livehome_todaty_tv_staus2,context.getResources().getColor(R.color.gray_99));
                holder.setBackgroundDrawable(R.id.item_livehome_tv_status2,context.getResources().getDrawable(R.drawable.bg_item_homelice3));

                holder.setBackgroundColor(R.id.item_livehome_todaty_tv_staus,context.getResources().getColor(R.color.gray_99));
            }

            // Runs after the styling block whatever the status, marking the three edit icons
            // focusable and clickable on every bind.
            holder.getView(R.id.item_livehome_iv4).setFocusable(true);
            holder.getView(R.id.item_livehome_iv4).setClickable(true);
            holder.getView(R.id.item_livehome_iv6).setFocusable(true);
            holder.getView(R.id.item_livehome_iv6).setClickable(true);
            holder.getView(R.id.item_livehome_iv8).setFocusable(true);
            holder.getView(R.id.item_livehome_iv8).setClickable(true);
            // The listener reads getStatus and getPull_url when tapped, not when bound, so it acts
            // on the bean's values at click time. Status 3 only shows a toast, and any other
            // status does nothing.
            holder.getView(R.id.item_livehome_todaty_tv_staus).setOnClickListener(new TextView.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 1 leads to the replay path, status 2 to the live path; both play
                    // pull_url directly when it is non-null and non-empty.
                    if(kechengBean.getStatus()==1){
                        if(kechengBean.getPull_url()!=null&&!kechengBean.getPull_url().equals("")){
                            Intent intent=new Intent(context, VideoViewActivity.class);
                            intent.putExtra("playUrl",kechengBean.getPull_url());
                            ActivityUtils.startActivity(intent);
                        }else{
                            // Without a pull_url, the user id saved under "userId" and the item's
                            // task_id as live_id are posted to ask the server for room details.
                            Map<String,String> params=new HashMap<>();
                            params.put("user_id", SPUtils.getInstance().getString("userId"));
                            params.put("live_id",""+kechengBean.getTask_id());
                            // onSuccess expects a JSON object whose "data" holds "roomid",
                            // "playid" and "vid"; if any is missing, getJSONObject or getString
                            // throws a JSONException out of the callback and doLiveLogin is not
                            // reached.
                            OkHttp3Utils.doPost("https://api.course-platform.example/api/v1.Combo/playback", params, new OkHttp3Utils.ComBack() {
                                @Override
                                public void onSuccess(String result2) throws Exception {
                                    JSONObject jsonObject2=new JSONObject(result2);
                                    JSONObject data = jsonObject2.getJSONObject("data");
                                    String   roomid = data.getString("roomid");
                                    String    liveid = data.getString("playid");
                                    String vied = data.getString("vid");

                                    // Status 1 passes type 2, so playid becomes the liveid and vid
                                    // the recordid of the replay URL.
                                    doLiveLogin(2,roomid,liveid,vied);
                                }

                                @Override
                                public void onError(String ex) throws Exception {
                                    // A failed request only shows a toast with the error text;
                                    // nothing is launched.
                                    ToastUtils.showShort("获取房间信息失败："+ex);
                                }
                            });
                        }
                    }else if(kechengBean.getStatus()==2){
                        if(kechengBean.getPull_url()!=null&&!kechengBean.getPull_url().equals("")){
                            Intent intent=new Intent(context, VideoViewActivity.class);
                            intent.putExtra("playUrl",kechengBean.getPull_url());
                            ActivityUtils.startActivity(intent);
                        }else{
                            Map<String,String> params=new HashMap<>();
                            params.put("user_id", SPUtils.getInstance().getString("userId"));
                            params.put("live_id",""+kechengBean.getTask_id());
                            OkHttp3Utils.doPost("https://api.course-platform.example/api/v1.Combo/playback", params, new OkHttp3Utils.ComBack() {
                                @Override
                                public void onSuccess(String result2) throws Exception {
                                    JSONObject jsonObject2=new JSONObject(result2);
                                    JSONObject data = jsonObject2.getJSONObject("data");
                                    String    roomid = data.getString("roomid");
                                    String   liveid = data.getString("playid");
                                    String   vied = data.getString("vid");
                                    // Status 2 passes type 1; doLiveLogin's live branch reads only
                                    // roomid, so the parsed playid and vid have no effect here.
                                    doLiveLogin(1,roomid,liveid,vied);
                                }

                                @Override
                                public void onError(String ex) throws Exception {
                                    ToastUtils.showShort("获取房间信息失败："+ex);
                                }
                            });
                        }
                    }else if(kechengBean.getStatus()==3){
                        ToastUtils.showShort("请等待直播");
                    }
                }
            });

            // Gives the second status view the same status-driven behaviour as the first, so
            // tapping either opens the same player.
            holder.getView(R.id.item_livehome_tv_status2).setOnClickListener(new TextView.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(kechengBean.getStatus()==1){
                        if(kechengBean.getPull_url()!=null&&!kechengBean.getPull_url().equals("")){
                            Intent intent=new Intent(context, VideoViewActivity.class);
                            intent.putExtra("playUrl",kechengBean.getPull_url());
                            ActivityUtils.startActivity(intent);
                        }else{
                            Map<String,String> params=new HashMap<>();
                            params.put("user_id", SPUtils.getInstance().getString("userId"));
                            params.put("live_id",""+kechengBean.getTask_id());
                            OkHttp3Utils.doPost("https://api.course-platform.example/api/v1.Combo/playback", params, new OkHttp3Utils.ComBack() {
                                @Override
                                public void onSuccess(String result2) throws Exception {
                                    JSONObject jsonObject2=new JSONObject(result2);
                                    JSONObject data = jsonObject2.getJSONObject("data");
                                    String    roomid = data.getString("roomid");
                                    String    liveid = data.getString("playid");
                                    String    vied = data.getString("vid");

                                    // As in the first listener, status 1 asks doLiveLogin for a
                                    // replay with playid and vid.
                                    doLiveLogin(2,roomid,liveid,vied);
                                }

                                @Override
                                public void onError(String ex) throws Exception {
                                    ToastUtils.showShort("获取房间信息失败："+ex);
                                }
                            });
                        }
                    }else if(kechengBean.getStatus()==2){
                        if(kechengBean.getPull_url()!=null&&!kechengBean.getPull_url().equals("")){
                            Intent intent=new Intent(context, VideoViewActivity.class);
                            intent.putExtra("playUrl",kechengBean.getPull_url());
                            ActivityUtils.startActivity(intent);
                        }else{
                            Map<String,String> params=new HashMap<>();
                            params.put("user_id", SPUtils.getInstance().getString("userId"));
                            params.put("live_id",""+kechengBean.getTask_id());
                            OkHttp3Utils.doPost("https://api.course-platform.example/api/v1.Combo/playback", params, new OkHttp3Utils.ComBack() {
                                @Override
                                public void onSuccess(String result2) throws Exception {
                                    JSONObject jsonObject2=new JSONObject(result2);
                                    JSONObject data = jsonObject2.getJSONObject("data");
                                    String    roomid = data.getString("roomid");
                                    String   liveid = data.getString("playid");
                                    String  vied = data.getString("vid");

                                    // Type 1 uses only roomid, so passing null for the other two
                                    // gives the same live URL as the first listener.
                                    doLiveLogin(1,roomid,null,null);
                                }

                                @Override
                                public void onError(String ex) throws Exception {
                                    ToastUtils.showShort("获取房间信息失败："+ex);
                                }
                            });
                        }
                    }else if(kechengBean.getStatus()==3){
                        // Status 3 means no playback yet; the user only gets the waiting toast.
                        ToastUtils.showShort("请等待直播");
                    }
                }
            });
            // The iv1 and iv2 icons both open CourseDownActivity with the item's cid and sid, so
            // the two icons lead to the same screen.
            holder.setOnClickListener(R.id.item_livehome_iv1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, CourseDownActivity.class);
                    intent.putExtra("cid",kechengBean.getCid());
                    intent.putExtra("sid",kechengBean.getSid());
                    ActivityUtils.startActivity(intent);
                }
            });
            holder.setOnClickListener(R.id.item_livehome_iv2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, CourseDownActivity.class);
                    intent.putExtra("cid",kechengBean.getCid());
                    intent.putExtra("sid",kechengBean.getSid());
                    ActivityUtils.startActivity(intent);
                }
            });



    }

    // type 1 opens the live room, type 2 opens the recorded replay
    public void doLiveLogin(int type, String roomid, String replayid, String vid){
        // Stays empty when type is neither 1 nor 2, and in that case nothing is launched.
        String url="";
       if(type==1){
           // Live view URL: roomid and the viewer name saved under "userName" are appended as they
           // are, and autoLogin=true is set.
           url="https://view.csslcloud.net/api/view/index?roomid="+roomid+"&userid=YOUR_CC_USER_ID&autoLogin=true&viewername="+SPUtils.getInstance().getString("userName");
           // CCPlayerActivity receives the complete URL as the "url" extra, and Router starts it
           // from the adapter's Activity.
           Router.newIntent(context).to(CCPlayerActivity.class).putString("url",url).launch();
       }else if(type==2){
           // Replay URL: replayid goes in as liveid and vid as recordid, next to the same roomid,
           // so type 2 needs all three to be non-null.
           url="https://view.csslcloud.net/api/view/callback?roomid="+roomid+"&userid=YOUR_CC_USER_ID&liveid="+replayid+"&recordid="+vid;
           Router.newIntent(context).to(CCPlayerActivity.class).putString("url",url).launch();
       }

    }
}

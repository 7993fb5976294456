/*
 * Binds one lesson of a live course into a recycled list row and wires that row's buttons to the
 * screens it opens. For each lesson, convert() first hides every optional task row. It then shows
 * only the rows matched by the lesson's task categories and styles the row for its live status.
 * Last, it attaches click handlers to the two status labels and the icon buttons. Those handlers
 * play a stream URL directly, fetch replay ids from the server before opening the player, send the
 * user to the purchase page, or open a test, report or download screen. doLiveLogin() turns a room
 * id, and for replays two record ids, into a player page URL for CCPlayerActivity.
 */
package com.elvanor.wyd.personalcourse.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.elvanor.wyd.personalcourse.bean.LiveAllBean;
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
 * Row adapter over a list of lesson beans; every row is rebuilt from its bean in convert(), so
 * nothing from a previously bound lesson should be relied on.
 */
public class LiveAlljieduanAdapter extends CommonAdapter<LiveAllBean.CateListBean.ChildBean> {
    /**
     * The hosting Activity, kept to build Intents, read colors and drawables, and start Router
     * navigation from inside click listeners that run long after convert() returns.
     */
    private final Activity context;

    /**
     * Passes layout and data straight to CommonAdapter; the layout must contain every view id that
     * convert() looks up, or getView returns nothing to act on.
     */
    public LiveAlljieduanAdapter(Activity context, int layoutId, List<LiveAllBean.CateListBean.ChildBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    /**
     * Called per visible row; the bean's getCombo_live() must be non-null, and so must its task
     * list, because both are dereferenced without checks.
     */
    @Override
    public void convert(ViewHolder holder, final LiveAllBean.CateListBean.ChildBean kechengBean) {
        // Appending "" turns a null name into the text "null" instead of passing null to setText.
        holder.setText(R.id.item_livehome_today_tv_name, kechengBean.getName() + "");
        // Start time is in seconds and is scaled to milliseconds; the long literal keeps the
        // product in 64 bits, e.g. 1,700,000,000 s × 1000 is far above the int limit of
        // 2,147,483,647 and would overflow as int.
        holder.setText(R.id.item_livehome_todaty_tv_time, XActivity.millis2String(kechengBean.getCombo_live().getStart_time() * 1000L));
        // Only a lesson with course_is_show equal to 1 shows its server status text; any other
        // value shows a purchase label in both status views, and the click handlers below follow
        // the same split.
        if (kechengBean.getCourse_is_show() == 1) {
            holder.setText(R.id.item_livehome_todaty_tv_staus, kechengBean.getCombo_live().getStatus_name());
            holder.setText(R.id.item_livehome_tv_status2, kechengBean.getCombo_live().getStatus_name());
        } else {
            holder.setText(R.id.item_livehome_todaty_tv_staus, "购买课程");
            holder.setText(R.id.item_livehome_tv_status2, "购买课程");
        }
        // Resets the row to its hidden state first; a recycled holder may still show rows from the
        // last lesson bound to it, and the loop below only ever turns rows on.
        holder.setVisible(R.id.item_livehome_today_tv_fname, false);
        holder.setVisible(R.id.item_livehome_todaty_tv_staus2, false);
        holder.getView(R.id.item_livehome_today_ll1).setVisibility(View.GONE);
        holder.getView(R.id.view_line1).setVisibility(View.GONE);
        holder.getView(R.id.item_livehome_today_ll2).setVisibility(View.GONE);
        holder.getView(R.id.view_line2).setVisibility(View.GONE);
        holder.getView(R.id.item_livehome_today_ll3).setVisibility(View.GONE);
        holder.getView(R.id.view_line3).setVisibility(View.GONE);
        holder.getView(R.id.item_livehome_today_ll4).setVisibility(View.GONE);
        holder.getView(R.id.view_line4).setVisibility(View.GONE);
        holder.getView(R.id.item_livehome_today_ll5).setVisibility(View.GONE);
        // Each task turns on the row for its category. Categories 1 to 5 map to rows ll1 to ll5,
        // and any other value is ignored. An empty task list leaves all five rows hidden. If two
        // tasks share a category, the later one wins for the percent text and click targets.
        for (int i = 0; i < kechengBean.getCombo_live().getTask_list().size(); i++) {
            // Categories 1 and 2 only reveal their rows here; categories 3 to 5 also set a percent
            // label and a report button plus an exercise button.
            int ids = kechengBean.getCombo_live().getTask_list().get(i).getTask_cate();
            if (ids == 1) {
                holder.getView(R.id.item_livehome_today_ll1).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_line1).setVisibility(View.VISIBLE);
            } else if (ids == 2) {
                holder.getView(R.id.item_livehome_today_ll2).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_line2).setVisibility(View.VISIBLE);
            } else if (ids == 3) {
                holder.getView(R.id.item_livehome_today_ll3).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_line3).setVisibility(View.VISIBLE);
                // The anonymous listener can only capture an effectively final value, so the loop
                // index is copied. The task is looked up again by this index when clicked, so it
                // reads whatever the bean's list holds at that moment.
                final int finalI = i;
                holder.setOnClickListener(R.id.item_livehome_iv3, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, TestReportActivity.class);
                        intent.putExtra("test_id", kechengBean.getCombo_live().getTask_list().get(finalI).getTask_id() + "");
                        // Every report button in this adapter opens TestReportActivity with type 2
                        // and the task id as a string.
                        intent.putExtra("type", 2);
                        ActivityUtils.startActivity(intent);
                    }
                });
                // Percent is shown as the task's per value plus a percent sign, e.g. per 75 gives
                // "75%".
                holder.setText(R.id.item_livehome_today_tv_per1, kechengBean.getCombo_live().getTask_list().get(i).getPer() + "%");
                holder.setOnClickListener(R.id.item_livehome_iv4, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, DoTestActivity.class);
                        // Category 3 opens the test screen in the first live mode, while
                        // categories 4 and 5 use TYPE_FROMLive2; the livetypeid label differs per
                        // category.
                        intent.putExtra("type", DotestFragment.TYPE_FROMLive);
                        intent.putExtra("title", kechengBean.getName() + "");
                        intent.putExtra("livetypeid", "课中习题");
                        intent.putExtra("test_id", kechengBean.getCombo_live().getTask_list().get(finalI).getTask_id() + "");
                        ActivityUtils.startActivity(intent);
                    }
                });
            } else if (ids == 4) {
                holder.getView(R.id.item_livehome_today_ll4).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_line4).setVisibility(View.VISIBLE);
                // Category 4 fills the second percent label and the iv5 and iv6 buttons, mirroring
                // category 3 with its own views.
                holder.setText(R.id.item_livehome_today_tv_per2, kechengBean.getCombo_live().getTask_list().get(i).getPer() + "%");
                final int finalI1 = i;
                holder.setOnClickListener(R.id.item_livehome_iv5, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, TestReportActivity.class);
                        intent.putExtra("test_id", kechengBean.getCombo_live().getTask_list().get(finalI1).getTask_id() + "");
                        intent.putExtra("type", 2);
                        ActivityUtils.startActivity(intent);
                    }
                });
                holder.setOnClickListener(R.id.item_livehome_iv6, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, DoTestActivity.class);
                        intent.putExtra("type", DotestFragment.TYPE_FROMLive2);
                        intent.putExtra("title", kechengBean.getName() + "");
                        intent.putExtra("livetypeid", "课后作业");
                        intent.putExtra("test_id", kechengBean.getCombo_live().getTask_list().get(finalI1).getTask_id() + "");
                        ActivityUtils.startActivity(intent);
                    }
                });
            } else if (ids == 5) {
                // Category 5 has no separator line to show, unlike rows 1 to 4.
                holder.getView(R.id.item_livehome_today_ll5).setVisibility(View.VISIBLE);

                holder.setText(R.id.item_livehome_today_tv_per3, kechengBean.getCombo_live().getTask_list().get(i).getPer() + "%");
                final int finalI2 = i;
                holder.setOnClickListener(R.id.item_livehome_iv7, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, TestReportActivity.class);
                        intent.putExtra("test_id", kechengBean.getCombo_live().getTask_list().get(finalI2).getTask_id() + "");
                        intent.putExtra("type", 2);
                        ActivityUtils.startActivity(intent);
                    }
                });
                holder.setOnClickListener(R.id.item_livehome_iv8, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, DoTestActivity.class);
                        intent.putExtra("type", DotestFragment.TYPE_FROMLive2);
                        intent.putExtra("title", kechengBean.getName() + "");
                        intent.putExtra("livetypeid", "提分题库");
                        intent.putExtra("test_id", kechengBean.getCombo_live().getTask_list().get(finalI2).getTask_id() + "");
                        ActivityUtils.startActivity(intent);
                    }
                });
            }
        }

        // Icon tint and text colors follow the live status: 1 (replay) is blue with maincolor, 2
        // (live) is orange, and 3 is gray. Any other status leaves the icons and colors as they already were.
        if (kechengBean.getCombo_live().getStatus() == 1) {//回放
            // Status 1 puts the replay icon at the left of the status text; the two branches below
            // do the same with the live and lock icons.
            Drawable drawable1 = context.getResources().getDrawable(R.mipmap.ic_kc_huifang);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            ((TextView) holder.getView(R.id.item_livehome_todaty_tv_staus)).setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);

            holder.setImageResource(R.id.item_livehome_iv1, R.mipmap.ic_kc_search_blue);
            holder.setImageResource(R.id.item_livehome_iv2, R.mipmap.ic_kc_down_blue);
            holder.setImageResource(R.id.item_livehome_iv3, R.mipmap.ic_kc_report_blue);
            holder.setImageResource(R.id.item_livehome_iv4, R.mipmap.ic_kc_edit_blue);
            holder.setImageResource(R.id.item_livehome_iv5, R.mipmap.ic_kc_report_blue);
            holder.setImageResource(R.id.item_livehome_iv6, R.mipmap.ic_kc_edit_blue);
            holder.setImageResource(R.id.item_livehome_iv7, R.mipmap.ic_kc_report_blue);
            holder.setImageResource(R.id.item_livehome_iv8, R.mipmap.ic_kc_edit_blue);

            // The percent labels, the second status label and the status backgrounds all take the
            // status color, so one status keeps a single color across the whole row.
            holder.setTextColor(R.id.item_livehome_today_tv_per1, context.getResources().getColor(R.color.maincolor));
            holder.setTextColor(R.id.item_livehome_today_tv_per2, context.getResources().getColor(R.color.maincolor));
            holder.setTextColor(R.id.item_livehome_today_tv_per3, context.getResources().getColor(R.color.maincolor));
            holder.setTextColor(R.id.item_livehome_tv_status2, context.getResources().getColor(R.color.maincolor));
            holder.setTextColor(R.id.item_livehome_todaty_tv_staus2, context.getResources().getColor(R.color.maincolor));
            holder.setBackgroundDrawable(R.id.item_livehome_tv_status2, context.getResources().getDrawable(R.drawable.bg_item_homelice1_p));
            holder.setBackgroundColor(R.id.item_livehome_todaty_tv_staus, context.getResources().getColor(R.color.maincolor));

        } else if (kechengBean.getCombo_live().getStatus() == 2) {//直播中
            Drawable drawable1 = context.getResources().getDrawable(R.mipmap.ic_kc_live);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            ((TextView) holder.getView(R.id.item_livehome_todaty_tv_staus)).setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);

            holder.setImageResource(R.id.item_livehome_iv1, R.mipmap.ic_kc_search_orange);
            holder.setImageResource(R.id.item_livehome_iv2, R.mipmap.ic_kc_down_orange);
            holder.setImageResource(R.id.item_livehome_iv3, R.mipmap.ic_kc_report_orange);
            holder.setImageResource(R.id.item_livehome_iv4, R.mipmap.ic_kc_edit_orange);
            holder.setImageResource(R.id.item_livehome_iv5, R.mipmap.ic_kc_report_orange);
            holder.setImageResource(R.id.item_livehome_iv6, R.mipmap.ic_kc_edit_orange);
            holder.setImageResource(R.id.item_livehome_iv7, R.mipmap.ic_kc_report_orange);
            holder.setImageResource(R.id.item_livehome_iv8, R.mipmap.ic_kc_edit_orange);

            holder.setTextColor(R.id.item_livehome_today_tv_per1, context.getResources().getColor(R.color.SwipeRefreshLayout_4));
            holder.setTextColor(R.id.item_livehome_today_tv_per2, context.getResources().getColor(R.color.SwipeRefreshLayout_4));
            holder.setTextColor(R.id.item_livehome_today_tv_per3, context.getResources().getColor(R.color.SwipeRefreshLayout_4));
            holder.setTextColor(R.id.item_livehome_tv_status2, context.getResources().getColor(R.color.SwipeRefreshLayout_4));
            holder.setTextColor(R.id.item_livehome_todaty_tv_staus2, context.getResources().getColor(R.color.SwipeRefreshLayout_4));
            holder.setBackgroundDrawable(R.id.item_livehome_tv_status2, context.getResources().getDrawable(R.drawable.bg_item_homelice2_p));
            holder.setBackgroundColor(R.id.item_livehome_todaty_tv_staus, context.getResources().getColor(R.color.SwipeRefreshLayout_4));

        } else if (kechengBean.getCombo_live().getStatus() == 3) {//未开始
            Drawable drawable1 = context.getResources().getDrawable(R.mipmap.ic_kc_lock);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            ((TextView) holder.getView(R.id.item_livehome_todaty_tv_staus)).setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);

            holder.setImageResource(R.id.item_livehome_iv1, R.mipmap.ic_kc_search_gray);
            holder.setImageResource(R.id.item_livehome_iv2, R.mipmap.ic_kc_down_gray);
            holder.setImageResource(R.id.item_livehome_iv3, R.mipmap.ic_kc_report_gray);
            holder.setImageResource(R.id.item_livehome_iv4, R.mipmap.ic_kc_edit_gray);
            holder.setImageResource(R.id.item_livehome_iv5, R.mipmap.ic_kc_report_gray);
            holder.setImageResource(R.id.item_livehome_iv6, R.mipmap.ic_kc_edit_gray);
            holder.setImageResource(R.id.item_livehome_iv7, R.mipmap.ic_kc_report_gray);
            holder.setImageResource(R.id.item_livehome_iv8, R.mipmap.ic_kc_edit_gray);

            holder.setTextColor(R.id.item_livehome_today_tv_per1, context.getResources().getColor(R.color.gray_99));
            holder.setTextColor(R.id.item_livehome_today_tv_per2, context.getResources().getColor(R.color.gray_99));
            holder.setTextColor(R.id.item_livehome_today_tv_per3, context.getResources().getColor(R.color.gray_99));
            holder.setTextColor(R.id.item_livehome_tv_status2, context.getResources().getColor(R.color.gray_99));
            holder.setTextColor(R.id.item_livehome_todaty_tv_staus2, context.getResources().getColor(R.color.gray_99));
            holder.setBackgroundDrawable(R.id.item_livehome_tv_status2, context.getResources().getDrawable(R.drawable.bg_item_homelice3));
            holder.setBackgroundColor(R.id.item_livehome_todaty_tv_staus, context.getResources().getColor(R.color.gray_99));

        }
        // Runs on every bind whatever rows are visible, so the three exercise buttons accept focus
        // and clicks even when this bind set no listener on them.
        holder.getView(R.id.item_livehome_iv4).setFocusable(true);
        holder.getView(R.id.item_livehome_iv4).setClickable(true);

        holder.getView(R.id.item_livehome_iv6).setFocusable(true);
        holder.getView(R.id.item_livehome_iv6).setClickable(true);

        holder.getView(R.id.item_livehome_iv8).setFocusable(true);
        holder.getView(R.id.item_livehome_iv8).setClickable(true);
        // Main status label tap. Status 1 and 2 play pull_url directly when it is non-empty.
        // Without it, status 1 fetches replay ids first and status 2 opens the live page. Status 3
        // only shows a wait message, and any other status does nothing.
        holder.getView(R.id.item_livehome_todaty_tv_staus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A lesson not shown to the user skips all status logic and opens its purchase URL
                // instead.
                if (kechengBean.getCourse_is_show() == 1) {
                    if (kechengBean.getCombo_live().getStatus() == 1) {
                        // A null or empty pull URL falls through to the CC player path; a present
                        // one plays in VideoViewActivity with chat on, keyed by live_id.
                        if (kechengBean.getCombo_live().getPull_url() != null && !kechengBean.getCombo_live().getPull_url().equals("")) {
                            Intent intent = new Intent(context, VideoViewActivity.class);
                            intent.putExtra("playUrl", kechengBean.getCombo_live().getPull_url());
                            intent.putExtra("isChat", true);
                            intent.putExtra("liveId", kechengBean.getCombo_live().getLive_id());
                            ActivityUtils.startActivity(intent);
                        } else {
                            // The replay request sends the stored user id and this lesson's live
                            // id as form fields.
                            Map<String, String> map = new HashMap<>();
                            map.put("user_id", SPUtils.getInstance().getString("userId"));
                            map.put("live_id", kechengBean.getCombo_live().getLive_id() + "");
                            // Runs asynchronously, so the player opens only once the response
                            // arrives. A failure shows a toast with the error text, and nothing is
                            // opened.
                            OkHttp3Utils.doPost("https://api.coursehost.example/api/v1.Combo/playback", map, new OkHttp3Utils.ComBack() {
                                @Override
                                public void onSuccess(String result) throws Exception {
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // Each getString throws JSONException when its key is missing,
                                    // which ends the callback before doLiveLogin runs. The room id
                                    // passed on is the bean's own, and playid and vid come from
                                    // the response.
                                    data.getString("roomid");
                                    String playid = data.getString("playid");
                                    String vid = data.getString("vid");
                                    //说明是回放
                                    doLiveLogin(2, kechengBean.getCombo_live().getRoomid(), playid, vid);

                                }

                                @Override
                                public void onError(String ex) throws Exception {
                                    ToastUtils.showShort("获取房间信息失败：" + ex);
                                }
                            });
                        }
                    } else if (kechengBean.getCombo_live().getStatus() == 2) {
                        if (kechengBean.getCombo_live().getPull_url() != null && !kechengBean.getCombo_live().getPull_url().equals("")) {
                            Intent intent = new Intent(context, VideoViewActivity.class);
                            intent.putExtra("playUrl", kechengBean.getCombo_live().getPull_url());
                            intent.putExtra("isChat", true);
                            intent.putExtra("liveId", kechengBean.getCombo_live().getLive_id());
                            ActivityUtils.startActivity(intent);
                        } else {
                            // Live with no pull URL skips the server call: the bean's room id
                            // alone is enough to build the live page URL.
                            doLiveLogin(1, kechengBean.getCombo_live().getRoomid(), null, null);
                        }
                    } else if (kechengBean.getCombo_live().getStatus() == 3) {
                        // Status 3 only shows a wait message; nothing is opened.
                        ToastUtils.showShort("请等待直播");
                    }
                } else {
                    // The purchase page is shown inside the same CCPlayerActivity web player,
                    // given the bean's buy_course_url.
                    Router.newIntent(context)
                            .to(CCPlayerActivity.class)
                            .putString("url", kechengBean.getBuy_course_url())
                            .launch();
                }
            }
        });
        // Gives the second status label exactly the same tap behaviour as the main one, so both
        // views stay consistent when one branch changes.
        holder.getView(R.id.item_livehome_tv_status2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (kechengBean.getCourse_is_show() == 1) {
                    if (kechengBean.getCombo_live().getStatus() == 1) {
                        if (kechengBean.getCombo_live().getPull_url() != null && !kechengBean.getCombo_live().getPull_url().equals("")) {
                            Intent intent = new Intent(context, VideoViewActivity.class);
                            intent.putExtra("playUrl", kechengBean.getCombo_live().getPull_url());
                            intent.putExtra("isChat", true);
                            intent.putExtra("liveId", kechengBean.getCombo_live().getLive_id());
                            ActivityUtils.startActivity(intent);
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("user_id", SPUtils.getInstance().getString("userId"));
                            map.put("live_id", kechengBean.getCombo_live().getLive_id() + "");
                            OkHttp3Utils.doPost("https://api.coursehost.example/api/v1.Combo/playback", map, new OkHttp3Utils.ComBack() {
                                @Override
                                public void onSuccess(String result) throws Exception {
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    data.getString("roomid");
                                    String playid = data.getString("playid");
                                    String vid = data.getString("vid");
                                    //说明是回放
                                    doLiveLogin(2, kechengBean.getCombo_live().getRoomid(), playid, vid);

                                }

                                @Override
                                public void onError(String ex) throws Exception {
                                    ToastUtils.showShort("获取房间信息失败：" + ex);
                                }
                            });
                        }
                    } else if (kechengBean.getCombo_live().getStatus() == 2) {
                        if (kechengBean.getCombo_live().getPull_url() != null && !kechengBean.getCombo_live().getPull_url().equals("")) {
                            Intent intent = new Intent(context, VideoViewActivity.class);
                            intent.putExtra("playUrl", kechengBean.getCombo_live().getPull_url());
                            intent.putExtra("isChat", true);
                            intent.putExtra("liveId", kechengBean.getCombo_live().getLive_id());
                            ActivityUtils.startActivity(intent);
                        } else {
                            doLiveLogin(1, kechengBean.getCombo_live().getRoomid(), null, null);

                        }

                    } else if (kechengBean.getCombo_live().getStatus() == 3) {
                        ToastUtils.showShort("请等待直播");
                    }
                } else {
                    //购买
                    Router.newIntent(context)
                            .to(CCPlayerActivity.class)
                            .putString("url", kechengBean.getBuy_course_url())
                            .launch();
                }


            }
        });
        // Both the search and download icons open CourseDownActivity with the course cid and the
        // live sid, whatever the status color.
        holder.setOnClickListener(R.id.item_livehome_iv1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CourseDownActivity.class);
                intent.putExtra("cid", kechengBean.getCid());
                intent.putExtra("sid", kechengBean.getCombo_live().getSid());
                ActivityUtils.startActivity(intent);
            }
        });
        // Same target and extras as iv1.
        holder.setOnClickListener(R.id.item_livehome_iv2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CourseDownActivity.class);
                intent.putExtra("cid", kechengBean.getCid());
                intent.putExtra("sid", kechengBean.getCombo_live().getSid());
                ActivityUtils.startActivity(intent);
            }
        });

    }

    /**
     * Builds a player page URL and opens it in CCPlayerActivity. playtype 1 builds a live room URL
     * and ignores playid and vid. playtype 2 builds a replay URL. Any other value opens nothing.
     */
    public void doLiveLogin(int playtype, String roomid, String playid, String vid) {
        // The viewer name is read from stored "userName" and passed through Uri.encode, so spaces
        // and non-ASCII characters are percent-encoded. The room id is concatenated as given, and
        // a null one becomes the text "null".
        if (playtype == 1) {
            //直播
            String url = "https://view.csslcloud.net/" + "api/view/index?roomid=" + roomid + "&userid=YOUR_CC_USER_ID&autoLogin=true&viewername=" + Uri.encode(SPUtils.getInstance().getString("userName"));
            Router.newIntent(context)
                    .to(CCPlayerActivity.class)
                    .putString("url", url)
                    .launch();
        } else if (playtype == 2) {
            // The replay URL carries playid as liveid and vid as recordid, matching the fields
            // read from the playback response.
            String url = "https://view.csslcloud.net/" + "api/view/callback?roomid=" + roomid + "&userid=YOUR_CC_USER_ID&liveid=" + playid
                    + "&recordid=" + vid;
            Router.newIntent(context)
                    .to(CCPlayerActivity.class)
                    .putString("url", url)
                    .launch();
        }

    }
}

/*
 * Binds one live-lesson row of a RecyclerView list: it fills the title, start time and status
 * texts, shows only the task rows that the item's task list asks for, and tints icons and texts by
 * the lesson's status code (1 live, 2 replayable, 3 upcoming). The click handlers set here read
 * the bound bean when tapped and open other screens: test reports and practice screens for tasks,
 * a download screen for the course, and a player for the lesson. Playback picks its path by status
 * and by whether the bean carries a pull URL. A non-empty pull URL goes straight to a player
 * started by intent action; otherwise doLiveLogin builds a player-page URL, and for a live lesson
 * only after a POST returns the play and record ids. The Activity given to the constructor
 * supplies resources and is the context for every intent and route built here.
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
import com.elvanor.wyd.personalcourse.bean.PointBean;
import com.elvanor.wyd.personalcourse.view.CCPlayerActivity;
import com.elvanor.wyd.personalcourse.view.CourseDownActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.DoTestActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.TestReportActivity;
import com.elvanor.wyd.personalcourse.view.rytest.fragment.DotestFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Row adapter for lesson items; all row logic lives in convert, and doLiveLogin is the shared exit
 * to the web player screen.
 */
public class LiveListAdapter extends CommonAdapter<PointBean.LiveListBean> {
    /**
     * Activity kept for resource lookups and as the source of every explicit Intent and Router
     * launch; it must outlive the list using this adapter.
     */
    private final Activity context;

    /**
     * The layout id must be a row layout that contains every view id that convert looks up, or the
     * getView and setText calls there will fail.
     */
    public LiveListAdapter(Activity context, int layoutId, List<PointBean.LiveListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }


    /**
     * Fills all views of one row, then attaches the click handlers. Each handler captures
     * kechengBean and reads it again at click time, so it acts on the item bound most recently to
     * this holder.
     */
    @Override
    public void convert(ViewHolder holder, final PointBean.LiveListBean kechengBean) {
//判断直播状态1：直播中，2：可回放，3：待直播
        //课程名称

        holder.setText(R.id.item_livehome_today_tv_name, "" + kechengBean.getCate_name());

        // The start time is treated as seconds. Multiplying by a long literal keeps the product in
        // long arithmetic, so 1600000000 becomes 1600000000000 ms instead of wrapping as int math
        // would.
        holder.setText(R.id.item_livehome_todaty_tv_time, XActivity.millis2String(kechengBean.getStart_time() * 1000L));
        holder.setText(R.id.item_livehome_todaty_tv_staus,  kechengBean.getStatus_name());

        holder.setText(R.id.item_livehome_tv_status2,  kechengBean.getStatus_name());

        // The subtitle joins two bean fields with one space; a null field is printed as the text
        // null by string concatenation.
        holder.setText(R.id.item_livehome_today_tv_fname, kechengBean.getStaname() + " " + kechengBean.getCate_fname());
        holder.setText(R.id.item_livehome_todaty_tv_staus2,  kechengBean.getStatus_name());
        // Every optional task row and its divider is hidden first. A recycled holder may still
        // show rows from an earlier item, and the loop below only ever turns rows on.
        holder.getView(R.id.item_livehome_today_ll1).setVisibility(View.GONE);
        holder.getView(R.id.view_line1).setVisibility(View.GONE);
        holder.getView(R.id.item_livehome_today_ll2).setVisibility(View.GONE);
        holder.getView(R.id.view_line2).setVisibility(View.GONE);

        holder.getView(R.id.item_livehome_today_ll3).setVisibility(View.GONE);
        holder.getView(R.id.view_line3).setVisibility(View.GONE);
        holder.getView(R.id.item_livehome_today_ll4).setVisibility(View.GONE);
        holder.getView(R.id.view_line4).setVisibility(View.GONE);

        holder.getView(R.id.item_livehome_today_ll5).setVisibility(View.GONE);


        // Each task reveals the row for its category, 1 to 5. A category that appears twice keeps
        // the percent and click target of its last task. Any other category shows nothing, and an
        // empty list leaves all five rows hidden.
        for (int i = 0; i < kechengBean.getTask_list().size(); i++) {
            int task_cate = kechengBean.getTask_list().get(i).getTask_cate();
            if (task_cate == 1) {
                holder.getView(R.id.item_livehome_today_ll1).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_line1).setVisibility(View.VISIBLE);
            } else if (task_cate == 2) {
                holder.getView(R.id.item_livehome_today_ll2).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_line2).setVisibility(View.VISIBLE);
            } else if (task_cate == 3) {
                holder.getView(R.id.item_livehome_today_ll3).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_line3).setVisibility(View.VISIBLE);
                // The anonymous listeners can only capture an effectively final variable, so the
                // loop index is copied here. At click time it indexes the task list again to read
                // the task id.
                int finalI = i;
                holder.setOnClickListener(R.id.item_livehome_iv3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TestReportActivity.class);
                        // The task id is sent as a String extra; type 2 is passed to the report
                        // screen for every report button in this row.
                        intent.putExtra("test_id", kechengBean.getTask_list().get(finalI).getTask_id() + "");
                        intent.putExtra("type", 2);

                        ActivityUtils.startActivity(intent);
                    }
                });
                // The percent label gets the task's per value followed by a percent sign, e.g. 75
                // becomes 75%.
                holder.setText(R.id.item_livehome_today_tv_per1, kechengBean.getTask_list().get(i).getPer() + "%");
                holder.setOnClickListener(R.id.item_livehome_iv4, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, DoTestActivity.class);
                        // The in-class practice row sends TYPE_FROMLive, while the homework and
                        // score-boost rows below both send TYPE_FROMLive2 and are told apart only
                        // by the livetypeid text.
                        intent.putExtra("type", DotestFragment.TYPE_FROMLive);//课中练习
                        intent.putExtra("title", "" + kechengBean.getCate_name());//头部显示
                        intent.putExtra("livetypeid","课中习题");
                        intent.putExtra("test_id", kechengBean.getTask_list().get(finalI).getTask_id() + "");


                        ActivityUtils.startActivity(intent);
                    }
                });
            } else if (task_cate == 4) {


                holder.getView(R.id.item_livehome_today_ll4).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_line4).setVisibility(View.VISIBLE);

                // Category 4 uses the second percent label and its own pair of buttons, iv5 for
                // the report and iv6 for the practice screen.
                holder.setText(R.id.item_livehome_today_tv_per2, kechengBean.getTask_list().get(i).getPer() + "%");
                int finalI = i;
                holder.setOnClickListener(R.id.item_livehome_iv5, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TestReportActivity.class);
                        intent.putExtra("test_id", kechengBean.getTask_list().get(finalI).getTask_id() + "");
                        intent.putExtra("type", 2);

                        ActivityUtils.startActivity(intent);
                    }
                });
                holder.setOnClickListener(R.id.item_livehome_iv6, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, DoTestActivity.class);
                        intent.putExtra("type", DotestFragment.TYPE_FROMLive2);//课后作业
                        intent.putExtra("title", "" + kechengBean.getCate_name());//头部显示
                        intent.putExtra("livetypeid","课后作业");

                        intent.putExtra("test_id", kechengBean.getTask_list().get(finalI).getTask_id() + "");

                        ActivityUtils.startActivity(intent);
                    }
                });
            } else if (task_cate == 5) {
                // Category 5 has no divider of its own, so only the row is revealed; its buttons
                // are iv7 and iv8.
                holder.getView(R.id.item_livehome_today_ll5).setVisibility(View.VISIBLE);

                holder.setText(R.id.item_livehome_today_tv_per3, kechengBean.getTask_list().get(i).getPer() + "%");
                // Same index capture as above, for the report and practice buttons of this row.
                int finalI = i;
                holder.setOnClickListener(R.id.item_livehome_iv7, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TestReportActivity.class);
                        intent.putExtra("test_id", kechengBean.getTask_list().get(finalI).getTask_id() + "");
                        intent.putExtra("type", 2);

                        ActivityUtils.startActivity(intent);
                    }
                });
                holder.setOnClickListener(R.id.item_livehome_iv8, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, DoTestActivity.class);
                        intent.putExtra("type", DotestFragment.TYPE_FROMLive2);
                        intent.putExtra("title", "" + kechengBean.getCate_name());//头部显示
                        intent.putExtra("livetypeid","提分题库");

                        intent.putExtra("test_id", kechengBean.getTask_list().get(finalI).getTask_id() + "");

                        ActivityUtils.startActivity(intent);
                    }
                });
            }
        }

        // The status code picks the theme: blue for replayable, orange for live and gray for
        // upcoming. The same set of icons, text colors and backgrounds is set in each branch, and
        // any other status leaves the previous values in place.
        if (kechengBean.getStatus() == 2) {
            // 2可回放
            Drawable drawableRight = context.getResources().getDrawable(R.mipmap.ic_kc_huifang);
            // The drawable gets its size, then goes on the start side of the status text as a
            // leading icon.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            ((TextView) holder.getView(R.id.item_livehome_todaty_tv_staus)).setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);

            holder.setImageResource(R.id.item_livehome_iv1, R.mipmap.ic_kc_search_blue);
            holder.setImageResource(R.id.item_livehome_iv2, R.mipmap.ic_kc_down_blue);
            holder.setImageResource(R.id.item_livehome_iv3, R.mipmap.ic_kc_report_blue);
            holder.setImageResource(R.id.item_livehome_iv4, R.mipmap.ic_kc_edit_blue);

            holder.setImageResource(R.id.item_livehome_iv5, R.mipmap.ic_kc_report_blue);
            holder.setImageResource(R.id.item_livehome_iv6, R.mipmap.ic_kc_edit_blue);
            holder.setImageResource(R.id.item_livehome_iv7, R.mipmap.ic_kc_report_blue);
            holder.setImageResource(R.id.item_livehome_iv8, R.mipmap.ic_kc_edit_blue);

            holder.setTextColor(R.id.item_livehome_today_tv_per1, context.getResources().getColor(R.color.maincolor));
            holder.setTextColor(R.id.item_livehome_today_tv_per2, context.getResources().getColor(R.color.maincolor));
            holder.setTextColor(R.id.item_livehome_today_tv_per3, context.getResources().getColor(R.color.maincolor));

            holder.setTextColor(R.id.item_livehome_tv_status2, context.getResources().getColor(R.color.maincolor));
            holder.setTextColor(R.id.item_livehome_todaty_tv_staus2, context.getResources().getColor(R.color.maincolor));
            holder.setBackgroundDrawable(R.id.item_livehome_tv_status2, context.getResources().getDrawable(R.drawable.bg_item_homelice1_p));
            // The status text's background takes the theme color, while the second status label
            // gets a drawable background and colored text.
            holder.setBackgroundColor(R.id.item_livehome_todaty_tv_staus, context.getResources().getColor(R.color.maincolor));

        } else if (kechengBean.getStatus() == 1) {
            // 1直播中
            Drawable drawableRight = context.getResources().getDrawable(R.mipmap.ic_kc_live);
            // Live lesson: same layout steps as the replay branch, with the live icon and the
            // orange resources.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            ((TextView) holder.getView(R.id.item_livehome_todaty_tv_staus)).setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);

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

        } else if (kechengBean.getStatus() == 3) {
            // 3待直播
            Drawable drawableRight = context.getResources().getDrawable(R.mipmap.ic_kc_lock);
            // Upcoming lesson: lock icon and gray resources; tapping the status then only shows a
            // toast.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            ((TextView) holder.getView(R.id.item_livehome_todaty_tv_staus)).setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);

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

        //正常可以点击,是按钮加可点击效果
        holder.getView(R.id.item_livehome_iv4).setFocusable(true);
        // The practice buttons are made focusable and clickable for every status, so they stay
        // tappable even when grayed out.
        holder.getView(R.id.item_livehome_iv4).setClickable(true);

        holder.getView(R.id.item_livehome_iv6).setFocusable(true);
        holder.getView(R.id.item_livehome_iv6).setClickable(true);
        holder.getView(R.id.item_livehome_iv8).setFocusable(true);
        holder.getView(R.id.item_livehome_iv8).setClickable(true);

        // Tapping the main status text starts playback. The second status label below repeats the
        // same choice, so a change to one should be made in both.
        holder.getView(R.id.item_livehome_todaty_tv_staus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 is live: use the pull URL if present, otherwise ask the server for play
                // ids.
                if (kechengBean.getStatus() == 1) {  //1：直播中，2：可回放，3：待直播
                    if (kechengBean.getPull_url() != null && !kechengBean.getPull_url().equals("")) {
                        //有拉链就直接使用拉链
                        Intent intent = new Intent("com.wyd.elvanor.aliplayerActivity");
                        // The player is opened by implicit action, so the target Activity must
                        // declare that action; it gets the URL, a chat flag and the live id.
                        intent.putExtra("localurl", kechengBean.getPull_url());
                        intent.putExtra("isChat", true);
                        intent.putExtra("liveId", kechengBean.getLive_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        //否则使用方法调取直播接口
                        Map<String, String> map = new HashMap<>();
                        // The POST body holds the user id saved in SharedPreferences under userId
                        // and the live id as text.
                        map.put("user_id", SPUtils.getInstance().getString("userId"));
                        map.put("live_id", kechengBean.getLive_id() + "");//直播id
                        // The result comes back asynchronously through ComBack; onSuccess expects
                        // a JSON object with a data object holding playid and vid.
                        OkHttp3Utils.doPost("https://api.edu-live.example/api/v1.Combo/playback", map, new OkHttp3Utils.ComBack() {
                            @Override
                            public void onSuccess(String result) throws Exception {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject data = jsonObject.getJSONObject("data");

                                data.getString("roomid");
                                String playid = data.getString("playid");
                                String vid = data.getString("vid");
                                // Only playid and vid from the response are used; the room id
                                // passed on comes from the bean, and type 2 selects the
                                // replay-style page in doLiveLogin.
                                doLiveLogin(2, kechengBean.getRoomid(), playid, vid);
                            }

                            @Override
                            public void onError(String ex) throws Exception {
                                // A failed request only shows a toast with the error text and
                                // opens no player.
                                ToastUtils.showShort("获取房间信息失败：" + ex);
                            }
                        });
                    }
                } else if (kechengBean.getStatus() == 2) {
                    // Status 2 is replayable: a pull URL is played directly, otherwise the room
                    // page opens with no extra ids, using type 1.
                    if (kechengBean.getPull_url() != null && !kechengBean.getPull_url().equals("")) {
                        //有拉链就直接使用拉链
                        Intent intent = new Intent("com.wyd.elvanor.aliplayerActivity");
                        intent.putExtra("localurl", kechengBean.getPull_url());
                        intent.putExtra("isChat", true);
                        intent.putExtra("liveId", kechengBean.getLive_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        // Type 1 needs only the room id, so the replay and record ids are null.
                        doLiveLogin(1, kechengBean.getRoomid(), null, null);
                    }

                } else if (kechengBean.getStatus() == 3) {
                    // Status 3 is not yet live, so the tap only shows a short toast and opens
                    // nothing.
                    ToastUtils.showShort("请等待直播");
                }
            }
        });
        //跳转
        holder.getView(R.id.item_livehome_tv_status2).setOnClickListener(new View.OnClickListener() {
            // Same three-way choice as the main status text, so both labels behave the same when
            // tapped.
            @Override
            public void onClick(View v) {
                if (kechengBean.getStatus() == 1) {
                    if (kechengBean.getPull_url() != null && !kechengBean.getPull_url().equals("")) {
                        //有拉链就直接使用拉链
                        Intent intent = new Intent("com.wyd.elvanor.aliplayerActivity");
                        intent.putExtra("localurl", kechengBean.getPull_url());
                        intent.putExtra("isChat", true);
                        intent.putExtra("liveId", kechengBean.getLive_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        //否则使用方法调取直播接口
                        Map<String, String> map = new HashMap<>();
                        map.put("user_id", SPUtils.getInstance().getString("userId"));
                        map.put("live_id", kechengBean.getLive_id() + "");//直播id
                        OkHttp3Utils.doPost("https://api.edu-live.example/api/v1.Combo/playback", map, new OkHttp3Utils.ComBack() {
                            @Override
                            public void onSuccess(String result) throws Exception {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject data = jsonObject.getJSONObject("data");

                                data.getString("roomid");
                                String playid = data.getString("playid");
                                String vid = data.getString("vid");
                                doLiveLogin(2, kechengBean.getRoomid(), playid, vid);
                            }

                            @Override
                            public void onError(String ex) throws Exception {
                                ToastUtils.showShort("获取房间信息失败：" + ex);
                            }
                        });
                    }
                } else if (kechengBean.getStatus() == 2) {
                    // Reads the pull URL once into a local; the check and the intent then use the
                    // same value.
                    String pull_url = kechengBean.getPull_url();
                    if (pull_url != null && !pull_url.equals("")) {
                        Intent intent = new Intent("com.wyd.elvanor.aliplayerActivity");
                        intent.putExtra("localurl", pull_url);
                        intent.putExtra("isChat", true);
                        intent.putExtra("liveId", kechengBean.getLive_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        doLiveLogin(1, kechengBean.getRoomid(), null, null);
                    }
                } else if (kechengBean.getStatus() == 3) {
                    ToastUtils.showShort("请等待直播");
                }
            }
        });

        // The search and download icons both open the download screen for the same course, passing
        // the cid and sid from the bean.
        holder.setOnClickListener(R.id.item_livehome_iv1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDownActivity.class);
                intent.putExtra("cid", kechengBean.getCid());
                intent.putExtra("sid", kechengBean.getSid());
                ActivityUtils.startActivity(intent);
            }
        });
        // Identical target and extras to the search icon above.
        holder.setOnClickListener(R.id.item_livehome_iv2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDownActivity.class);
                intent.putExtra("cid", kechengBean.getCid());
                intent.putExtra("sid", kechengBean.getSid());
                ActivityUtils.startActivity(intent);
            }
        });

    }


    /**
     * Builds a player-page URL for a room and opens CCPlayerActivity with it as the url extra.
     * Type 1 builds an index page with auto login and the viewer name saved under userName; type 2
     * builds a callback page that also carries replayid as liveid and vid as recordid. Any other
     * type does nothing.
     */
    public void doLiveLogin(int type, String roomid, String replayid, String vid) {
        if (type == 1) {
            // The room id and viewer name are concatenated into the query as they are, so values
            // containing URL characters are not escaped by this code.
            String url = "https://view.csslcloud.net/api/view/index?roomid=" + roomid + "&userid=YOUR_CC_USER_ID&autoLogin=true&viewername=" + SPUtils.getInstance().getString("userName");
            Router.newIntent(context).to(CCPlayerActivity.class).putString("url", url).launch();

        } else if (type == 2) {
            // Used after the playback request succeeds; both ids come from that response.
            String url = "https://view.csslcloud.net/api/view/callback?roomid=" + roomid + "&userid=YOUR_CC_USER_ID&liveid=" + replayid + "&recordid=" + vid;
            Router.newIntent(context).to(CCPlayerActivity.class).putString("url", url).launch();

        }
    }
}

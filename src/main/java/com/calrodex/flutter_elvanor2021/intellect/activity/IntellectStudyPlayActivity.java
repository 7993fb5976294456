/*
 * initData reads the intent, builds one adapter over rows, requests either the day's list or the
 * single task's questions together with the lectures, and starts playing. The presenter's answers
 * arrive in putList, getZiliaoList and putQuestionList, and each refills its own row list and
 * calls showTab to redraw the tab in view. The current task lives in a group of fields (vid,
 * task_id, dir_id, duration, usedBefore, course_ids, position) that putList and chooseTask
 * overwrite together. Playing time is counted in milliseconds from playStart to the next count,
 * and report turns it into whole seconds, so report must run before those fields change.
 */
package com.calrodex.flutter_elvanor2021.intellect.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.calrodex.flutter_elvanor2021.CCdrmApp;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.IntellectTaskBean;
import com.calrodex.flutter_elvanor2021.presenter.intellect.IntellectStudyPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Plays one task's CC video through the application's DRM server, with three tabs under it:
 * 目录 (the day's tasks, or the one task opened from the knowledge map), 讲义 (the lectures of the
 * task's course) and 习题 (the questions of the task's chapter). Opened from the plan home with
 * position, year, month, day, vid and course_ids (the task is the position-th of that day), or from
 * the knowledge map with vid, titleName, course_ids, task_id and dir_id. The time watched is
 * reported with setUserTaskInfo when the screen is left or another task is chosen; the task counts
 * as finished once the time watched reaches the video's length.
 */
public class IntellectStudyPlayActivity extends XActivity<IntellectStudyPresenter> {
    private static final String CC_USER_ID = "YOUR_CC_USER_ID";
    private static final String CC_API_KEY = "YOUR_CC_API_KEY";
    private static final int QUESTION_TYPE = 1;

    @BindView(R.id.intellectccplayer_tab_tv_title1)
    TextView tv_title1;
    @BindView(R.id.intellectccplayer_tab_tv_title2)
    TextView tv_title2;
    @BindView(R.id.intellectccplayer_tab_tv_title3)
    TextView tv_title3;
    @BindView(R.id.intellectccplayer_tab_view1)
    View view_line1;
    @BindView(R.id.intellectccplayer_tab_view2)
    View view_line2;
    @BindView(R.id.intellectccplayer_tab_view3)
    View view_line3;
    @BindView(R.id.ccplayer_list_question)
    XRecyclerView xRecyclerView_question;
    @BindView(R.id.intellectccplayer_ll1)
    LinearLayout ll_tab;

    private TextView tv_video;
    private DWMediaPlayer player;
    /**
     * False from each play() until the new player reports it is prepared; togglePlay ignores taps
     * until then.
     */
    private boolean prepared;
    /**
     * Set by onPause only when it paused a playing video, so onResume restarts only that case.
     */
    private boolean resumePlay;
    /**
     * Elapsed-realtime milliseconds at which the uncounted playing time began; 0 means nothing is
     * being timed, as after play() or completion.
     */
    private long playStart;
    /**
     * Milliseconds played and not yet reported, summed across videos until report() takes the
     * whole seconds.
     */
    private long watched;

    private String vid;
    private String titleName;
    private String course_ids;
    /**
     * One course id per day task, set by putList; it stays empty until then, so chooseTask falls
     * back to course_ids.
     */
    private String[] dayCourseIds = new String[0];
    private int position;
    private int task_id;
    private int dir_id;
    private int duration;
    /**
     * Seconds already used on the current task: the server's use_time plus every report since.
     */
    private int usedBefore;

    private final List<IntellectTaskBean> tasks = new ArrayList<>();
    private final List<String> catalogRows = new ArrayList<>();
    private final List<String> lectureRows = new ArrayList<>();
    private final List<String> lectureUrls = new ArrayList<>();
    private final List<String> questionRows = new ArrayList<>();
    /**
     * The list the adapter shows; showTab refills it from one of the three row lists.
     */
    private final List<String> rows = new ArrayList<>();
    private CommonAdapter<String> adapter;
    /**
     * 1 is 目录, 2 is 讲义 and 3 is 习题; it stays 0 until initData calls showTab for the first time.
     */
    private int tab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_intellectstudyplay;
    }

    @Override
    public IntellectStudyPresenter newP() {
        return new IntellectStudyPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        vid = getIntent().getStringExtra("vid");
        titleName = getIntent().getStringExtra("titleName");
        course_ids = getIntent().getStringExtra("course_ids");
        position = getIntent().getIntExtra("position", 0);
        task_id = getIntent().getIntExtra("task_id", 0);
        dir_id = getIntent().getIntExtra("dir_id", 0);

        tv_video = findViewById(R.id.intellectstudyplay_tv_video);
        tv_video.setOnClickListener(v -> togglePlay());
        xRecyclerView_question.verticalLayoutManager(this);
        // The adapter is created once over rows and never replaced; switching tabs changes only
        // the contents of rows.
        xRecyclerView_question.setAdapter(adapter = new CommonAdapter<String>(this, R.layout.item_intellectstudyplay, rows) {
            @Override
            public void convert(ViewHolder holder, String row) {
                holder.setText(R.id.item_intellectstudyplay_tv, row);
                // In 目录 the current task's row is green: row position once the day list is loaded,
                // otherwise row 0, the single title row.
                boolean current = tab == 1 && holder.getmPosition() == (tasks.isEmpty() ? 0 : position);
                holder.setTextColorRes(R.id.item_intellectstudyplay_tv, current ? R.color.green_0F : R.color.gray_33);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, String data, int index) {
                // report comes first, while task_id and duration still describe the task being
                // left; tapping the current task does nothing.
                if (tab == 1 && !tasks.isEmpty() && index != position) {
                    report();
                    chooseTask(index);
                } else if (tab == 2) {
                    // lectureUrls is filled in step with lectureRows, so the tapped index finds
                    // that lecture's address.
                    openLecture(lectureUrls.get(index));
                }
            }
        });

        String year = getIntent().getStringExtra("year");
        // A year extra marks the plan-home route; otherwise the title alone forms the catalog and
        // questions are fetched for the intent's dir_id.
        if (year != null) {
            // from the plan home: the task is the position-th of the day's list
            getP().getList(year, getIntent().getStringExtra("month"), getIntent().getStringExtra("day"));
        } else {
            catalogRows.add(titleName);
            getP().getQuestionList(QUESTION_TYPE, dir_id);
        }
        // Lectures are fetched for the intent's course_ids on both routes, and play() starts with
        // the intent's vid.
        getP().getPdfList(course_ids);
        showTab(1);
        play();
    }

    @OnClick({R.id.intellectccplayer_tab_ll1, R.id.intellectccplayer_tab_ll2, R.id.intellectccplayer_tab_ll3})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.intellectccplayer_tab_ll1:
                showTab(1);
                break;
            case R.id.intellectccplayer_tab_ll2:
                showTab(2);
                break;
            case R.id.intellectccplayer_tab_ll3:
                showTab(3);
                break;
        }
    }

    /** The day's tasks; course_ids holds the course of each task in the same order. */
    public void putList(JSONArray list, String course_ids) throws JSONException {
        tasks.clear();
        catalogRows.clear();
        for (int i = 0; i < list.length(); i++) {
            IntellectTaskBean task = GsonHelper.getGson().fromJson(list.get(i).toString(), IntellectTaskBean.class);
            tasks.add(task);
            catalogRows.add(task.getVideo().getName());
        }
        // Example: "11,12,13" gives three ids, so choosing task 1 later fetches lectures for "12".
        dayCourseIds = course_ids.split(",");
        // A position past the end of the list leaves the intent's task fields as they were, though
        // the catalog still refreshes; vid stays as the intent gave it.
        if (position < tasks.size()) {
            IntellectTaskBean task = tasks.get(position);
            titleName = task.getVideo().getName();
            task_id = task.getTask_id();
            dir_id = task.getDir_id();
            duration = task.getVideo().getDuration();
            usedBefore = task.getUse_time();
            // Refreshes the title, with 播放中 under it once the player is prepared.
            showVideo(prepared ? "播放中" : null);
            getP().getQuestionList(QUESTION_TYPE, dir_id);
        }
        // Redraws whichever tab is showing, which need not be 目录.
        showTab(tab);
    }

    /** Lectures of the course: name and file address. */
    public void getZiliaoList(JSONArray list) throws JSONException {
        lectureRows.clear();
        lectureUrls.clear();
        for (int i = 0; i < list.length(); i++) {
            // getString throws JSONException for a row without a name, while optString turns a
            // missing url into an empty string.
            lectureRows.add(list.getJSONObject(i).getString("name"));
            lectureUrls.add(list.getJSONObject(i).optString("url"));
        }
        showTab(tab);
    }

    /** Questions of the chapter, numbered. */
    public void putQuestionList(JSONArray list) throws JSONException {
        questionRows.clear();
        for (int i = 0; i < list.length(); i++) {
            // Example: titles A and B become "1. A" and "2. B".
            questionRows.add((i + 1) + ". " + list.getJSONObject(i).getString("title"));
        }
        showTab(tab);
    }

    private void showTab(int which) {
        tab = which;
        tv_title1.setTextColor(getResources().getColor(which == 1 ? R.color.green_0F : R.color.gray_33));
        tv_title2.setTextColor(getResources().getColor(which == 2 ? R.color.green_0F : R.color.gray_33));
        tv_title3.setTextColor(getResources().getColor(which == 3 ? R.color.green_0F : R.color.gray_33));
        view_line1.setVisibility(which == 1 ? View.VISIBLE : View.INVISIBLE);
        view_line2.setVisibility(which == 2 ? View.VISIBLE : View.INVISIBLE);
        view_line3.setVisibility(which == 3 ? View.VISIBLE : View.INVISIBLE);
        // rows is refilled in place because the adapter holds this very list.
        rows.clear();
        rows.addAll(which == 1 ? catalogRows : which == 2 ? lectureRows : questionRows);
        adapter.notifyDataSetChanged();
    }

    /** Switches to the index-th task of the day: its video, lectures and questions. */
    private void chooseTask(int index) {
        IntellectTaskBean task = tasks.get(index);
        position = index;
        vid = task.getVideo().getCc_id();
        titleName = task.getVideo().getName();
        task_id = task.getTask_id();
        dir_id = task.getDir_id();
        duration = task.getVideo().getDuration();
        usedBefore = task.getUse_time();
        // Keeps the current course_ids when the day's id list has no entry for this index.
        course_ids = index < dayCourseIds.length ? dayCourseIds[index] : course_ids;
        getP().getPdfList(course_ids);
        getP().getQuestionList(QUESTION_TYPE, dir_id);
        // play() releases the old player first; showTab then repaints the catalog highlight at the
        // new position.
        play();
        showTab(tab);
    }

    /** Plays vid through the CC player, decrypted by the application's DRM server. */
    private void play() {
        // Releasing the previous player first means only one video plays at a time.
        if (player != null) {
            player.release();
        }
        prepared = false;
        // Zeroing playStart keeps the completion listener and countWatched from timing anything
        // until the new video starts.
        playStart = 0;
        showVideo(null);
        CCdrmApp app = (CCdrmApp) getApplication();
        // The DRM server is started before its port is handed to the player.
        app.startDRMServer();
        player = new DWMediaPlayer();
        player.setVideoPlayInfo(vid, CC_USER_ID, CC_API_KEY, null, this);
        player.setDRMServerPort(app.getDrmServerPort());
        player.setOnPreparedListener(p -> {
            prepared = true;
            p.start();
            // Timing begins only when playback actually starts.
            playStart = SystemClock.elapsedRealtime();
            showVideo("播放中");
        });
        player.setOnCompletionListener(p -> {
            // Adds the last stretch up to the end of the video, and zeroing playStart keeps later
            // counts from adding it again.
            if (playStart > 0) {
                watched += SystemClock.elapsedRealtime() - playStart;
                playStart = 0;
            }
        });
        player.setOnErrorListener((p, what, extra) -> {
            // Returning true marks the error as handled; this text replaces the title until the
            // next showVideo.
            tv_video.setText(what == DWMediaPlayer.MEDIA_ERROR_NO_DRM ? "启动解密服务失败" : "视频不存在");
            return true;
        });
        player.prepareAsync();
    }

    private void togglePlay() {
        if (!prepared) {
            return;
        }
        // Time is counted before pausing, because countWatched counts only while the player is
        // playing.
        if (player.isPlaying()) {
            countWatched();
            player.pause();
            showVideo("已暂停");
        } else {
            player.start();
            // A fresh start point, so the paused gap is not counted.
            playStart = SystemClock.elapsedRealtime();
            showVideo("播放中");
        }
    }

    /** The video's name, with the player's state under it when given. */
    private void showVideo(String state) {
        String name = titleName == null ? "" : titleName;
        tv_video.setText(state == null ? name : name + "\n" + state);
    }

    /** Adds the time played since the last count. */
    private void countWatched() {
        // Example: with playStart 10,000 and now 25,000, watched grows by 15,000 ms, and moving
        // playStart to now keeps the next count from adding them again.
        if (player != null && player.isPlaying() && playStart > 0) {
            long now = SystemClock.elapsedRealtime();
            watched += now - playStart;
            playStart = now;
        }
    }

    /** Sends the whole seconds watched of the current task; the rest stays for the next report. */
    private void report() {
        countWatched();
        // Example: watched 125,400 ms gives 125 s and leaves 400 ms; usedBefore 300 becomes 425,
        // so with duration 420 the task is sent as finished, "1".
        int seconds = (int) (watched / 1000);
        // Nothing is sent without a task id or a full second, and the time stays in watched.
        if (task_id == 0 || seconds == 0) {
            return;
        }
        watched -= seconds * 1000L;
        usedBefore += seconds;
        boolean finished = duration > 0 && usedBefore >= duration;
        getP().setUserTaskInfo(task_id + "", seconds + "", finished ? "1" : "0", dir_id + "");
    }

    private void openLecture(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可以打开讲义的应用");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // report runs before the pause, so countWatched still sees the player playing.
        report();
        resumePlay = player != null && player.isPlaying();
        if (resumePlay) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumePlay) {
            player.start();
            // playStart is reset so the time spent away is not counted.
            playStart = SystemClock.elapsedRealtime();
            resumePlay = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Only the current player is left to release, because play() released each earlier one
        // before replacing it.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}

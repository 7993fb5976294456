/*
 * Robolectric tests that open the course screens through FlutterSide.open, passing the course
 * context as key/value extras, against a local Backend started and stopped around each test. The
 * context is the course id "coidnow", plus a class, stage or chapter id where a screen needs one.
 * The helpers make list rows inspectable. item lays a RecyclerView out large enough that the row
 * at a position has a view holder. count gives the adapter size, or -1 before an adapter is set.
 * nextStarted takes the next started intent off the shadow application. Tests click rows, poll
 * with FlutterSide.waitFor until the backend's answer is on screen, then check texts, charts,
 * popups, dialogs and the intents started.
 */
package com.elvanor.wyd.personalcourse.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.calrodex.flutter_elvanor2021.FlutterSide;
import com.elvanor.wyd.personalcourse.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.Backend;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course screens opened from the start with the course context handed over by the Flutter
 * side: live schedule and playback, learning report, knowledge map, courseware, conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseScreensTest {
    private Backend backend;

    @Before
    public void startBackend() {
        // A new backend per test; the one course-screen test that stops it restarts it before the
        // end.
        backend = Backend.start();
        // the utilities keep the first test's application otherwise (rows start screens through them)
        Utils.init(RuntimeEnvironment.getApplication());
        // ButterKnife re-enables clicks with a message on the main looper: one left unrun by an
        // earlier test would keep every @OnClick of this one disabled
        try {
            // Sets the listener's static enabled flag directly. A missing field becomes an
            // IllegalStateException, so setup fails rather than leaving clicks silently ignored.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Signs in with token "tok", user "1" and name "demo"; the live-room url below carries that
     * name as its viewer name.
     */
    private static FlutterSide signedIn() {
        FlutterSide flutter = new FlutterSide();
        flutter.signIn("tok", "1", "demo");
        return flutter;
    }

    /** The row at pos, after laying the list out large enough to hold every row. */
    private static View item(RecyclerView rlv, int pos) {
        // Exact sizes of 2000 by 20000 pixels leave room for every row, so
        // findViewHolderForAdapterPosition finds one; a row not laid out would give null and throw
        // here.
        rlv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 2000, 20000);
        return rlv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int count(RecyclerView rlv) {
        // -1 tells an unset adapter apart from an empty one, so a wait for 0 rows does not pass
        // before loading.
        return rlv.getAdapter() == null ? -1 : rlv.getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }

    private static Intent nextStarted() {
        // Robolectric removes the intent it returns, so calls walk through the started activities
        // in order and give null when none is left; tests call it once to drop older intents.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static LiveAllActivity openSchedule(FlutterSide flutter) {
        // now_per 3 and left_date 40 come back in the tips popup as lesson 3 and 40 days.
        LiveAllActivity page = flutter.open(LiveAllActivity.class, "coidnow", 690, "class_id", 7,
                "now_per", 3, "left_date", 40, "attendance", 90, "accurary", 75);
        RecyclerView stages = page.findViewById(R.id.livehome_rlv2);
        // Returns only after both stages have loaded.
        FlutterSide.waitFor(() -> count(stages) == 2);
        return page;
    }

    @Test
    public void scheduleShowsStagesWithProgressAndLessonsByTime() {
        LiveAllActivity page = openSchedule(signedIn());
        RecyclerView chips = page.findViewById(R.id.livehome_rlv1);
        RecyclerView stages = page.findViewById(R.id.livehome_rlv2);
        // Three chips, the first being the all-stages entry.
        assertEquals(3, count(chips));
        assertEquals("全部", text(item(chips, 0), R.id.item_livetype_tv));
        // Picking chip 1 narrows the stages to one and shows its progress, 3 of 4.
        item(chips, 1).findViewById(R.id.item_livetype_tv).performClick();
        assertEquals("3/4", text(page, R.id.livehome2_tv_progress));
        assertEquals(1, count(stages));
        assertEquals("基础阶段", text(item(stages, 0), R.id.item_allkecheng_tv_staname));

        ((TabLayout) page.findViewById(R.id.livehome_tabs)).getTabAt(1).select();
        RecyclerView byTime = page.findViewById(R.id.livehome_rlv3);
        FlutterSide.waitFor(() -> count(byTime) == 2);
        assertEquals("财务报表基础", text(item(byTime, 0), R.id.item_livehome_today_tv_name));
        assertEquals("回放", text(item(byTime, 1), R.id.item_livehome_todaty_tv_staus));

        page.findViewById(R.id.liveall_iv_tips).performClick();
        View tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("第3课", text(tips, R.id.pop_tips_tv4));
        assertEquals("40天", text(tips, R.id.pop_tips_tv2));
    }

    @Test
    public void stageChipsAndProgressStayAfterAStatusFilter() {
        LiveAllActivity page = openSchedule(signedIn());
        RecyclerView chips = page.findViewById(R.id.livehome_rlv1);
        // The status filter replaces the chip adapter, so the wait compares identity with the one
        // held before.
        RecyclerView.Adapter<?> before = chips.getAdapter();
        page.findViewById(R.id.livehome_tv4).performClick();
        FlutterSide.waitFor(() -> chips.getAdapter() != before);
        assertEquals(3, count(chips));
        item(chips, 1).findViewById(R.id.item_livetype_tv).performClick();
        // After the filter reload there are still three chips, and the stage's progress is
        // unchanged.
        assertEquals("3/4", text(page, R.id.livehome2_tv_progress));
    }

    @Test
    public void statusDecidesHowALessonPlays() {
        LiveAllActivity page = openSchedule(signedIn());
        ((TabLayout) page.findViewById(R.id.livehome_tabs)).getTabAt(1).select();
        RecyclerView byTime = page.findViewById(R.id.livehome_rlv3);
        FlutterSide.waitFor(() -> count(byTime) == 2);
        // This filter widens the time list from 2 lessons to 5, one row per status case below.
        page.findViewById(R.id.livehome_tv4).performClick();
        FlutterSide.waitFor(() -> count(byTime) == 5);
        nextStarted();

        // 1 replay without a pull stream: the room comes from playback, then the CC replay page
        item(byTime, 0).findViewById(R.id.item_livehome_todaty_tv_staus).performClick();
        Intent[] started = new Intent[1];
        // Assigns inside the wait because the replay page starts only after the room lookup
        // answers.
        FlutterSide.waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(CCPlayerActivity.class.getName(), started[0].getComponent().getClassName());
        String replay = started[0].getStringExtra("url");
        assertTrue(replay, replay.startsWith("https://view.csslcloud.net/api/view/callback?roomid=R3001&"));
        assertTrue(replay, replay.endsWith("&liveid=P3001&recordid=V3001"));
        // Builds the player from that intent to check its web view loads exactly the url it was
        // given.
        CCPlayerActivity player = Robolectric.buildActivity(CCPlayerActivity.class, started[0]).setup().get();
        assertEquals(replay, shadowOf((WebView) player.findViewById(R.id.ccplayer_web)).getLastLoadedUrl());

        // a pull stream plays in the video view
        item(byTime, 1).findViewById(R.id.item_livehome_todaty_tv_staus).performClick();
        // No wait here: a lesson with a pull stream starts the video view at once.
        Intent video = nextStarted();
        assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://api.coursehub.example/live/3002.m3u8", video.getStringExtra("playUrl"));

        // 2 live: the CC live page of the room, with the viewer's name
        item(byTime, 2).findViewById(R.id.item_livehome_tv_status2).performClick();
        FlutterSide.waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals("https://view.csslcloud.net/api/view/index?roomid=R3003&userid=YOUR_CC_USER_ID&autoLogin=true&viewername=demo",
                started[0].getStringExtra("url"));

        // 3 not started: only a toast
        item(byTime, 3).findViewById(R.id.item_livehome_todaty_tv_staus).performClick();
        assertEquals("请等待直播", FlutterSide.toast());
        // A lesson not started yet starts nothing.
        assertEquals(null, nextStarted());

        // a lesson not bought (by stage) offers the purchase page instead
        ((TabLayout) page.findViewById(R.id.livehome_tabs)).getTabAt(0).select();
        RecyclerView stages = page.findViewById(R.id.livehome_rlv2);
        RecyclerView cates = item(stages, 1).findViewById(R.id.item_allkecheng_rlv);
        // Clicking the category header shows its nested lesson list, whose second row is a lesson
        // not bought.
        item(cates, 0).findViewById(R.id.ll_son).performClick();
        RecyclerView lessons = item(cates, 0).findViewById(R.id.recyclerview);
        View notBought = item(lessons, 1);
        assertEquals("购买课程", text(notBought, R.id.item_livehome_todaty_tv_staus));
        notBought.findViewById(R.id.item_livehome_todaty_tv_staus).performClick();
        // The purchase url ends with the course id 690 passed in.
        assertEquals("http://api.coursehub.example/buy/690", nextStarted().getStringExtra("url"));

        // no server: the room lookup fails with its toast
        backend.stop();
        item(byTime, 0).findViewById(R.id.item_livehome_todaty_tv_staus).performClick();
        FlutterSide.waitFor(() -> FlutterSide.toast().startsWith("获取房间信息失败"));
        backend = Backend.start();
    }

    @Test
    public void learningReportAllMonthsThenOneMonth() {
        XueQingReportActivity page = signedIn().open(XueQingReportActivity.class, "coidnow", 690);
        // Waits for the report over all months: 5 planned tasks, 3 done, class average 2, rank 2.
        FlutterSide.waitFor(() -> text(page, R.id.xueqing_tv1).equals("计划任务：5个"));
        assertEquals("已完成任务：3个", text(page, R.id.xueqing_tv2));
        assertEquals("班级平均任务:2个", text(page, R.id.xueqing_tv3));
        assertEquals("班级排名:2名", text(page, R.id.xueqing_tv4));
        ColumnChartView columns = page.findViewById(R.id.xuqing_chart);
        assertEquals(3, columns.getColumnChartData().getColumns().size());
        assertEquals(2, count(page.findViewById(R.id.xueqing_rlv2)));
        assertEquals(3, count(page.findViewById(R.id.xueqing_rlv3)));
        RecyclerView tests = page.findViewById(R.id.xueqing_rlv4);
        assertEquals("75.0%", text(item(tests, 0), R.id.item_xueqing_tv5));

        RecyclerView months = page.findViewById(R.id.xueqing_rlv);
        assertEquals(4, count(months));
        // Month 1 switches to a single month: 3 planned tasks, a pie chart in place of the
        // columns, a centre of 73%, rank 1 and no unfinished tasks.
        item(months, 1).findViewById(R.id.item_livetype_tv).performClick();
        PieChartView pie = page.findViewById(R.id.report_pie1);
        FlutterSide.waitFor(() -> text(page, R.id.xueqing_tv1).equals("计划任务：3个"));
        assertEquals(View.VISIBLE, pie.getVisibility());
        assertEquals(View.GONE, columns.getVisibility());
        assertEquals("73%", new String(pie.getPieChartData().getCenterText1()));
        assertEquals("班级排名:1名", text(page, R.id.xueqing_tv4));
        assertEquals(0, count(page.findViewById(R.id.xueqing_rlv2)));
    }

    @Test
    public void learningReportKeepsMoreAfterAMonthAndReplaysAnUnfinishedLesson() {
        // a sixth unfinished task, for a user who has done none
        JsonObject task = new JsonObject();
        task.addProperty("task_id", 4006);
        task.addProperty("task_cate", 5);
        task.addProperty("topic_nums", 4);
        // Adds the task to the first live's task list in the seed before this user signs in and
        // opens the report, so the report counts 6.
        backend.store.seed.getAsJsonObject("course").getAsJsonArray("lives").get(0).getAsJsonObject().getAsJsonArray("tasks").add(task);
        FlutterSide flutter = new FlutterSide();
        flutter.signIn("tok", "4", "new");
        XueQingReportActivity page = flutter.open(XueQingReportActivity.class, "coidnow", 690);
        RecyclerView unfinished = page.findViewById(R.id.xueqing_rlv2);
        View more = page.findViewById(R.id.xueqing_tv_more);
        FlutterSide.waitFor(() -> text(page, R.id.xueqing_tv1).equals("计划任务：6个"));
        // The unfinished list stops at five until more is clicked; more then shows all six and
        // hides itself.
        assertEquals(5, count(unfinished));
        more.performClick();
        assertEquals(6, count(unfinished));
        assertEquals(View.GONE, more.getVisibility());

        RecyclerView months = page.findViewById(R.id.xueqing_rlv);
        item(months, 1).findViewById(R.id.item_livetype_tv).performClick();
        FlutterSide.waitFor(() -> text(page, R.id.xueqing_tv1).equals("计划任务：4个"));
        // Going back to all months resets the list to five and shows more again.
        item(months, 0).findViewById(R.id.item_livetype_tv).performClick();
        FlutterSide.waitFor(() -> text(page, R.id.xueqing_tv1).equals("计划任务：6个"));
        assertEquals(5, count(unfinished));
        assertEquals(View.VISIBLE, more.getVisibility());

        // a replay (status 1): the room from playback, then the CC replay page
        nextStarted();
        // The first unfinished task is a replay, so it takes the same room lookup and replay page
        // as in the schedule.
        item(unfinished, 0).findViewById(R.id.item_livehome_todaty_tv_staus).performClick();
        Intent[] started = new Intent[1];
        FlutterSide.waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(CCPlayerActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("https://view.csslcloud.net/api/view/callback?roomid=R3001&userid=YOUR_CC_USER_ID&liveid=P3001&recordid=V3001",
                started[0].getStringExtra("url"));
    }

    @Test
    public void knowledgeMapListsTheChaptersOfTheChosenStage() {
        TuPuActivity page = signedIn().open(TuPuActivity.class, "coidnow", 690, "class_id", 7);
        RecyclerView rows = page.findViewById(R.id.tupu_rlv);
        // Two chapters of stage 7; the first shows its total hours and its count of exercises.
        FlutterSide.waitFor(() -> count(rows) == 2);
        View first = item(rows, 0);
        assertEquals("总学时：4h", text(first, R.id.item_tupu_tv_num1));
        assertEquals("习题23道", text(first, R.id.item_tupu_tv_num3));
        // Clicking a chapter row shows its child list.
        first.performClick();
        assertEquals(View.VISIBLE, item(rows, 0).findViewById(R.id.item_tupu_father_rlv).getVisibility());

        ((Spinner) page.findViewById(R.id.tupu_spinner)).setSelection(1);
        // Selecting the second stage reloads the list with that stage's one chapter.
        FlutterSide.waitFor(() -> count(rows) == 1 && text(item(rows, 0), R.id.item_tupu_tv_name).equals("权益估值"));
        assertEquals("任务1个", text(item(rows, 0), R.id.item_tupu_tv_num2));
    }

    @Test
    public void coursewareIsDownloadedThenShownAsSeeAndOpensInThePdfViewer() {
        FlutterSide flutter = signedIn();
        CourseDownActivity page = flutter.open(CourseDownActivity.class, "coidnow", 690, "cid", 11, "sid", 61);
        RecyclerView rows = page.findViewById(R.id.coursedown_rlv);
        FlutterSide.waitFor(() -> count(rows) == 2 && ((Spinner) page.findViewById(R.id.coursedown_tv_right)).getAdapter() != null);
        assertEquals("基础阶段", ((Spinner) page.findViewById(R.id.coursedown_tv_left)).getSelectedItem());
        assertEquals("财务报告", ((Spinner) page.findViewById(R.id.coursedown_tv_right)).getSelectedItem());
        FlutterSide.waitFor(() -> count(rows) == 2);
        // let the spinners' first selections and the list reload they may cause settle
        long settled = System.currentTimeMillis() + 1500;
        FlutterSide.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return System.currentTimeMillis() > settled;
        });
        assertEquals("下载", text(item(rows, 0), R.id.item_coursedown_tv_down));

        // The download button opens a dialog naming the file, and confirming saves it under
        // Course_path and closes the dialog.
        item(rows, 0).findViewById(R.id.item_coursedown_tv_down).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("财务报表讲义", text(dialog.getWindow().getDecorView(), R.id.downdialog_tv_name));
        dialog.findViewById(R.id.downdialog_tv_sure).performClick();
        FlutterSide.waitFor(() -> "下载完成".equals(FlutterSide.toast()));
        assertFalse(dialog.isShowing());
        File saved = new File(CourseDownActivity.Course_path + "fr-basics.pdf");
        assertTrue(saved.length() > 0);
        // Idles the looper until the row is bound again; endsWith lets the label carry text in
        // front of it.
        FlutterSide.waitFor(() -> {
            // the list is laid out again on the next frame
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return text(item(rows, 0), R.id.item_coursedown_tv_down).endsWith("查看");
        });

        // A new page finds the saved file, so the first row offers viewing while the second still
        // offers a download.
        CourseDownActivity again = flutter.open(CourseDownActivity.class, "coidnow", 690, "cid", 11, "sid", 61);
        RecyclerView rows2 = again.findViewById(R.id.coursedown_rlv);
        FlutterSide.waitFor(() -> count(rows2) == 2);
        assertEquals("查看", text(item(rows2, 0), R.id.item_coursedown_tv_down));
        assertEquals("下载", text(item(rows2, 1), R.id.item_coursedown_tv_down));
        nextStarted();
        // Viewing starts PdfActivity with the saved path as its url, and the viewer's text names
        // the file.
        item(rows2, 0).findViewById(R.id.item_coursedown_tv_down).performClick();
        Intent pdf = nextStarted();
        assertEquals(saved.getPath(), pdf.getStringExtra("url"));
        PdfActivity viewer = Robolectric.buildActivity(PdfActivity.class, pdf).setup().get();
        assertTrue(text(viewer, R.id.pdfview).contains("fr-basics.pdf"));
    }

    @Test
    public void coursewareSpinnersHoldOnlyTheStagesAndChaptersOfTheUsersCourses() {
        FlutterSide flutter = new FlutterSide();
        flutter.signIn("tok9", "9", "other");
        // User "9" with course 700: each spinner holds only this user's single stage and single
        // chapter.
        CourseDownActivity page = flutter.open(CourseDownActivity.class, "coidnow", 700, "cid", 21, "sid", 71);
        Spinner stages = page.findViewById(R.id.coursedown_tv_left);
        Spinner chapters = page.findViewById(R.id.coursedown_tv_right);
        FlutterSide.waitFor(() -> chapters.getAdapter() != null);
        assertEquals(1, stages.getAdapter().getCount());
        assertEquals("冲刺阶段", stages.getSelectedItem());
        assertEquals(1, chapters.getAdapter().getCount());
        assertEquals("市场风险", chapters.getSelectedItem());
    }

    @Test
    public void conversationOpensForItsTarget() {
        ConversationActivity page = signedIn().open(ConversationActivity.class, "targetId", "t1");
        // Checks only that the page has content and stays open for target "t1".
        assertNotNull(page.findViewById(android.R.id.content));
        assertFalse(page.isFinishing());
    }
}

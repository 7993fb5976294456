/*
 * Tests the plan's knowledge map, the check-in page, the analysis page and the study player,
 * reusing IntellectPlanTest's static helpers against a Backend started and stopped around each
 * test. Tests seed state either by writing straight into backend.store user maps or by posting
 * setUserTaskInfo and diyPlan forms before opening a screen. Each then polls views or the store
 * until the asynchronous load or report lands.
 */
package com.calrodex.flutter_elvanor2021.intellect.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calrodex.flutter_elvanor2021.FlutterSide;
import com.calrodex.flutter_elvanor2021.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;

import backend.Backend;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calrodex.flutter_elvanor2021.intellect.activity.IntellectPlanTest.click;
import static com.calrodex.flutter_elvanor2021.intellect.activity.IntellectPlanTest.makePlan;
import static com.calrodex.flutter_elvanor2021.intellect.activity.IntellectPlanTest.post;
import static com.calrodex.flutter_elvanor2021.intellect.activity.IntellectPlanTest.rowButton;
import static com.calrodex.flutter_elvanor2021.intellect.activity.IntellectPlanTest.signedIn;
import static com.calrodex.flutter_elvanor2021.intellect.activity.IntellectPlanTest.text;
import static com.calrodex.flutter_elvanor2021.intellect.activity.IntellectPlanTest.texts;
import static com.calrodex.flutter_elvanor2021.intellect.activity.IntellectPlanTest.withText;
import static org.robolectric.Shadows.shadowOf;

/** The study plan's knowledge map, check-in, analysis and player. */
@RunWith(RobolectricTestRunner.class)
public class IntellectStudyTest {
    /**
     * Must match the token signedIn and post use, since store lookups are keyed by it.
     */
    private static final String TOKEN = "tok";
    private final LocalDate today = LocalDate.now();
    private final LocalDate monday = today.with(DayOfWeek.MONDAY);
    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    // ---- jobs and rules ----
    /** The map opens the first subject, a course shows its chapters, a chapter its tasks. */
    @Test
    public void knowledgeMapOpensChaptersAndTheirTasks() {
        FlutterSide flutter = signedIn();
        // Records task 2 as unfinished under dir 112 before the map loads.
        post("setUserTaskInfo", "task_id", "2", "use_time", "900", "is_finish", "0", "dir_id", "112");
        IntellectMapActivity map = flutter.open(IntellectMapActivity.class);
        View root = map.getWindow().getDecorView();
        FlutterSide.waitFor(() -> withText(root, "职业道德") != null);
        // Clicking the first subject opens its courses.
        click(withText(root, "职业道德"));
        FlutterSide.waitFor(() -> withText(root, "职业行为标准") != null);
        // "1/2" is the course's count shown next to its entry.
        assertTrue(texts(root).contains("1/2"));
        click(withText(root, "职业行为标准"));
        FlutterSide.waitFor(() -> withText(root, "职业行为标准（下）") != null);
        rowButton(withText(root, "职业行为标准（下）")).performClick();
        // The task's button starts the player with its video id, task, dir and course ids as
        // extras.
        Intent play = shadowOf(map).getNextStartedActivity();
        assertEquals("CC0003", play.getStringExtra("vid"));
        assertEquals(3, play.getIntExtra("task_id", 0));
        assertEquals(112, play.getIntExtra("dir_id", 0));
        assertEquals("11", play.getStringExtra("course_ids"));
    }

    /** The check-in page counts on from the stored total. */
    @Test
    public void checkInAddsToTheTotal() {
        FlutterSide flutter = signedIn();
        // Two check-ins on fixed past dates make the starting total 2.
        backend.store.userMap(TOKEN, "plan_signins").addProperty("2024-05-01", 1);
        backend.store.userMap(TOKEN, "plan_signins").addProperty("2024-05-02", 1);
        DakaActivity daka = flutter.open(DakaActivity.class);
        FlutterSide.waitFor(() -> text(daka, R.id.daka_tv_times).equals("2次"));
        daka.findViewById(R.id.daka_tv_daka).performClick();
        FlutterSide.waitFor(() -> text(daka, R.id.daka_tv_times).equals("3次"));
        assertEquals("打卡成功", FlutterSide.toast());
        // The new check-in is stored under today's ISO date as key.
        assertTrue(backend.store.userMap(TOKEN, "plan_signins").has(today.toString()));
    }

    /** The analysis shows the share of videos finished and this week's finished tasks. */
    @Test
    public void analysisShowsTheFinishedShare() {
        FlutterSide flutter = signedIn();
        makePlan(monday, monday.plusDays(13), monday.plusDays(30), "1,2,3,4,5,6,7", "1,2,3");
        // Three of the plan's six tasks are posted as finished, all today.
        for (String task : new String[]{"1", "4", "6"}) {
            post("setUserTaskInfo", "task_id", task, "use_time", "10", "is_finish", "1", "dir_id", "0");
        }
        IntellectXueqingActivity page = flutter.open(IntellectXueqingActivity.class);
        PieChartView videos = page.findViewById(R.id.intellectplan_pie);
        FlutterSide.waitFor(() -> videos.getPieChartData().getCenterText1() != null);
        assertEquals("50.0%", videos.getPieChartData().getCenterText1());
        // The two slices are 3 finished and 3 remaining, which gives the 50.0% centre text.
        assertEquals(3f, videos.getPieChartData().getValues().get(0).getValue(), 0f);
        assertEquals(3f, videos.getPieChartData().getValues().get(1).getValue(), 0f);
        ColumnChartView week = page.findViewById(R.id.xuqing_chart);
        // Columns run Monday (0) to Sunday (6), and the three tasks finished today all count in
        // today's column.
        int todayColumn = today.getDayOfWeek().getValue() - 1;
        assertEquals(3f, week.getColumnChartData().getColumns().get(todayColumn).getValues().get(0).getValue(), 0f);
    }

    /** The player plays the task, lists its lectures and questions and reports the time watched. */
    @Test
    public void playerShowsLecturesAndQuestionsAndReportsProgress() {
        FlutterSide flutter = signedIn();
        IntellectStudyPlayActivity player = flutter.open(IntellectStudyPlayActivity.class, "vid", "CC0004",
                "titleName", "现值计算", "course_ids", "21", "task_id", 4, "dir_id", 211);
        View root = player.getWindow().getDecorView();
        TextView video = player.findViewById(R.id.intellectstudyplay_tv_video);
        FlutterSide.waitFor(() -> video.getText().toString().equals("现值计算\n播放中"));
        // The second tab lists lectures and the third lists questions.
        player.findViewById(R.id.intellectccplayer_tab_ll2).performClick();
        FlutterSide.waitFor(() -> withText(root, "货币时间价值讲义") != null);
        player.findViewById(R.id.intellectccplayer_tab_ll3).performClick();
        FlutterSide.waitFor(() -> texts(root).stream().anyMatch(t -> t.startsWith("2. An annuity due")));

        // Advances the main looper's clock by 720 seconds (12 minutes) of playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(720));
        // Pausing the player sends the watched time to the backend.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player);
        JsonObject progress = backend.store.userMap(TOKEN, "plan_progress");
        FlutterSide.waitFor(() -> progress.has("4") && progress.getAsJsonObject("4").get("is_finish").getAsInt() == 1);
        // The full 720 seconds idled are stored as use_time.
        assertEquals(720, progress.getAsJsonObject("4").get("use_time").getAsInt());
    }

    // ---- rules ----

    /** A second check-in on the same day is refused and not counted; from the centre none is sent. */
    @Test
    public void checkInCountsOncePerDay() {
        FlutterSide flutter = signedIn();
        DakaActivity daka = flutter.open(DakaActivity.class);
        // With no check-ins stored the count starts at 0.
        FlutterSide.waitFor(() -> text(daka, R.id.daka_tv_times).equals("0次"));
        daka.findViewById(R.id.daka_tv_daka).performClick();
        FlutterSide.waitFor(() -> text(daka, R.id.daka_tv_times).equals("1次"));
        // Clears earlier toasts so the wait below only sees the refusal.
        ShadowToast.reset();
        daka.findViewById(R.id.daka_tv_daka).performClick();
        FlutterSide.waitFor(() -> FlutterSide.toast() != null);
        assertEquals("今日已打卡", FlutterSide.toast());
        assertEquals("1次", text(daka, R.id.daka_tv_times));

        // Opened from the centre, the page shows the checked-in state and sends no check-in, so
        // the count stays at 1.
        DakaActivity center = flutter.open(DakaActivity.class, "isFromCenter", true);
        FlutterSide.waitFor(() -> center.findViewById(R.id.daka_tv_daka_yes).getVisibility() == View.VISIBLE);
        assertEquals("1次", text(center, R.id.daka_tv_times));
    }
}

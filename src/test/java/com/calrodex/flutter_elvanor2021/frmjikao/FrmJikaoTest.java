/*
 * Drives the FRM machine-exam screens end to end under Robolectric, with a Backend started before
 * each test and stopped after it. The first test walks from the paper list to a timed paper, the
 * answer card, the hand-in popup, the report, and back to the list for the ranking. The second
 * opens a paper directly and lets its clock expire before handing in from the time-out prompt. The
 * static helpers do all the waiting: each polls with FlutterSide.waitFor until a row, fragment,
 * popup or started intent exists. next builds each following screen from the intent its
 * predecessor queued, then passes it through shown so its exam clock runs.
 */
package com.calrodex.flutter_elvanor2021.frmjikao;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrodex.flutter_elvanor2021.FlutterSide;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.frmjikao.activity.FRMMachineActivity;
import com.calrodex.flutter_elvanor2021.frmjikao.activity.FrmJiKaoDoTestActivity;
import com.calrodex.flutter_elvanor2021.frmjikao.activity.FrmJikaoReportActivity;
import com.calrodex.flutter_elvanor2021.frmjikao.activity.FrmJikaoTestCardActivity;
import com.calrodex.flutter_elvanor2021.frmjikao.activity.FrmRankListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FRM machine exam: paper list, timed paper, answer card, hand-in, report and ranking, against the backend. */
@RunWith(RobolectricTestRunner.class)
public class FrmJikaoTest {
    /**
     * Assigned in startBackend and stopped in stopBackend, so each test runs against its own
     * started instance.
     */
    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void handsInAPaperFromTheListThenSeesTheReportAndTheRanking() {
        FlutterSide flutter = new FlutterSide();
        // A session must exist before any screen opens; "demo" is the user expected second in the
        // ranking below.
        flutter.signIn("tok", "1", "demo");
        // Extras are given as key/value pairs, here only the category "cid" 801.
        FRMMachineActivity list = flutter.open(FRMMachineActivity.class, "cid", 801);
        RecyclerView rows = list.findViewById(R.id.jikaoexamination_xrlv);
        // Row 1 is a paper whose start time has not come, so tapping it only raises a toast.
        row(rows, 1).findViewById(R.id.item_jikao_list_son_iv_click).performClick();
        assertTrue(FlutterSide.toast().startsWith("考试未开始！"));
        // Row 0 holds 3 questions and 30 minutes; the same 30 minutes is the full use time
        // asserted in the time-out test.
        assertEquals("总题量：3\t\t考试时长：30分钟", ((TextView) row(rows, 0).findViewById(R.id.item_cfa_list_son_tv_num)).getText().toString());
        row(rows, 0).findViewById(R.id.item_jikao_list_son_iv_click).performClick();

        // Options 0, 1 and 0 go to pages 0, 1 and 2 in order; the report later counts 2 of these 3
        // as right.
        FrmJiKaoDoTestActivity paper = next(list, FrmJiKaoDoTestActivity.class);
        tap(paper, 0, 0);
        tap(paper, 1, 1);
        tap(paper, 2, 0);
        // After the third answer the paper itself starts the card; next waits for that intent
        // rather than clicking anything.
        FrmJikaoTestCardActivity card = next(paper, FrmJikaoTestCardActivity.class);
        card.findViewById(R.id.cfatestcard_but).performClick();
        assertEquals("是否交卷？", popupText(R.id.pop_testlx_tip_tv_content).getText().toString());
        popupText(R.id.pop_testlx_tip_tv_jiaojuan).performClick();
        // The card finishes only once the hand-in has gone through, so the report is read after
        // that.
        FlutterSide.waitFor(() -> card.isFinishing());

        FrmJikaoReportActivity report = next(card, FrmJikaoReportActivity.class);
        TextView truenum = report.findViewById(R.id.cfareport_tv_truenum);
        // The report fills asynchronously, so the right-answer count is awaited before the other
        // fields are read synchronously.
        FlutterSide.waitFor(() -> truenum.getText().toString().equals("2"));
        assertEquals("3", ((TextView) report.findViewById(R.id.cfareport_tv_donum)).getText().toString());
        assertEquals("FRM 一级", ((TextView) report.findViewById(R.id.cfareport_tv_catename)).getText().toString());

        // Back on the list the paper offers its report; its ranking puts 67 points in less time before the same score.
        list = flutter.open(FRMMachineActivity.class, "cid", 801);
        RecyclerView again = list.findViewById(R.id.jikaoexamination_xrlv);
        row(again, 0).findViewById(R.id.item_jikao_list_son_iv_click_pai).performClick();
        FrmRankListActivity rank = next(list, FrmRankListActivity.class);
        RecyclerView ranked = rank.findViewById(R.id.ranklist_xrlv);
        // Waits for all four ranking rows to be loaded before reading them by position.
        FlutterSide.waitFor(() -> ranked.getAdapter() != null && ranked.getAdapter().getItemCount() == 4);
        String[] order = {"李明", "demo", "王芳", "张伟"};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], ((TextView) row(ranked, i).findViewById(R.id.item_ranklist_tv_name)).getText().toString());
        }
        // The signed-in user's own place, matching the second entry of order.
        assertEquals("2", ((TextView) rank.findViewById(R.id.ranklist_tv_num)).getText().toString());
    }

    @Test
    public void timeOutHandsInTheAnswersGivenWithTheWholeTime() {
        FlutterSide flutter = new FlutterSide();
        flutter.signIn("tok", "1", "demo");
        // Opened straight from extras instead of the list, and passed through shown so the
        // Chronometer counts.
        FrmJiKaoDoTestActivity paper = shown(flutter.open(FrmJiKaoDoTestActivity.class, "cid", 801, "ai_id", 9201, "is_goon", 1, "paper_num", "FRM-JK-2101"));
        tap(paper, 0, 0);
        // Only one answer is given before the clock runs out.
        runOutTheClock();
        popupText(R.id.pop_testlx_tip_tv_jiaojuan).performClick();
        FlutterSide.waitFor(() -> paper.isFinishing());

        FrmJikaoReportActivity report = next(paper, FrmJikaoReportActivity.class);
        TextView usetime = report.findViewById(R.id.cfareport_tv_usetime);
        // The use time is the full 30 minutes even though runOutTheClock advances in one-minute
        // steps.
        FlutterSide.waitFor(() -> usetime.getText().toString().equals("30分0秒"));
        // The single answer given counts as both done and right.
        assertEquals("1", ((TextView) report.findViewById(R.id.cfareport_tv_truenum)).getText().toString());
        assertEquals("1", ((TextView) report.findViewById(R.id.cfareport_tv_donum)).getText().toString());
    }

    /** Taps option row of the question on page; the paper moves on by itself. */
    public static void tap(FragmentActivity paper, int page, int row) {
        // A page's fragment and its view may not exist yet, since the pager creates pages lazily.
        FlutterSide.waitFor(() -> fragment(paper, page) != null && fragment(paper, page).getView() != null);
        RecyclerView options = fragment(paper, page).getView().findViewById(R.id.fragment_cfatest_xlv_choose);
        row(options, row).performClick();
        // A pick turns the page 300 ms later from a timer thread: let that happen within this test.
        long turned = System.currentTimeMillis() + 400;
        // Polls instead of sleeping; 400 ms leaves 100 ms of margin over the 300 ms page turn.
        FlutterSide.waitFor(() -> System.currentTimeMillis() > turned);
    }

    public static Fragment fragment(FragmentActivity paper, int page) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so page 2
        // is found by the tag ending ":2".
        return paper.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.cfadotest_viewpager + ":" + page);
    }

    public static View row(RecyclerView list, int position) {
        // The adapter must hold at least position + 1 items before the row can exist.
        FlutterSide.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is
        // scrolled to bind it first.
        list.scrollToPosition(position);
        FlutterSide.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the exam clock run (about a minute a step) until the time-out prompt opens. */
    public static void runOutTheClock() {
        // Capped at 200 one-minute steps so a missing prompt ends the loop; with a 30-minute paper
        // the prompt opens around step 30. Any popup ends it, so none may already be open.
        for (int minute = 0; minute < 200 && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null; minute++) {
            // Advances the main looper's clock and runs every task that falls due in that minute.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        }
    }

    public static TextView popupText(int id) {
        // The latest popup is the one most recently shown, so the target popup must be the newest
        // one.
        FlutterSide.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    public static <T extends Activity> T next(Activity from, Class<T> page) {
        // peek leaves the intent queued; the get call below removes it, so a second next on the
        // same activity waits for a new start.
        FlutterSide.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // setup takes the activity through create, start and resume before it is marked visible.
        return shown(Robolectric.buildActivity(page, shadowOf(from).getNextStartedActivity()).setup().get());
    }

    /** Robolectric adds the window without its app-visible flag, so a Chronometer never runs; the window manager's "visible" call starts it. */
    public static <T extends Activity> T shown(T page) {
        page.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        return page;
    }
}

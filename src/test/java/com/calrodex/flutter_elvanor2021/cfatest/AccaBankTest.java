/*
 * Robolectric tests of the ACCA question bank. Before each test a fresh Backend starts,
 * FlutterSide signs in as tok and opens the bank home for cid 35, and the test waits until a
 * chapter title shows; the backend stops afterwards. The tests open further screens through the
 * channel or build the next started activity from its intent. They drive those screens by setting
 * answers on the activity's static bean lists and by clicks, then check both the counts shown and
 * what the backend store kept under the tok user. Text, popup, countdown and pager helpers come
 * from CfaBankTest and FrmJikaoTest.
 */
package com.calrodex.flutter_elvanor2021.cfatest;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrodex.flutter_elvanor2021.FlutterSide;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaDoTestActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaExaminationActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaReportActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestCardActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaZujuanActivity;
import com.calrodex.flutter_elvanor2021.javabean.testbank.AccaTestBean;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static com.calrodex.flutter_elvanor2021.cfatest.CfaBankTest.hasText;
import static com.calrodex.flutter_elvanor2021.cfatest.CfaBankTest.latestPopup;
import static com.calrodex.flutter_elvanor2021.cfatest.CfaBankTest.runOutTheClock;
import static com.calrodex.flutter_elvanor2021.cfatest.CfaBankTest.text;
import static com.calrodex.flutter_elvanor2021.frmjikao.FrmJikaoTest.fragment;
import static com.calrodex.flutter_elvanor2021.frmjikao.FrmJikaoTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The ACCA/CPA question bank, each job opened from MainActivity against the backend. */
@RunWith(RobolectricTestRunner.class)
public class AccaBankTest {
    private Backend backend;
    private FlutterSide flutter;

    @Before
    public void start() {
        backend = Backend.start();
        flutter = new FlutterSide();
        flutter.signIn("tok", "1", "demo");
        AccaTestHomeActivity home = flutter.open(AccaTestHomeActivity.class, "cid", 35, "from", 0);
        // Waiting for a chapter title means the home's requests were answered before any test
        // begins.
        FlutterSide.waitFor(() -> hasText(home, "财务报表基础"));
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void practiceMarksMultipleChoiceAndFillInAndReportsTheCounts() {
        AccaDoTestActivity page = flutter.open(AccaDoTestActivity.class, "type", 1, "cid", 3511);
        // The question list is a static field of the activity, filled once its request is
        // answered; chapter 3511 is expected to give five questions.
        FlutterSide.waitFor(() -> AccaDoTestActivity.testBeanList.size() == 5);
        assertEquals("ACCA题库", AccaDoTestActivity.title);
        AccaTestBean single = AccaDoTestActivity.testBeanList.get(0);
        single.setUser_answer_index("A");
        // Answers are set on the beans directly, and setIs_true is called after each change so the
        // bean marks itself.
        single.setIs_true();
        AccaTestBean multiple = AccaDoTestActivity.testBeanList.get(1);
        multiple.getUser_multiple_index().add("B");
        multiple.setIs_true();
        // With only B chosen the multiple-choice answer is marked 0; adding A marks it 1, so both
        // options are needed.
        assertEquals(0, multiple.getIs_true());
        multiple.getUser_multiple_index().add("A");
        multiple.setIs_true();
        assertEquals(1, multiple.getIs_true());
        // Index 2 is marked right through setZhuguan_true and index 3 only gets a user answer, so
        // the report below expects four answered and three right.
        AccaDoTestActivity.testBeanList.get(2).setZhuguan_true(1);
        AccaDoTestActivity.testBeanList.get(3).setUser_op("[300, 61]");
        page.findViewById(R.id.cfadotest_iv_card).performClick();
        Intent toCard = shadowOf(page).getNextStartedActivity();
        // Robolectric does not launch started activities itself, so the card screen is built from
        // the intent the practice page started.
        AccaTestCardActivity card = Robolectric.buildActivity(AccaTestCardActivity.class, toCard).setup().get();
        card.findViewById(R.id.cfatestcard_but).performClick();
        latestPopup().getContentView().findViewById(R.id.pop_testlx_tip_tv_jiaojuan).performClick();
        // The report is started only after the hand-in is answered, so the test waits for it
        // before taking the intent.
        FlutterSide.waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
        Intent toReport = shadowOf(card).getNextStartedActivity();
        // from 0 is what practice hands the report; the timed paper test below expects 2.
        assertEquals(0, toReport.getIntExtra("from", -1));
        AccaReportActivity report = Robolectric.buildActivity(AccaReportActivity.class, toReport).setup().get();
        View root = report.getWindow().getDecorView();
        FlutterSide.waitFor(() -> "3".equals(text(root, R.id.cfareport_tv_truenum)));
        assertEquals("4", text(root, R.id.cfareport_tv_donum));
    }

    @Test
    public void composedPaperListsAndIsRemoved() {
        AccaZujuanActivity compose = flutter.open(AccaZujuanActivity.class, "cid", 35);
        // The first tier's label shows how many questions the scope can fill, and it is waited for
        // before that tier is chosen.
        FlutterSide.waitFor(() -> ((TextView) compose.findViewById(R.id.fragment_cfazujuan_rb1)).getText().toString().contains("10"));
        ((RadioButton) compose.findViewById(R.id.fragment_cfazujuan_rb1)).setChecked(true);
        FlutterSide.waitFor(() -> hasText(compose, "10道") && !hasText(compose, "20道"));
        compose.findViewById(R.id.cfazujuan_tv_create).performClick();
        // A popup after create shows the paper was composed.
        FlutterSide.waitFor(() -> latestPopup() != null);
        AccaExaminationActivity list = flutter.open(AccaExaminationActivity.class, "cid", 35, "type", 1);
        RecyclerView rows = list.findViewById(R.id.cfaexamination_xrlv);
        FlutterSide.waitFor(() -> rows.getChildCount() == 1);
        // A long click on the single row asks to remove it; confirming with the positive button
        // deletes it, after which the empty-list image shows and the composed map for tok is
        // empty.
        rows.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FlutterSide.waitFor(() -> list.findViewById(R.id.cfaexamination_iv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, backend.store.userMap("tok", "composed").size());
    }

    @Test
    public void timedPaperRunOutOpensTheAccaReport() {
        AccaExaminationActivity list = flutter.open(AccaExaminationActivity.class, "cid", 35, "type", 2);
        FlutterSide.waitFor(() -> hasText(list, "ACCA FA 模拟考试（一）"));
        RecyclerView rows = list.findViewById(R.id.cfaexamination_xrlv);
        FlutterSide.waitFor(() -> rows.getChildCount() == 1);
        // The row's click view starts the paper, and its intent is then built by hand into the
        // do-test page.
        rows.getChildAt(0).findViewById(R.id.item_cfa_list_son_tv_click).performClick();
        AccaDoTestActivity page = Robolectric.buildActivity(AccaDoTestActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // This paper gives three questions; question 0 is answered and the first case question
        // gets answer index 1 before the clock runs out.
        FlutterSide.waitFor(() -> AccaDoTestActivity.testBeanList.size() == 3);
        AccaDoTestActivity.testBeanList.get(0).setUser_answer_index("A");
        AccaDoTestActivity.testBeanList.get(0).setIs_true();
        AccaDoTestActivity.caseTestBeans.get(0).setUser_answer_index(1);
        ((ViewPager) page.findViewById(R.id.cfadotest_viewpager)).setCurrentItem(2);
        FlutterSide.waitFor(() -> fragment(page, 2) != null && fragment(page, 2).getView() != null);
        RecyclerView gaps = fragment(page, 2).getView().findViewById(R.id.fragment_cfatest_xlv_choose);
        // The gaps are still being typed when the time runs out.
        ((EditText) row(gaps, 0).findViewById(R.id.item_tiankongtestchoose_et)).setText("1200");
        ((EditText) row(gaps, 1).findViewById(R.id.item_tiankongtestchoose_et)).setText("20");
        // runOutTheClock ticks the countdown until the time-out popup appears, and its hand-in
        // button submits the paper.
        runOutTheClock(page).getContentView().findViewById(R.id.pop_testlx_tip_tv_jiaojuan).performClick();
        FlutterSide.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(AccaReportActivity.class.getName(), report.getComponent().getClassName());
        // A report reached from a timed paper carries from 2.
        assertEquals(2, report.getIntExtra("from", 0));
        // The paper state stored under the paper id points to the report through report_id; the
        // values typed into the gap fields must reach the third marked question as one JSON array
        // string.
        String reportId = backend.store.userMap("tok", "paperStates").getAsJsonObject("7931").get("report_id").getAsString();
        JsonArray marked = backend.store.userMap("tok", "reports").getAsJsonObject(reportId).getAsJsonArray("test_topic");
        assertEquals("[\"1200\",\"20\"]", marked.get(2).getAsJsonObject().get("op").getAsString());
        // the case question answered before the time ran out is handed in with the rest
        JsonArray cases = backend.store.userMap("tok", "reports").getAsJsonObject(reportId).getAsJsonArray("case_topic");
        assertEquals("406", cases.get(0).getAsJsonObject().get("tid").getAsString());
        assertEquals("1", cases.get(0).getAsJsonObject().get("is_true").getAsString());
        assertFalse(hasText(list, "没有"));
    }
}

/*
 * Robolectric tests of the CFA and FRM bank: bank homes, practice with its answer card and report,
 * paper composition tiers, and timed mock papers that hand themselves in, resume and start again.
 * Before each test a fresh Backend and a FlutterSide signed in as tok are set up, and the backend
 * is stopped after. Answers are read and set through static lists on CfaDoTestActivity, and each
 * next screen is built from the intent its predecessor started. Results are checked in the backend
 * store's per-user maps. AccaBankTest reuses the package-visible static helpers at the end.
 */
package com.calrodex.flutter_elvanor2021.cfatest;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calrodex.flutter_elvanor2021.FlutterSide;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaDoTestActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaExaminationActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaReportActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaTestCardActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaZujuanActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.FrmTestHomeActivity;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CfaTestBean;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The CFA/CMA/FRM question bank, each job opened from MainActivity against the backend. */
@RunWith(RobolectricTestRunner.class)
public class CfaBankTest {
    private Backend backend;
    private FlutterSide flutter;

    @Before
    public void start() {
        backend = Backend.start();
        flutter = new FlutterSide();
        flutter.signIn("tok", "1", "demo");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void bankHomeShowsChaptersAndReadingsWithTheirState() {
        CfaTestHomeActivity home = flutter.open(CfaTestHomeActivity.class, "cid", 690, "ttype", 1);
        FlutterSide.waitFor(() -> hasText(home, "道德与专业标准"));
        // tiku_status is a static field; after the FRM home opens the test expects it to read 3
        // instead of 1.
        assertEquals("1", CfaTestHomeActivity.tiku_status);
        FrmTestHomeActivity frm = flutter.open(FrmTestHomeActivity.class, "cid", 1);
        FlutterSide.waitFor(() -> hasText(frm, "风险与收益"));
        assertEquals("3", CfaTestHomeActivity.tiku_status);
    }

    @Test
    public void bankHomeWithoutASignedInUserShowsTheServersMessage() {
        // Signing in again with empty strings replaces the user, so the home request is refused: a
        // toast shows and no chapter title appears.
        flutter.signIn("", "", "");
        CfaTestHomeActivity home = flutter.open(CfaTestHomeActivity.class, "cid", 690, "ttype", 1);
        FlutterSide.waitFor(() -> FlutterSide.toast() != null);
        assertEquals("请先登录", FlutterSide.toast());
        assertTrue(!hasText(home, "道德与专业标准"));
    }

    @Test
    public void practiceCardSubmitAndReportCountRightAndWrong() {
        CfaDoTestActivity page = flutter.open(CfaDoTestActivity.class, "type", 1, "cid", 7101, "ttype", 1);
        // Reading 7101 is expected to give four questions; two are picked by index and the first
        // text question is marked right directly.
        FlutterSide.waitFor(() -> CfaDoTestActivity.testBeanList.size() == 4);
        pick(CfaDoTestActivity.testBeanList.get(0), 1);
        pick(CfaDoTestActivity.testBeanList.get(1), 2);
        CfaDoTestActivity.textTestBeans.get(0).setIs_true(1);
        page.findViewById(R.id.cfadotest_iv_card).performClick();
        CfaTestCardActivity card = next(page, CfaTestCardActivity.class);
        card.findViewById(R.id.cfatestcard_but).performClick();
        View pop = latestPopup().getContentView();
        assertEquals("本次题目还有4题未作答", text(pop, R.id.pop_testlx_tip_tv_content));
        pop.findViewById(R.id.pop_testlx_tip_tv_jiaojuan).performClick();
        FlutterSide.waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
        CfaReportActivity report = next(card, CfaReportActivity.class);
        // The report counts three answered (two picks and the text question) and the test expects
        // two of them right.
        FlutterSide.waitFor(() -> text(report.getWindow().getDecorView(), R.id.cfareport_tv_truenum).equals("2"));
        assertEquals("3", text(report.getWindow().getDecorView(), R.id.cfareport_tv_donum));
        // Handing in records a report id in the user's progress entry for the reading.
        JsonObject reading = backend.store.userMap("tok", "progress").getAsJsonObject("7101");
        assertTrue(reading.has("report_id"));
    }

    @Test
    public void composePaperOffersTheTiersTheScopeCanFillAndRefusesUnderTen() {
        CfaZujuanActivity page = flutter.open(CfaZujuanActivity.class, "cid", 690, "ttype", 1);
        FlutterSide.waitFor(() -> hasText(page, "全部"));
        // The first tier's label must show 11, the count the scope can fill, before tier 1 is
        // chosen; it then offers 10 and no 20-question entry.
        FlutterSide.waitFor(() -> ((TextView) page.findViewById(R.id.fragment_cfazujuan_rb1)).getText().toString().contains("11"));
        ((RadioButton) page.findViewById(R.id.fragment_cfazujuan_rb1)).setChecked(true);
        FlutterSide.waitFor(() -> hasText(page, "10道") && !hasText(page, "20道"));
        ((RadioButton) page.findViewById(R.id.fragment_cfazujuan_rb2)).setChecked(true);
        // Choosing tier 2 for this scope is refused with a toast.
        assertEquals("所选范围小于10道题，无法组卷", FlutterSide.toast());
        ((RadioButton) page.findViewById(R.id.fragment_cfazujuan_rb1)).setChecked(true);
        page.findViewById(R.id.cfazujuan_tv_create).performClick();
        // Create with tier 1 composes one paper; its popup shows the chosen count, and the store
        // then holds one composed entry.
        FlutterSide.waitFor(() -> latestPopup() != null && "10道".equals(text(latestPopup().getContentView(), R.id.pop_tv_num)));
        assertEquals(1, backend.store.userMap("tok", "composed").size());

        // a refused scope leaves the one before it to compose from
        ((RadioButton) page.findViewById(R.id.fragment_cfazujuan_rb2)).setChecked(true);
        page.findViewById(R.id.cfazujuan_tv_create).performClick();
        // The second create still composes, giving a second composed entry.
        FlutterSide.waitFor(() -> backend.store.userMap("tok", "composed").size() == 2);
    }

    @Test
    public void timedPaperSubmitsItselfWhenTimeRunsOut() {
        CfaDoTestActivity page = openMock();
        pick(CfaDoTestActivity.testBeanList.get(0), 1);
        // the paper's case question, answered before the time ran out, is handed in with the rest
        pick(CfaDoTestActivity.caseTestBeans.get(0), 1);
        // The countdown is ticked until the time-out popup appears, and the popup must exist.
        PopupWindow pop = runOutTheClock(page);
        assertNotNull(pop);
        pop.getContentView().findViewById(R.id.pop_testlx_tip_tv_jiaojuan).performClick();
        FlutterSide.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(CfaReportActivity.class.getName(), report.getComponent().getClassName());
        // from 2 marks a report reached from a timed paper.
        assertEquals(2, report.getIntExtra("from", 0));
        JsonObject state = backend.store.userMap("tok", "paperStates").getAsJsonObject("7901");
        JsonObject stored = backend.store.userMap("tok", "reports").getAsJsonObject(state.get("report_id").getAsString());
        // Question 0 and the case question give two right out of the paper's five questions.
        assertEquals(2, stored.get("true_num").getAsInt());
        assertEquals(5, stored.get("t_num").getAsInt());
    }

    @Test
    public void mockHandedInFromTheCardKeepsItsCaseAnswer() {
        CfaDoTestActivity page = openMock();
        pick(CfaDoTestActivity.caseTestBeans.get(0), 1);
        page.findViewById(R.id.cfadotest_iv_card).performClick();
        CfaTestCardActivity card = next(page, CfaTestCardActivity.class);
        card.findViewById(R.id.cfatestcard_but).performClick();
        latestPopup().getContentView().findViewById(R.id.pop_testlx_tip_tv_jiaojuan).performClick();
        // The hand-in is waited for through report_id in the paper state, because the test does
        // not follow the next screen.
        FlutterSide.waitFor(() -> backend.store.userMap("tok", "paperStates").getAsJsonObject("7901").has("report_id"));
        // Only the case question was answered, and it must be counted right.
        assertEquals(1, backend.store.userMap("tok", "reports").getAsJsonObject(mockReportId()).get("true_num").getAsInt());
    }

    @Test
    public void handedInMockStartsAgainFromItsReportAndGivesASecondReport() {
        CfaDoTestActivity page = openMock();
        pick(CfaDoTestActivity.testBeanList.get(0), 2);
        runOutTheClock(page).getContentView().findViewById(R.id.pop_testlx_tip_tv_jiaojuan).performClick();
        FlutterSide.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        CfaReportActivity report = next(page, CfaReportActivity.class);
        // tapped before the report arrives, the buttons wait for it
        report.findViewById(R.id.report_but_resolve).performClick();
        report.findViewById(R.id.report_but_next).performClick();
        // A done count of 1 shows the report has loaded.
        FlutterSide.waitFor(() -> "1".equals(text(report.getWindow().getDecorView(), R.id.cfareport_tv_donum)));
        String first = mockReportId();

        // Clearing the static list lets the wait below see the new paper's questions arrive
        // instead of the old ones still being there.
        CfaDoTestActivity.testBeanList.clear();
        report.findViewById(R.id.report_but_next).performClick();
        // The next button on a handed-in mock starts the paper again.
        CfaDoTestActivity again = next(report, CfaDoTestActivity.class);
        FlutterSide.waitFor(() -> CfaDoTestActivity.testBeanList.size() == 3);
        pick(CfaDoTestActivity.testBeanList.get(0), 1);
        runOutTheClock(again).getContentView().findViewById(R.id.pop_testlx_tip_tv_jiaojuan).performClick();
        // A new report_id in the paper state shows the second hand-in was stored, and the first
        // report must still be kept.
        FlutterSide.waitFor(() -> !first.equals(mockReportId()));
        String second = mockReportId();
        assertEquals(1, backend.store.userMap("tok", "reports").getAsJsonObject(second).get("true_num").getAsInt());
        assertNotNull(backend.store.userMap("tok", "reports").getAsJsonObject(first));
    }

    @Test
    public void mockContinuedWithItsTimeUsedUpAsksForTheHandIn() {
        CfaDoTestActivity page = openMock();
        pick(CfaDoTestActivity.testBeanList.get(0), 1);
        // Pausing the page saves the paper's progress to the backend, which the test waits for as
        // a saved entry in the paper state.
        new Instrumentation().callActivityOnPause(page);
        JsonObject state = backend.store.userMap("tok", "paperStates").getAsJsonObject("7901");
        FlutterSide.waitFor(() -> state.has("saved"));
        // The saved use_time is changed in the store before resuming; continuing with is_goon 2
        // must then reach the time-out popup within the tick limit.
        state.getAsJsonObject("saved").addProperty("use_time", 60);

        CfaDoTestActivity.testBeanList.clear();
        CfaDoTestActivity again = open(2);
        FlutterSide.waitFor(() -> CfaDoTestActivity.testBeanList.size() == 3);
        assertNotNull(runOutTheClock(again));
    }

    /** The mock exam list, then mock 7901 started from it (type 7, a fresh start). */
    private CfaDoTestActivity openMock() {
        // The list is opened and waited for before the mock is built, so its data is loaded first.
        CfaExaminationActivity list = flutter.open(CfaExaminationActivity.class, "cid", 690, "type", 2, "ttype", 1);
        FlutterSide.waitFor(() -> hasText(list, "CFA 一级模拟考试（一）"));
        CfaDoTestActivity page = open(1);
        FlutterSide.waitFor(() -> CfaDoTestActivity.testBeanList.size() == 3);
        return page;
    }

    /** Mock 7901 as its list row opens it: is_goon 1 starts afresh, 2 continues. */
    private static CfaDoTestActivity open(int isGoon) {
        // Built directly with the extras a list row passes, rather than by clicking the row.
        return Robolectric.buildActivity(CfaDoTestActivity.class,
                new Intent().putExtra("type", 7).putExtra("ai_id", 7901).putExtra("is_goon", isGoon).putExtra("ttype", 1)).setup().get();
    }

    private String mockReportId() {
        return backend.store.userMap("tok", "paperStates").getAsJsonObject("7901").get("report_id").getAsString();
    }

    private static void pick(CfaTestBean bean, int index) {
        // setIs_true is called right after setting the index so the bean marks its own answer.
        bean.setUser_answer_index(index);
        bean.setIs_true();
    }

    /** Lets the paper's countdown tick (once a second) until the time-out popup shows. */
    static PopupWindow runOutTheClock(Activity page) {
        android.widget.Chronometer clock = page.findViewById(R.id.cfachronometer);
        PopupWindow before = latestPopup();
        for (int i = 0; i < 3600 && latestPopup() == before; i++) {
            // The tick listener is called directly, so no real seconds pass. The loop stops as
            // soon as the latest popup differs from the one before, or after 3600 ticks; if no
            // popup appeared, the old latest popup is returned.
            clock.getOnChronometerTickListener().onChronometerTick(clock);
        }
        return latestPopup();
    }

    static PopupWindow latestPopup() {
        // This is the latest popup of the whole application, not of one activity, so a popup left
        // from an earlier step stays latest until a new one shows.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // The test fails if the started intent names another class; otherwise the screen is built
        // and set up from that intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(View root, int id) {
        TextView v = root.findViewById(id);
        // Returns null when the id is absent from the tree.
        return v == null ? null : v.getText().toString();
    }

    static boolean hasText(Activity activity, String text) {
        return hasText(activity.getWindow().getDecorView(), text);
    }

    private static boolean hasText(View view, String text) {
        // Depth first, matching a substring of any TextView's text, which includes buttons and
        // edit fields.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

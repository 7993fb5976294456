/*
 * Runs the machine-exam answer screen under Robolectric against a backend started fresh for each
 * test, with one signed-in user, and checks the report screen and the backend's stored data
 * afterwards. Each test opens a paper through FlutterSide and answers with the helpers imported
 * from FrmJikaoTest. It then hands in, either from the answer card or after running out the clock,
 * and takes the report from the next started activity. Saved papers and reports are read straight
 * from backend.store under the "tok" token passed to signIn.
 */
package com.calrodex.flutter_elvanor2021.jikao;

import android.app.Instrumentation;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.calrodex.flutter_elvanor2021.FlutterSide;
import com.calrodex.flutter_elvanor2021.HtmlActivity;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.jikao.activity.JiKaoDoTestActivity;
import com.calrodex.flutter_elvanor2021.jikao.activity.JikaoReportActivity;
import com.calrodex.flutter_elvanor2021.jikao.activity.JikaoTestCardActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static com.calrodex.flutter_elvanor2021.frmjikao.FrmJikaoTest.fragment;
import static com.calrodex.flutter_elvanor2021.frmjikao.FrmJikaoTest.next;
import static com.calrodex.flutter_elvanor2021.frmjikao.FrmJikaoTest.popupText;
import static com.calrodex.flutter_elvanor2021.frmjikao.FrmJikaoTest.row;
import static com.calrodex.flutter_elvanor2021.frmjikao.FrmJikaoTest.runOutTheClock;
import static com.calrodex.flutter_elvanor2021.frmjikao.FrmJikaoTest.shown;
import static com.calrodex.flutter_elvanor2021.frmjikao.FrmJikaoTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** CFA/CMA machine exam (singles, a case, a text question): hand-in from the card, report, review, time-out and resume. */
@RunWith(RobolectricTestRunner.class)
public class JikaoTest {
    private Backend backend;
    private FlutterSide flutter;

    /**
     * Every test signs in as the same user, so the "tok" token is also the key for reading that
     * user's maps from backend.store.
     */
    @Before
    public void startBackend() {
        backend = Backend.start();
        flutter = new FlutterSide();
        flutter.signIn("tok", "1", "demo");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * All papers opened here are paper 9101 with from 0 and the CFA paper number. An is_goon of 1
     * starts the paper and 2 resumes a saved one, as the resume test shows. The CMA test builds
     * its own extras instead.
     */
    private JiKaoDoTestActivity open(int isGoon) {
        return shown(flutter.open(JiKaoDoTestActivity.class, "ai_id", 9101, "is_goon", isGoon, "from", 0, "paper_num", "CFA-JK-2101"));
    }

    /**
     * Two questions are answered before handing in. The card therefore warns of four left, the
     * report counts 2 done and 1 right, and the review shows the chosen A against the correct B.
     */
    @Test
    public void handsInFromTheCardThenReadsTheReportAndReviewsTheAnswers() {
        JiKaoDoTestActivity paper = open(1);
        tap(paper, 0, 0);
        tap(paper, 1, 0);
        paper.findViewById(R.id.cfadotest_iv_card).performClick();
        JikaoTestCardActivity card = next(paper, JikaoTestCardActivity.class);
        card.findViewById(R.id.cfatestcard_but).performClick();
        assertEquals("本次题目还有4题未作答", popupText(R.id.pop_testlx_tip_tv_content).getText().toString());
        // Confirming in the popup is what starts the report that next() picks up from the card
        // below.
        popupText(R.id.pop_testlx_tip_tv_jiaojuan).performClick();

        JikaoReportActivity report = next(card, JikaoReportActivity.class);
        TextView truenum = report.findViewById(R.id.cfareport_tv_truenum);
        // The report fills in only after the backend answers, so the right count is polled rather
        // than read at once.
        FlutterSide.waitFor(() -> truenum.getText().toString().equals("1"));
        assertEquals("2", ((TextView) report.findViewById(R.id.cfareport_tv_donum)).getText().toString());
        assertEquals("CFA 一级", ((TextView) report.findViewById(R.id.cfareport_tv_catename)).getText().toString());

        // The analysis link reopens the answer activity for review. Its pager creates page
        // fragments lazily, so page 1 must have a view before the pager is moved there.
        report.findViewById(R.id.jikaoreport_tv_jiexi).performClick();
        JiKaoDoTestActivity review = next(report, JiKaoDoTestActivity.class);
        FlutterSide.waitFor(() -> fragment(review, 1) != null && fragment(review, 1).getView() != null);
        ((ViewPager) review.findViewById(R.id.cfadotest_viewpager)).setCurrentItem(1);
        TextView yours = fragment(review, 1).getView().findViewById(R.id.fragment_tv_youranswer);
        FlutterSide.waitFor(() -> yours.getText().toString().equals("A"));
        assertEquals("B", ((TextView) fragment(review, 1).getView().findViewById(R.id.fragment_tv_answer)).getText().toString());
    }

    /**
     * With from 1 and a CMA paper number, the hand-in leads to the report with the CMA category.
     * After the clock is run out, the used time reads 45 minutes 0 seconds.
     */
    @Test
    public void timeOutHandsInACmaPaperAndOpensTheCmaReport() {
        JiKaoDoTestActivity paper = shown(flutter.open(JiKaoDoTestActivity.class, "ai_id", 9111, "is_goon", 1, "from", 1, "paper_num", "CMA-JK-2101"));
        tap(paper, 0, 1);
        // Running out the clock brings up the hand-in popup without going through the card, so its
        // confirm button is clicked directly.
        runOutTheClock();
        popupText(R.id.pop_testlx_tip_tv_jiaojuan).performClick();

        JikaoReportActivity report = next(paper, JikaoReportActivity.class);
        TextView catename = report.findViewById(R.id.cfareport_tv_catename);
        FlutterSide.waitFor(() -> catename.getText().toString().equals("CMA P1"));
        assertEquals("45分0秒", ((TextView) report.findViewById(R.id.cfareport_tv_usetime)).getText().toString());
        assertEquals("1", ((TextView) report.findViewById(R.id.cfareport_tv_truenum)).getText().toString());
    }

    @Test
    public void timeOutHandsInTheCaseAndTextAnswersWithTheSingles() {
        JiKaoDoTestActivity paper = open(1);
        tap(paper, 0, 0);
        ViewPager pager = paper.findViewById(R.id.cfadotest_viewpager);
        // Answering a single moves the pager on by itself; this wait makes sure that move is over
        // before the jump to page 3 can be undone by it.
        FlutterSide.waitFor(() -> pager.getCurrentItem() == 1);
        pager.setCurrentItem(3);
        FlutterSide.waitFor(() -> fragment(paper, 3) != null && fragment(paper, 3).getView() != null);
        Fragment casePage = fragment(paper, 3);
        // Robolectric never ends a scrollbar fade, so the case text would redraw on every frame while the clock runs.
        casePage.getView().findViewById(R.id.fragment_casetest_tv_web).setVerticalScrollBarEnabled(false);
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", which is
        // how the case's inner sub-question pages are looked up.
        Fragment sub = casePage.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.casetest_viewpager + ":0");
        FlutterSide.waitFor(() -> sub.getView() != null);
        // Choosing a row in the first sub-question advances the inner pager to sub-question 1, the
        // written one.
        row(sub.getView().findViewById(R.id.fragment_cfatest_xlv_choose), 0).performClick();
        FlutterSide.waitFor(() -> ((ViewPager) casePage.getView().findViewById(R.id.casetest_viewpager)).getCurrentItem() == 1);
        Fragment written = casePage.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.casetest_viewpager + ":1");
        ((EditText) written.getView().findViewById(R.id.fragment_cfatest_et_answer)).setText("Breach of duty");
        pager.setCurrentItem(4);
        FlutterSide.waitFor(() -> fragment(paper, 4) != null && fragment(paper, 4).getView() != null);
        // Both written answers are still in their fields, never saved, when the time runs out.
        ((EditText) fragment(paper, 4).getView().findViewById(R.id.fragment_cfatest_et_answer)).setText("Loyalty, prudence and care");
        runOutTheClock();
        popupText(R.id.pop_testlx_tip_tv_jiaojuan).performClick();

        JikaoReportActivity report = next(paper, JikaoReportActivity.class);
        TextView truenum = report.findViewById(R.id.cfareport_tv_truenum);
        // Four questions count as done: the page-0 single, both case sub-questions and the page-4
        // text question.
        FlutterSide.waitFor(() -> truenum.getText().toString().equals("2"));
        assertEquals("4", ((TextView) report.findViewById(R.id.cfareport_tv_donum)).getText().toString());
        // The report is the first entry of the user's "jikaoReports" map. Index 1 of case_topic is
        // the written sub-question, and index 0 of text_topic is the page-4 question.
        JsonObject stored = backend.store.userMap("tok", "jikaoReports").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("Breach of duty", stored.getAsJsonArray("case_topic").get(1).getAsJsonObject().get("op").getAsString());
        assertEquals("Loyalty, prudence and care", stored.getAsJsonArray("text_topic").get(0).getAsJsonObject().get("op").getAsString());
    }

    @Test
    public void resumesASavedPaperWithItsAnswersAndPage() {
        JiKaoDoTestActivity paper = open(1);
        tap(paper, 0, 2);
        ViewPager pager = paper.findViewById(R.id.cfadotest_viewpager);
        FlutterSide.waitFor(() -> pager.getCurrentItem() == 1);
        // Leaving by the back button and then pausing makes the paper save its progress under key
        // "9101", which the wait confirms before anything reopens it.
        paper.findViewById(R.id.cfadotest_iv_back).performClick();
        new Instrumentation().callActivityOnPause(paper);
        FlutterSide.waitFor(() -> backend.store.userMap("tok", "jikaoPapers").getAsJsonObject("9101").has("progress"));

        // left again before its questions arrive, the paper keeps the saved answers
        JiKaoDoTestActivity left = Robolectric.buildActivity(JiKaoDoTestActivity.class, new Intent().putExtra("ai_id", 9101)
                .putExtra("is_goon", 2).putExtra("from", 0).putExtra("paper_num", "CFA-JK-2101")).create().get();
        // Waiting for this copy's adapter lets its own load finish, so whatever it saves on pause
        // has happened before the third open reads the progress.
        new Instrumentation().callActivityOnPause(left);
        FlutterSide.waitFor(() -> ((ViewPager) left.findViewById(R.id.cfadotest_viewpager)).getAdapter() != null);

        // testBeanList is static on the activity, so the checks below read the questions of this
        // latest opened paper.
        JiKaoDoTestActivity again = open(2);
        ViewPager resumed = again.findViewById(R.id.cfadotest_viewpager);
        FlutterSide.waitFor(() -> resumed.getAdapter() != null);
        assertEquals(1, resumed.getCurrentItem());
        assertEquals(3, JiKaoDoTestActivity.testBeanList.get(0).getUser_answer_index());
        assertEquals(0, JiKaoDoTestActivity.testBeanList.get(0).getIs_true());
    }

    @Test
    public void videoAnalysisOfACaseQuestionOpensItsPageAndKeepsTheLogin() {
        JiKaoDoTestActivity paper = open(1);
        ViewPager pager = paper.findViewById(R.id.cfadotest_viewpager);
        FlutterSide.waitFor(() -> pager.getAdapter() != null);
        pager.setCurrentItem(3);
        FlutterSide.waitFor(() -> fragment(paper, 3) != null && fragment(paper, 3).getView() != null);
        Fragment casePage = fragment(paper, 3);
        ((ViewPager) casePage.getView().findViewById(R.id.casetest_viewpager)).setCurrentItem(1);
        FlutterSide.waitFor(() -> casePage.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.casetest_viewpager + ":1") != null);
        // The player icon sits on case sub-question 1. Its click starts a web page whose URL comes
        // from the question data, read back here from the started intent.
        casePage.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.casetest_viewpager + ":1").getView().findViewById(R.id.cfatest_iv_player).performClick();

        Intent video = shadowOf(paper).getNextStartedActivity();
        assertEquals("http://vod.example/analysis/91022.html", video.getStringExtra("url"));
        // Setting up HtmlActivity with that intent must leave the stored login token as signIn
        // wrote it.
        Robolectric.buildActivity(HtmlActivity.class, video).setup();
        assertEquals("tok", SPUtils.getInstance().getString("token"));
    }
}

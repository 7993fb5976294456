/*
 * Robolectric tests for a CPA machine-exam paper: answering, the answer card, hand-in with its
 * report, resuming saved answers, and jumping from the card into a case's sub-question. Each test
 * starts its own Backend and FlutterSide, signs in as "tok", and reaches the paper either from the
 * first row of the exam list or by opening it directly with ai_id 9301. Saved progress is written
 * when the paper is paused through Instrumentation; the test waits for it under jikaoPapers/9301
 * in the store and then takes the paper again from the list. View and popup lookups use the
 * helpers shared from the FRM exam tests.
 */
package com.calrodex.flutter_elvanor2021.cpajikao;

import android.app.Instrumentation;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrodex.flutter_elvanor2021.FlutterSide;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.cpajikao.activity.CPAJiKaoDoTestActivity;
import com.calrodex.flutter_elvanor2021.cpajikao.activity.CPAJikaoReportActivity;
import com.calrodex.flutter_elvanor2021.cpajikao.activity.CPAJikaoTestCardActivity;
import com.calrodex.flutter_elvanor2021.cpajikao.activity.CpaExaminationMachineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static com.calrodex.flutter_elvanor2021.frmjikao.FrmJikaoTest.fragment;
import static com.calrodex.flutter_elvanor2021.frmjikao.FrmJikaoTest.next;
import static com.calrodex.flutter_elvanor2021.frmjikao.FrmJikaoTest.popupText;
import static com.calrodex.flutter_elvanor2021.frmjikao.FrmJikaoTest.row;
import static com.calrodex.flutter_elvanor2021.frmjikao.FrmJikaoTest.shown;
import static com.calrodex.flutter_elvanor2021.frmjikao.FrmJikaoTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** CPA machine exam (single, multiple, essay, fill-in and a case): list, hand-in, report, resume and the card's case jump. */
@RunWith(RobolectricTestRunner.class)
public class CpaJikaoTest {
    /**
     * One Backend per test; unlike the bank tests, each test makes its own FlutterSide.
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

    /**
     * Clicks the start button of the list's first row, the paper the later checks find under 9301,
     * and returns the paper page that click started.
     */
    private static CPAJiKaoDoTestActivity takeFromTheList(FlutterSide flutter) {
        CpaExaminationMachineActivity list = flutter.open(CpaExaminationMachineActivity.class);
        row(list.findViewById(R.id.jikaoexamination_xrlv), 0).findViewById(R.id.item_jikao_list_son_iv_click).performClick();
        return next(list, CPAJiKaoDoTestActivity.class);
    }

    @Test
    public void handsInAPaperFromTheListAndMarksEachKindOfQuestion() {
        FlutterSide flutter = new FlutterSide();
        flutter.signIn("tok", "1", "demo");
        CPAJiKaoDoTestActivity paper = takeFromTheList(flutter);
        // Answering the single-choice question at position 0 moves the pager on to position 1, as
        // the wait shows.
        tap(paper, 0, 1);
        ViewPager pager = paper.findViewById(R.id.cfadotest_viewpager);
        FlutterSide.waitFor(() -> pager.getCurrentItem() == 1);
        // Question 1 is multiple choice, so options 2 and 0 are both picked and it counts as one
        // answered question.
        tap(paper, 1, 2);
        tap(paper, 1, 0);
        paper.findViewById(R.id.cfadotest_iv_card).performClick();
        CPAJikaoTestCardActivity card = next(paper, CPAJikaoTestCardActivity.class);
        card.findViewById(R.id.cfatestcard_but).performClick();
        // The paper has six questions (four top-level ones and a case with two sub-questions), and
        // two are answered, so the tip reports four unanswered.
        assertEquals("本次题目还有4题未作答", popupText(R.id.pop_testlx_tip_tv_content).getText().toString());
        popupText(R.id.pop_testlx_tip_tv_jiaojuan).performClick();

        CPAJikaoReportActivity report = next(card, CPAJikaoReportActivity.class);
        TextView truenum = report.findViewById(R.id.cfareport_tv_truenum);
        // The report loads asynchronously. Both answered questions are marked right and two were
        // done; the category name comes from the paper.
        FlutterSide.waitFor(() -> truenum.getText().toString().equals("2"));
        assertEquals("2", ((TextView) report.findViewById(R.id.cfareport_tv_donum)).getText().toString());
        assertEquals("CPA 会计", ((TextView) report.findViewById(R.id.cfareport_tv_catename)).getText().toString());
    }

    @Test
    public void continuingFromTheListBringsBackTheSavedAnswers() {
        FlutterSide flutter = new FlutterSide();
        flutter.signIn("tok", "1", "demo");
        CPAJiKaoDoTestActivity paper = takeFromTheList(flutter);
        tap(paper, 0, 3);
        // Pausing the page triggers the progress save; the wait ends once the store's entry for
        // paper 9301 has a progress field.
        new Instrumentation().callActivityOnPause(paper);
        FlutterSide.waitFor(() -> backend.store.userMap("tok", "jikaoPapers").getAsJsonObject("9301").has("progress"));

        CPAJiKaoDoTestActivity again = takeFromTheList(flutter);
        // A second start of the same paper from the list passes is_goon 2, where a first start
        // passes 1.
        assertEquals(2, again.getIntent().getIntExtra("is_goon", 0));
        FlutterSide.waitFor(() -> ((ViewPager) again.findViewById(R.id.cfadotest_viewpager)).getAdapter() != null);
        // Option index 3 picked before the pause comes back as "D" (0 to A, so 3 to D), and
        // is_true is 0 for this answer.
        assertEquals("D", CPAJiKaoDoTestActivity.testBeanList.get(0).getUser_answer_index());
        assertEquals(0, CPAJiKaoDoTestActivity.testBeanList.get(0).getIs_true());
    }

    @Test
    public void continuingFromTheListShowsTheSavedEssayAndFillIn() {
        FlutterSide flutter = new FlutterSide();
        flutter.signIn("tok", "1", "demo");
        CPAJiKaoDoTestActivity paper = takeFromTheList(flutter);
        FlutterSide.waitFor(() -> ((ViewPager) paper.findViewById(R.id.cfadotest_viewpager)).getAdapter() != null);
        ((ViewPager) paper.findViewById(R.id.cfadotest_viewpager)).setCurrentItem(3);
        FlutterSide.waitFor(() -> fragment(paper, 2) != null && fragment(paper, 2).getView() != null && fragment(paper, 3) != null && fragment(paper, 3).getView() != null);
        ((EditText) fragment(paper, 2).getView().findViewById(R.id.fragment_cfatest_et_answer)).setText("识别合同，确认收入");
        RecyclerView gaps = fragment(paper, 3).getView().findViewById(R.id.fragment_cfatest_xlv_choose);
        ((EditText) row(gaps, 0).findViewById(R.id.item_tiankongtestchoose_et)).setText("20");
        // a gap's answer may hold a comma
        ((EditText) row(gaps, 1).findViewById(R.id.item_tiankongtestchoose_et)).setText("1,280");
        new Instrumentation().callActivityOnPause(paper);
        FlutterSide.waitFor(() -> backend.store.userMap("tok", "jikaoPapers").getAsJsonObject("9301").has("progress"));

        CPAJiKaoDoTestActivity again = takeFromTheList(flutter);
        FlutterSide.waitFor(() -> fragment(again, 2) != null && fragment(again, 2).getView() != null && fragment(again, 3) != null && fragment(again, 3).getView() != null);
        assertEquals("识别合同，确认收入", ((EditText) fragment(again, 2).getView().findViewById(R.id.fragment_cfatest_et_answer)).getText().toString());
        RecyclerView resumed = fragment(again, 3).getView().findViewById(R.id.fragment_cfatest_xlv_choose);
        assertEquals("20", ((EditText) row(resumed, 0).findViewById(R.id.item_tiankongtestchoose_et)).getText().toString());
        assertEquals("1,280", ((EditText) row(resumed, 1).findViewById(R.id.item_tiankongtestchoose_et)).getText().toString());
    }

    @Test
    public void theCardShowsABlankMultipleChoiceQuestionAsUnanswered() {
        FlutterSide flutter = new FlutterSide();
        flutter.signIn("tok", "1", "demo");
        // Opening the paper directly with is_goon 1 and a paper_num skips the list.
        CPAJiKaoDoTestActivity paper = shown(flutter.open(CPAJiKaoDoTestActivity.class, "ai_id", 9301, "is_goon", 1, "paper_num", "CPA-JK-2101"));
        tap(paper, 0, 1);
        FlutterSide.waitFor(() -> ((ViewPager) paper.findViewById(R.id.cfadotest_viewpager)).getCurrentItem() == 1);
        paper.findViewById(R.id.cfadotest_iv_card).performClick();
        CPAJikaoTestCardActivity card = next(paper, CPAJikaoTestCardActivity.class);
        RecyclerView cells = card.findViewById(R.id.cfatestcard_xrlv);
        // Question 0 was answered, so its card cell is white. Question 1 is a multiple-choice
        // question left blank, so its cell keeps the unanswered gray_33.
        assertEquals(card.getColor(R.color.white), ((TextView) row(cells, 0).findViewById(R.id.item_cfacardgv_tv)).getCurrentTextColor());
        assertEquals(card.getColor(R.color.gray_33), ((TextView) row(cells, 1).findViewById(R.id.item_cfacardgv_tv)).getCurrentTextColor());
    }

    @Test
    public void aCaseCellOfTheCardOpensItsCasePageAtTheSubQuestion() {
        FlutterSide flutter = new FlutterSide();
        flutter.signIn("tok", "1", "demo");
        CPAJiKaoDoTestActivity paper = shown(flutter.open(CPAJiKaoDoTestActivity.class, "ai_id", 9301, "is_goon", 1, "paper_num", "CPA-JK-2101"));
        FlutterSide.waitFor(() -> ((ViewPager) paper.findViewById(R.id.cfadotest_viewpager)).getAdapter() != null);
        paper.findViewById(R.id.cfadotest_iv_card).performClick();
        // peek leaves the intent in the queue for next() to take; the same intent is later passed
        // to receiveResult as the request.
        Intent toCard = shadowOf(paper).peekNextStartedActivity();
        CPAJikaoTestCardActivity card = next(paper, CPAJikaoTestCardActivity.class);
        RecyclerView cases = card.findViewById(R.id.cfatestcard_xrlv2);
        // The second case cell is labelled "6", the sub-question's number in the whole paper and
        // not within the case.
        assertEquals("6", ((TextView) row(cases, 1).findViewById(R.id.item_cfacardgv_tv)).getText().toString());
        row(cases, 1).performClick();
        // Robolectric does not deliver the card's result to the paper by itself, so its result
        // code and intent are handed over here.
        shadowOf(paper).receiveResult(toCard, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());

        ViewPager pager = paper.findViewById(R.id.cfadotest_viewpager);
        FlutterSide.waitFor(() -> fragment(paper, 4) != null && fragment(paper, 4).getView() != null);
        // The case is at top-level pager position 4. Its inner pager opens at sub-question 1,
        // which shows as 6 of 6.
        assertEquals(4, pager.getCurrentItem());
        Fragment casePage = fragment(paper, 4);
        assertEquals(1, ((ViewPager) casePage.getView().findViewById(R.id.casetest_viewpager)).getCurrentItem());
        Fragment sub = casePage.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.casetest_viewpager + ":1");
        FlutterSide.waitFor(() -> sub.getView() != null);
        assertEquals("6/6", ((TextView) sub.getView().findViewById(R.id.cfadotest_tv_num)).getText().toString());
    }
}

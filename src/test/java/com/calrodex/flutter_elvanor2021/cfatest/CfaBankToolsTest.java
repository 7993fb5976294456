/*
 * Robolectric tests that drive the question-bank pages of both bank families against a fresh
 * in-process Backend, signed in as the user keyed "tok". Each test opens a page through
 * FlutterSide.open and then waits with FlutterSide.waitFor until the asynchronous load lands. It
 * waits either for the activity class's static testBeanList to reach an exact size or for
 * backend.store to hold the expected entry. It then clicks views and checks the store, the started
 * intents or the screen. The question and click helpers idle the main looper first, so pager
 * fragments exist and clicks get through. Because testBeanList belongs to the class and not to a
 * page, beans from an earlier page can still be there when a later page opens.
 */
package com.calrodex.flutter_elvanor2021.cfatest;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrodex.flutter_elvanor2021.FlutterSide;
import com.calrodex.flutter_elvanor2021.HtmlActivity;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaDoTestActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaDoTestActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaTestCardActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.ExaminationMachineActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.FrmTestHomeActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.RankListActivity;
import com.calrodex.flutter_elvanor2021.javabean.testbank.AccaTestBean;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CfaTestBean;
import com.calrodex.flutter_elvanor2021.jikao.activity.JiKaoDoTestActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

import static com.calrodex.flutter_elvanor2021.cfatest.CfaBankTest.hasText;
import static com.calrodex.flutter_elvanor2021.cfatest.CfaBankTest.latestPopup;
import static com.calrodex.flutter_elvanor2021.cfatest.CfaBankTest.text;
import static com.calrodex.flutter_elvanor2021.frmjikao.FrmJikaoTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The question-bank tools of both bank families: review lists, machine exams and their ranking, per-question tools. */
@RunWith(RobolectricTestRunner.class)
public class CfaBankToolsTest {
    /**
     * A new Backend is started for every test and stopped after it, so favourites, reports and
     * progress never carry from one test into the next.
     */
    private Backend backend;
    private FlutterSide flutter;

    @Before
    public void start() {
        backend = Backend.start();
        flutter = new FlutterSide();
        // The token given here is the first key of every backend.store.userMap lookup below, so
        // those checks read this signed-in user's data.
        flutter.signIn("tok", "1", "demo");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void favouritedAndWrongQuestionsShowInTheReviewListsOfBothFamilies() {
        // Practice of reading 7101 loads four questions, with tids 101 to 104 as the later checks
        // show.
        CfaDoTestActivity page = flutter.open(CfaDoTestActivity.class, "type", 1, "cid", 7101, "ttype", 1);
        FlutterSide.waitFor(() -> CfaDoTestActivity.testBeanList.size() == 4);
        // Favouriting the first question is saved under its tid "101" in the user's collections
        // map.
        click(question(page, 0), R.id.fragment_cfatest_iv_shoucang);
        FlutterSide.waitFor(() -> backend.store.userMap("tok", "collections").has("101"));
        // The answer is set straight on the bean instead of by tapping: index 2 with setIs_true
        // marks question 102 as answered wrongly, and this is why the type 5 list below holds only
        // "102".
        CfaTestBean second = CfaDoTestActivity.testBeanList.get(1);
        second.setUser_answer_index(2);
        second.setIs_true();
        // Card, hand-in button, then the confirm button of the tip popup; the wait ends once the
        // card has started its next page, which happens after the hand-in returns.
        click(page.getWindow().getDecorView(), R.id.cfadotest_iv_card);
        CfaTestCardActivity card = Robolectric.buildActivity(CfaTestCardActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        card.findViewById(R.id.cfatestcard_but).performClick();
        latestPopup().getContentView().findViewById(R.id.pop_testlx_tip_tv_jiaojuan).performClick();
        FlutterSide.waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);

        // With type 4 and cid 690 the page lists favourites; after the step above it holds exactly
        // "101".
        CfaDoTestActivity favourites = flutter.open(CfaDoTestActivity.class, "type", 4, "cid", 690, "ttype", 1);
        FlutterSide.waitFor(() -> cfaTids().equals(Arrays.asList("101")));
        // Unfavouriting from the favourites list itself must also remove the entry from the store.
        click(question(favourites, 0), R.id.fragment_cfatest_iv_shoucang);
        FlutterSide.waitFor(() -> !backend.store.userMap("tok", "collections").has("101"));
        // With type 5 the page lists the wrongly answered questions. The unanswered ones and the
        // favourite are absent, so the list is ["102"].
        flutter.open(CfaDoTestActivity.class, "type", 5, "cid", 690, "ttype", 1);
        FlutterSide.waitFor(() -> cfaTids().equals(Arrays.asList("102")));

        // The ACCA family uses the same favourite button id and the same collections map, keyed by
        // its own tids (401 for the first question).
        AccaDoTestActivity acca = openAccaPractice();
        click(question(acca, 0), R.id.fragment_cfatest_iv_shoucang);
        FlutterSide.waitFor(() -> backend.store.userMap("tok", "collections").has("401"));
        flutter.open(AccaDoTestActivity.class, "type", 4, "cid", 35);
        FlutterSide.waitFor(() -> AccaDoTestActivity.testBeanList.size() == 1);
        assertEquals("401", String.valueOf(AccaDoTestActivity.testBeanList.get(0).getTid()));
    }

    @Test
    public void aFavouritedMultipleChoiceMarksEveryPickOnceAnswered() {
        AccaDoTestActivity practice = openAccaPractice();
        ((ViewPager) practice.findViewById(R.id.cfadotest_viewpager)).setCurrentItem(1);
        click(question(practice, 1), R.id.fragment_cfatest_iv_shoucang);
        FlutterSide.waitFor(() -> backend.store.userMap("tok", "collections").has("402"));
        AccaDoTestActivity review = flutter.open(AccaDoTestActivity.class, "type", 4, "cid", 35);
        FlutterSide.waitFor(() -> AccaDoTestActivity.testBeanList.size() == 1);
        // Rows 0 and 1 of the multiple-choice list are picked; the check is that both stay marked
        // (white text) and an unpicked row keeps gray_66, not just the last pick.
        RecyclerView options = question(review, 0).findViewById(R.id.fragment_cfatest_xlv_choose);
        row(options, 0).performClick();
        row(options, 1).performClick();
        // Runs the posted work so the adapter rebinds the rows with the new colours before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        int white = review.getResources().getColor(R.color.white);
        assertEquals(white, ((TextView) row(options, 0).findViewById(R.id.item_testchoose_tv1)).getCurrentTextColor());
        assertEquals(white, ((TextView) row(options, 1).findViewById(R.id.item_testchoose_tv1)).getCurrentTextColor());
        assertEquals(review.getResources().getColor(R.color.gray_66), ((TextView) row(options, 2).findViewById(R.id.item_testchoose_tv1)).getCurrentTextColor());
    }

    @Test
    public void machineExamListShowsPaperStatesAndRankingIsByScore() {
        // The machine-exam list for cid 690 shows two papers: row 0 can be taken now and row 1 has
        // not started.
        ExaminationMachineActivity list = flutter.open(ExaminationMachineActivity.class, "cid", 690, "from", 0);
        RecyclerView rows = list.findViewById(R.id.jikaoexamination_xrlv);
        FlutterSide.waitFor(() -> rows.getChildCount() == 2);
        View open = rows.getChildAt(0);
        View later = rows.getChildAt(1);
        assertEquals("CFA一级机考模拟卷（一）", text(open, R.id.item_cfa_list_son_tv_name));
        // The count line joins two fields with two tab characters; the check compares the whole
        // string exactly.
        assertEquals("总题量：6\t\t考试时长：60分钟", text(open, R.id.item_cfa_list_son_tv_num));
        // icon() compares the resource id a drawable was created from, so this checks which mipmap
        // each state picks.
        assertEquals(R.mipmap.ic_jikao_do, icon(open, R.id.item_jikao_list_son_iv_click));
        assertEquals(R.mipmap.ic_jikaotest_nodo, icon(later, R.id.item_jikao_list_son_iv_click));
        assertEquals(R.mipmap.ic_jikao_no, icon(later, R.id.item_jikao_list_son_iv_click_pai));
        // A paper that has not started only shows a toast. If it started a page, the
        // getNextStartedActivity call below would return that page and fail the class check.
        later.findViewById(R.id.item_jikao_list_son_iv_click).performClick();
        assertTrue(FlutterSide.toast().startsWith("考试未开始！"));
        open.findViewById(R.id.item_jikao_list_son_iv_click).performClick();
        Intent paper = shadowOf(list).getNextStartedActivity();
        assertEquals(JiKaoDoTestActivity.class.getName(), paper.getComponent().getClassName());
        // The open paper is started with ai_id 9101 and is_goon 1.
        assertEquals(9101, paper.getIntExtra("ai_id", 0));
        assertEquals(1, paper.getIntExtra("is_goon", 0));

        // The ranking button passes the paper's paper_num, which the ranking page is then built
        // from.
        open.findViewById(R.id.item_jikao_list_son_iv_click_pai).performClick();
        Intent toRank = shadowOf(list).getNextStartedActivity();
        assertEquals("CFA-JK-2101", toRank.getStringExtra("paper_num"));
        RankListActivity rank = Robolectric.buildActivity(RankListActivity.class, toRank).setup().get();
        RecyclerView ranked = rank.findViewById(R.id.ranklist_xrlv);
        // Two entries are ranked by score, highest first; the second row's description begins with
        // its score of 83.
        FlutterSide.waitFor(() -> ranked.getChildCount() == 2);
        assertEquals("刘洋", text(ranked.getChildAt(0), R.id.item_ranklist_tv_name));
        assertEquals("陈静", text(ranked.getChildAt(1), R.id.item_ranklist_tv_name));
        assertTrue(text(ranked.getChildAt(1), R.id.item_ranklist_tv_des).startsWith("分数：83分"));
        // The top label repeats the first-ranked name, and the user's own place shows the
        // not-ranked text because the signed-in user has no entry.
        assertEquals("刘洋", text(rank.getWindow().getDecorView(), R.id.ranklist_tv_top1));
        assertEquals("未上榜", text(rank.getWindow().getDecorView(), R.id.ranklist_tv_num));
    }

    @Test
    public void questionToolsReportErrorsOpenTheVideoAndKeepLockedQuestionsLocked() {
        // Question tid 405 at pager position 4 belongs to an ACCA bank the user has not paid for.
        AccaDoTestActivity page = openAccaPractice();
        ((ViewPager) page.findViewById(R.id.cfadotest_viewpager)).setCurrentItem(4);
        View q = question(page, 4);
        AccaTestBean bean = AccaDoTestActivity.testBeanList.get(4);
        assertEquals("405", String.valueOf(bean.getTid()));

        // the unpaid bank: the overlay covers the question and unlocking leads to the purchase page
        assertEquals(View.VISIBLE, q.findViewById(R.id.cfatest_iv_frm_gaosi).getVisibility());
        // Each htmlUrl call takes one started activity off the queue, so the unlock and player
        // clicks are read in the order they were made.
        click(q, R.id.cfatest_tv_jiesuo);
        assertEquals("http://shop.example/combo/acca", htmlUrl(page));
        click(q, R.id.cfatest_iv_player);
        assertEquals("http://vod.example/acca/405.mp4", htmlUrl(page));

        click(q, R.id.fragment_cfatest_iv_jiucuo);
        PopupWindow pop = latestPopup();
        View form = pop.getContentView();
        // Measuring and laying out the popup gives the GridView its child views; without this,
        // getChildAt(1) below would return null.
        form.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        form.layout(0, 0, 1080, 1920);
        // Submitting with no error type picked is refused with a toast, and nothing is sent.
        click(form, R.id.pop_recovery_but);
        assertEquals("请选择错误类型", FlutterSide.toast());
        GridView types = form.findViewById(R.id.qedit_gv_type);
        // Grid position 1 is picked and the stored type is 2, so the sent type is the position
        // plus one.
        types.performItemClick(types.getChildAt(1), 1, 1);
        ((EditText) form.findViewById(R.id.recovery_et_content)).setText("答案应为B");
        click(form, R.id.pop_recovery_but);
        FlutterSide.waitFor(() -> !pop.isShowing());
        assertEquals("提交成功，感谢您的反馈", FlutterSide.toast());
        // The report is read back from the errorReports map under key "1"; it holds the question's
        // tid, the chosen type and the typed text.
        JsonObject stored = backend.store.userMap("tok", "errorReports").getAsJsonObject("1");
        assertEquals(405, stored.get("tid").getAsInt());
        assertEquals(2, stored.get("type").getAsInt());
        assertEquals("答案应为B", stored.get("res").getAsString());

        // a reading the user has not bought is refused, its questions never reach the page
        CfaDoTestActivity locked = flutter.open(CfaDoTestActivity.class, "type", 1, "cid", 7102, "ttype", 1);
        FlutterSide.waitFor(() -> "请先购买题库".equals(FlutterSide.toast()));
        assertTrue(CfaDoTestActivity.testBeanList.isEmpty());
        assertFalse(hasText(locked, "Which"));
    }

    @Test
    public void analysisPageShowsTheTextAnalysisOfTheQuestionsThatHaveOne() {
        // Handing in an unanswered practice of reading 7101 creates the report that the analysis
        // page (type 3) reads; the wait ends when the progress map records a report_id.
        CfaDoTestActivity page = flutter.open(CfaDoTestActivity.class, "type", 1, "cid", 7101, "ttype", 1);
        FlutterSide.waitFor(() -> CfaDoTestActivity.testBeanList.size() == 4);
        click(page.getWindow().getDecorView(), R.id.cfadotest_iv_card);
        CfaTestCardActivity card = Robolectric.buildActivity(CfaTestCardActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        click(card.getWindow().getDecorView(), R.id.cfatestcard_but);
        click(latestPopup().getContentView(), R.id.pop_testlx_tip_tv_jiaojuan);
        FlutterSide.waitFor(() -> backend.store.userMap("tok", "progress").toString().contains("report_id"));

        // Clearing is needed because the practice beans from above are still in the static list,
        // and the size-4 wait below would pass before the analysis load arrived.
        CfaDoTestActivity.testBeanList.clear();
        CfaDoTestActivity analysis = flutter.open(CfaDoTestActivity.class, "type", 3, "cid", 7101, "ttype", 1);
        FlutterSide.waitFor(() -> CfaDoTestActivity.testBeanList.size() == 4);
        // Question 0 has a text analysis, so its label is shown with one child in the analysis
        // layout; question 1 has none, so its label is gone.
        assertEquals(View.VISIBLE, question(analysis, 0).findViewById(R.id.cfatest_tv_ms).getVisibility());
        assertEquals(1, ((android.view.ViewGroup) question(analysis, 0).findViewById(R.id.cfatest_ll_ms)).getChildCount());
        assertEquals(View.GONE, question(analysis, 1).findViewById(R.id.cfatest_tv_ms).getVisibility());
    }

    @Test
    public void aFreeFrmReadingOpensWithoutThePurchaseOverlay() {
        // free_topic is a static field, so it is reset here; otherwise a value left from another
        // test in the same process would decide which reading counts as free.
        CfaTestHomeActivity.free_topic = 0; // no reading tapped yet
        FrmTestHomeActivity frm = flutter.open(FrmTestHomeActivity.class, "cid", 1);
        FlutterSide.waitFor(() -> hasText(frm, "风险与收益"));
        RecyclerView rows = frm.findViewById(R.id.cfatesthome_xrlv);
        // The reading is found by its name rather than a fixed row, and only the matching row's
        // start button is clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("风险与收益".equals(text(rows.getChildAt(i), R.id.item_cfa_list_son_tv_name))) {
                click(rows.getChildAt(i), R.id.item_cfa_list_son_tv_click);
            }
        }
        // The practice page is built from the intent the FRM home started; the free reading loads
        // two questions and shows no overlay.
        CfaDoTestActivity page = Robolectric.buildActivity(CfaDoTestActivity.class, shadowOf(frm).getNextStartedActivity()).setup().get();
        FlutterSide.waitFor(() -> CfaDoTestActivity.testBeanList.size() == 2);
        assertEquals(View.GONE, question(page, 0).findViewById(R.id.cfatest_iv_frm_gaosi).getVisibility());
    }

    /** The page of the question pager at position (FragmentPagerAdapter tags its fragments by pager id and position). */
    /** The ACCA bank's home, then the practice of its first reading (five questions). */
    private AccaDoTestActivity openAccaPractice() {
        // The home is opened and loaded first, then practice of reading 3511 is opened directly;
        // five questions, tids 401 to 405.
        AccaTestHomeActivity home = flutter.open(AccaTestHomeActivity.class, "cid", 35, "from", 0);
        FlutterSide.waitFor(() -> hasText(home, "财务报表基础"));
        AccaDoTestActivity practice = flutter.open(AccaDoTestActivity.class, "type", 1, "cid", 3511);
        FlutterSide.waitFor(() -> AccaDoTestActivity.testBeanList.size() == 5);
        return practice;
    }

    /**
     * Idles the looper so the pager has created its fragments. If no fragment has that tag yet,
     * findFragmentByTag returns null and getView throws, so callers wait for the list to load
     * first.
     */
    private static View question(FragmentActivity page, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        String tag = "android:switcher:" + R.id.cfadotest_viewpager + ":" + position;
        return page.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Clicks after the looper has run, so ButterKnife's one-click-per-frame guard lets the click through. */
    private static void click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
    }

    private static String htmlUrl(Activity from) {
        // Takes the next started activity off Robolectric's queue, checks it is the HTML page and
        // returns its url extra.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static List<String> cfaTids() {
        // Tids are turned into strings, in list order, so they can be compared with
        // Arrays.asList("101") by equals.
        List<String> tids = new ArrayList<>();
        for (CfaTestBean bean : CfaDoTestActivity.testBeanList) {
            tids.add(String.valueOf(bean.getTid()));
        }
        return tids;
    }
}

/*
 * Robolectric tests that drive the question-bank screens end to end. Each test signs in through
 * FlutterSide, may seed answers by posting forms straight to the local Backend, then opens a
 * screen, taps through it and reads back the texts it shows. Setup starts a new Backend before
 * every test and clears the "personal" preferences, and teardown stops the server. Screens hand
 * over to each other through started intents, which the next helper picks up and builds into the
 * following screen. The test engine keeps its questions and mode in static fields of
 * DoTestActivity (beans, type, fen), so assertions read those after each engine screen opens.
 */
package com.elvanor.wyd.personalcourse.view.rytest;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.calrodex.flutter_elvanor2021.FlutterSide;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.view.rytest.activity.DoTestActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.ExaminationActiviyt;
import com.elvanor.wyd.personalcourse.view.rytest.activity.ExaminationHistoryActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.ExaminationReportActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.FenleiActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.FreeTestActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.MyTestActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.ReportActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.TestCardActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.TestLxActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.TestNoteActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.TestQuestionActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.TestRecordActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.TestReportActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.TestScActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.WrongsActivity;
import com.elvanor.wyd.personalcourse.view.rytest.fragment.DotestFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import lecho.lib.hellocharts.view.PieChartView;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal question bank opened from the start: practice hub, chapter practice on the test
 * engine, wrong questions and collections, mock exams, free tests, records and reports, and the
 * live-course homework, against the backend replacement; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalTestTest {
    /**
     * The running server replacement; it is null between a stop and the next start, which is the
     * condition the start loop in setup waits on.
     */
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Backend.start throws IllegalStateException while it cannot start yet. The loop retries
        // every 200 ms and rethrows on the attempt where i reaches 300, so it gives up after 301
        // attempts, about 60 seconds of sleeping.
        for (int i = 0; backend == null; i++) {
            try {
                backend = Backend.start();
            } catch (IllegalStateException busy) {
                if (i == 300) {
                    throw busy;
                }
                Thread.sleep(200);
            }
        }
        // ButterKnife's debouncing listener keeps a static flag that a tap turns off until the
        // main looper turns it on again. Forcing it back to true keeps a tap left pending from an
        // earlier test from swallowing the first tap of this one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The saved "lasttest" entry lives in these preferences. Clearing them lets the hub test
        // expect the "no earlier practice" toast even when another test saved a practice first.
        SPUtils.getInstance("personal").clear();
    }

    @After
    public void stopBackend() {
        // Stops whichever server is current, including one restarted by
        // opensWithAToastWhileTheServerIsDown.
        backend.stop();
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static FlutterSide signedIn() {
        // Every test signs in as user "1", the same user_id the seeding posts use, so seeded
        // answers show up on the screens.
        FlutterSide flutter = new FlutterSide();
        flutter.signIn("tok", "1", "demo");
        return flutter;
    }

    /** What an earlier session sent to the server: a form POST to api/<path>. */
    private static JsonObject post(String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments come in name/value pairs; an odd count throws on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url("http://api.exam-service.example/api/" + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The reply body must be a JSON object, which section later walks.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tap; ButterKnife takes one tap per main-looper turn, so the looper runs first. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static void settle() {
        // Runs main-looper tasks that are due within 50 ms, enough for posted layout and adapter
        // updates. Longer timers, such as the exam countdown, stay pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> page) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // taken only once, in the order the screens were started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume. Results are not routed back to the caller
        // automatically, which is why fill hands them back by hand.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** The page of the test engine now shown. */
    private static Fragment current(DoTestActivity page) {
        ViewPager pager = page.findViewById(R.id.dotest_vp);
        // Settles first so that a page change just made has finished before the current item is
        // looked up.
        settle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    /** Picks option (0 = A) on the page shown and waits for the auto-advance when there is one. */
    private static void choose(DoTestActivity page, int option, boolean advances) {
        ViewPager pager = page.findViewById(R.id.dotest_vp);
        // The position is read before the tap so the wait below can tell when the pager has moved
        // one page on.
        int at = pager.getCurrentItem();
        ListView options = current(page).getView().findViewById(R.id.fragment_dotest_lv);
        // Position 0 is option A. With advances false the engine stays on the question, which the
        // wrong-book tests need so they can press the analysis button on the same page.
        options.performItemClick(options.getChildAt(option), option, 0);
        if (advances) {
            FlutterSide.waitFor(() -> pager.getCurrentItem() == at + 1);
            // The extra second lets anything the auto-advance posts after moving the page run
            // before the next pick.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static DoTestActivity engine(Activity from, int questions) {
        DoTestActivity page = next(from, DoTestActivity.class);
        // An adapter on the pager shows that the questions have arrived. Only then is the static
        // beans list compared with the expected count.
        FlutterSide.waitFor(() -> ((ViewPager) page.findViewById(R.id.dotest_vp)).getAdapter() != null);
        settle();
        // beans is static and shared by every engine screen, so this count describes the screen
        // just opened only after its own load has finished.
        assertEquals(questions, DoTestActivity.beans.size());
        return page;
    }

    /** Opens the answer card of the engine and hands the paper in; the card starts the report. */
    private static TestCardActivity handIn(DoTestActivity page) {
        click(page.findViewById(R.id.dotest_tv_card));
        TestCardActivity card = next(page, TestCardActivity.class);
        // The hand-in button asks for confirmation in a MaterialDialog, and confirm presses its
        // positive button. The caller picks up the report screen the card starts with next.
        click(card.findViewById(R.id.testcard_but));
        confirm();
        return card;
    }

    /** The view of the index-th page fragment of a screen with a pager. */
    private static View pageView(androidx.fragment.app.FragmentActivity screen, int index) {
        settle();
        // getFragments lists fragments in the order they were added, so index 0 is the first pager
        // page once the pager has created it.
        return screen.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static void confirm() {
        // Only the most recent dialog is taken, so this must directly follow the tap that showed
        // it.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    private static View popup() {
        // Popups are found through the application shadow; the latest one is the one the preceding
        // tap showed.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(window);
        return window.getContentView();
    }

    private static View row(AdapterView<?> list, int index) {
        // getChildAt counts laid-out children from the first visible row, so the wait for more
        // than index children makes sure the row exists.
        FlutterSide.waitFor(() -> list.getChildCount() > index);
        return list.getChildAt(index);
    }

    /** Opens a screen while the server is down: it shows a toast. */
    private void opensWithAToastWhileTheServerIsDown(Runnable open) throws Exception {
        // With the server stopped, the screen's request fails. The toast is reset first so the
        // wait below sees only the toast shown by this opening.
        backend.stop();
        ShadowToast.reset();
        open.run();
        FlutterSide.waitFor(() -> FlutterSide.toast() != null);
        // Setting backend to null makes the start loop create a new server. Calling startBackend
        // also clears the "personal" preferences again.
        backend = null;
        startBackend();
    }

    private static JsonObject section(JsonObject book, int cid) {
        // The book is a list of chapters, each with a child array of sections keyed by cid. The
        // method returns null when no section has the given cid.
        for (JsonElement chapter : book.getAsJsonArray("list")) {
            for (JsonElement s : chapter.getAsJsonObject().getAsJsonArray("child")) {
                if (s.getAsJsonObject().get("cid").getAsInt() == cid) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---- one test per job ------------------------------------------------------------------

    @Test
    public void hubShowsTheServersTotalsAndContinueNeedsAnEarlierPractice() {
        FlutterSide flutter = signedIn();
        // Seeds two answers to section cid 2, both 1. The hub then shows 2 in total with 1 right
        // and 1 wrong, and 1 of 2 gives the 50% accuracy.
        post("v1.Test/cid_submit_test", "user_id", "1", "cid", "2",
                "list", "[{\"tid\":9001,\"answer\":1},{\"tid\":9002,\"answer\":1}]");
        MyTestActivity hub = flutter.open(MyTestActivity.class);
        FlutterSide.waitFor(() -> text(hub, R.id.mytest_tv4).equals("总题量：2道"));
        assertEquals("正确率：50%", text(hub, R.id.mytest_tv1));
        assertEquals("正确：1道", text(hub, R.id.mytest_tv2));
        assertEquals("错误：1道", text(hub, R.id.mytest_tv3));

        // Continuing needs a saved last practice, which setup cleared, so a toast appears instead
        // of a new screen.
        click(hub.findViewById(R.id.mytest_tv_goon));
        assertEquals("您还没有做过练习，请在题库练习中选择习题", FlutterSide.toast());
        click(hub.findViewById(R.id.mytest_tv_lx));
        next(hub, TestLxActivity.class);
    }

    @Test
    public void chapterPracticeIsScoredReportedAnalysedAndLeadsToTheNextSection() {
        FlutterSide flutter = signedIn();
        TestLxActivity chapters = flutter.open(TestLxActivity.class);
        ExpandableListView list = chapters.findViewById(R.id.testlx_exlv);
        FlutterSide.waitFor(() -> list.getExpandableListAdapter() != null);
        assertEquals("财务报告", text(row(list, 0), R.id.item_testlx_group_tv_name));
        // The first chapter row shows 0 of its 5 questions done before any practice.
        assertEquals("0/5题", text(row(list, 0), R.id.item_testlx_group_tv_num));
        // The activity itself is the child click listener. Calling it directly with group 1, child
        // 1 skips expanding the group; that section has no questions, so only a toast appears.
        chapters.onChildClick(list, null, 1, 1, 0);
        assertEquals("该章节还没有题库。", FlutterSide.toast());

        chapters.onChildClick(list, null, 0, 0, 0);
        // Group 0, child 0 opens a section of 3 questions, and the counter reads 1/3 on the first
        // page.
        DoTestActivity practice = engine(chapters, 3);
        assertEquals("1/3", text(practice, R.id.dotest_tv_num));
        choose(practice, 0, true);
        choose(practice, 0, true);
        // Two of the three questions are answered with A; the third is left empty.
        TestCardActivity card = handIn(practice);

        ReportActivity report = next(card, ReportActivity.class);
        // 2 of 3 answered. The second figure and the accuracy both come from one right answer,
        // since 1 / 3 = 33.33%.
        assertEquals("2/3题", text(report, R.id.report_tv_num1));
        assertEquals("1题", text(report, R.id.report_tv_num2));
        FlutterSide.waitFor(() -> text(report, R.id.report_tv_num4).equals("33.33%"));

        click(report.findViewById(R.id.report_but_resolve));
        // The analysis reopens the same 3 questions in TYPE_RESOLVE, showing the user's choice
        // beside the key.
        DoTestActivity analysis = engine(report, 3);
        assertEquals(DotestFragment.TYPE_RESOLVE, DoTestActivity.type);
        View first = current(analysis).getView();
        assertEquals("A", text(first, R.id.fragment_tv_youranswer));
        assertEquals("A", text(first, R.id.fragment_tv_answer));
        assertEquals("资产负债表", text(first, R.id.fragment_tv_cate));
        assertTrue(text(first, R.id.fragment_dotest_tongji).startsWith("本题有21人做过"));

        click(report.findViewById(R.id.report_but_next));
        // The next-section button starts a screen whose cid extra is "3".
        Intent nextSection = shadowOf(report).getNextStartedActivity();
        assertEquals("3", nextSection.getStringExtra("cid"));
    }

    @Test
    public void wholeChapterPracticeCountsInTheRecordsOfItsSections() {
        FlutterSide flutter = signedIn();
        TestLxActivity chapters = flutter.open(TestLxActivity.class);
        ExpandableListView list = chapters.findViewById(R.id.testlx_exlv);
        FlutterSide.waitFor(() -> list.getExpandableListAdapter() != null);
        // The group's do button practises the whole chapter, all 5 questions of the first row.
        click(row(list, 0).findViewById(R.id.item_testlx_group_tv_do));
        DoTestActivity practice = engine(chapters, 5);
        choose(practice, 0, true);
        choose(practice, 0, true);
        ReportActivity report = next(handIn(practice), ReportActivity.class);
        FlutterSide.waitFor(() -> text(report, R.id.report_tv_num4).endsWith("%"));

        TestRecordActivity records = flutter.open(TestRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.fragmenttestrecord_lv);
        FlutterSide.waitFor(() -> rows.getChildCount() == 1);
        settle();
        // Two answered out of the chapter's 5 shows in the records row as 2/5.
        assertEquals("2/5", text(rows.getChildAt(0), R.id.item_testlx_group_tv_num));
    }

    @Test
    public void wrongBookListsTheWrongQuestionsAndPractisesThem() {
        FlutterSide flutter = signedIn();
        // Unlike the hub test's seed, tid 9001 is answered 2 here instead of 1. The wrong book
        // then counts both questions in its first group.
        post("v1.Test/cid_submit_test", "user_id", "1", "cid", "2",
                "list", "[{\"tid\":9001,\"answer\":2},{\"tid\":9002,\"answer\":1}]");
        WrongsActivity wrongs = flutter.open(WrongsActivity.class);
        ExpandableListView mine = pageView(wrongs, 0).findViewById(R.id.fragment_wrongs_lv);
        FlutterSide.waitFor(() -> mine.getExpandableListAdapter() != null);
        assertEquals("2题", text(row(mine, 0), R.id.item_wrongs_group_tv_num));
        assertEquals("0题", text(row(mine, 1), R.id.item_wrongs_group_tv_num));

        // The group's do button opens both wrong questions in TYPE_WRONGS, where the remove icon
        // is visible.
        click(row(mine, 0).findViewById(R.id.item_wrongs_group_tv_do));
        DoTestActivity practice = engine(wrongs, 2);
        assertEquals(DotestFragment.TYPE_WRONGS, DoTestActivity.type);
        assertEquals(View.VISIBLE, practice.findViewById(R.id.dotest_iv_remove).getVisibility());

        // Removing asks for confirmation. Afterwards the engine holds one question, the counter
        // reads 1/1, and the server's wrong book counts 1 for section 2.
        click(practice.findViewById(R.id.dotest_iv_remove));
        confirm();
        FlutterSide.waitFor(() -> DoTestActivity.beans.size() == 1);
        assertEquals("1/1", text(practice, R.id.dotest_tv_num));
        assertEquals(1, section(post("v2.Test/my_error_list2", "user_id", "1"), 2).get("nums").getAsInt());
    }

    @Test
    public void collectingAQuestionPutsItInTheCollectionBook() {
        FlutterSide flutter = signedIn();
        // Opening the engine with only a cid starts chapter practice on section 3, which has 2
        // questions.
        DoTestActivity practice = flutter.open(DoTestActivity.class, "cid", "3");
        FlutterSide.waitFor(() -> DoTestActivity.beans.size() == 2);
        settle();
        click(practice.findViewById(R.id.dotest_iv_sc));
        // The collect icon acts on the first question; its is_collection flag turning true shows
        // the server accepted the request.
        FlutterSide.waitFor(() -> DoTestActivity.beans.get(0).isIs_collection());

        TestScActivity books = flutter.open(TestScActivity.class);
        ExpandableListView mine = pageView(books, 0).findViewById(R.id.fragment_wrongs_lv);
        FlutterSide.waitFor(() -> mine.getExpandableListAdapter() != null);
        assertEquals("1题", text(row(mine, 0), R.id.item_wrongs_group_tv_num));
        // The first page fragment is the child click listener of the collection list, so it is
        // called directly, as with the chapters list.
        ExpandableListView.OnChildClickListener open = (ExpandableListView.OnChildClickListener) books.getSupportFragmentManager().getFragments().get(0);
        // Child 0 of the first group has no collected questions and only toasts. Child 1 opens the
        // one collected question, tid 9004.
        open.onChildClick(mine, null, 0, 0, 0);
        assertEquals("该章节还没有试题", FlutterSide.toast());
        open.onChildClick(mine, null, 0, 1, 0);
        engine(books, 1);
        assertEquals(DotestFragment.TYPE_SHOUCANG, DoTestActivity.type);
        assertEquals(9004, DoTestActivity.beans.get(0).getTid());
    }

    @Test
    public void mockExamIsScoredAndRanked() {
        FlutterSide flutter = signedIn();
        ExaminationActiviyt exams = flutter.open(ExaminationActiviyt.class);
        ListView papers = pageView(exams, 0).findViewById(R.id.fragment_examination_lv);
        // The first page lists two papers; the second has no questions and only toasts.
        FlutterSide.waitFor(() -> papers.getAdapter() != null && papers.getChildCount() == 2);
        click(row(papers, 1).findViewById(R.id.item_examination_iv));
        assertEquals("该章节还没有题库。", FlutterSide.toast());

        click(row(papers, 0).findViewById(R.id.item_examination_iv));
        DoTestActivity exam = engine(exams, 4);
        // fen is read from the paper into a static field. It is 60 here, while the timeout test
        // passes 1 and runs out within 61 seconds of looper time.
        assertEquals(60, DoTestActivity.fen);
        choose(exam, 0, true);
        choose(exam, 1, true);
        // A and B are picked on the first two of the four questions; the other two stay empty.
        TestCardActivity card = handIn(exam);

        ExaminationReportActivity report = next(card, ExaminationReportActivity.class);
        // The report shows 50 points over 4 questions, 2 in the second figure, rank 2, and a
        // ranking of 3 entries with a top score of 75.
        FlutterSide.waitFor(() -> text(report, R.id.report_tv_num4).equals("50分"));
        assertEquals("4题", text(report, R.id.report_tv_num1));
        assertEquals("2题", text(report, R.id.report_tv_num2));
        assertEquals("2", text(report, R.id.examinationreport_tv_topnum));
        ListView ranking = report.findViewById(R.id.examination_lv);
        assertEquals(3, ranking.getAdapter().getCount());
        assertEquals("测评总分：75", text(row(ranking, 0), R.id.item_examination_tv_score));

        // In the reopened exam list, page 1 lists the papers this user has sat, with the score 50.
        // Its analysis button reopens the 4 questions, with A as the first answer.
        ExaminationActiviyt again = flutter.open(ExaminationActiviyt.class);
        ListView mine = pageView(again, 1).findViewById(R.id.fragment_examination_lv);
        assertEquals("50", text(row(mine, 0), R.id.item_examination_tv_score));
        click(row(mine, 0).findViewById(R.id.item_examination2_tv_jiexi));
        DoTestActivity analysis = engine(again, 4);
        assertEquals("A", text(current(analysis).getView(), R.id.fragment_tv_youranswer));
    }

    @Test
    public void freeTestIsMadeDoneReportedAndKeptInTheHistory() {
        // createFreeTest has already tapped create and confirmed, so the engine is waiting in the
        // form's queue.
        FreeTestActivity form = createFreeTest();
        DoTestActivity test = engine(form, 5);
        assertEquals(DotestFragment.TYPE_FREEEXAMINATION, DoTestActivity.type);
        choose(test, 0, true);
        TestCardActivity card = handIn(test);

        ReportActivity report = next(card, ReportActivity.class);
        // One answer out of 5 gives 1 / 5 = 20.00%.
        FlutterSide.waitFor(() -> text(report, R.id.report_tv_num4).equals("20.00%"));
        click(report.findViewById(R.id.report_but_resolve));
        DoTestActivity analysis = engine(report, 5);
        assertEquals(DotestFragment.TYPE_EXAMINATIONRESOLVE, DoTestActivity.type);

        // The form stays alive underneath, so its history button starts the history screen from
        // it.
        click(form.findViewById(R.id.freetest_tv_history));
        ExaminationHistoryActivity history = next(form, ExaminationHistoryActivity.class);
        ListView tests = history.findViewById(R.id.examinationhistory_lv);
        // The history keeps the test with a score of 20. Its report button reopens the report with
        // 5 questions and the same second figure of 1.
        assertEquals("20", text(row(tests, 0), R.id.item_examination_tv_fen));
        click(row(tests, 0).findViewById(R.id.item_examination_iv_report));
        ReportActivity old = next(history, ReportActivity.class);
        FlutterSide.waitFor(() -> text(old, R.id.report_tv_num1).equals("5题"));
        assertEquals("1题", text(old, R.id.report_tv_num2));
    }

    @Test
    public void freeTestHandedInUnansweredReportsNoAccuracy() {
        FreeTestActivity form = createFreeTest();
        // The engine is handed in straight away, with no answers.
        ReportActivity report = next(handIn(engine(form, 5)), ReportActivity.class);
        PieChartView pie = report.findViewById(R.id.report_pie);
        // The pie's centre text is set once the report has loaded; 0 answered out of 5 reads
        // 0.00%.
        FlutterSide.waitFor(() -> pie.getPieChartData().getCenterText1() != null);
        assertEquals("0.00%", pie.getPieChartData().getCenterText1());
    }

    /** The free-test form, filled for 5 questions of the first chapter; creating it starts the test. */
    private static FreeTestActivity createFreeTest() {
        FlutterSide flutter = signedIn();
        FreeTestActivity form = flutter.open(FreeTestActivity.class);
        // Count position 0, stage position 3, the first chapter, and range position 0.
        fill(form, 0, 3, true, 0);
        click(form.findViewById(R.id.freetest_tv_create));
        // Create shows a confirmation popup, and its create button sends the form. The wait ends
        // once the engine screen has been started.
        click(popup().findViewById(R.id.pop_freetest_tv_creat));
        FlutterSide.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        return form;
    }

    /** Fills the free-test form: count, stage and range positions (-1 = left) and the first chapter. */
    private static void fill(FreeTestActivity form, int count, int stage, boolean chapter, int range) {
        GridView counts = form.findViewById(R.id.freetest_gv1);
        GridView stages = form.findViewById(R.id.freetest_gv2);
        GridView ranges = form.findViewById(R.id.freetest_gv4);
        settle();
        // A negative position leaves that grid untouched, so the missing-choice test can fill one
        // field at a time.
        if (count >= 0) {
            counts.performItemClick(row(counts, count), count, 0);
        }
        if (stage >= 0) {
            stages.performItemClick(row(stages, stage), stage, 0);
        }
        if (chapter) {
            click(form.findViewById(R.id.freetest_tv_cid));
            Intent chooser = shadowOf(form).getNextStartedActivity();
            // The chapter chooser is built from the intent the form started.
            FenleiActivity chapters = Robolectric.buildActivity(FenleiActivity.class, chooser).setup().get();
            ListView list = chapters.findViewById(R.id.fenlei_lv);
            FlutterSide.waitFor(() -> list.getAdapter() != null);
            click(row(list, 0).findViewById(R.id.item_fenlei_tv_choose));
            // Robolectric does not route a result back by itself, so the chooser's result code and
            // intent are handed to the form by hand.
            shadowOf(form).receiveResult(chooser, shadowOf(chapters).getResultCode(), shadowOf(chapters).getResultIntent());
            assertEquals("财务报告", text(form, R.id.freetest_tv_cid));
        }
        if (range >= 0) {
            ranges.performItemClick(row(ranges, range), range, 0);
        }
    }

    @Test
    public void recordsWeakPointsReportAndRelatedQuestionsAndNotes() throws Exception {
        FlutterSide flutter = signedIn();
        // Seeds section 2 as in the hub test, adding time 4, which the records' report page shows
        // as 4分.
        post("v1.Test/cid_submit_test", "user_id", "1", "cid", "2", "time", "4",
                "list", "[{\"tid\":9001,\"answer\":1},{\"tid\":9002,\"answer\":1}]");
        TestRecordActivity records = flutter.open(TestRecordActivity.class);
        RecyclerView chapters = records.findViewById(R.id.fragmenttestrecord_lv);
        FlutterSide.waitFor(() -> chapters.getChildCount() == 1);
        settle();
        // Two answered out of the section's 3, one of them right, gives 2/3 and 33.33%.
        assertEquals("2/3", text(chapters.getChildAt(0), R.id.item_testlx_group_tv_num));
        assertEquals("33.33%", text(chapters.getChildAt(0), R.id.item_testlx_group_accuracy));
        RecyclerView weak = records.findViewById(R.id.weektest_rlv);
        FlutterSide.waitFor(() -> weak.getChildCount() == 1);
        // The weak-points list names the chapter of the seeded section.
        assertEquals("财务报告", text(weak.getChildAt(0), R.id.tv_father_name));

        ((ViewPager) records.findViewById(R.id.testrecord_viewpager)).setCurrentItem(2);
        // The report views exist only once the pager has built page 2, so the wait checks that the
        // view exists before reading its text.
        FlutterSide.waitFor(() -> records.findViewById(R.id.report_tv_num1) != null
                && text(records, R.id.report_tv_num1).equals("2题"));
        assertEquals("1题", text(records, R.id.report_tv_num2));
        assertEquals("4分", text(records, R.id.report_tv_num3));
        // the report's answer comes after its screen is closed (the server holds it till then)
        ActivityController<TestRecordActivity> closed = Robolectric.buildActivity(TestRecordActivity.class, records.getIntent()).setup();
        // The block holds the monitor of backend.store while a second records screen asks for page
        // 2's report and is then paused, stopped and destroyed. The server's answer goes out only
        // after the block ends.
        synchronized (backend.store) {
            ((ViewPager) closed.get().findViewById(R.id.testrecord_viewpager)).setCurrentItem(2);
            FlutterSide.waitFor(() -> closed.get().findViewById(R.id.report_tv_num1) != null);
            closed.pause().stop().destroy();
        }
        // The sleep and settle give the late answer time to reach the destroyed screen before the
        // test goes on to other screens.
        Thread.sleep(500);
        settle();

        // Questions and notes are opened by tid; 9001 has one of each on the server.
        TestQuestionActivity asks = flutter.open(TestQuestionActivity.class, "tid", 9001);
        RecyclerView askList = asks.findViewById(R.id.testquestion_lv);
        FlutterSide.waitFor(() -> askList.getChildCount() == 1);
        assertEquals("时点和期间怎么区分？", text(askList.getChildAt(0), R.id.item_q_tv_title));
        TestNoteActivity notes = flutter.open(TestNoteActivity.class, "tid", 9001);
        RecyclerView noteList = notes.findViewById(R.id.testnote_rlv);
        FlutterSide.waitFor(() -> noteList.getChildCount() == 1);
        assertEquals("分类：题库笔记", text(noteList.getChildAt(0), R.id.item_note_cate));
    }

    @Test
    public void liveHomeworkIsSubmittedReportedAndAnalysed() {
        FlutterSide flutter = signedIn();
        // TYPE_FROMLive2 with a title, a lesson type and test_id 4002 opens the live-course
        // homework. The title bar joins the title and type with a dash.
        DoTestActivity homework = flutter.open(DoTestActivity.class, "type", DotestFragment.TYPE_FROMLive2,
                "title", "第1课", "livetypeid", "课后作业", "test_id", "4002");
        FlutterSide.waitFor(() -> DoTestActivity.beans.size() == 3);
        assertEquals("第1课-课后作业", text(homework, R.id.tv_title));
        // B is picked on the first of the 3 questions, and the report counts 1 right.
        choose(homework, 1, true);
        TestCardActivity card = handIn(homework);

        TestReportActivity report = next(card, TestReportActivity.class);
        assertEquals("共3道题", text(report, R.id.testreport_tv_zong));
        assertEquals("答对1道", text(report, R.id.testreport_tv_right));
        // Each poll presses the resolve button again until the report answers a tap by starting a
        // screen.
        FlutterSide.waitFor(() -> {
            click(report.findViewById(R.id.report_but_resolve));
            return shadowOf(report).peekNextStartedActivity() != null;
        });
        DoTestActivity analysis = engine(report, 3);
        assertEquals("B", text(current(analysis).getView(), R.id.fragment_tv_youranswer));

        // Opening the report by test_id 4002 with type 2 reads the stored result back from the
        // server.
        TestReportActivity stored = flutter.open(TestReportActivity.class, "test_id", "4002", "type", 2);
        FlutterSide.waitFor(() -> text(stored, R.id.testreport_tv_right).equals("答对1道"));
        assertEquals("共3道题", text(stored, R.id.testreport_tv_zong));
    }

    // ---- rules -----------------------------------------------------------------------------

    @Test
    public void aServerThatIsDownIsToldOnTheReportsAndLists() throws Exception {
        FlutterSide flutter = signedIn();
        DoTestActivity homework = flutter.open(DoTestActivity.class, "type", DotestFragment.TYPE_FROMLive2,
                "title", "第1课", "livetypeid", "课后作业", "test_id", "4002");
        FlutterSide.waitFor(() -> DoTestActivity.beans.size() == 3);
        choose(homework, 1, true);
        TestCardActivity card = handIn(homework);
        // The homework is handed in first, so the report opened while the server is stopped has
        // nothing to show and must toast.
        opensWithAToastWhileTheServerIsDown(() -> next(card, TestReportActivity.class));

        // TYPE_EXAMINATION with lid 31, test_id 71 and fen 1 opens a 4-question paper directly.
        DoTestActivity exam = flutter.open(DoTestActivity.class, "type", DotestFragment.TYPE_EXAMINATION,
                "lid", "31", "test_id", "71", "fen", 1);
        FlutterSide.waitFor(() -> DoTestActivity.beans.size() == 4);
        choose(exam, 0, true);
        TestCardActivity examCard = handIn(exam);
        opensWithAToastWhileTheServerIsDown(() -> next(examCard, ExaminationReportActivity.class));

        // the lists too
        opensWithAToastWhileTheServerIsDown(() -> flutter.open(ExaminationActiviyt.class));
        // Each list is opened against a freshly stopped server, since the helper restarts the
        // server after every opening.
        opensWithAToastWhileTheServerIsDown(() -> flutter.open(ExaminationHistoryActivity.class));
    }

    @Test
    public void listsAndTheTestEngineComeBackWhenTheirScreenIsRecreated() {
        FlutterSide flutter = signedIn();
        post("v1.Test/cid_submit_test", "user_id", "1", "cid", "2",
                "list", "[{\"tid\":9001,\"answer\":2},{\"tid\":9002,\"answer\":1}]");
        // One screen is opened normally, and a second is built from its intent and recreated, as
        // on a configuration change. The list must load again after the recreation.
        WrongsActivity wrongs = Robolectric.buildActivity(WrongsActivity.class, flutter.open(WrongsActivity.class).getIntent()).setup().recreate().get();
        ExpandableListView mine = pageView(wrongs, 0).findViewById(R.id.fragment_wrongs_lv);
        FlutterSide.waitFor(() -> mine.getExpandableListAdapter() != null);
        assertEquals("2题", text(row(mine, 0), R.id.item_wrongs_group_tv_num));

        ExaminationActiviyt exams = Robolectric.buildActivity(ExaminationActiviyt.class, flutter.open(ExaminationActiviyt.class).getIntent()).setup().recreate().get();
        ListView papers = pageView(exams, 0).findViewById(R.id.fragment_examination_lv);
        FlutterSide.waitFor(() -> papers.getAdapter() != null && papers.getChildCount() == 2);
        // a page whose view is made again, the fragment kept, lists its papers again
        Fragment page = exams.getSupportFragmentManager().getFragments().get(0);
        // Detaching and attaching the page destroys and rebuilds its view while keeping the
        // fragment, so the new list view is read from page.getView afterwards.
        exams.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        exams.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        ListView remade = page.getView().findViewById(R.id.fragment_examination_lv);
        FlutterSide.waitFor(() -> remade.getAdapter() != null && remade.getChildCount() == 2);

        DoTestActivity practice = flutter.open(DoTestActivity.class, "cid", "3");
        FlutterSide.waitFor(() -> DoTestActivity.beans.size() == 2);
        choose(practice, 0, true);
        // After one answer the engine is recreated. The static beans still hold 2 questions, and
        // the recreated page must show its options again.
        DoTestActivity turned = Robolectric.buildActivity(DoTestActivity.class, practice.getIntent()).setup().recreate().get();
        FlutterSide.waitFor(() -> DoTestActivity.beans.size() == 2);
        ListView options = current(turned).getView().findViewById(R.id.fragment_dotest_lv);
        FlutterSide.waitFor(() -> options.getChildCount() > 0);
    }

    @Test
    public void practiceSavedForLaterContinuesWithItsAnswers() {
        FlutterSide flutter = signedIn();
        DoTestActivity practice = flutter.open(DoTestActivity.class, "cid", "2");
        FlutterSide.waitFor(() -> DoTestActivity.beans.size() == 3);
        // Option index 1 is stored as user_answer 2, as the assertions below show; unanswered
        // questions keep 0.
        choose(practice, 1, true);
        // Back shows a popup: 3 questions with 1 answered leaves 2 unanswered.
        click(practice.findViewById(R.id.dotest_iv_back));
        assertEquals("总共3道题，未答2道题", text(popup(), R.id.pop_testlx_tip_tv_title));
        click(popup().findViewById(R.id.pop_testlx_tip_tv_next));
        // Saving for later stores the section's cid, "2", under lasttest.
        assertEquals("2", SPUtils.getInstance("personal").getString("lasttest"));
        // Emptying the static list makes the continued practice load its questions again rather
        // than reuse the list left behind.
        DoTestActivity.beans.clear();

        MyTestActivity hub = flutter.open(MyTestActivity.class);
        // With lasttest set, continue opens the engine on the saved section, and the answer picked
        // earlier is still there.
        click(hub.findViewById(R.id.mytest_tv_goon));
        DoTestActivity again = engine(hub, 3);
        assertEquals(2, DoTestActivity.beans.get(0).getUser_answer());
        assertEquals(0, DoTestActivity.beans.get(1).getUser_answer());
        click(again.findViewById(R.id.dotest_tv_card));
        TestCardActivity card = next(again, TestCardActivity.class);
        // The answer card shows one cell per question, 3 in all.
        assertEquals(3, ((GridView) card.findViewById(R.id.testcard_gv)).getAdapter().getCount());
    }

    @Test
    public void examRunningOutOfTimeHandsInWithUnansweredCountedWrong() {
        FlutterSide flutter = signedIn();
        DoTestActivity exam = flutter.open(DoTestActivity.class, "type", DotestFragment.TYPE_EXAMINATION,
                "lid", "31", "test_id", "71", "fen", 1);
        FlutterSide.waitFor(() -> DoTestActivity.beans.size() == 4);
        choose(exam, 0, true);
        // With fen 1 the countdown runs out within 61 seconds of looper time and shows the timeout
        // popup. Its hand-in button starts the report directly, without the card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(popup().findViewById(R.id.pop_timeout_tv_put));
        ExaminationReportActivity report = next(exam, ExaminationReportActivity.class);
        // Only the first of the 4 questions was answered; the report shows 25 points, 1 in the
        // second figure and all 4 questions.
        FlutterSide.waitFor(() -> text(report, R.id.report_tv_num4).equals("25分"));
        assertEquals("1题", text(report, R.id.report_tv_num2));
        assertEquals("4题", text(report, R.id.report_tv_num1));
    }

    @Test
    public void rightAnswerRemovesTheWrongQuestionOnlyWithTheSwitchOn() {
        FlutterSide flutter = signedIn();
        // Seeds both questions of section 2 as wrong, as in the wrong-book test.
        post("v1.Test/cid_submit_test", "user_id", "1", "cid", "2",
                "list", "[{\"tid\":9001,\"answer\":2},{\"tid\":9002,\"answer\":1}]");
        WrongsActivity wrongs = flutter.open(WrongsActivity.class);
        // The remove switch sits on the wrong book's first page and starts off.
        Switch remove = pageView(wrongs, 0).findViewById(R.id.fragment_wrongs_switch);
        assertFalse(remove.isChecked());

        DoTestActivity off = flutter.open(DoTestActivity.class, "type", DotestFragment.TYPE_WRONGS, "cid", "2");
        FlutterSide.waitFor(() -> DoTestActivity.beans.size() == 2);
        // With advances false the engine stays on the first question so its analysis button can be
        // pressed. The count of 2 afterwards shows that nothing was removed with the switch off.
        choose(off, 0, false);
        click(current(off).getView().findViewById(R.id.dotest_but_resolve));
        settle();
        assertEquals(2, section(post("v2.Test/my_error_list2", "user_id", "1"), 2).get("nums").getAsInt());

        // The switch is turned on before the next engine opens.
        remove.setChecked(true);
        DoTestActivity on = flutter.open(DoTestActivity.class, "type", DotestFragment.TYPE_WRONGS, "cid", "2");
        FlutterSide.waitFor(() -> DoTestActivity.beans.size() == 2);
        choose(on, 1, false);
        click(current(on).getView().findViewById(R.id.dotest_but_resolve));
        settle();
        // The pick of B on the first question leaves the count at 2 even with the switch on.
        assertEquals(2, section(post("v2.Test/my_error_list2", "user_id", "1"), 2).get("nums").getAsInt());
        ((ViewPager) on.findViewById(R.id.dotest_vp)).setCurrentItem(1);
        // After moving to the second page and waiting, B is picked there. The count dropping to 1
        // shows that this pick removes its question, while the first pick did not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        choose(on, 1, false);
        click(current(on).getView().findViewById(R.id.dotest_but_resolve));
        // The server is polled until section 2 counts 1, since the removal goes out after the tap.
        FlutterSide.waitFor(() -> section(post("v2.Test/my_error_list2", "user_id", "1"), 2).get("nums").getAsInt() == 1);
    }

    @Test
    public void freeTestFormNamesEachMissingChoice() {
        FlutterSide flutter = signedIn();
        FreeTestActivity form = flutter.open(FreeTestActivity.class);
        View create = form.findViewById(R.id.freetest_tv_create);
        // Missing choices are named in a fixed order: count, stage, chapter, then range.
        click(create);
        assertEquals("请选择试题题量", FlutterSide.toast());
        // Each fill sets one more field and leaves the earlier ones as they were, so every tap
        // names the next missing choice.
        fill(form, 1, -1, false, -1);
        click(create);
        assertEquals("请选择测试阶段", FlutterSide.toast());
        fill(form, -1, 0, false, -1);
        click(create);
        assertEquals("请选择试题考点", FlutterSide.toast());
        fill(form, -1, -1, true, -1);
        click(create);
        assertEquals("请选择题目范围", FlutterSide.toast());

        // Range position 2 completes the form, but the chosen range holds no questions. After
        // confirming, only a toast appears and no screen is started.
        fill(form, -1, -1, false, 2);
        click(create);
        click(popup().findViewById(R.id.pop_freetest_tv_creat));
        FlutterSide.waitFor(() -> "所选范围暂无试题".equals(FlutterSide.toast()));
        assertTrue(shadowOf(form).peekNextStartedActivity() == null);
    }
}

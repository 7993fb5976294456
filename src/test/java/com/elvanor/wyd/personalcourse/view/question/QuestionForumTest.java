/*
 * Drives the question-and-answer screens under Robolectric against a local Backend that is started
 * before and stopped after each test, signed in as user 1. Tests open activities through
 * FlutterSide and build any activity a screen starts from its recorded intent. They feed results
 * back with receiveResult and check both the rows shown and the server data read with get. The
 * public static helpers at the end are shared with NotesTest: tap and await advance the main
 * looper so that posted work and network replies land, while pickCategory, chooseType, rebind,
 * latestPopup, fragment and text reach into the screens.
 */
package com.elvanor.wyd.personalcourse.view.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrodex.flutter_elvanor2021.FlutterSide;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.view.question.activity.AnswerActivity;
import com.elvanor.wyd.personalcourse.view.question.activity.HdActivity;
import com.elvanor.wyd.personalcourse.view.question.activity.QuestionActivity;
import com.elvanor.wyd.personalcourse.view.question.activity.QuestionDetailActivity;
import com.elvanor.wyd.personalcourse.view.question.fragment.AllQuestionFragment;
import com.elvanor.wyd.personalcourse.view.question.fragment.MyQuestionFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Q&A forum opened from the start, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class QuestionForumTest {
    /**
     * Base of the question endpoints read by get; path and query are appended exactly as given.
     */
    private static final String API = "http://api.course-platform.example/api/v1.question/";
    private Backend backend;
    private FlutterSide flutter;

    @Before
    public void startBackend() {
        backend = Backend.start();
        // The static search word is cleared so a search from another test does not filter this
        // test's lists.
        QuestionActivity.keywords = "";
        flutter = new FlutterSide();
        // User id 1 matches the user_id in the direct server reads below.
        flutter.signIn("tok", "1", "demo");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void homeListsSearchesAndPagesQuestions() {
        QuestionActivity home = flutter.open(QuestionActivity.class, "class_id", 1);
        View all = fragment(home, AllQuestionFragment.class).getView();
        RecyclerView list = all.findViewById(R.id.fragmentq_lv);
        // The first page is 5 questions, and the footer still shows the loading text.
        await(() -> list.getChildCount() == 5);
        assertEquals("如何计算净现值NPV", text(list.getChildAt(0), R.id.item_q_tv_title));
        assertEquals("视频点播", text(list.getChildAt(0), R.id.item_q_tv_type));
        assertEquals("正在加载中....", text(all, R.id.fragment_refresh_tv));

        ((NestedScrollView) home.findViewById(R.id.question_sc)).scrollTo(0, 100000);
        // Scrolling to the bottom loads page 2, which holds the sixth question and ends paging.
        await(() -> list.getChildCount() == 6);
        assertEquals("递延所得税资产怎么确认", text(list.getChildAt(5), R.id.item_q_tv_title));
        assertEquals("没有更多问题了~", text(all, R.id.fragment_refresh_tv));

        EditText search = home.findViewById(R.id.search_et);
        search.setText("存货");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search for 存货 matches exactly one question.
        await(() -> list.getChildCount() == 1);
        assertEquals("存货计价方法有哪些区别", text(list.getChildAt(0), R.id.item_q_tv_title));

        // the whole search word reaches the server, '&' and all
        search.setText("存货&NPV");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // If the word were cut at '&', the server would see only 存货 and return its 1 match; 0 rows
        // shows that the full word arrived.
        await(() -> list.getChildCount() == 0);

        // opened again, the forum lists every question under its empty search box
        home.finish();
        // A new activity must start with an empty search and all 5 rows, so no search word may
        // outlive the finished activity.
        QuestionActivity again = flutter.open(QuestionActivity.class, "class_id", 1);
        RecyclerView all2 = fragment(again, AllQuestionFragment.class).getView().findViewById(R.id.fragmentq_lv);
        await(() -> all2.getChildCount() == 5);
    }

    @Test
    public void typeAndCategoryFiltersNarrowTheLists() {
        QuestionActivity home = flutter.open(QuestionActivity.class, "class_id", 1);
        View all = fragment(home, AllQuestionFragment.class).getView();
        RecyclerView list = all.findViewById(R.id.fragmentq_lv);
        await(() -> list.getChildCount() == 5);

        // the drop-down: "题库类型" keeps the question-bank questions (type 2) only
        tap(all.findViewById(R.id.question_type));
        // The type drop-down is a popup window whose list has 5 entries; entry 2 is the
        // question-bank type.
        ListView menu = latestPopup().getContentView().findViewById(R.id.listview);
        await(() -> menu.getChildCount() == 5);
        assertEquals("题库类型", text(menu.getChildAt(2), R.id.name));
        // Choosing entry 2 narrows the 5 rows to the 2 of type 2 and writes the choice into the
        // drop-down label.
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        await(() -> list.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            assertEquals("题库问题", text(list.getChildAt(i), R.id.item_q_tv_type));
        }
        assertEquals("题库类型", text(all, R.id.question_type));

        // "my questions" with the category picked in FenleiActivity ("bean" result)
        ((TabLayout) home.findViewById(R.id.question_tabs)).getTabAt(1).select();
        View mine = fragment(home, MyQuestionFragment.class).getView();
        RecyclerView myList = mine.findViewById(R.id.fragmentq_lv);
        await(() -> myList.getChildCount() == 2);
        // The category filter on the my-questions tab opens the category picker as a separate
        // activity.
        tap(mine.findViewById(R.id.question_type2));
        Intent pick = shadowOf(home).getNextStartedActivity();
        Intent chosen = pickCategory(pick, "公司理财");
        // The picker's result, code 1000 with the chosen category, narrows the 2 own questions to
        // 1.
        shadowOf(home).receiveResult(pick, 1000, chosen);
        await(() -> myList.getChildCount() == 1);
        assertEquals("资本成本的估算方法", text(myList.getChildAt(0), R.id.item_q_tv_title));
        assertEquals("公司理财", text(mine, R.id.question_type_select));
    }

    @Test
    public void myQuestionKeepsItsPublicSwitchWhenItsRowIsBoundAgain() {
        QuestionActivity home = flutter.open(QuestionActivity.class, "class_id", 1);
        ((TabLayout) home.findViewById(R.id.question_tabs)).getTabAt(1).select();
        RecyclerView myList = fragment(home, MyQuestionFragment.class).getView().findViewById(R.id.fragmentq_lv);
        await(() -> myList.getChildCount() == 2);
        Switch show = myList.getChildAt(0).findViewById(R.id.item_q_skb);
        // The starting state is read rather than assumed, so the flip is checked in either
        // direction.
        boolean was = show.isChecked();
        show.performClick();
        // rebind binds the rows before any reload caused by the click can arrive, so the switch
        // state has to come from the row's own data.
        rebind(myList);
        Switch again = myList.getChildAt(0).findViewById(R.id.item_q_skb);
        assertEquals(!was, again.isChecked());
        // The switch text follows the checked state: when checked it shows the take-back label,
        // and when unchecked it shows the make-public label.
        assertEquals(was ? "取消公开" : "公开", again.getText().toString());
    }

    @Test
    public void detailShowsAnswersAndTakesCollectAnswerReplyAndLike() throws Exception {
        QuestionActivity home = flutter.open(QuestionActivity.class, "class_id", 1);
        RecyclerView list = fragment(home, AllQuestionFragment.class).getView().findViewById(R.id.fragmentq_lv);
        await(() -> list.getChildCount() == 5);
        // Clicking row 0 starts the detail screen with the question id as the string extra qid.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("qid"));
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, open).setup().get();
        await(() -> text(detail.getWindow().getDecorView(), R.id.item_a_head_title).equals("如何计算净现值NPV"));
        ListView answers = detail.findViewById(R.id.question_lv);
        ListView teacher = detail.findViewById(R.id.question_lv2);
        // Student answers and teacher answers fill two separate lists, with 1 entry each.
        await(() -> answers.getChildCount() == 1 && teacher.getChildCount() == 1);
        assertEquals("用加权平均资本成本WACC折现。", text(answers.getChildAt(0), R.id.item_a_tv_content));
        assertEquals("折现率一般取项目的资本成本。", text(teacher.getChildAt(0), R.id.item_a_tv_content));
        // The header count covers both lists: 1 + 1 = 2.
        assertEquals("2回答", text(detail.getWindow().getDecorView(), R.id.item_a_head_num));
        assertEquals("138****5678", text(detail.getWindow().getDecorView(), R.id.qdetail_tv_name));

        // collect, then take it back: the button follows and the server keeps the collection
        tap(detail.findViewById(R.id.questiondetail_ll_sc));
        await(() -> text(detail.getWindow().getDecorView(), R.id.questiondetail_tv_sc).equals("已收藏"));
        assertTrue(get("collection_list?user_id=1&page=1").toString().contains("如何计算净现值NPV"));
        tap(detail.findViewById(R.id.questiondetail_ll_sc));
        await(() -> text(detail.getWindow().getDecorView(), R.id.questiondetail_tv_sc).equals("收藏"));
        assertFalse(get("collection_list?user_id=1&page=1").toString().contains("如何计算净现值NPV"));
        // a collect the server refuses (signed out meanwhile) leaves the button as it was
        flutter.signIn("tok", "", "demo");
        tap(detail.findViewById(R.id.questiondetail_ll_sc));
        await(() -> "请先登录".equals(FlutterSide.toast()));
        assertEquals("收藏", text(detail.getWindow().getDecorView(), R.id.questiondetail_tv_sc));
        // Signs in as user 1 again so the rest of the test is accepted.
        flutter.signIn("tok", "1", "demo");

        // like the teacher's answer
        teacher.getChildAt(0).findViewById(R.id.item_a_likeView).performClick();
        // The toast is already shown right after the click, while the server's is_zan flag on the
        // teacher's answer has to be awaited.
        assertEquals("答案很赞！", FlutterSide.toast());
        await(() -> get("question_info?qid=1&user_id=1").getAsJsonObject("data").getAsJsonArray("list2")
                .get(0).getAsJsonObject().get("is_zan").getAsBoolean());

        // answer it
        tap(detail.findViewById(R.id.questiondetail_tv_hd));
        Intent answer = shadowOf(detail).getNextStartedActivity();
        HdActivity hd = Robolectric.buildActivity(HdActivity.class, answer).setup().get();
        ((EditText) hd.findViewById(R.id.hd_et_content)).setText("可以用内部收益率对照");
        tap(hd.findViewById(R.id.hd_but));
        await(hd::isFinishing);
        // The answer screen has finished; handing result 1000 back with no data reloads the
        // detail: 2 student answers and a header of 2 + 1 = 3.
        shadowOf(detail).receiveResult(answer, 1000, null);
        await(() -> answers.getChildCount() == 2);
        assertEquals("3回答", text(detail.getWindow().getDecorView(), R.id.item_a_head_num));

        // the replies of demo's answer, and a new reply
        int mine = text(answers.getChildAt(0), R.id.item_a_tv_content).startsWith("用加权") ? 0 : 1;
        answers.performItemClick(answers.getChildAt(mine), mine, mine);
        // Clicking an answer starts the reply screen; its single existing reply and its reply
        // count are checked before posting.
        AnswerActivity replies = Robolectric.buildActivity(AnswerActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView replyList = replies.findViewById(R.id.answerdetail_lv);
        await(() -> replyList.getChildCount() == 1);
        assertEquals("谢谢，讲得很清楚。", text(replyList.getChildAt(0), R.id.item_answer_tv_content));
        assertEquals("1个回复", text(replies.getWindow().getDecorView(), R.id.adetail_tv_num));
        // The footer opens a popup with the reply box, and posting appends the reply as the second
        // row with the success toast.
        tap(replies.findViewById(R.id.item_answer_footer_tv));
        View pop = latestPopup().getContentView();
        ((EditText) pop.findViewById(R.id.pop_answerdetail_et)).setText("我也这么算的");
        tap(pop.findViewById(R.id.pop_answerdetail_but));
        await(() -> replyList.getChildCount() == 2);
        assertEquals("发布成功", FlutterSide.toast());
        assertEquals("我也这么算的", text(replyList.getChildAt(1), R.id.item_answer_tv_content));
    }

    @Test
    public void askingAQuestionStoresItAndRefreshesTheList() {
        QuestionActivity home = flutter.open(QuestionActivity.class, "class_id", 1);
        RecyclerView list = fragment(home, AllQuestionFragment.class).getView().findViewById(R.id.fragmentq_lv);
        await(() -> list.getChildCount() == 5);
        tap(home.findViewById(R.id.question_fabu));
        Intent ask = shadowOf(home).getNextStartedActivity();
        QEditActivity edit = Robolectric.buildActivity(QEditActivity.class, ask).setup().get();
        ((EditText) edit.findViewById(R.id.qedit_et_title)).setText("经营杠杆系数怎么理解");
        ((EditText) edit.findViewById(R.id.qedit_et_content)).setText("和财务杠杆有什么不同？");
        tap(edit.findViewById(R.id.qedit_tv_fenlei));
        Intent pick = shadowOf(edit).getNextStartedActivity();
        shadowOf(edit).receiveResult(pick, 1000, pickCategory(pick, "公司理财"));
        assertEquals("公司理财", text(edit.getWindow().getDecorView(), R.id.qedit_tv_fenlei));
        // Type cell 2 shows up as 教材问题 on the new row.
        chooseType(edit, R.id.qedit_gv_type, 2);
        tap(edit.findViewById(R.id.qedit_tv_fabu));
        await(edit::isFinishing);
        assertEquals(1000, shadowOf(edit).getResultCode());

        // Handing the editor's result back reloads the list with the new question on top, together
        // with its type and category labels.
        shadowOf(home).receiveResult(ask, 1000, shadowOf(edit).getResultIntent());
        await(() -> text(list.getChildAt(0), R.id.item_q_tv_title).equals("经营杠杆系数怎么理解"));
        assertEquals("教材问题", text(list.getChildAt(0), R.id.item_q_tv_type));
        assertEquals("问题类型：公司理财", text(list.getChildAt(0), R.id.item_q_s_tvcate));
    }

    @Test
    public void aPictureAttachedToAnAnswerIsPostedWithIt() throws Exception {
        HdActivity hd = flutter.open(HdActivity.class, "qid", "2");
        tap(hd.findViewById(R.id.hd_iv_add));
        Intent picker = shadowOf(hd).getNextStartedActivity();
        // These bytes are written to a cache file and later compared byte for byte with what the
        // server serves back.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File picture = new File(hd.getCacheDir(), "npv.png");
        Files.write(picture.toPath(), png);
        LocalMedia picked = new LocalMedia();
        picked.setCompressPath(picture.getPath());
        // The picker itself is not run: PictureSelector.putIntentResult packs the picked item into
        // a result intent delivered with RESULT_OK.
        shadowOf(hd).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
        ((EditText) hd.findViewById(R.id.hd_et_content)).setText("附上现金流折现的截图");
        tap(hd.findViewById(R.id.hd_but));
        await(hd::isFinishing);

        JsonArray answers = get("question_info?qid=2&user_id=1").getAsJsonObject("data").getAsJsonArray("list");
        // The new answer is the last one in qid 2's list; reading its first image URL must return
        // exactly the bytes written, so the file was stored unchanged.
        JsonObject mine = answers.get(answers.size() - 1).getAsJsonObject();
        assertEquals("附上现金流折现的截图", mine.get("content").getAsString());
        try (InputStream in = new URL(mine.getAsJsonArray("image_list").get(0).getAsString()).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    @Test
    public void questionAndAnswerRules() {
        // title required and at least 5 characters; category and type required
        QEditActivity edit = flutter.open(QEditActivity.class);
        EditText title = edit.findViewById(R.id.qedit_et_title);
        // Checks run in order: title present, then title length, then category.
        tap(edit.findViewById(R.id.qedit_tv_fabu));
        assertEquals("请填写问题标题", FlutterSide.toast());
        // Four characters is refused with the length toast; the five-character title below passes
        // on to the category check.
        title.setText("四个字符");
        tap(edit.findViewById(R.id.qedit_tv_fabu));
        assertEquals("问题需大于5个字", FlutterSide.toast());
        title.setText("五个字问题");
        tap(edit.findViewById(R.id.qedit_tv_fabu));
        assertEquals("请选择分类", FlutterSide.toast());
        // A cid extra presets the category, so the type check is reached.
        edit = flutter.open(QEditActivity.class, "cid", 4);
        ((EditText) edit.findViewById(R.id.qedit_et_title)).setText("五个字问题");
        tap(edit.findViewById(R.id.qedit_tv_fabu));
        assertEquals("请选择类型", FlutterSide.toast());
        assertFalse(edit.isFinishing());

        // from 100 (asked from a test question): no category or type needed
        ShadowToast.reset();
        // from 100 hides the category and type section, and the question is posted with only a
        // title and no toast.
        QEditActivity fromTest = flutter.open(QEditActivity.class, "from", 100, "tid", 5);
        assertEquals(View.GONE, fromTest.findViewById(R.id.qedit_ll).getVisibility());
        ((EditText) fromTest.findViewById(R.id.qedit_et_title)).setText("这道题为什么选B");
        tap(fromTest.findViewById(R.id.qedit_tv_fabu));
        await(fromTest::isFinishing);
        assertNull(FlutterSide.toast());

        // an answer needs at least 5 characters
        HdActivity hd = flutter.open(HdActivity.class, "qid", "2");
        ((EditText) hd.findViewById(R.id.hd_et_content)).setText("太短了");
        // Three characters is below the 5-character minimum for answers, and qid 2 still has its 1
        // answer on the server.
        tap(hd.findViewById(R.id.hd_but));
        assertEquals("答案至少5个字", FlutterSide.toast());
        assertFalse(hd.isFinishing());
        assertEquals(1, get("question_info?qid=2&user_id=1").getAsJsonObject("data").getAsJsonArray("list").size());

        // an answer the server refuses is not reported as posted
        HdActivity refused = flutter.open(HdActivity.class, "qid", "999");
        ((EditText) refused.findViewById(R.id.hd_et_content)).setText("这个问题还在吗？");
        tap(refused.findViewById(R.id.hd_but));
        await(() -> "发布失败".equals(FlutterSide.toast()));
        assertFalse(refused.isFinishing());
    }

    // ---- helpers ----

    /** A tap on a (debounced, ButterKnife-bound) view; the looper then runs what it posted. */
    public static void tap(View v) {
        // performClick returns true only when a click listener handled the click, so a view
        // without one fails here; idling the main looper then runs whatever the listener posted.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the category picker started by pick and answers the result of choosing name. */
    public static Intent pickCategory(Intent pick, String name) {
        // Builds the activity named by pick's component and waits for its list to fill.
        Activity picker = Robolectric.buildActivity(classOf(pick), pick).setup().get();
        ListView lv = picker.findViewById(R.id.fenlei_lv);
        await(() -> lv.getChildCount() > 0);
        // Rows are matched by their exact label; tapping that row's choose control must finish the
        // picker with result 1000, and the result intent is returned for the caller to deliver.
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (text(lv.getChildAt(i), R.id.item_fenlei_tv).equals(name)) {
                tap(lv.getChildAt(i).findViewById(R.id.item_fenlei_tv_choose));
                assertTrue(picker.isFinishing());
                assertEquals(1000, shadowOf(picker).getResultCode());
                return shadowOf(picker).getResultIntent();
            }
        }
        // A label that matches no row fails the test.
        throw new AssertionError("no category " + name);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The recorded intent names its target by class name, and loading that class lets
            // Robolectric build the activity.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the type cell at position in the type grid. */
    public static void chooseType(Activity a, int gridId, int position) {
        GridView grid = a.findViewById(gridId);
        // The grid must hold 4 type cells before one is clicked; position counts from 0.
        await(() -> grid.getChildCount() == 4);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** Binds the list's rows again at once, before a list load still on its way can land. */
    public static void rebind(RecyclerView list) {
        // notifyDataSetChanged alone only schedules a relayout; measuring and laying out at the
        // current size binds the rows now without idling the looper, so a pending reload cannot
        // land first and hide whether the row data changed.
        list.getAdapter().notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    public static PopupWindow latestPopup() {
        // Returns the latest popup window recorded by the application shadow, or null if none has
        // been shown yet, which is why callers check for null.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static JsonObject get(String path) {
        // A plain GET on API plus path, parsed directly as JSON; failures become an AssertionError
        // so the helper also works inside await lambdas.
        try (InputStream in = new URL(API + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void await(BooleanSupplier condition) {
        // Each poll advances the main looper by 20 ms of its clock and only then checks the
        // condition, so delayed posts and delivered replies can run between checks;
        // FlutterSide.waitFor sets how often and how long this repeats.
        FlutterSide.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    public static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        // Returns the first attached fragment of the requested type, or fails with an
        // AssertionError when the activity holds none.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static String text(View root, int id) {
        // The view under root with that id has to be a TextView; its text is returned as a String.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

/*
 * Drives the notes screens under Robolectric against a local Backend that is started before each
 * test and stopped after it, signed in as user 1. Each test opens an activity through FlutterSide
 * and acts on its views with the tap, await, rebind, chooseType and pickCategory helpers from
 * QuestionForumTest. It then checks both the rows on screen and the server's own answer, fetched
 * with notes. The helper tab reaches the view of one pager page, and notes posts a form and
 * decrypts the reply so the server state can be compared with what the screen shows.
 */
package com.elvanor.wyd.personalcourse.view.note;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Switch;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.kit.AesUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calrodex.flutter_elvanor2021.FlutterSide;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.view.note.activity.Note2Activity;
import com.elvanor.wyd.personalcourse.view.note.fragment.NoteFragment;
import com.elvanor.wyd.personalcourse.view.question.adapter.HomeTabAdapter;
import com.elvanor.wyd.personalcourse.view.rytest.activity.EditNoteActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Backend;

import static com.elvanor.wyd.personalcourse.view.question.QuestionForumTest.await;
import static com.elvanor.wyd.personalcourse.view.question.QuestionForumTest.chooseType;
import static com.elvanor.wyd.personalcourse.view.question.QuestionForumTest.latestPopup;
import static com.elvanor.wyd.personalcourse.view.question.QuestionForumTest.pickCategory;
import static com.elvanor.wyd.personalcourse.view.question.QuestionForumTest.rebind;
import static com.elvanor.wyd.personalcourse.view.question.QuestionForumTest.tap;
import static com.elvanor.wyd.personalcourse.view.question.QuestionForumTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notes opened from the start, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * Started before and stopped after each test.
     */
    private Backend backend;
    /**
     * Opens the screens under test and carries the sign-in; a new one is made for each test.
     */
    private FlutterSide flutter;

    @Before
    public void startBackend() {
        backend = Backend.start();
        // The static search word is cleared so a search left by an earlier test cannot filter this
        // test's lists.
        NoteFragment.keywords = "";
        flutter = new FlutterSide();
        // User id 1 is the user_id that every direct server request in this class sends, so the
        // screen checks and the server checks look at one account.
        flutter.signIn("tok", "1", "demo");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void notesHomeListsPagesSearchesAndCollects() {
        // The first page holds 5 notes; scrolling to the bottom loads page 2 with a sixth, after
        // which the footer switches from the loading text to the no-more text.
        Note2Activity home = flutter.open(Note2Activity.class, "class_id", 1);
        View all = tab(home, 0);
        RecyclerView list = all.findViewById(R.id.fragmentnq_lv);
        // Five rows is one full first page, and the footer still shows the loading text because
        // more pages may follow.
        await(() -> list.getChildCount() == 5);
        assertEquals("NPV等于未来现金流现值减去初始投资。", text(list.getChildAt(0), R.id.item_note_tv_content));
        assertEquals("类别：公司理财", text(list.getChildAt(0), R.id.item_note_cate));
        assertEquals("已收藏", text(list.getChildAt(0), R.id.item_note_tv_sc));
        assertEquals("正在加载中....", text(all, R.id.fragment_refresh_tv));

        ((NestedScrollView) home.findViewById(R.id.question_sc)).scrollTo(0, 100000);
        // Scrolling the outer NestedScrollView far past its end triggers the next page: 5 + 1 = 6
        // rows, and that short page ends paging.
        await(() -> list.getChildCount() == 6);
        assertEquals("递延所得税负债来自应纳税暂时性差异。", text(list.getChildAt(5), R.id.item_note_tv_content));
        assertEquals("没有更多笔记了~", text(all, R.id.fragment_refresh_tv));

        // collect the second note: the row flips and the collected tab holds it
        assertEquals("收藏", text(list.getChildAt(1), R.id.item_note_tv_sc));
        // Row 1 starts uncollected while row 0 is already collected, so after this tap the
        // server's collection page 1 should hold 2 notes.
        tap(list.getChildAt(1).findViewById(R.id.item_note_ll_sc));
        assertEquals("已收藏笔记", FlutterSide.toast());
        assertEquals("已收藏", text(list.getChildAt(1), R.id.item_note_tv_sc));
        // The row label is asserted right after the tap, but the stored collection is awaited
        // because it arrives with the request.
        await(() -> notes("v1.note/note_collection", "user_id=1&page=1").getAsJsonArray("data").size() == 2);
        ((TabLayout) home.findViewById(R.id.question_tabs)).getTabAt(2).select();
        // The page's view is read only after its tab is selected.
        RecyclerView collected = tab(home, 2).findViewById(R.id.fragmentnq_lv);
        await(() -> collected.getChildCount() == 2);

        ((TabLayout) home.findViewById(R.id.question_tabs)).getTabAt(0).select();
        // A search action on the shared search box reloads the all-notes tab; the await accepts
        // any row count as long as the matching note comes first.
        EditText search = home.findViewById(R.id.search_et);
        search.setText("存货");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> list.getChildCount() >= 1
                && "存货跌价准备按成本与可变现净值孰低计量。".equals(text(list.getChildAt(0), R.id.item_note_tv_content)));
    }

    @Test
    public void myNotesShowEditAndDelete() {
        // Tab 1 lists the signed-in user's own 2 notes; row 1 starts private.
        Note2Activity home = flutter.open(Note2Activity.class, "class_id", 1);
        ((TabLayout) home.findViewById(R.id.question_tabs)).getTabAt(1).select();
        RecyclerView mine = tab(home, 1).findViewById(R.id.fragmentnq_lv);
        await(() -> mine.getChildCount() == 2);
        assertEquals("报表附注要先看会计政策变更。", text(mine.getChildAt(0), R.id.item_note_tv_content));

        // make the private note public
        Switch show = mine.getChildAt(1).findViewById(R.id.item_note_skb);
        assertFalse(show.isChecked());
        // The switch click makes the note public; rebind then binds the rows before any reload
        // lands, so a checked switch shows that the row's own data kept the change.
        show.performClick();
        rebind(mine);
        assertTrue(((Switch) mine.getChildAt(1).findViewById(R.id.item_note_skb)).isChecked());
        // With 5 notes per page, page 2 of all notes held 1 note before; the newly public note
        // makes it hold 2.
        await(() -> notes("v2.note/all_note_list", "user_id=1&page=2&class_id=1&keywords=").getAsJsonArray("data").size() == 2);

        // edit: drop the picture, change the text
        tap(mine.getChildAt(0).findViewById(R.id.itme_note_fix));
        // The edit popup appears asynchronously, so the test waits for it before reading its
        // views.
        await(() -> latestPopup() != null && latestPopup().isShowing());
        View pop = latestPopup().getContentView();
        EditText content = pop.findViewById(R.id.pop_et_content);
        assertEquals("报表附注要先看会计政策变更。", content.getText().toString());
        RecyclerView pictures = pop.findViewById(R.id.pop_notefix_rlv);
        await(() -> pictures.getChildCount() == 1);
        // Closing the single picture removes it on the server at once, before the edit is
        // submitted, as nid 3's image_list dropping to 0 shows.
        tap(pictures.getChildAt(0).findViewById(R.id.item_list_img_iv_close));
        await(() -> notes("v1.note/get_note_info", "user_id=1&nid=3").getAsJsonObject("data").getAsJsonArray("image_list").size() == 0);
        content.setText("报表附注先看会计政策和估计变更。");
        // Submitting updates row 0 in place and dismisses the popup.
        tap(pop.findViewById(R.id.pop_notefix_but));
        await(() -> text(mine.getChildAt(0), R.id.item_note_tv_content).equals("报表附注先看会计政策和估计变更。"));
        assertFalse(latestPopup().isShowing());

        // delete after confirming
        tap(mine.getChildAt(1).findViewById(R.id.itme_note_remove));
        // The remove icon only asks for confirmation; the positive button of that dialog does the
        // delete.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getActionButton(DialogAction.POSITIVE));
        await(() -> mine.getChildCount() == 1);
        // The server's own list drops from 2 to 1, matching the row count.
        assertEquals(1, notes("v1.note/my_note_list", "user_id=1&page=1").getAsJsonArray("data").size());
    }

    @Test
    public void addingANoteStoresItAndRefreshesTheList() {
        Note2Activity home = flutter.open(Note2Activity.class, "class_id", 1);
        RecyclerView list = tab(home, 0).findViewById(R.id.fragmentnq_lv);
        await(() -> list.getChildCount() == 5);
        // Robolectric records the editor's start instead of launching it, so the test builds the
        // editor itself from the recorded intent.
        tap(home.findViewById(R.id.question_fabu));
        Intent add = shadowOf(home).getNextStartedActivity();
        EditNoteActivity edit = Robolectric.buildActivity(EditNoteActivity.class, add).setup().get();
        ((EditText) edit.findViewById(R.id.nedit_et_content)).setText("经营杠杆放大息税前利润的波动。");
        tap(edit.findViewById(R.id.nedit_tv_fenlei));
        Intent pick = shadowOf(edit).getNextStartedActivity();
        // pickCategory drives the category picker and returns its result intent, which is
        // delivered here with result code 1000.
        shadowOf(edit).receiveResult(pick, 1000, pickCategory(pick, "公司理财"));
        assertEquals("公司理财", text(edit.getWindow().getDecorView(), R.id.nedit_tv_fenlei));
        // Picks type cell 1 of the 4 in the grid.
        chooseType(edit, R.id.nedit_gv_type, 1);
        ((Switch) edit.findViewById(R.id.nedit_st)).setChecked(true);
        tap(edit.findViewById(R.id.nedit_tv_fabu));
        await(edit::isFinishing);
        // Result code 1000 is the code the home screen gets back below.
        assertEquals(1000, shadowOf(edit).getResultCode());

        // Handing the editor's result back to the home activity reloads the list, and the new note
        // shows first with its category.
        shadowOf(home).receiveResult(add, 1000, shadowOf(edit).getResultIntent());
        await(() -> text(list.getChildAt(0), R.id.item_note_tv_content).equals("经营杠杆放大息税前利润的波动。"));
        assertEquals("类别：公司理财", text(list.getChildAt(0), R.id.item_note_cate));
    }

    @Test
    public void noteRules() {
        // content required, then category and type
        EditNoteActivity edit = flutter.open(EditNoteActivity.class);
        // Content is checked first: publishing empty text stops with the content toast before any
        // category check.
        tap(edit.findViewById(R.id.nedit_tv_fabu));
        assertEquals("请输入笔记内容", FlutterSide.toast());
        ((EditText) edit.findViewById(R.id.nedit_et_content)).setText("一条笔记");
        tap(edit.findViewById(R.id.nedit_tv_fabu));
        assertEquals("请选择分类", FlutterSide.toast());
        // A cid extra presets the category, so the next missing piece is the type.
        edit = flutter.open(EditNoteActivity.class, "cid", 4);
        ((EditText) edit.findViewById(R.id.nedit_et_content)).setText("一条笔记");
        tap(edit.findViewById(R.id.nedit_tv_fabu));
        assertEquals("请选择类型", FlutterSide.toast());
        assertFalse(edit.isFinishing());
        // None of the refused attempts reached the server: the user still has 2 notes.
        assertEquals(2, notes("v1.note/my_note_list", "user_id=1&page=1").getAsJsonArray("data").size());

        // from 100 (a note on a test question): no category or type needed
        ShadowToast.reset();
        // from 100 hides the category and type section, and the note is published without them and
        // without any toast, which the earlier ShadowToast.reset makes checkable.
        EditNoteActivity fromTest = flutter.open(EditNoteActivity.class, "from", 100, "tid", 5);
        assertEquals(View.GONE, fromTest.findViewById(R.id.editnote_ll).getVisibility());
        ((EditText) fromTest.findViewById(R.id.nedit_et_content)).setText("这道题考的是折现。");
        tap(fromTest.findViewById(R.id.nedit_tv_fabu));
        await(fromTest::isFinishing);
        assertNull(FlutterSide.toast());
        assertTrue(notes("v1.note/my_note_list", "user_id=1&page=1").toString().contains("这道题考的是折现。"));
    }

    // ---- helpers ----

    /** The view of the pager's page at position. */
    private static View tab(Note2Activity home, int position) {
        // Fragment.getView is null for a fragment that has not created its view yet, which is why
        // callers select a tab before reading a page other than 0.
        ViewPager pager = home.findViewById(R.id.question_viewpager);
        return ((HomeTabAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** POSTs form to a notes endpoint and answers its (decrypted) answer. */
    private static JsonObject notes(String path, String form) {
        try {
            // setDoOutput together with writing the body makes the request a POST carrying the
            // url-encoded form.
            HttpURLConnection c = (HttpURLConnection) new URL("http://api.course-platform.example/api/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                // The reply is decrypted with AesUtils.decrypt2 before it is parsed as a JSON
                // object, unlike the question endpoints, which QuestionForumTest.get reads as
                // plain JSON.
                return JsonParser.parseString(AesUtils.decrypt2(new String(in.readAllBytes(), StandardCharsets.UTF_8), "YOUR_AES_KEY")).getAsJsonObject();
            }
        } catch (Exception e) {
            // Any network, decryption or parse failure fails the calling test as an AssertionError
            // rather than a checked exception, so notes can be called inside await lambdas.
            throw new AssertionError(e);
        }
    }
}

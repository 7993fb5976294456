/*
 * Exercises each retail agent screen under Robolectric against a backend started per test, with a
 * user signed in as "tok", asserting on visible text and on the intents the screens start. Screens
 * are opened through FlutterSide and driven by the local helpers tap, clickRow and pickImage. They
 * are read through findText, which first lays the whole window out so that lists have bound their
 * rows. Follow-on screens are built from the last started intent by follow or checked only as
 * intents. Server state is set or checked through backend.store's per-user maps, as certify does
 * before a withdrawal.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrodex.flutter_elvanor2021.FlutterSide;
import com.calrodex.flutter_elvanor2021.HtmlActivity;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.retail.fragment.IdCardActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The retail agent pages, each job opened from the start against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class RetailPagesTest {
    private Backend backend;
    private FlutterSide flutter;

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

    @Test
    public void agentHomeShowsTheShopWithCoursesByCategory() {
        RetailMainActivity home = flutter.open(RetailMainActivity.class);
        // The first course card is awaited because the home content arrives from the backend; the
        // other texts are then checked without waiting.
        TextView card = waitForText(home, "CFA一级全程班");
        assertNotNull(findText(home, "CFA热门课程推荐"));
        assertNotNull(findText(home, "FRM热门课程推荐"));
        assertNotNull(findText(home, "56人已购买"));
        assertNotNull(findText(home, "赚 ￥398.00"));
        assertNotNull(waitForText(home, "新课上线通知"));

        // The click goes to the card's parent view, not to the title TextView that was found.
        tap((View) card.getParent());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://admin.example/combo/order/combo_detailfen/coid/11", next.getStringExtra("url"));

        // The "more" button is looked up inside the FRM heading's parent, so it belongs to that
        // category and must start the list with cid 2.
        tap(((View) findText(home, "FRM热门课程推荐").getParent()).findViewById(R.id.item_shopretail_tv_more));
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("cid", 0));
        assertEquals("FRM", next.getStringExtra("title"));
    }

    @Test
    public void earningsTabShowsIncomeAndPeriodStats() {
        RetailMainActivity home = flutter.open(RetailMainActivity.class);
        waitForText(home, "CFA一级全程班");
        tap((View) findText(home, "收益").getParent());
        TextView total = home.findViewById(R.id.profit_tv_yue);
        // Both earnings figures are polled because they load after the tab switch.
        FlutterSide.waitFor(() -> total.getText().toString().equals("894.00"));
        TextView pv = home.findViewById(R.id.fragment_tongji_tv1);
        FlutterSide.waitFor(() -> pv.getText().toString().equals("35"));
        assertEquals("1", this.<TextView>view(home, R.id.fragment_tongji_tv2).getText().toString());
        assertEquals("398.00", this.<TextView>view(home, R.id.fragment_tongji_tv4).getText().toString());

        tap(home.findViewById(R.id.tongji_tv_yue));
        // The expected month count depends on today's date: 2 from the 3rd of the month on, 1 on
        // the 1st or 2nd.
        int doneThisMonth = LocalDate.now().getDayOfMonth() > 2 ? 2 : 1;
        FlutterSide.waitFor(() -> this.<TextView>view(home, R.id.fragment_tongji_tv2).getText().toString().equals("" + doneThisMonth));
    }

    @Test
    public void courseListOfACategorySortsBySales() {
        ShopretailListActivity page = flutter.open(ShopretailListActivity.class, "cid", 1, "title", "CFA");
        waitForText(page, "CFA一级全程班");
        assertNotNull(findText(page, "共120课时"));
        assertEquals(null, findText(page, "FRM一级精讲班"));

        tap(page.findViewById(R.id.shoplist_tv1));
        // The sales sort reorders the list so the second-level course comes first. rowTitle gives
        // "" while no row is bound, so the wait polls instead of throwing.
        FlutterSide.waitFor(() -> rowTitle(page, 0).equals("CFA二级冲刺班"));
        clickRow(page, R.id.shoplist_rlv, 0);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("http://shop.example/combo/order/combo_detailfen/coid/12", next.getStringExtra("url"));
    }

    @Test
    public void searchFindsCoursesByNameAndOpensTheirPage() {
        ShopretailSearchListActivity page = flutter.open(ShopretailSearchListActivity.class);
        EditText search = page.findViewById(R.id.shopsearch_et);
        search.setText("FRM");
        // The search is triggered only by the keyboard's search action, so it is sent through
        // onEditorAction with IME_ACTION_SEARCH.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(page, "FRM一级精讲班");
        assertEquals(null, findText(page, "CFA一级全程班"));

        clickRow(page, R.id.shoplist_rlv, 0);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("http://shop.example/combo/order/combo_detailfen/coid/21", next.getStringExtra("url"));
        assertEquals("FRM一级精讲班", next.getStringExtra("title"));
    }

    @Test
    public void inviteFriendsShowsTheQrCodeAndTheInvitees() {
        RetailMainActivity home = flutter.open(RetailMainActivity.class);
        waitForText(home, "CFA一级全程班");
        tap(home.findViewById(R.id.fragment_shopretail_right4));
        // follow fails the test unless the share screen was the activity started by that tap.
        AgentShareActivity page = follow(home, AgentShareActivity.class);
        waitForText(page, "小明");
        assertNotNull(findText(page, "小红"));
        assertTrue(page.findViewById(R.id.yaoqing_iv_qcode).isShown());
    }

    @Test
    public void messagesCountUnreadAndAreAllMarkedRead() {
        RetailMsgActivity page = flutter.open(RetailMsgActivity.class);
        TextView tip = page.findViewById(R.id.rl_tip_tv);
        FlutterSide.waitFor(() -> tip.getText().toString().equals("您有2条新消息未读"));
        waitForText(page, "新课上线通知");

        clickRow(page, R.id.msgretail_xrlv, 0);
        // The unread count drops from 2 to 1 at the click itself, so it is read without polling.
        assertEquals("您有1条新消息未读", tip.getText().toString());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("msg_id"));

        tap(page.findViewById(R.id.msgretail_tv_yidu));
        View banner = page.findViewById(R.id.msgretail_rl);
        // Marking all as read hides the banner only once the request completes.
        FlutterSide.waitFor(() -> banner.getVisibility() == View.GONE);
    }

    @Test
    public void statsByDateRangeShowTotalsAndOrdersByCourse() {
        AllDataActivity page = flutter.open(AllDataActivity.class);
        TextView pv = page.findViewById(R.id.fragment_tongji_tv1);
        FlutterSide.waitFor(() -> pv.getText().toString().equals("35"));
        assertEquals("3980.00", this.<TextView>view(page, R.id.fragment_tongji_tv3).getText().toString());
        waitForText(page, "订单数：1");

        tap(page.findViewById(R.id.alldata_ll_pick));
        // The date picker is the app's latest PopupWindow. Tapping "1" and then today's day
        // selects a range from the first of this month to today.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View calendar = pop.getContentView().findViewById(R.id.calendar_select);
        int today = LocalDate.now().getDayOfMonth();
        tap(findText(calendar, "1"));
        tap(findText(calendar, "" + today));
        tap(findText(calendar, "确定"));
        LocalDate now = LocalDate.now();
        // The left label is not zero-padded, so month 3 gives "<year>-3-1".
        String first = now.getYear() + "-" + now.getMonthValue() + "-1";
        assertEquals(first, this.<TextView>view(page, R.id.tongji_tv_left).getText().toString());
        int doneThisMonth = today > 2 ? 2 : 1;
        FlutterSide.waitFor(() -> this.<TextView>view(page, R.id.fragment_tongji_tv2).getText().toString().equals("" + doneThisMonth));

        // Clicking the first course row in the second list shows its orders, starting with
        // R202601.
        clickRow(page, R.id.alldata_xlv2, 0);
        waitForText(page, "订单号：R202601");
    }

    @Test
    public void ordersListAllOrdersWithTheirStatusTags() {
        OrderListActivity page = flutter.open(OrderListActivity.class);
        waitForText(page, "订单号：R202601");
        assertNotNull(findText(page, "订单号：R202605"));
        assertNotNull(findText(page, "成"));
        assertNotNull(findText(page, "待"));
        assertNotNull(findText(page, "退"));

        // turned, the screen's restored tab loads its orders again
        OrderListActivity turned = Robolectric.buildActivity(OrderListActivity.class, page.getIntent()).setup().recreate().get();
        waitForText(turned, "订单号：R202601");
    }

    @Test
    public void earningsDetailListsIncomeAndFiltersByRange() {
        ShouyiMxActivity page = flutter.open(ShouyiMxActivity.class);
        waitForText(page, "订单号：R202605");
        assertNotNull(findText(page, "+398.00"));

        tap(page.findViewById(R.id.shouyi_iv_timepick));
        View calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String today = "" + LocalDate.now().getDayOfMonth();
        // Tapping today twice makes a one-day range, which drops R202605 and keeps R202601.
        tap(findText(calendar, today));
        tap(findText(calendar, today));
        tap(findText(calendar, "确定"));
        FlutterSide.waitFor(() -> findText(page, "订单号：R202605") == null);
        assertNotNull(findText(page, "订单号：R202601"));

        TextView label = page.findViewById(R.id.mx_tv_time);
        // Tapping the range label hides it and lifts the filter, so R202605 comes back.
        tap(label);
        assertFalse(label.isShown());
        waitForText(page, "订单号：R202605");
    }

    @Test
    public void withdrawalGoesToTheBoundCardAndIsListed() {
        // certify must run before the screen loads, so the screen finds a verified user whose
        // bound card the success page names.
        certify();
        TixianActivity page = flutter.open(TixianActivity.class);
        TextView available = page.findViewById(R.id.tixian_tv_ketixian);
        // The 794.00 available equals the 894.00 of earnings less the 100.00 shown as already
        // withdrawn.
        FlutterSide.waitFor(() -> available.getText().toString().equals("794.00"));
        assertEquals("100.00", this.<TextView>view(page, R.id.tixian_yi).getText().toString());
        // 120.5 comes back as ￥120.50 on the success page, and the list total 220.50 is that
        // amount plus the earlier 100.00.
        this.<EditText>view(page, R.id.tixian_et).setText("120.5");
        tap(page.findViewById(R.id.tixian_tv_commit));
        // The success screen is taken from the started intents only after the withdraw screen has
        // finished itself.
        FlutterSide.waitFor(page::isFinishing);
        ShenqingSuccessActivity done = follow(page, ShenqingSuccessActivity.class);
        assertEquals("￥120.50", this.<TextView>view(done, R.id.tixiansuccess_tv_money).getText().toString());
        // The bank label ends in the last four digits of the card number that certify stored.
        assertEquals("中国农业银行(1234)", this.<TextView>view(done, R.id.tixiansuccess_tv_bank).getText().toString());

        TixianListActivity list = flutter.open(TixianListActivity.class);
        waitForText(list, "审核中");
        assertEquals("220.50", this.<TextView>view(list, R.id.tixianlist_tv_zong).getText().toString());
        assertNotNull(findText(list, "+100.00"));
        assertNotNull(findText(list, "备注：已转入尾号1234的银行卡"));
    }

    @Test
    public void phoneIsBoundWithTheCodeSentToIt() {
        RenzhengActivity page = flutter.open(RenzhengActivity.class);
        tap(page.findViewById(R.id.renzheng_tv_go2));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText phone = pop.findViewById(R.id.pop_bind_et1);
        assertEquals("请输入手机号码", phone.getHint().toString());
        phone.setText("13800138000");
        TextView send = pop.findViewById(R.id.pop_bind_tv_code);
        tap(send);
        // The send button is disabled once the code request goes out. The code is then read from
        // the backend's "retail_codes" map for that phone number.
        FlutterSide.waitFor(() -> !send.isEnabled());
        String code = backend.store.userMap("tok", "retail_codes").get("13800138000").getAsString();
        this.<EditText>view(pop, R.id.pop_bind_et2).setText(code);
        tap(pop.findViewById(R.id.pop_bind_tv_star));
        FlutterSide.waitFor(() -> "绑定成功".equals(FlutterSide.toast()));
        View success = page.findViewById(R.id.renzheng_tv_success2);
        FlutterSide.waitFor(() -> success.getVisibility() == View.VISIBLE);
    }

    @Test
    public void realNameIsCertifiedWithBothSidesOfTheIdCard() throws IOException {
        RenzhengActivity hub = flutter.open(RenzhengActivity.class);
        tap(hub.findViewById(R.id.renzheng_tv_go1));
        IdCardActivity page = follow(hub, IdCardActivity.class);
        this.<EditText>view(page, R.id.idrenzheng_et_name).setText("李明");
        this.<EditText>view(page, R.id.idrenzheng_et_id).setText("11010519900307123X");
        // pickImage sleeps before each pick, so the two picks on this screen are more than 800 ms
        // apart.
        pickImage(page, R.id.renzheng_iv_id1, "front.png");
        pickImage(page, R.id.renzheng_iv_id2, "back.png");
        tap(page.findViewById(R.id.idrenzheng_commit));
        FlutterSide.waitFor(page::isFinishing);
        assertEquals("提交成功", FlutterSide.toast());
        assertEquals("李明", backend.store.userMap("tok", "retail").get("true_name").getAsString());
    }

    @Test
    public void bankCardIsBoundWithTheBankFoundFromItsNumber() {
        BankRenzhengActivity page = flutter.open(BankRenzhengActivity.class);
        this.<EditText>view(page, R.id.bindbank_et1).setText("李明");
        this.<EditText>view(page, R.id.bindbank_et2).setText("6228480012341234");
        // The bank name is read right after the number is typed, with no wait.
        assertEquals("中国农业银行", this.<TextView>view(page, R.id.bindbank_et3).getText().toString());
        tap(page.findViewById(R.id.bankbind_tv_commit));
        FlutterSide.waitFor(page::isFinishing);
        assertEquals("绑定成功", FlutterSide.toast());
        assertEquals("中国农业银行", backend.store.userMap("tok", "retail").getAsJsonObject("bank").get("bank_name").getAsString());
    }

    // ---- helpers ----

    /** Real-name and bank card certification as the server stores them. */
    void certify() {
        // Writes straight into the user's retail map, so a screen sees it only if opened
        // afterwards. The card and bank match what the bank-binding test stores.
        JsonObject state = backend.store.userMap("tok", "retail");
        state.addProperty("is_realname", 1);
        state.addProperty("is_bankauth", 1);
        JsonObject bank = new JsonObject();
        bank.addProperty("bank_user_name", "李明");
        bank.addProperty("bank_num", "6228480012341234");
        bank.addProperty("bank_name", "中国农业银行");
        state.add("bank", bank);
    }

    /** Taps the view, then answers the picture selector it opens with a new image file. */
    static void pickImage(Activity page, int id, String name) throws IOException {
        try {
            Thread.sleep(850); // the selector ignores a second open within 800 ms
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // The click starts the selector activity, whose intent is taken back so the result can be
        // delivered against that request.
        tap(page.findViewById(id));
        Intent picker = shadowOf(page).getNextStartedActivity();
        // The image is written to the activity's cache directory, so the path put into LocalMedia
        // names a real file.
        File file = new File(page.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // PictureSelector.putIntentResult packs the one-item list as result data, delivered with
        // RESULT_OK as if the selector had returned it.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    @SuppressWarnings("unchecked")
    <T extends View> T view(Object in, int id) {
        // Accepts an Activity or any View root, such as a popup's content view. The cast is
        // unchecked, so a wrong T fails only where the result is used.
        return (T) (in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id));
    }

    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // The class check fails the test when a different screen was started. The match is then
        // built with a full setup so its views are ready to read.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Clicks the view and runs what the click posted (ButterKnife re-enables clicks by a post). */
    static void tap(View view) {
        view.performClick();
        // Idling runs everything queued on the main looper, so checks right after a tap see what
        // the click changed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks the row at position of the list (its item click listener). */
    static void clickRow(Activity page, int listId, int position) {
        // Layout before the click binds the rows so getChildAt finds one. Position counts only
        // bound child views, not adapter items. The layout after the click applies what it
        // changed.
        lay(page);
        ViewGroup list = page.findViewById(listId);
        tap(list.getChildAt(position));
        lay(page);
    }

    /** Lays the screen out (lists bind their rows), so that what the user sees can be read. */
    static void lay(Activity page) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View decor = page.getWindow().getDecorView();
        // A fixed 480x1600 size gives lists a finite height to bind rows into; rows past it are
        // never bound and cannot be found.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 1600);
    }

    static TextView waitForText(Activity page, String text) {
        TextView[] found = new TextView[1];
        // The one-slot array lets the lambda hand back the match; each poll re-lays out the screen
        // through findText.
        FlutterSide.waitFor(() -> (found[0] = findText(page, text)) != null);
        return found[0];
    }

    /** The shown TextView whose text is text, or null. */
    static TextView findText(Activity page, String text) {
        lay(page);
        return findText(page.getWindow().getDecorView(), text);
    }

    static TextView findText(View root, String text) {
        // Only shown views count, so text in hidden tabs or GONE views is skipped. The search is
        // depth-first and returns the first match in child order.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Name shown in the row at position of the course list. */
    static String rowTitle(Activity page, int position) {
        lay(page);
        ViewGroup list = page.findViewById(R.id.shoplist_rlv);
        View row = list.getChildAt(position);
        // A missing row yields "" instead of null, so callers can poll with equals.
        return row == null ? "" : ((TextView) row.findViewById(R.id.item_shoplist_tv_name)).getText().toString();
    }
}

/*
 * Robolectric tests that drive the retail screens against a local Backend, which is started before
 * each test and stopped after it. A FlutterSide is signed in with token "tok", and the tests read
 * and edit that user's JSON maps in backend.store. Each check types into views, taps through the
 * helpers borrowed from RetailPagesTest, and reads back the toast the tap produced through submit.
 * submit clears the shadow toast first, so an earlier toast is never mistaken for the answer. The
 * tests also check the store after rejected input, to confirm that nothing was recorded.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrodex.flutter_elvanor2021.FlutterSide;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.retail.fragment.IdCardActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

import static com.calrodex.flutter_elvanor2021.retail.RetailPagesTest.follow;
import static com.calrodex.flutter_elvanor2021.retail.RetailPagesTest.lay;
import static com.calrodex.flutter_elvanor2021.retail.RetailPagesTest.pickImage;
import static com.calrodex.flutter_elvanor2021.retail.RetailPagesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the retail jobs rest on: withdrawal, bank card, certification checks, order tabs. */
@RunWith(RobolectricTestRunner.class)
public class RetailRulesTest {
    /**
     * A new backend per test, so store edits made by one test do not reach the next.
     */
    private Backend backend;
    private FlutterSide flutter;

    @Before
    public void startBackend() {
        backend = Backend.start();
        flutter = new FlutterSide();
        // The token given here is the key later passed to backend.store.userMap, so the two must
        // stay the same.
        flutter.signIn("tok", "1", "demo");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void withdrawalNeedsCertificationAndAnAmountWithinTheAvailable() {
        TixianActivity page = flutter.open(TixianActivity.class);
        TextView available = page.findViewById(R.id.tixian_tv_ketixian);
        // Waits for the available balance to load, so the amount checks below are judged against
        // 794.00.
        FlutterSide.waitFor(() -> available.getText().toString().equals("794.00"));
        EditText amount = page.findViewById(R.id.tixian_et);
        // An empty amount is refused first, before certification is looked at.
        assertEquals("请输入提现金额", commit(page, ""));

        // With neither flag in the store, commit refuses and also starts RenzhengActivity, which
        // the next assertion reads from the shadow.
        assertEquals("请先完成实名认证和银行卡绑定", commit(page, "50"));
        assertEquals(RenzhengActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Edits this user's retail state between commits, and expects later commits to answer
        // differently.
        JsonObject state = backend.store.userMap("tok", "retail");
        state.addProperty("is_realname", 1);
        // Real-name alone still gets the same refusal: both is_realname and is_bankauth are
        // needed, and the bank entry gives the name and number shown after success.
        assertEquals("请先完成实名认证和银行卡绑定", commit(page, "50"));
        state.addProperty("is_bankauth", 1);
        JsonObject bank = new JsonObject();
        bank.addProperty("bank_num", "6222020000001234");
        bank.addProperty("bank_name", "中国工商银行");
        state.add("bank", bank);
        // A non-number, a negative, zero and three decimal places each get the same toast. The
        // input is the assertion message, so a failure names it.
        for (String wrong : new String[]{"abc", "-5", "0", "1.234"}) {
            assertEquals(wrong, "请输入正确的提现金额", commit(page, wrong));
        }
        // 794.01 is one cent over the available 794.00, so it is refused and the page stays open.
        assertEquals("可提现金额不足", commit(page, "794.01"));
        assertFalse(page.isFinishing());

        // The all button copies the whole available balance into the field, so the commit below
        // asks for exactly 794.00.
        tap(page.findViewById(R.id.tixian_tv_all));
        assertEquals("794.00", amount.getText().toString());
        tap(page.findViewById(R.id.tixian_tv_commit));
        FlutterSide.waitFor(page::isFinishing);
        // The success page shows the bank name with the last four digits of 6222020000001234.
        ShenqingSuccessActivity done = follow(page, ShenqingSuccessActivity.class);
        assertEquals("中国工商银行(1234)", ((TextView) done.findViewById(R.id.tixiansuccess_tv_bank)).getText().toString());
        TixianActivity again = flutter.open(TixianActivity.class);
        TextView withdrawn = again.findViewById(R.id.tixian_yi);
        // both fields start as "0.00" in the layout, so the wait is on the one that changes
        FlutterSide.waitFor(() -> withdrawn.getText().toString().equals("894.00"));
        // After withdrawing 794.00, the withdrawn total reads 894.00 and nothing is left
        // available.
        assertEquals("0.00", ((TextView) again.findViewById(R.id.tixian_tv_ketixian)).getText().toString());
    }

    @Test
    public void bankCardNumberNamesItsBankAndIsChecked() {
        BankRenzhengActivity page = flutter.open(BankRenzhengActivity.class);
        EditText holder = page.findViewById(R.id.bindbank_et1);
        EditText number = page.findViewById(R.id.bindbank_et2);
        TextView bank = page.findViewById(R.id.bindbank_et3);
        // Each pair is a typed number and the bank name expected to appear as it is typed. Five
        // digits name no bank, while the six-digit 622848 already does. Longer numbers are named
        // by how they start, and an unknown start leaves the field empty.
        String[][] lookups = {{"62284", ""}, {"622848", "中国农业银行"}, {"6222020000000000000", "中国工商银行"},
                {"6217000000000000", "中国建设银行"}, {"9999990000000000", ""}};
        for (String[] lookup : lookups) {
            number.setText(lookup[0]);
            // The typed number is the assertion message, so a failed lookup says which one.
            assertEquals(lookup[0], lookup[1], bank.getText().toString());
        }

        // The checks run in order: holder name, then number, then bank recognition, then format.
        // Each field is filled only once the earlier check has answered.
        assertEquals("请填写持卡人姓名", submit(page, R.id.bankbind_tv_commit));
        holder.setText("李明");
        number.setText("");
        assertEquals("请填写银行卡号", submit(page, R.id.bankbind_tv_commit));
        number.setText("9999990000000000");
        assertEquals("无法识别开户银行，请核对卡号", submit(page, R.id.bankbind_tv_commit));
        // 622848123 names a bank, so it passes recognition and fails only on format.
        number.setText("622848123");
        assertEquals("银行卡号格式不正确", submit(page, R.id.bankbind_tv_commit));
        assertFalse(page.isFinishing());
        // None of the refused submits marked the bank as bound in the store.
        assertFalse(backend.store.userMap("tok", "retail").has("is_bankauth"));
    }

    @Test
    public void realNameNeedsNameIdNumberAndBothSides() throws IOException {
        IdCardActivity page = flutter.open(IdCardActivity.class);
        // Name, id number, front image and back image are demanded in that order. The id format is
        // checked only after both images are picked, so the ten-digit number fails last.
        assertEquals("请填写真是姓名", submit(page, R.id.idrenzheng_commit));
        ((EditText) page.findViewById(R.id.idrenzheng_et_name)).setText("李明");
        assertEquals("请填写身份证号", submit(page, R.id.idrenzheng_commit));
        ((EditText) page.findViewById(R.id.idrenzheng_et_id)).setText("1101051990");
        assertEquals("请上传身份证正面", submit(page, R.id.idrenzheng_commit));
        pickImage(page, R.id.renzheng_iv_id1, "front.png");
        assertEquals("请上传身份证背面", submit(page, R.id.idrenzheng_commit));
        pickImage(page, R.id.renzheng_iv_id2, "back.png");
        assertEquals("身份证号码格式不正确", submit(page, R.id.idrenzheng_commit));
        assertFalse(page.isFinishing());
        // The refused submits leave no real-name flag in the store.
        assertFalse(backend.store.userMap("tok", "retail").has("is_realname"));
    }

    @Test
    public void phoneAndEmailAreBoundOnlyWithTheRightCode() {
        RenzhengActivity page = flutter.open(RenzhengActivity.class);
        // Opens the bind popup, which the test reaches as the application's latest popup window.
        tap(page.findViewById(R.id.renzheng_tv_go2));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText phone = pop.findViewById(R.id.pop_bind_et1);
        EditText code = pop.findViewById(R.id.pop_bind_et2);
        phone.setText("12345");
        // A malformed phone is refused when a code is asked for, and the send button stays
        // enabled, so no countdown started.
        assertEquals("手机号码格式不正确", submit(pop, R.id.pop_bind_tv_code));
        assertTrue(pop.findViewById(R.id.pop_bind_tv_code).isEnabled());
        // Confirming with no code typed gets its own toast, before the phone is looked at again.
        assertEquals("请填写验证码", submit(pop, R.id.pop_bind_tv_star));
        phone.setText("13800138000");
        tap(pop.findViewById(R.id.pop_bind_tv_code));
        // The backend records the sent code in retail_codes, keyed by the phone number.
        FlutterSide.waitFor(() -> backend.store.userMap("tok", "retail_codes").has("13800138000"));
        // Types a code that differs from the one sent, whatever it is: if "000000" was sent,
        // "111111" is typed, otherwise "000000".
        code.setText("000000".equals(sent("13800138000")) ? "111111" : "000000");
        assertEquals("验证码错误", submit(pop, R.id.pop_bind_tv_star));
        // The wrong code leaves the phone success marker hidden.
        assertEquals(View.GONE, page.findViewById(R.id.renzheng_tv_success2).getVisibility());

        tap(page.findViewById(R.id.renzheng_tv_go3));
        View mail = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText address = mail.findViewById(R.id.pop_bind_et1);
        address.setText("li.ming@example");
        // An address with no dot after the @ is refused before any code is sent.
        assertEquals("正确的邮箱格式", submit(mail, R.id.pop_bind_tv_code));
        address.setText("li.ming@example.com");
        TextView send = mail.findViewById(R.id.pop_bind_tv_code);
        tap(send);
        // Waits both for the send button to be disabled by its countdown and for the code to be
        // recorded under the address.
        FlutterSide.waitFor(() -> !send.isEnabled() && backend.store.userMap("tok", "retail_codes").has("li.ming@example.com"));
        ((EditText) mail.findViewById(R.id.pop_bind_et2)).setText(sent("li.ming@example.com"));
        // The right code binds, and the email success marker on the page then becomes visible.
        assertEquals("绑定成功", submit(mail, R.id.pop_bind_tv_star));
        View success = page.findViewById(R.id.renzheng_tv_success3);
        FlutterSide.waitFor(() -> success.getVisibility() == View.VISIBLE);
    }

    @Test
    public void orderTabsListOrdersOfTheirStatus() {
        OrderListActivity page = flutter.open(OrderListActivity.class);
        int[] tabs = {R.id.orderlist_ll1, R.id.orderlist_ll2, R.id.orderlist_ll3, R.id.orderlist_ll4};
        // Rows expected per tab as "order number:tag". The first tab holds all five orders, and
        // each later tab holds only the orders carrying one tag.
        String[][] expected = {
                {"R202602:待", "R202601:成", "R202603:成", "R202604:退", "R202605:成"},
                {"R202602:待"},
                {"R202601:成", "R202603:成", "R202605:成"},
                {"R202604:退"}};
        for (int i = 0; i < tabs.length; i++) {
            tap(page.findViewById(tabs[i]));
            // Copies the index so the lambda can capture it.
            int tab = i;
            List<String> shown = new ArrayList<>();
            // Polls until the tab shows as many rows as expected, refilling shown on each poll, so
            // the assertion compares the latest snapshot.
            FlutterSide.waitFor(() -> {
                shown.clear();
                shown.addAll(orders(page, tab));
                return shown.size() == expected[tab].length;
            });
            assertEquals(Arrays.asList(expected[i]), shown);
        }
    }

    // ---- helpers ----

    private String sent(String account) {
        // Gson's get returns null for a missing account, and getAsString would then throw, so
        // callers wait for the entry before reading it.
        return backend.store.userMap("tok", "retail_codes").get(account).getAsString();
    }

    /** Enters the amount, commits, and returns the toast that answers it. */
    private static String commit(TixianActivity page, String amount) {
        ((EditText) page.findViewById(R.id.tixian_et)).setText(amount);
        // Goes through the decor view so the same submit helper serves activities and popups.
        return submit(page.getWindow().getDecorView(), R.id.tixian_tv_commit);
    }

    private static String submit(android.app.Activity page, int id) {
        return submit(page.getWindow().getDecorView(), id);
    }

    /** Taps the view in root and waits for the toast it leads to. */
    private static String submit(View root, int id) {
        // Clears the last toast so the wait below can only end on the toast from this tap.
        ShadowToast.reset();
        tap(root.findViewById(id));
        FlutterSide.waitFor(() -> FlutterSide.toast() != null);
        return FlutterSide.toast();
    }

    /** "order number:tag" of the rows shown on the order tab. */
    private static List<String> orders(OrderListActivity page, int tab) {
        // Lays the page out first so the list has rows to read.
        lay(page);
        List<String> rows = new ArrayList<>();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". A tab
        // not created yet gives an empty list, and the poll keeps waiting.
        Fragment fragment = page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.orderlist_viewpager + ":" + tab);
        if (fragment == null || fragment.getView() == null) {
            return rows;
        }
        ViewGroup list = fragment.getView().findViewById(R.id.fragemnt_xrlv);
        // A list that is not shown counts as having no rows.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Strips the label from the order number text so that only the number is left.
            String sn = ((TextView) row.findViewById(R.id.item_shouyimx_tv_sn)).getText().toString().replace("订单号：", "");
            rows.add(sn + ":" + ((TextView) row.findViewById(R.id.item_orderlist_tv_tag)).getText());
        }
        return rows;
    }
}

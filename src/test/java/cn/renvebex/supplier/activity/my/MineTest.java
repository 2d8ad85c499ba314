/*
 * Robolectric tests of the Mine tab on the signed-in main screen and of the screens it opens:
 * dialing, message-switch settings, feedback, about, the finance overview, and withdrawal
 * verification and submission. Each test signs in through TestSupport and reaches the tab with
 * minePage. Child screens are opened with open, which clicks an entry on main and hands the
 * expected class to TestSupport.next. Replies are awaited with TestSupport.waitUntil or
 * waitForToast and checked against toast texts and figures from the server behind TestSupport. The
 * withdrawal test changes those figures, from 2680.50 to 2580.50.
 */
package cn.renvebex.supplier.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import cn.renvebex.supplier.MainActivity;
import cn.renvebex.supplier.R;
import cn.renvebex.supplier.TestSupport;
import cn.renvebex.supplier.bean.finance.Finance;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * The MainActivity under test; minePage sets it and open and messagePageItems read it, so
     * minePage must run first in each test.
     */
    private MainActivity main;

    /**
     * Clicks radio2 on the given activity and returns only once logout_btn can be found, which is
     * the sign that the Mine tab's view is in place.
     */
    private MainActivity minePage(MainActivity activity) {
        main = activity;
        main.findViewById(R.id.radio2).performClick();
        TestSupport.waitUntil(() -> main.findViewById(R.id.logout_btn) != null);
        return main;
    }

    /**
     * Clicks an entry on the current main and returns the activity of the given type that
     * TestSupport.next yields for main.
     */
    private <T extends Activity> T open(int entry, Class<T> type) {
        main.findViewById(entry).performClick();
        return TestSupport.next(main, type);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mineEntriesOpenTheirScreensAndFinanceNeedsItsPermission() {
        minePage(TestSupport.signIn().get());
        main.findViewById(R.id.phone).performClick();
        // The dial intent is only read from the shadow's queue of started activities; no dialer
        // activity is built.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88886666", dial.getDataString());
        // The finance entry is visible with the permissions that TestSupport.signIn passes in
        // main's intent.
        assertEquals(View.VISIBLE, main.findViewById(R.id.finance_layout).getVisibility());
        open(R.id.finance, FinanceActivity.class);
        open(R.id.switch_hall, SwitchActivity.class);
        open(R.id.feed_back, FeedBackActivity.class);
        AboutActivity about = open(R.id.about, AboutActivity.class);
        about.findViewById(R.id.title_back_layout).performClick();
        assertTrue(about.isFinishing());

        // Rebuilds main from a copy of its intent with only the "seller_inance" extra removed, so
        // the GONE result ties the finance entry's visibility to that extra.
        Intent intent = new Intent(main.getIntent());
        intent.removeExtra("seller_inance");
        minePage(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
        assertEquals(View.GONE, main.findViewById(R.id.finance_layout).getVisibility());
    }

    @Test
    public void feedbackIsPostedAndEmptyTextIsRefused() {
        minePage(TestSupport.signIn().get());
        FeedBackActivity feedback = open(R.id.feed_back, FeedBackActivity.class);
        feedback.findViewById(R.id.feedback_submit).performClick();
        // Submitting with no text must refuse with a toast and leave the screen open.
        TestSupport.waitForToast("反馈内容不能为空");
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.feedback_edittext)).setText("希望增加按日期筛选订单");
        feedback.findViewById(R.id.feedback_submit).performClick();
        TestSupport.waitForToast("提交成功，感谢您的反馈");
        // A successful post closes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    /**
     * Shows the message page and records whether the notice, order and finance items are visible,
     * in that order. It then returns to the Mine tab with the same wait as minePage, so later
     * calls to open still find their entries.
     */
    private boolean[] messagePageItems() {
        TestSupport.showMessagePage(main);
        boolean[] shown = new boolean[3];
        int[] items = {R.id.notice_item, R.id.order_item, R.id.finance_item};
        for (int i = 0; i < 3; i++) {
            shown[i] = main.findViewById(items[i]).getVisibility() == View.VISIBLE;
        }
        main.findViewById(R.id.radio2).performClick();
        TestSupport.waitUntil(() -> main.findViewById(R.id.logout_btn) != null);
        return shown;
    }

    /**
     * Waits until exactly count toasts have appeared since the last reset, checks the newest text,
     * then resets. The next call therefore counts from zero. If more than count toasts arrive
     * before the condition is seen, the wait cannot succeed.
     */
    private void waitForReplies(int count, String text) {
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == count);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    @Test
    public void messageSettingsArePostedSavedAndFollowedByTheMessagePage() {
        minePage(TestSupport.signIn().get());
        // Clears earlier toasts so the replies to opening the settings screen are counted from
        // zero.
        ShadowToast.reset();
        SwitchActivity settings = open(R.id.switch_hall, SwitchActivity.class);
        // Opening the settings screen brings three success replies, and afterwards all three
        // message-page items are hidden.
        waitForReplies(3, "设置成功");
        assertEquals("[false, false, false]", Arrays.toString(messagePageItems()));

        ((Switch) settings.findViewById(R.id.switch_notice)).setChecked(true);
        // Toggling one switch brings one reply, and the message page then shows only the notice
        // item.
        waitForReplies(1, "设置成功");
        assertEquals("[true, false, false]", Arrays.toString(messagePageItems()));

        // A fresh settings screen again brings three replies, and its switches show the saved
        // state: notice on, order off.
        SwitchActivity again = open(R.id.switch_hall, SwitchActivity.class);
        waitForReplies(3, "设置成功");
        assertTrue(((Switch) again.findViewById(R.id.switch_notice)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switch_order)).isChecked());
        ((Switch) again.findViewById(R.id.switch_notice)).setChecked(false);
        waitForReplies(1, "设置成功");
        assertEquals("[false, false, false]", Arrays.toString(messagePageItems()));

        // A settings screen built from a bare intent, without main's extras, gets three failure
        // replies instead.
        Robolectric.buildActivity(SwitchActivity.class, new Intent(main, SwitchActivity.class)).setup();
        waitForReplies(3, "设置失败");
    }

    @Test
    public void financeShowsTheFiguresTheRecordsAndTheExplanation() {
        minePage(TestSupport.signIn().get());
        FinanceActivity finance = open(R.id.finance, FinanceActivity.class);
        ListView records = finance.findViewById(R.id.finance_message_list);
        // Waits for both the record rows and the amount text, so neither assertion below runs
        // before its own data has arrived.
        TestSupport.waitUntil(() -> !TestSupport.rows(records).isEmpty() && text(finance, R.id.fiance_amount).endsWith("元"));
        assertEquals("1452.80元", text(finance, R.id.finance_monthly_sales));
        assertEquals("17笔", text(finance, R.id.finance_order_qty));
        assertEquals("2680.50元", text(finance, R.id.fiance_amount));
        assertEquals("3笔", text(finance, R.id.finance_to_be_shipped));
        String record = TestSupport.rows(records).get(0);
        // A row joins status, timestamp and amount, each followed by a newline; the timestamp is
        // matched by pattern, not by value.
        assertTrue(record, record.matches("提现申请已完成\n\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\n￥800.00元\n"));
        assertTrue(finance.findViewById(R.id.finance_withdraw).isEnabled());

        finance.findViewById(R.id.finance_withdraw_link).performClick();
        WithdrawsActivity explanation = TestSupport.next(finance, WithdrawsActivity.class);
        assertEquals("file:///android_asset/index_files/index.html",
                shadowOf((android.webkit.WebView) explanation.findViewById(R.id.withdraws_out)).getLastLoadedUrl());
        explanation.findViewById(R.id.withdraws_image_back).performClick();
        assertTrue(explanation.isFinishing());
    }

    /**
     * Signs in, opens the finance overview and waits only for the amount figure, not for the
     * record list.
     */
    private FinanceActivity openFinance() {
        minePage(TestSupport.signIn().get());
        FinanceActivity finance = open(R.id.finance, FinanceActivity.class);
        TestSupport.waitUntil(() -> text(finance, R.id.fiance_amount).endsWith("元"));
        return finance;
    }

    /**
     * Clicks the get-code button while System.out is redirected into a buffer, and reads the
     * six-digit code from the line "auth code for supplier: " printed there. The finally block
     * restores the old stream even if the toast wait fails. The assertion carries the captured
     * output as its message.
     */
    private String requestCode(FinaceDetilsActivity verify) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            verify.findViewById(R.id.fiance_tixian_getcode).performClick();
            TestSupport.waitForToast("验证码已发出，请注意查收！");
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("auth code for supplier: (\\d{6})").matcher(printed.toString());
        assertTrue(printed.toString(), code.find());
        return code.group(1);
    }

    @Test
    public void withdrawalIsVerifiedSubmittedAndShownInTheOverview() {
        FinanceActivity finance = openFinance();
        finance.findViewById(R.id.finance_withdraw).performClick();
        FinaceDetilsActivity verify = TestSupport.next(finance, FinaceDetilsActivity.class);
        assertTrue(verify.findViewById(R.id.fiance_tixian_withdrawals).isEnabled());

        // countdownSeconds is static, so setting it before the click shortens the resend countdown
        // to two seconds.
        FinaceDetilsActivity.countdownSeconds = 2;
        String code = requestCode(verify);
        TextView getCode = verify.findViewById(R.id.fiance_tixian_getcode);
        // During the countdown the button shows the resend text with a one-digit second count and
        // cannot be clicked. The next wait checks that it returns to plain resend text and becomes
        // clickable.
        TestSupport.waitUntil(() -> getCode.getText().toString().matches("重新发送\\(\\ds\\)") && !getCode.isClickable());
        TestSupport.waitUntil(() -> "重新发送".contentEquals(getCode.getText()) && getCode.isClickable());

        verify.findViewById(R.id.fiance_tixian_withdrawals).performClick();
        // The empty-code check runs at once on the click, so the toast is read without waiting.
        assertEquals("手机安全码不能为空~", ShadowToast.getTextOfLatestToast());
        ((EditText) verify.findViewById(R.id.fiance_tixian_authcode)).setText(code.equals("000000") ? "111111" : "000000");
        // The wrong code is a six-digit value different from the real one: "000000", or "111111"
        // when the real code is "000000".
        verify.findViewById(R.id.fiance_tixian_withdrawals).performClick();
        TestSupport.waitForToast("验证码已被使用或超时，请重新获取验证码");
        ((EditText) verify.findViewById(R.id.fiance_tixian_authcode)).setText(code);
        verify.findViewById(R.id.fiance_tixian_withdrawals).performClick();
        // Waits for the form to be started before TestSupport.next reads it.
        TestSupport.waitUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);

        Fiance_AboutDetilsActivity form = TestSupport.next(verify, Fiance_AboutDetilsActivity.class);
        assertEquals("中国工商银行:", text(form, R.id.finance_about_bank_name));
        assertEquals("6222 0212 0000 1234", text(form, R.id.finance_about_bank_no));
        ((EditText) form.findViewById(R.id.fiance_about_amount)).setText("100");
        ((EditText) form.findViewById(R.id.fiance_about_password)).setText("abc123");
        // Choosing the total option sets pdc_arrived to "7" in the form's request params.
        form.findViewById(R.id.radio_button_total).performClick();
        assertEquals("7", form.params.get("pdc_arrived"));
        // The two taps are made inside a synchronized block on TestSupport.serverLock. The
        // assertions that follow expect only one new record of 100, with the balance going from
        // 2680.50 to 2580.50, so a double tap must not submit twice.
        synchronized (TestSupport.serverLock()) {
            tap(form.findViewById(R.id.tixian_submit));
            tap(form.findViewById(R.id.tixian_submit));
        }
        TestSupport.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals("提现申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());

        // Submitting finishes the form and starts a new overview, which should list the accepted
        // 100.00 request above the earlier completed one.
        FinanceActivity after = TestSupport.next(form, FinanceActivity.class);
        ListView records = after.findViewById(R.id.finance_message_list);
        TestSupport.waitUntil(() -> TestSupport.rows(records).size() == 2 && text(after, R.id.fiance_amount).endsWith("元"));
        assertEquals("2580.50元", text(after, R.id.fiance_amount));
        List<String> rows = TestSupport.rows(records);
        assertTrue(rows.get(0), rows.get(0).startsWith("提现申请已受理") && rows.get(0).endsWith("￥100.00元\n"));

        // While a withdrawal is pending, the verification screen disables its withdraw button and
        // shows the in-progress notice.
        after.findViewById(R.id.finance_withdraw).performClick();
        FinaceDetilsActivity pending = TestSupport.next(after, FinaceDetilsActivity.class);
        assertFalse(pending.findViewById(R.id.fiance_tixian_withdrawals).isEnabled());
        assertTrue(text(pending, R.id.fiance_about_shm_hindid).startsWith("温馨提醒：亲爱的用户您有一笔提现申请正在处理中"));
    }

    /**
     * Sends a real down and up touch at (1, 1) instead of performClick, so the view's own touch
     * handling runs. It then idles the main looper so the click the view posts has run before
     * returning.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void financeScreensOpenedOfflineWorkOnceTheNetworkIsBack() {
        FinanceActivity finance = openFinance();
        // Turns the network off, then builds a second overview from the first one's intent.
        TestSupport.network(false);
        ActivityController<FinanceActivity> offline = Robolectric.buildActivity(FinanceActivity.class, finance.getIntent()).setup();
        assertEquals("网络不可用，请检查网络！", ShadowToast.getTextOfLatestToast());
        // Feeding an empty datas object leaves the withdraw button unclickable.
        offline.get().showFinance(new Gson().fromJson("{\"datas\":{}}", Finance.class));
        assertFalse(offline.get().withdrawButton.isClickable());
        // The verification and feedback screens are opened while offline, and are then expected to
        // work after the network returns.
        finance.findViewById(R.id.finance_withdraw).performClick();
        FinaceDetilsActivity verify = TestSupport.next(finance, FinaceDetilsActivity.class);
        FeedBackActivity feedback = open(R.id.feed_back, FeedBackActivity.class);

        TestSupport.network(true);
        ((EditText) feedback.findViewById(R.id.feedback_edittext)).setText("网络恢复后提交");
        feedback.findViewById(R.id.feedback_submit).performClick();
        TestSupport.waitForToast("提交成功，感谢您的反馈");
        // Cycling the offline overview through its lifecycle loads it again, and this time the
        // amount and a clickable withdraw button appear.
        offline.pause().stop().restart().start().resume();
        TestSupport.waitUntil(() -> "2680.50元".equals(text(offline.get(), R.id.fiance_amount)));
        assertTrue(offline.get().withdrawButton.isClickable());
        FinaceDetilsActivity.countdownSeconds = 2;
        // Requesting a code must succeed on the verification screen that was opened offline.
        requestCode(verify);
        verify.finish();
    }

    @Test
    public void theCodeCountdownRunsOnceAtATimeAndStopsWithItsScreen() {
        FinanceActivity finance = openFinance();
        finance.findViewById(R.id.finance_withdraw).performClick();
        FinaceDetilsActivity verify = TestSupport.next(finance, FinaceDetilsActivity.class);
        TextView getCode = verify.findViewById(R.id.fiance_tixian_getcode);
        // A three-second countdown; clicking twice in a row must not start two of them.
        FinaceDetilsActivity.countdownSeconds = 3;
        getCode.performClick();
        getCode.performClick();
        TestSupport.waitUntil(() -> "重新发送".contentEquals(getCode.getText()) && getCode.isClickable());
        // Waits a further 1.5 s after the countdown ends; the text staying as plain resend text
        // shows that no second countdown followed the double click.
        long end = System.currentTimeMillis() + 1500;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals("重新发送", getCode.getText().toString());

        getCode.performClick();
        TestSupport.waitUntil(() -> getCode.getText().toString().startsWith("重新发送(") && !getCode.isClickable());
        // Finishes the screen while its countdown is still running, then opens a new one.
        verify.finish();
        finance.findViewById(R.id.finance_withdraw).performClick();
        FinaceDetilsActivity reopened = TestSupport.next(finance, FinaceDetilsActivity.class);
        TextView reopenedGetCode = reopened.findViewById(R.id.fiance_tixian_getcode);
        // canGetCode is static, so the test waits for it to come back to true after the old screen
        // is gone.
        TestSupport.waitUntil(() -> FinaceDetilsActivity.canGetCode);
        reopenedGetCode.performClick();
        // The countdown on the reopened screen is expected to show 59 seconds at this point.
        TestSupport.waitUntil(() -> "重新发送(59s)".contentEquals(reopenedGetCode.getText()));
        reopened.finish();
        // Finishing the screen mid-countdown must bring canGetCode back to true.
        TestSupport.waitUntil(() -> FinaceDetilsActivity.canGetCode);
    }

    @Test
    public void aWrongPasswordOrTooLargeAmountShowsTheReasonAndClosesTheForm() {
        FinanceActivity finance = openFinance();
        // Each attempt is an amount, a password and the expected toast. 5000 is more than the
        // 2680.50 balance, and 0 is rejected as not above zero.
        String[][] attempts = {{"100", "wrong1", "密码错误，提现失败"}, {"5000", "abc123", "提现金额超出账户余额"}, {"0", "abc123", "提现金额必须大于0"}};
        for (String[] attempt : attempts) {
            // The form is built directly, with the finance screen's key and id "9", rather than
            // reached through verification.
            Intent intent = new Intent(finance, Fiance_AboutDetilsActivity.class);
            intent.putExtra("key", finance.getIntent().getStringExtra("key"));
            intent.putExtra("id", "9");
            Fiance_AboutDetilsActivity form = Robolectric.buildActivity(Fiance_AboutDetilsActivity.class, intent).setup().get();
            ((EditText) form.findViewById(R.id.fiance_about_amount)).setText(attempt[0]);
            ((EditText) form.findViewById(R.id.fiance_about_password)).setText(attempt[1]);
            form.findViewById(R.id.tixian_submit).performClick();
            TestSupport.waitForToast(attempt[2]);
            // Each refused submission must also close the form.
            assertTrue(form.isFinishing());
        }
    }
}

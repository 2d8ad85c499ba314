/*
 * Robolectric tests of the message page: its summary of the newest entry in each list, the items
 * that need a permission extra, the toasts for empty lists, and the notice, reminder and finance
 * message lists with their read marking. messagePage stores the activity and shows the page
 * through TestSupport, open clicks an item and takes the next activity, and loadedRows waits for a
 * list to have rows. Screens are rebuilt from earlier intents to check that the read state was
 * saved.
 */
package cn.renvebex.supplier.fragment.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvebex.supplier.MainActivity;
import cn.renvebex.supplier.R;
import cn.renvebex.supplier.TestSupport;
import cn.renvebex.supplier.activity.message.FinanceListActivity;
import cn.renvebex.supplier.activity.message.NoticeActivity;
import cn.renvebex.supplier.activity.message.NoticeDetailActivity;
import cn.renvebex.supplier.activity.message.RemindActivity;
import cn.renvebex.supplier.activity.my.FinanceActivity;
import cn.renvebex.supplier.activity.order.OrderDetailActivity;
import cn.renvebex.supplier.bean.message.Notice;
import cn.renvebex.supplier.bean.message.Remind;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * The MainActivity under test, set by messagePage and read by text and open.
     */
    private MainActivity main;

    private MainActivity messagePage(MainActivity activity) {
        main = activity;
        TestSupport.showMessagePage(main);
        return main;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T open(int item, Class<T> type) {
        main.findViewById(item).performClick();
        return TestSupport.next(main, type);
    }

    /**
     * Waits until the list has rows, then reads them again, so the result may hold more rows than
     * the wait saw.
     */
    private static List<String> loadedRows(Activity activity, int list) {
        ListView view = activity.findViewById(list);
        TestSupport.waitUntil(() -> !TestSupport.rows(view).isEmpty());
        return TestSupport.rows(view);
    }

    @Test
    public void messagePageShowsTheNewestOfEachList() {
        messagePage(TestSupport.signIn().get());
        assertEquals("春节发货安排", text(R.id.notice_title));
        assertEquals("平台公告", text(R.id.notice_name));
        assertTrue(text(R.id.order_content).contains("202612010003"));
        assertEquals("您的提现申请 800.00 元已完成打款。", text(R.id.finance_body));
        for (int item : new int[] {R.id.notice_item, R.id.order_item, R.id.finance_item}) {
            assertEquals(View.VISIBLE, main.findViewById(item).getVisibility());
        }
    }

    @Test
    public void itemsNeedTheirPermissionAndEmptyListsSaySo() {
        Intent intent = new Intent(TestSupport.signIn().get().getIntent());
        // Removing only system_store_notice hides the notice item but keeps the order item.
        intent.removeExtra("system_store_notice");
        messagePage(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
        assertEquals(View.GONE, main.findViewById(R.id.notice_item).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.order_item).getVisibility());

        MessageFragment fragment = null;
        // Keeps the last top-level fragment that is a MessageFragment.
        for (Fragment each : main.getSupportFragmentManager().getFragments()) {
            fragment = each instanceof MessageFragment ? (MessageFragment) each : fragment;
        }
        ArrayList<Remind> reminds = new ArrayList<>();
        reminds.add(new Remind());
        // An empty notice list with one reminder gives the no-notice toast; notices with null
        // reminders give the no-order-message toast.
        fragment.showMessages(new ArrayList<Notice>(), reminds, null);
        assertEquals("暂时没有公告消息", ShadowToast.getTextOfLatestToast());
        ArrayList<Notice> notices = new ArrayList<>();
        notices.add(new Notice());
        fragment.showMessages(notices, null, null);
        assertEquals("暂时没有订单消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNoticeOpensItsArticleAndIsMarkedRead() throws InterruptedException {
        messagePage(TestSupport.signIn().get());
        NoticeActivity notices = open(R.id.notice_item, NoticeActivity.class);
        List<String> rows = loadedRows(notices, R.id.notice_ListView);
        assertEquals(2, rows.size());
        // A row reads source, read state and date on their own lines, then the title and body.
        assertTrue(rows.get(0), rows.get(0).startsWith("平台公告\n未读\n2026-") && rows.get(0).contains("春节发货安排：\n        春节期间"));

        ((ListView) notices.findViewById(R.id.notice_ListView)).performItemClick(null, 0, 0);
        NoticeDetailActivity detail = TestSupport.next(notices, NoticeDetailActivity.class);
        WebView page = detail.findViewById(R.id.notice_detail_webView);
        assertEquals("https://pt.mall.example/suppliermobile/index.php?act=article&op=show&article_id=31",
                shadowOf(page).getLastLoadedUrl());

        // Waits 300 ms and runs one waitUntil pass with a condition that already holds, before the
        // list is built again and expected to show the notice as read.
        Thread.sleep(300);
        TestSupport.waitUntil(() -> true);
        TestSupport.network(false);
        // Built offline, the list shows the network toast; after the network returns, a lifecycle
        // cycle loads it again.
        ActivityController<NoticeActivity> again = Robolectric.buildActivity(NoticeActivity.class, notices.getIntent()).setup();
        assertEquals("网络不可用，请检查网络！", ShadowToast.getTextOfLatestToast());
        TestSupport.network(true);
        again.pause().stop().restart().start().resume();
        assertTrue(loadedRows(again.get(), R.id.notice_ListView).get(0).contains("已读"));
    }

    @Test
    public void aReminderOpensItsOrderAndIsMarkedRead() throws InterruptedException {
        messagePage(TestSupport.signIn().get());
        RemindActivity reminds = open(R.id.order_item, RemindActivity.class);
        List<String> rows = loadedRows(reminds, R.id.reminder_listview);
        assertTrue(rows.get(0), rows.get(0).startsWith("新订单提醒\n未读\n2026-") && rows.get(0).contains("202612010003"));

        ((ListView) reminds.findViewById(R.id.reminder_listview)).performItemClick(null, 0, 0);
        OrderDetailActivity detail = TestSupport.next(reminds, OrderDetailActivity.class);
        TestSupport.waitUntil(() -> detail.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertEquals("订单编号：202612010003", ((TextView) detail.findViewById(R.id.order_sn)).getText().toString());

        Thread.sleep(300);
        TestSupport.waitUntil(() -> true);
        // A new reminder list built from the same intent should show the first reminder as read.
        RemindActivity again = Robolectric.buildActivity(RemindActivity.class, reminds.getIntent()).setup().get();
        assertTrue(loadedRows(again, R.id.reminder_listview).get(0).contains("已读"));
    }

    @Test
    public void aFinanceMessageOpensFinanceOnlyWithThePermission() {
        messagePage(TestSupport.signIn().get());
        FinanceListActivity list = open(R.id.finance_item, FinanceListActivity.class);
        List<String> rows = loadedRows(list, R.id.message_listView);
        assertTrue(rows.get(0), rows.get(0).contains("        您的提现申请 800.00 元已完成打款。") && rows.get(0).contains("未读"));
        ((ListView) list.findViewById(R.id.message_listView)).performItemClick(null, 0, 0);
        Intent finance = shadowOf(list).getNextStartedActivity();
        assertEquals(FinanceActivity.class.getName(), finance.getComponent().getClassName());
        // The finance message opens FinanceActivity with its sm_id.
        assertEquals("71", finance.getStringExtra("sm_id"));

        Intent withoutPermission = new Intent(list.getIntent());
        // Without cwPermission, clicking the same row only shows the permission toast and starts
        // nothing.
        withoutPermission.removeExtra("cwPermission");
        FinanceListActivity denied = Robolectric.buildActivity(FinanceListActivity.class, withoutPermission).setup().get();
        loadedRows(denied, R.id.message_listView);
        ((ListView) denied.findViewById(R.id.message_listView)).performItemClick(null, 0, 0);
        assertEquals("你没有财务查看权限，请联系管理员！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(denied).getNextStartedActivity());
    }
}

/*
 * Robolectric tests of the order tabs on the main screen's first page: tab switching and
 * double-back exit, per-state lists with paging and pull-to-refresh, the order detail screen with
 * shipping, and the UI while a load is pending or fails. list finds the one page view in the
 * pager, and rows reads its adapter rows as text through TestSupport.texts. Several tests hold
 * TestSupport.serverLock while inspecting the intermediate state, then call a list callback's
 * onError themselves. Tabs are addressed by position, and each position has its own state text and
 * expected row count.
 */
package cn.renvebex.supplier.fragment.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvebex.supplier.MainActivity;
import cn.renvebex.supplier.R;
import cn.renvebex.supplier.TestSupport;
import cn.renvebex.supplier.activity.order.OrderDetailActivity;
import cn.renvebex.supplier.widget.MyViewPager;
import cn.renvebex.supplier.widget.RefreshListView;

import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * The MainActivity under test, set by signIn or directly from a controller, and read by list,
     * tapTab and fragment.
     */
    private MainActivity main;

    /**
     * Signs in and returns only after the first tab's list shows ten rows.
     */
    private MainActivity signIn() {
        ActivityController<MainActivity> controller = TestSupport.signIn();
        main = controller.get();
        TestSupport.waitUntil(() -> rows().size() == 10);
        return main;
    }

    /**
     * Returns null unless the pager has exactly one child, so rows finds nothing while pages are
     * being switched and waitForRows keeps retrying.
     */
    private RefreshListView list() {
        MyViewPager pager = main.findViewById(R.id.in_fragment_pager);
        if (pager == null || pager.getChildCount() != 1) {
            return null;
        }
        return pager.getChildAt(0).findViewById(R.id.all_order_list);
    }

    /** The texts of the current list's rows, one string a row. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RefreshListView list = list();
        if (list != null && list.getAdapter() != null) {
            // Skips header rows at the start and footer rows at the end. With one header, ten
            // orders and one footer the adapter count is 12, and i runs from 1 to 10.
            for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
                rows.add(TestSupport.texts(list.getAdapter().getView(i, null, list)));
            }
        }
        return rows;
    }

    private void tapTab(int position) {
        // The tab views are the children of the first child of in_fragment_tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.in_fragment_tabs)).getChildAt(0);
        tabs.getChildAt(position).performClick();
    }

    private void waitForRows(String state, int count) {
        TestSupport.waitUntil(() -> {
            List<String> rows = rows();
            // The state must sit on its own line between newlines, so it is matched as the row's
            // state line.
            return rows.size() == count && rows.stream().allMatch(row -> row.contains("\n" + state + "\n"));
        });
    }

    @Test
    public void radioTabsSwitchPagesAndBackTwiceCloses() throws InterruptedException {
        signIn();
        main.findViewById(R.id.radio1).performClick();
        TestSupport.waitUntil(() -> main.findViewById(R.id.title_view) != null);
        assertEquals("消息", ((TextView) main.findViewById(R.id.title_view)).getText().toString());
        main.findViewById(R.id.radio2).performClick();
        TestSupport.waitUntil(() -> main.findViewById(R.id.logout_btn) != null);
        main.findViewById(R.id.radio0).performClick();
        TestSupport.waitUntil(() -> main.findViewById(R.id.in_fragment_tabs) != null);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows a toast; after sleeping 2100 ms the next press again
        // only toasts, so that window is shorter than 2.1 s, and a third press inside it finishes
        // main.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        Thread.sleep(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabsLoadEachStatePagesAndRefresh() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        signIn();
        assertNotNull(list().getDivider());
        String first = rows().get(0);
        // The first row should hold the order number, pending-payment state, order time, receiver,
        // address and amount.
        assertTrue(first, first.startsWith("订单编号：2026120100") && first.contains("待付款") && first.contains("下单时间：2026")
                && first.contains("收 货 人：") && first.contains("收货地址：浙江省") && first.contains("金额：") && first.contains("元"));

        // Each entry is a tab position, its state text and the row count its first load should
        // give.
        String[][] tabs = {{"1", "待付款", "2"}, {"2", "已支付", "3"}, {"3", "已发货", "2"}, {"5", "已取消", "2"}, {"4", "已完成", "10"}};
        for (String[] tab : tabs) {
            tapTab(Integer.parseInt(tab[0]));
            waitForRows(tab[1], Integer.parseInt(tab[2]));
        }
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.in_fragment_tabs)).getChildAt(0);
        // After the loop the tab at position 4 is the selected one and shows the main red color,
        // while position 0 does not.
        assertEquals(main.getResources().getColor(R.color.solid_main_red), ((TextView) strip.getChildAt(4)).getCurrentTextColor());
        assertTrue(((TextView) strip.getChildAt(0)).getCurrentTextColor() != main.getResources().getColor(R.color.solid_main_red));

        RefreshListView list = list();
        // Reaching the end once loads a second page (12 rows in all); reaching it again shows the
        // no-more toast.
        stopAtTheEnd(list);
        waitForRows("已完成", 12);
        stopAtTheEnd(list);
        assertEquals("暂无更多", ShadowToast.getTextOfLatestToast());

        // Scrolls back to the top before pulling, and the pull reloads the first page of ten.
        list.setSelection(0);
        TestSupport.waitUntil(() -> list.getFirstVisiblePosition() == 0);
        pull(list);
        waitForRows("已完成", 10);
    }

    /**
     * setSelection does not report scroll states, so this waits for the last row to be laid out
     * and then calls onScrollStateChanged with the idle state directly.
     */
    private static void stopAtTheEnd(RefreshListView list) {
        list.setSelection(list.getCount() - 1);
        TestSupport.waitUntil(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /**
     * Presses at y=10 and drags to y=1000 before releasing.
     */
    private static void pull(RefreshListView list) {
        touch(list, MotionEvent.ACTION_DOWN, 10);
        touch(list, MotionEvent.ACTION_MOVE, 1000);
        touch(list, MotionEvent.ACTION_UP, 1000);
    }

    /**
     * Calls onTouchEvent, not dispatchTouchEvent, so the list handles the event itself at x=10.
     */
    private static void touch(View view, int action, int y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    /** Taps the middle of the list's child view at the given index, as laid out last. */
    private static void tap(RefreshListView list, int child) {
        View view = list.getChildAt(child);
        touch(list, MotionEvent.ACTION_DOWN, (view.getTop() + view.getBottom()) / 2);
        touch(list, MotionEvent.ACTION_UP, (view.getTop() + view.getBottom()) / 2);
    }

    /**
     * Searches the child fragments of each top-level fragment, and fails with the class name when
     * none matches.
     */
    private <T extends BasicFragment> T fragment(Class<T> type) {
        for (Fragment tabs : main.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
                if (type.isInstance(fragment)) {
                    return type.cast(fragment);
                }
            }
        }
        throw new AssertionError(type.getName());
    }

    @Test
    public void pendingRefreshOffersNothingToTapAndFailedLoadsEndTheirSpinners() {
        signIn();
        Looper looper = Looper.getMainLooper();
        // While the lock is held, the completed tab's spinner is seen showing, and an onError call
        // must hide it. The real load then gives ten rows after the block.
        synchronized (TestSupport.serverLock()) {
            tapTab(4);
            shadowOf(looper).idle();
            CompletedOrderFragment completed = fragment(CompletedOrderFragment.class);
            assertEquals(View.VISIBLE, completed.loadingView.getVisibility());
            new ListFirstPageCallback(completed).onError(new SocketTimeoutException(), false);
            assertEquals(View.GONE, completed.loadingView.getVisibility());
        }
        waitForRows("已完成", 10);

        RefreshListView list = list();
        TextView tip = list.findViewById(R.id.item_refresh_tip);
        synchronized (TestSupport.serverLock()) {
            // With a refresh pending, taps on rows 2 and 0 must start nothing, and onError must
            // return the tip to its pull prompt.
            pull(list);
            assertEquals("正在刷新...", tip.getText().toString());
            tap(list, 2);
            shadowOf(looper).idleFor(Duration.ofMillis(100));
            tap(list, 0);
            shadowOf(looper).idleFor(Duration.ofMillis(500));
            assertNull(shadowOf(main).getNextStartedActivity());
            new ListFirstPageCallback(fragment(CompletedOrderFragment.class)).onError(new SocketTimeoutException(), false);
            assertEquals("下拉刷新", tip.getText().toString());
        }
        waitForRows("已完成", 10);

        // The footer view is fetched from the adapter's last position before the load-more is
        // started.
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        synchronized (TestSupport.serverLock()) {
            list.setSelection(list.getCount() - 1);
            shadowOf(looper).idleFor(Duration.ofMillis(100));
            list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // Padding 0 shows the footer during load-more; after onError it is hidden with a
            // negative top padding.
            assertEquals(0, footer.getPaddingTop());
            new ListNextPageCallback(fragment(CompletedOrderFragment.class)).onError(new SocketTimeoutException(), false);
            assertTrue(footer.getPaddingTop() < 0);
        }
    }

    /**
     * Clicks adapter position 1, the first row after the header. The started intent carries
     * positionState as the tab plus one (tab 4 gives "5") and the row's orderState. The detail
     * screen is built from that intent, and the method waits until its loading layout is gone.
     */
    private OrderDetailActivity openFirstRow(int tab, String state, int count) {
        tapTab(tab);
        waitForRows(state, count);
        RefreshListView list = list();
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(String.valueOf(tab + 1), intent.getStringExtra("positionState"));
        assertEquals(state, intent.getStringExtra("orderState"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> detail.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return detail;
    }

    @Test
    public void detailShowsTheOrderAndBackReturnsToItsTab() {
        ActivityController<MainActivity> controller = TestSupport.signIn();
        main = controller.get();
        OrderDetailActivity detail = openFirstRow(4, "已完成", 10);
        // Keeping the controller lets the test stop main while the detail screen is up and restart
        // it afterwards.
        controller.pause().stop();
        String texts = TestSupport.texts(detail.getWindow().getDecorView());
        assertTrue(texts, texts.contains("订单编号：202612010008") && texts.contains("收 货 人：") && texts.contains("支付方式：在线支付")
                && texts.contains("金额："));
        ListView goods = detail.findViewById(R.id.goods_list);
        assertEquals(1, goods.getAdapter().getCount());
        assertTrue(TestSupport.texts(goods.getAdapter().getView(0, null, goods)).contains("海南香蕉 3kg"));
        // A completed order has no ship button.
        assertEquals(View.GONE, detail.findViewById(R.id.deliver).getVisibility());

        assertTrue(detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(detail.isFinishing());
        controller.restart().resume();
        waitForRows("已完成", 10);
        // After the detail screen closes and main resumes, the pager is still on tab 4.
        assertEquals(4, ((MyViewPager) main.findViewById(R.id.in_fragment_pager)).getCurrentItem());
    }

    @Test
    public void shippingAPaidOrderMovesItToShipped() {
        signIn();
        OrderDetailActivity detail = openFirstRow(2, "已支付", 3);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.deliver).getVisibility());
        detail.findViewById(R.id.deliver).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否确认发货？", shadowOf(dialog).getMessage());
        // Confirming the dialog ships the order; the shipped tab then has three rows, one more
        // than before, including this order.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitForToast("发货成功");

        tapTab(3);
        waitForRows("已发货", 3);
        assertTrue(rows().stream().anyMatch(row -> row.contains("订单编号：202612010003")));
    }

    @Test
    public void shipButtonNeedsThePermissionAndAPaidOrder() {
        signIn();
        // A pending-payment order gets no ship button.
        assertEquals(View.GONE, openFirstRow(1, "待付款", 2).findViewById(R.id.deliver).getVisibility());

        // A paid order opened with an empty permissions extra also gets no ship button.
        Intent intent = new Intent(main, OrderDetailActivity.class);
        intent.putExtra("order_sn", "202612010003");
        intent.putExtra("orderState", "已支付");
        intent.putExtra("permissions", "");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        assertEquals(View.GONE, detail.findViewById(R.id.deliver).getVisibility());
    }
}

/*
 * Shows one order's details to a supplier and lets permitted users confirm shipment. onCreate
 * reads the order and session values from the launching Intent and decides whether the ship button
 * appears. When online, it fires two POSTs: one marks the related message read and one loads the
 * order, whose callback fills the views through showOrder. The ship button opens a confirm dialog
 * whose listeners send the state change using the package-visible orderSn and key. Back
 * navigation, by button or key, sets the tab index in TabFragment from positionState before
 * finishing.
 */
package cn.renvebex.supplier.activity.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.adapter.home.GoodsAdapter;
import cn.renvebex.supplier.api.GlobalConstants;
import cn.renvebex.supplier.bean.home.detail.Data;
import cn.renvebex.supplier.bean.home.detail.InnerData;
import cn.renvebex.supplier.fragment.out.TabFragment;
import cn.renvebex.supplier.global.NetworkUtil;
import cn.renvebex.supplier.utils.HttpUtil;
import cn.renvebex.supplier.utils.ToastUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderDetailActivity extends Activity implements View.OnClickListener {
    /**
     * Package-visible so that OrderDetailCallback can hide the loading view once a response
     * arrives.
     */
    @ViewInject(R.id.loading_layout)
    LinearLayout loadingLayout;
    @ViewInject(R.id.order_sn)
    private TextView orderSnView;
    @ViewInject(R.id.add_time)
    private TextView addTimeView;
    @ViewInject(R.id.receiver)
    private TextView receiverView;
    @ViewInject(R.id.phone_number)
    private TextView receiverPhoneView;
    @ViewInject(R.id.address)
    private TextView addressView;
    @ViewInject(R.id.post_road)
    private TextView postRoadView;
    @ViewInject(R.id.price)
    private TextView amountView;
    @ViewInject(R.id.payment_code)
    private TextView paymentView;
    @ViewInject(R.id.goods_list)
    private ListView goodsList;
    @ViewInject(R.id.deliver)
    private Button deliverButton;
    @ViewInject(R.id.back_layout)
    private ImageView backImage;
    @ViewInject(R.id.title)
    private TextView titleView;
    /**
     * orderSn and key are package-visible because ConfirmClickListener reads them to build the
     * state-change request. Both come from Intent extras and are null if the extra is absent.
     */
    String orderSn;
    String key;
    /**
     * The network state is sampled once in onCreate and is not refreshed later.
     */
    private boolean connected;
    /**
     * Expected to hold "1" to "6". Each value maps to the tab index one lower on back navigation,
     * and any other value leaves the tab index unchanged.
     */
    private String positionState;
    private String orderState;
    private String permissions;
    private String orderId;
    private String smId;

    /**
     * Marks the message identified by smId, with type "order", as read. It is called only from
     * onCreate on the online path, just before the order is loaded.
     */
    private void markMessagesRead() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        map.put("sm_id", smId);
        map.put("sm_type", "order");
        HttpUtil.post(GlobalConstants.SERVER_READ_MESSAGE, map, new MessageReadCallback(this));
    }

    /**
     * Fills the views from the first entry only. OrderDetailCallback calls this only with a
     * non-null, non-empty list, so get(0) is in range. The route line is hidden when postroad_info
     * is null instead of showing an empty label.
     */
    final void showOrder(ArrayList<Data> dataList) {
        Data data = dataList.get(0);
        orderSnView.setText("订单编号：" + data.order_sn);
        addTimeView.setText("下单时间：" + data.add_time);
        receiverView.setText("收 货 人：" + data.receiver);
        receiverPhoneView.setText(data.receiver_mb_phone);
        addressView.setText("收货地址：" + data.delivery_address);
        if (data.postroad_info != null) {
            postRoadView.setVisibility(View.VISIBLE);
            postRoadView.setText("邮路：" + data.postroad_info);
        } else {
            postRoadView.setVisibility(View.GONE);
        }
        amountView.setText("金额：" + data.order_amount + "元");
        paymentView.setText("支付方式：" + data.payment_code);
        ArrayList<InnerData> goods = data.extend_order_goods;
        GoodsAdapter goodsAdapter = new GoodsAdapter(this, goods);
        goodsList.setAdapter(goodsAdapter);
    }

    /**
     * Asks for confirmation before shipping. The positive button sends the state change through
     * ConfirmClickListener, and the negative one only dismisses the dialog.
     */
    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("系统提示");
        builder.setMessage("是否确认发货？");
        builder.setPositiveButton("确认", new ConfirmClickListener(this));
        builder.setNegativeButton("取消", new CancelClickListener(this));
        builder.show();
    }

    /**
     * Attaches the back listener and then starts loading the order. It is called only on the
     * online path of onCreate, so the detail request depends on the network check made there.
     */
    private void bindListeners() {
        backImage.setOnClickListener(this);
        loadOrder();
    }

    private void loadOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map.put("key", key);
        HttpUtil.post(GlobalConstants.SERVER_DETAIL, map, new OrderDetailCallback(this));
    }

    /**
     * The deliver case checks the network again at click time instead of using the connected flag
     * cached in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deliver:
                if (NetworkUtil.isNetworkAvailable(this)) {
                    showConfirmDialog();
                } else {
                    ToastUtils.show(this, "网络不可用，请检查网络！");
                }
                break;
            case R.id.back_layout:
                // Maps positionState to a tab index; for example, "3" selects tab 2. The activity
                // then finishes even when no state matches.
                if ("6".equals(positionState)) {
                    TabFragment.setTabIndex(5);
                }
                if ("5".equals(positionState)){
                    TabFragment.setTabIndex(4);
                }
                if ("4".equals(positionState)){
                    TabFragment.setTabIndex(3);
                }
                if ("3".equals(positionState)){
                    TabFragment.setTabIndex(2);
                }
                if ("2".equals(positionState)){
                    TabFragment.setTabIndex(1);
                }
                if ("1".equals(positionState)){
                    TabFragment.setTabIndex(0);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_order_detail);
        x.view().inject(this);
        titleView.setText("订单详情");
        backImage.setVisibility(View.VISIBLE);
        connected = NetworkUtil.isNetworkAvailable(OrderDetailActivity.this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        orderSn = intent.getStringExtra("order_sn");
        key = intent.getStringExtra("key");
        permissions = intent.getStringExtra("permissions");
        orderState = intent.getStringExtra("orderState");
        positionState = intent.getStringExtra("positionState");
        smId = intent.getStringExtra("sm_id");
        // TextUtils.equals accepts null, so a missing extra simply hides the button. The click
        // listener is attached only when the button is shown.
        if (TextUtils.equals("store_deliver_set", permissions) && TextUtils.equals("已支付", orderState)) {
            deliverButton.setVisibility(View.VISIBLE);
            deliverButton.setOnClickListener(this);
        } else {
            deliverButton.setVisibility(View.GONE);
        }
        // Offline, only the back listener is set. No message is marked read, no order is loaded,
        // and nothing retries later, so the loading layout stays visible.
        if (connected) {
            markMessagesRead();
            bindListeners();
        } else {
            backImage.setOnClickListener(this);
            ToastUtils.show(this, "网络不可用，请检查网络！");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//按返回键退出
        // Unlike the back button, the back key finishes here only for positionState "1" to "6".
        // For any other value, or any other key, the event falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if ("6".equals(positionState)) {
                TabFragment.setTabIndex(5);
                finish();
                return true;
            }
            if ("5".equals(positionState)){
                TabFragment.setTabIndex(4);
                finish();
                return true;
            }
            if ("4".equals(positionState)){
                TabFragment.setTabIndex(3);
                finish();
                return true;
            }
            if ("3".equals(positionState)){
                TabFragment.setTabIndex(2);
                finish();
                return true;
            }
            if ("2".equals(positionState)){
                TabFragment.setTabIndex(1);
                finish();
                return true;
            }
            if ("1".equals(positionState)){
                TabFragment.setTabIndex(0);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The page name passed here matches the one in onResume, so each visible period is reported as
     * a start and end pair for the same page.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("订单详细列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("订单详细列表");
        MobclickAgent.onResume(this);
    }
}

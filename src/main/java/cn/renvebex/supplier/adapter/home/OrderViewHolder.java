/*
 * Keeps the seven TextViews of one order row so OrderAdapter can reuse them. xUtils injection
 * assigns each field from the id given in its @ViewInject annotation, once per newly inflated row.
 */
package cn.renvebex.supplier.adapter.home;

import android.widget.TextView;

import cn.renvebex.supplier.R;

import org.xutils.view.annotation.ViewInject;

/**
 * 用holder对象，把LISTVIEW的ITEM视图的子视图保存起来，避免重复findViewById的问题
 */
class OrderViewHolder {

    final OrderAdapter adapter;

    OrderViewHolder(OrderAdapter adapter) {
        this.adapter = adapter;
    }

    @ViewInject(R.id.order_sn)
    TextView orderSn;
    @ViewInject(R.id.order_state)
    TextView orderState;
    @ViewInject(2131558589)
    TextView addTime;
    @ViewInject(R.id.receiver)
    TextView receiver;
    @ViewInject(R.id.receiver_phone)
    TextView receiverPhone;
    @ViewInject(R.id.delivery_address)
    TextView deliveryAddress;
    @ViewInject(R.id.order_amount)
    TextView orderAmount;

}

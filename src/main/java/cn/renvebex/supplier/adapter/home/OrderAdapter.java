/*
 * Shows DataHome orders as the rows of a ListView on the home screen. Each row comes from
 * listview_order_item, inflated only when the list offers no recycled view. An OrderViewHolder
 * filled by xUtils injection is stored in the row's tag and read back when the row is reused. Each
 * call then writes every field of the holder, so a reused row keeps none of its previous order's
 * text.
 */
package cn.renvebex.supplier.adapter.home;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.bean.home.DataHome;

import java.util.ArrayList;

import org.xutils.x;

/**
 * 首页订单列表
 */
public class OrderAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<DataHome> orders;

    /**
     * The FragmentActivity is kept only as a Context, used for inflating rows.
     */
    public OrderAdapter(ArrayList<DataHome> orders, FragmentActivity context) {
        this.context = context;
        this.orders = orders;

    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        OrderViewHolder holder;

        if (convertView == null) {
            holder = new OrderViewHolder(this);
            view = View.inflate(context, R.layout.listview_order_item, null);
            x.view().inject(holder, view);

            view.setTag(holder);
        } else {
            // view 复用
            view = convertView;
            holder = (OrderViewHolder) view.getTag();
        }
        // 拿数据
        DataHome data = orders.get(position);
        // 绑定数据
        holder.orderSn.setText("订单编号：" + data.order_sn);
        holder.orderState.setText(data.order_state);
        holder.addTime.setText("下单时间：" + data.add_time);
        holder.receiver.setText("收 货 人：" + data.receiver);
        holder.receiverPhone.setText(data.receiver_mb_phone);
        holder.deliveryAddress.setText("收货地址：" + data.delivery_address);
        // The amount is wrapped in a label and a unit, so an order_amount of 12.5 shows as
        // 金额：12.5元.
        holder.orderAmount.setText("金额：" + data.order_amount + "元");

        // 返回视图对象
        return view;
    }
}

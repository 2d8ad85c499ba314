/*
 * Binds a list of InnerData goods records to the rows of a ListView, one row per list entry.
 * getView inflates listview_goods_item only when no recycled row is offered. It then has xUtils
 * fill a GoodsViewHolder's TextViews and keeps the holder in the row's tag, which recycled rows
 * read back.
 */
package cn.renvebex.supplier.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.bean.home.detail.InnerData;

import java.util.ArrayList;

import org.xutils.x;

/**
 * 商品列表
 */
public class GoodsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<InnerData> goods;

    public GoodsAdapter(Context context, ArrayList<InnerData> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        GoodsViewHolder holder;
        if (convertView == null) {
            holder = new GoodsViewHolder(this);
            view = View.inflate(context, R.layout.listview_goods_item, null);
            // Injection runs before setTag so the stored holder already has its views; a recycled
            // row then skips both inflation and lookup.
            x.view().inject(holder, view);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GoodsViewHolder) view.getTag();
        }

        // 数据三部曲：

        // 1.找数据
        InnerData data = goods.get(position);

        // 2.绑定数据
        holder.goodsName.setText(data.goods_name);
        holder.goodsNum.setText(data.goods_num);
        holder.goodsPrice.setText(data.goods_price);
        holder.goodsPayPrice.setText(data.goods_pay_price);

        // 3.返回视图对象
        return view;

    }
}

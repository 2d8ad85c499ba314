/*
 * Holds the four TextViews of one goods row; x.view().inject in GoodsAdapter assigns each field
 * from the view whose id its @ViewInject names.
 */
package cn.renvebex.supplier.adapter.home;

import android.widget.TextView;

import cn.renvebex.supplier.R;

import org.xutils.view.annotation.ViewInject;

/**
 * 商品展示列表的viewholder
 */
class GoodsViewHolder {

    final GoodsAdapter adapter;

    GoodsViewHolder(GoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @ViewInject(R.id.goods_name)
    TextView goodsName;
    @ViewInject(R.id.goods_num)
    TextView goodsNum;
    @ViewInject(R.id.goods_pay_price)
    TextView goodsPayPrice;
    @ViewInject(R.id.goods_price)
    TextView goodsPrice;
}

/*
 * Lists orders requested with order_state 40, page by page, and opens the detail screen on tap.
 * loadData, run from BasicFragment.onStart, requests page one and registers this fragment as click
 * listener and a ListRefreshListener for refresh events. Replies are handed to
 * ListFirstPageCallback or ListNextPageCallback. bindOrders replaces the orders list for a first
 * page or appends to it for a later one, and stores the nextPage cursor that loadNextPage sends.
 */
package cn.renvebex.supplier.fragment.in;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.renvebex.supplier.activity.order.OrderDetailActivity;
import cn.renvebex.supplier.adapter.home.OrderAdapter;
import cn.renvebex.supplier.bean.home.DataHome;
import cn.renvebex.supplier.bean.home.HomeAll;
import cn.renvebex.supplier.utils.HttpUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 已完成订单的fragment
 */
public class CompletedOrderFragment extends BasicFragment implements AdapterView.OnItemClickListener {


    /**
     * Created only in bindOrders for a first page, so it wraps the current orders list; next pages
     * reuse it.
     */
    private OrderAdapter adapter;

    /**
     * Fragments need a public no-argument constructor so the platform can recreate them.
     */
    public CompletedOrderFragment() {
        // Required empty public constructor
    }

    @Override
    protected void loadData() {
        loadFirstPage();//加载第一页的数据

        // 设置点击和刷新监听
        listView.setOnItemClickListener(this);

        listView.setOnRefreshListener(new ListRefreshListener(this));
    }

    /**
     * 绑定订单数据
     *
     * @param homeAll    订单数据
     * @param isNextPage 是否是下一页加载，如果不是下一页那么将会先清空，在加载
     */
    void bindOrders(HomeAll homeAll, boolean isNextPage) {
        // 0 表示是最后一页
        nextPage = homeAll.datas.nextpage != 0 ? homeAll.datas.nextpage : 0;

        //  不是下一页那么先清空后加载，保证数据不会错乱
        if (!isNextPage) {
            // A first page replaces the list and adapter outright. A next-page reply that arrives
            // while orders is null, as after loadFirstPage has cleared it, is ignored.
            orders = homeAll.datas.data;
            adapter = new OrderAdapter(orders, getActivity());
            listView.setAdapter(adapter);
        } else if (orders != null) {
            // 是下一页，加载最新的数据
            ArrayList<DataHome> homeAlls = homeAll.datas.data;
            // 放到orders中
            orders.addAll(homeAlls);
            // 更新数据
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载第一页的数据
     */
    final void loadFirstPage() {
        // 保证数据不重复
        if (orders != null) {
            // Clear and notify before dropping the reference so the list shows empty until the new
            // first page binds.
            orders.clear();
            adapter.notifyDataSetChanged();
            orders = null;
        }
        // params is shared with loadNextPage, which overwrote nextpage, so it is reset to 1 before
        // the filter is set.
        params.put("nextpage", "1");
        params.put("order_state", "40");
        HttpUtil.request("https://pt.supplier.example/suppliermobile/index.php?act=member_order&op=order_list",
                params, new ListFirstPageCallback(this));
    }

    final void loadNextPage() {
        // Sends the cursor stored by the last bindOrders.
        params.put("nextpage", nextPage);
        HttpUtil.request("https://pt.supplier.example/suppliermobile/index.php?act=member_order&op=order_list",
                params, new ListNextPageCallback(this));
    }


    /**
     * 点击item进入订单详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are offset by one from orders indices: tapping position 1 opens
        // orders.get(0).
        int p = position - 1;
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("order_sn", orders.get(p).order_sn);//订单编号
        intent.putExtra("key", key);///用户key
        intent.putExtra("permissions", sendGoods);//用户权限
        intent.putExtra("orderState", orders.get(p).order_state);//订单状态，请保持与订单状态一致
        // The all-orders and refund lists send "1" and "6" instead.
        intent.putExtra("positionState", "5");//标识，请保持与所在界面一致
        getActivity().startActivity(intent);
    }


    /**
     *  当这个Fragment不见的时候，结束页面统计
     */
    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing started in onResume, under the same page name.
        MobclickAgent.onPageEnd("点击已完成");
    }

    /**
     *  当这个Fragment显示的时候，开始页面统计
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("点击已完成");
    }
}

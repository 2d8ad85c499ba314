/*
 * Shows the orders for one fixed order_state, loaded page by page from the order_list endpoint.
 * loadData requests page one and attaches the click and refresh listeners. The page callbacks
 * parse replies into bindOrders, which replaces or extends orders and records nextPage for the
 * refresh listener's load-more check. Tapping a row opens OrderDetailActivity for that order.
 */
package cn.renvebex.supplier.fragment.in;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.renvebex.supplier.adapter.home.OrderAdapter;
import cn.renvebex.supplier.activity.order.OrderDetailActivity;
import cn.renvebex.supplier.bean.home.DataHome;
import cn.renvebex.supplier.bean.home.HomeAll;
import cn.renvebex.supplier.utils.HttpUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ShippedOrderFragment extends BasicFragment implements AdapterView.OnItemClickListener {

	private OrderAdapter orderAdapter;

	@Override
	protected void loadData() {
		loadFirstPage();
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new ShippedOrderRefreshListener(this));
	}

	/**
	 * 加载第一页的数据
	 */
	final void loadFirstPage() {
		// The old list is cleared and its adapter notified, so no stale rows stay on screen during
		// the reload. Keeping orders null until the first page binds makes bindOrders ignore a
		// next-page reply that arrives later.
		if (orders != null) {
			orders.clear();
			orderAdapter.notifyDataSetChanged();
			orders = null;
		}

		params.put("nextpage", "1");
		// params keeps this order_state for later loadNextPage calls, so those calls depend on
		// loadFirstPage having run.
		params.put("order_state", "30");
		HttpUtil.request("https://pt.supplier.example/suppliermobile/index.php?act=member_order&op=order_list",
				params, new ShippedFirstPageCallback(this));
	}

	/**
	 * 加载下一页的数据
	 */
	final void loadNextPage() {
		// The refresh listener calls this only while nextPage is nonzero. The value sent is the
		// page number the last reply named.
		params.put("nextpage", nextPage);
		HttpUtil.request("https://pt.supplier.example/suppliermobile/index.php?act=member_order&op=order_list",
				params, new ShippedNextPageCallback(this));
	}

	/**
	 * 把数据绑定到表中
	 */
	void bindOrders(HomeAll homeOrder, boolean isLoadMore) {
		// This copies the server's nextpage, where 0 means no more pages. For example, 2 makes the
		// next load-more send nextpage 2, while 0 makes load-more show the no-more toast.
		nextPage = homeOrder.datas.nextpage != 0 ? homeOrder.datas.nextpage : 0;
		if (!isLoadMore) {//第一页
			orders = homeOrder.datas.data;
			// orderAdapter is created only here, together with orders. So any non-null orders has
			// an adapter for the clear and notify calls in loadFirstPage and the load-more branch.
			orderAdapter = new OrderAdapter(orders, getActivity());
			listView.setAdapter(orderAdapter);
		} else if (orders != null) {//下一页
			ArrayList<DataHome> dataHome = homeOrder.datas.data;
			orders.addAll(dataHome);
			orderAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 跳往详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//减去头布局
		position -= 1;
		// The header occupies row 0, so position was already reduced by one. The first order, at
		// position 1, reads orders.get(0).
		Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
		intent.putExtra("order_sn", orders.get(position).order_sn);
		intent.putExtra("key", key);
		intent.putExtra("permissions", sendGoods);
		intent.putExtra("orderState", orders.get(position).order_state);
		intent.putExtra("positionState", "4");
		getActivity().startActivity(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		// This is paired with the onPageStart in onResume, so the tab is tracked under one page
		// name.
		MobclickAgent.onPageEnd("点击已发货");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("点击已发货");
	}
}

/*
 * Connects PendingShipmentFragment's pull and load-more gestures to its loaders. A refresh reloads
 * page one when the network is available. Load-more fetches the next page only while nextPage is
 * nonzero, and otherwise shows a toast.
 */
package cn.renvebex.supplier.fragment.in;

import cn.renvebex.supplier.global.NetworkUtil;
import cn.renvebex.supplier.utils.ToastUtils;
import cn.renvebex.supplier.widget.OnRefreshListener;

/**
 * 下拉刷新
 */

class PendingShipmentRefreshListener implements OnRefreshListener {

	private final PendingShipmentFragment fragment;

	PendingShipmentRefreshListener(PendingShipmentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
			fragment.loadFirstPage();
		} else {
			ToastUtils.show(fragment.getContext(), "网络不可用，请检查网络！");
		}
	}

	@Override
	public void onLoadMore() {
		// nextPage is zero once a reply reports no further page. Only this branch passes true to
		// finishRefresh; the callbacks pass false.
		if (fragment.nextPage != 0) {
			if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
				fragment.loadNextPage();
			} else {
				ToastUtils.show(fragment.getContext(), "网络不可用，请检查网络！");
			}
		} else {
			ToastUtils.show(fragment.context, "暂无更多");
			fragment.listView.finishRefresh(true);
		}
	}
}

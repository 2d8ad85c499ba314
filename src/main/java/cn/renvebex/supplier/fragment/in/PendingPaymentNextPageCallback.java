/*
 * Handles a PendingPaymentFragment next-page reply. It parses the body into HomeAll and calls
 * bindOrders with isLoadMore true, which adds the new rows to the existing orders list.
 */
package cn.renvebex.supplier.fragment.in;

import cn.renvebex.supplier.bean.home.HomeAll;
import cn.renvebex.supplier.net.HttpCallback;

import com.google.gson.Gson;

/**
 * 加载下一页
 */

class PendingPaymentNextPageCallback extends HttpCallback<String> {

	private final PendingPaymentFragment fragment;

	PendingPaymentNextPageCallback(PendingPaymentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		super.onError(ex, isOnCallback);
		// This path has no loading view to hide, so an error only finishes the list's refresh
		// state.
		fragment.listView.finishRefresh(false);
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		if (result != null) {
			Gson gson = new Gson();
			HomeAll homeOrder = gson.fromJson(result, HomeAll.class);
			if (homeOrder != null) {
				fragment.bindOrders(homeOrder, true);
				fragment.listView.finishRefresh(false);
			}
		}
	}
}

/*
 * Handles the reply to a ShippedOrderFragment first-page request. The loading view is hidden on
 * both outcomes. On success the body is parsed with Gson into HomeAll and bound as a new list with
 * isLoadMore false.
 */
package cn.renvebex.supplier.fragment.in;

import android.view.View;

import cn.renvebex.supplier.bean.home.HomeAll;
import cn.renvebex.supplier.net.HttpCallback;

import com.google.gson.Gson;

/**
 * 第一页
 */

class ShippedFirstPageCallback extends HttpCallback<String> {

	private final ShippedOrderFragment fragment;

	ShippedFirstPageCallback(ShippedOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		super.onError(ex, isOnCallback);
		fragment.loadingView.setVisibility(View.GONE);
		fragment.listView.finishRefresh(false);
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		fragment.loadingView.setVisibility(View.GONE);
		if (result != null) {
			Gson gson = new Gson();
			// An empty body parses to null and malformed JSON throws, so binding and finishing the
			// refresh happen only for a parsed object.
			HomeAll homeOrder = gson.fromJson(result, HomeAll.class);
			if (homeOrder != null) {
				fragment.bindOrders(homeOrder, false);
				fragment.listView.finishRefresh(false);
			}
		}
	}
}

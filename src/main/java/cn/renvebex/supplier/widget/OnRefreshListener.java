/*
 * Receives RefreshListView's pull-to-refresh and bottom load-more requests. The owner closes each
 * one by calling finishRefresh.
 */
package cn.renvebex.supplier.widget;

public interface OnRefreshListener {
	void onRefresh();

	void onLoadMore();
}

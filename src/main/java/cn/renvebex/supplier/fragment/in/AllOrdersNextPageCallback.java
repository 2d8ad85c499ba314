/*
 * Handles the reply to AllOrderFragment.loadNextPage: the parsed HomeAll is appended to the
 * existing orders and nextPage advances. Unlike the first-page callback it leaves the loading view
 * alone.
 */
package cn.renvebex.supplier.fragment.in;

import cn.renvebex.supplier.bean.home.HomeAll;
import cn.renvebex.supplier.net.HttpCallback;

import com.google.gson.Gson;

class AllOrdersNextPageCallback extends HttpCallback<String> {
    final AllOrderFragment fragment;

    AllOrdersNextPageCallback(AllOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        fragment.listView.finishRefresh(false);
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        if (result != null) {
            HomeAll homeAll = new Gson().fromJson(result, HomeAll.class);
            // bindOrders with true appends, and drops the page if orders was cleared meanwhile.
            if (homeAll != null) {
                // 绑定数据 true表示是下一页刷新
                fragment.bindOrders(homeAll, true);
                // 刷新完成
                fragment.listView.finishRefresh(false);
            }
        }
    }
}

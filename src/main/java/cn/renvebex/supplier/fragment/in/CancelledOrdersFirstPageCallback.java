/*
 * Handles the reply to RefundOrderFragment.loadFirstPage: the loading view is hidden, the JSON is
 * parsed into HomeAll with Gson and bound as a new first page, and the list's refresh state is
 * ended. On error only the loading view and refresh state are reset.
 */
package cn.renvebex.supplier.fragment.in;

import android.view.View;

import cn.renvebex.supplier.bean.home.HomeAll;
import cn.renvebex.supplier.net.HttpCallback;

import com.google.gson.Gson;

class CancelledOrdersFirstPageCallback extends HttpCallback<String> {
    final RefundOrderFragment fragment;

    CancelledOrdersFirstPageCallback(RefundOrderFragment fragment) {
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
        // 请求加载信息框消失
        fragment.loadingView.setVisibility(View.GONE);
        // json解析
        if (result != null) {
            HomeAll homeAll = new Gson().fromJson(result, HomeAll.class);
            // Nothing is bound when Gson yields null.
            if (homeAll != null) {
                // 绑定数据，false 表示不是下一页刷新
                fragment.bindOrders(homeAll, false);
                // 刷新完成
                fragment.listView.finishRefresh(false);
            }
        }
    }
}

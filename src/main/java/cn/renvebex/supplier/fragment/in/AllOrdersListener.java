/*
 * Receives refresh and load-more events from the order list and forwards them to AllOrderFragment
 * after a network check. A refresh reloads page one; a load-more requests the stored nextPage, or
 * shows a no-more toast when it is zero.
 */
package cn.renvebex.supplier.fragment.in;

import cn.renvebex.supplier.global.NetworkUtil;
import cn.renvebex.supplier.utils.ToastUtils;
import cn.renvebex.supplier.widget.OnRefreshListener;

/**
 * 订单数据加载的监听类，当刷新或者加载下一页时调用
 */
class AllOrdersListener implements OnRefreshListener {
    final AllOrderFragment fragment;

    AllOrdersListener(AllOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // 首先判断网络是否可用
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            // 加载第一页数据
            fragment.loadFirstPage();
        } else {
            ToastUtils.show(fragment.getContext(), "网络不可用，请检查网络！");
        }
    }

    @Override
    public void onLoadMore() {
        // 当nextPage为零的时候表示没有下一页数据了
        if (fragment.nextPage != 0) {
            // 首先判断网络是否可用
            if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
                fragment.loadNextPage();
            } else {
                ToastUtils.show(fragment.getContext(), "网络不可用，请检查网络！");
            }
        } else {
            //设置没有更多
            ToastUtils.show(fragment.context, "暂无更多");
            // True is passed only in this no-more branch; loaded pages finish with false in the
            // callbacks.
            fragment.listView.finishRefresh(true);
        }
    }
}

/*
 * Handles the response to the request that marks an order message as read. Errors go to the base
 * handling, and a null body shows a toast on the activity.
 */
package cn.renvebex.supplier.activity.order;

import cn.renvebex.supplier.net.HttpCallback;
import cn.renvebex.supplier.utils.ToastUtils;

class MessageReadCallback extends HttpCallback<String> {
    final OrderDetailActivity activity;

    MessageReadCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // Only a null body produces feedback. Any non-null result, whatever its content, is
        // accepted silently.
        if (result == null) {
            ToastUtils.show(activity, "消息未读！");
        }
    }
}

/*
 * Handles the reply to the read-mark request sent by NoticeDetailActivity. The body is never
 * parsed, and only a null result is acted on, with a toast.
 */
package cn.renvebex.supplier.activity.message;

import cn.renvebex.supplier.net.HttpCallback;
import cn.renvebex.supplier.utils.ToastUtils;

// 标记消息已读的回调
class NoticeReadCallback extends HttpCallback<String> {
    final NoticeDetailActivity activity;

    NoticeReadCallback(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        if (result == null) {
            ToastUtils.show(activity, "消息未读！");
        }
    }
}

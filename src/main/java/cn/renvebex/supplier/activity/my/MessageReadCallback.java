/*
 * Callback for a FinanceActivity request whose body is never parsed. Only a null body gives
 * feedback, a "消息未读！" (message unread) toast.
 */
package cn.renvebex.supplier.activity.my;

import cn.renvebex.supplier.net.HttpCallback;
import cn.renvebex.supplier.utils.ToastUtils;

class MessageReadCallback extends HttpCallback<String> {

    final FinanceActivity activity;

    MessageReadCallback(FinanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        // Any non-null body, whatever it contains, shows nothing.
        if (content == null) {
            ToastUtils.show(activity, "消息未读！");
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }


}

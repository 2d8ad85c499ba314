/*
 * Handles the response to the order-state change sent from the confirm dialog. It reads the
 * activity through the listener that started the request, to use as the toast context.
 */
package cn.renvebex.supplier.activity.order;

import android.content.DialogInterface;

import cn.renvebex.supplier.bean.login.UserLogin;
import cn.renvebex.supplier.net.HttpCallback;
import cn.renvebex.supplier.utils.ToastUtils;

import com.google.gson.Gson;

class OrderStateCallback extends HttpCallback<String> {
    final ConfirmClickListener confirmListener;
    final DialogInterface dialog;

    OrderStateCallback(ConfirmClickListener confirmListener, DialogInterface dialog) {
        this.confirmListener = confirmListener;
        this.dialog = dialog;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }

    @Override
    public void onSuccess(String result) {
        // The body is parsed as UserLogin, and its datas.result flag picks the outcome. Success
        // toasts the server's msg, and failure toasts a fixed retry prompt. Both paths dismiss the
        // dialog, but a null body does neither, so no toast appears.
        super.onSuccess(result);
        if (result != null) {
            Gson gson = new Gson();
            UserLogin userLogin = gson.fromJson(result, UserLogin.class);
            boolean success = userLogin.datas.result;
            String msg = userLogin.datas.msg;
            if (success) {
                ToastUtils.show(confirmListener.activity, msg);
                dialog.dismiss();
            } else {
                ToastUtils.show(confirmListener.activity, "设置失败，请重试！");
                dialog.dismiss();
            }
        }
    }
}

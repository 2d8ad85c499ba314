/*
 * Handles the request-code reply for FinaceDetilsActivity. A true result shows a "验证码已发出" (code
 * sent) toast. A null body shows the "验证码已被使用或超时" (code used or expired) toast.
 */
package cn.renvebex.supplier.activity.my;

import cn.renvebex.supplier.bean.verificationcode.VerificationCode;
import cn.renvebex.supplier.net.HttpCallback;
import cn.renvebex.supplier.utils.ToastUtils;

import com.google.gson.Gson;

class VerificationCodeCallback extends HttpCallback<String> {

    final FinaceDetilsActivity activity;

    VerificationCodeCallback(FinaceDetilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        if (content != null) {
            VerificationCode verificationCode = new Gson().fromJson(content, VerificationCode.class);
            // The flag is read from the top level of VerificationCode, not from a datas object as
            // in the other callbacks. A false result shows no toast.
            boolean success = verificationCode.result;
            if (success) {
                ToastUtils.show(activity, "验证码已发出，请注意查收！");
            }
        } else {
            ToastUtils.show(activity, "验证码已被使用或超时，请重新获取验证码");
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }
}

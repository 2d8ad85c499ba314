/*
 * Handles the reply to a verification-code submission on FinaceDetilsActivity. On success it fills
 * in the bank details and opens Fiance_AboutDetilsActivity. On a false result it shows a toast
 * asking the user to request a new code.
 */
package cn.renvebex.supplier.activity.my;

import android.content.Intent;

import cn.renvebex.supplier.bean.finance_message.Fiance_Message;
import cn.renvebex.supplier.net.HttpCallback;
import cn.renvebex.supplier.utils.ToastUtils;

import com.google.gson.Gson;

class FinanceMessageCallback extends HttpCallback<String> {

    final FinaceDetilsActivity activity;

    FinanceMessageCallback(FinaceDetilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        // A null body does nothing at all, not even a toast.
        if (content != null) {
            Fiance_Message money = new Gson().fromJson(content, Fiance_Message.class);
            boolean success = money.datas.result;

            if (success) {
                // This runs before the Intent is built, so the bankId, key, bankName and bankNo
                // passed as extras are whatever the activity holds after fillBankInfo.
                activity.fillBankInfo(money);
                Intent intent = new Intent(activity, Fiance_AboutDetilsActivity.class);
                intent.putExtra("id", activity.bankId);
                intent.putExtra("key", activity.key);
                intent.putExtra("bank_name", activity.bankName);
                intent.putExtra("bank_no", activity.bankNo);
                activity.startActivity(intent); // 启动新的Activity
            } else {
                // 提示验证码无效
                ToastUtils.show(activity, "验证码已被使用或超时，请重新获取验证码");
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }


}

/*
 * Handles the submit reply on Fiance_AboutDetilsActivity. Either way the server's datas.msg is
 * shown as a toast. On success FinanceActivity opens; on failure this screen finishes.
 */
package cn.renvebex.supplier.activity.my;

import android.content.Intent;

import cn.renvebex.supplier.bean.presentnews.PresentNews;
import cn.renvebex.supplier.net.HttpCallback;
import cn.renvebex.supplier.utils.ToastUtils;

import com.google.gson.Gson;

class FinanceSubmitCallback extends HttpCallback<String> {

    final Fiance_AboutDetilsActivity activity;

    FinanceSubmitCallback(Fiance_AboutDetilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        if (content != null) {
            PresentNews presentNews = new Gson().fromJson(content, PresentNews.class);
            // 获取是否成功的标志
            boolean success = presentNews.datas.result;
            if (success) {// 如果为true,则表示成功
                // 显示服务器返回的消息
                ToastUtils.show(activity, presentNews.datas.msg);

                // Success passes memberKey on as "key" and starts FinanceActivity without
                // finishing this screen, unlike the failure branch.
                Intent intent = new Intent(activity, FinanceActivity.class);
                intent.putExtra("key", activity.memberKey);
                activity.startActivity(intent);
            } else {
                // 显示服务器返回的消息并关闭页面
                ToastUtils.show(activity, presentNews.datas.msg);
                activity.finish();
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }

    /**
     * This is the only place in the class that re-enables submitButton. Neither onSuccess nor
     * onError touches it, and a null body leaves the page open relying on this.
     */
    @Override
    public void onFinished() {
        super.onFinished();
        activity.submitButton.setEnabled(true);
    }


}

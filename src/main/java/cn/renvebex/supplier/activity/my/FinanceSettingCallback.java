/*
 * Turns the server's reply to a SwitchActivity setting request into a toast. The Gson-parsed
 * PresentNews result flag chooses between "设置成功" (setting saved) and "设置失败" (setting failed).
 */
package cn.renvebex.supplier.activity.my;

import cn.renvebex.supplier.bean.presentnews.PresentNews;
import cn.renvebex.supplier.net.HttpCallback;
import cn.renvebex.supplier.utils.ToastUtils;

import com.google.gson.Gson;

class FinanceSettingCallback extends HttpCallback<String> {

    final SwitchActivity activity;

    FinanceSettingCallback(SwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        // A null body shows neither toast. This class adds no error handling of its own.
        if (content != null) {
            PresentNews presentNews = new Gson().fromJson(content, PresentNews.class);
            // 获取是否成功的标志
            boolean success = presentNews.datas.result;
            if (success) {// 如果为true,则表示成功
                ToastUtils.show(activity, "设置成功");
            } else {
                ToastUtils.show(activity, "设置失败");
            }
        }
    }
}

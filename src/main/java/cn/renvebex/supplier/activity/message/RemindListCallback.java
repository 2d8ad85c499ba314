/*
 * Parses the member message list reply for RemindActivity and hands its order reminders to
 * showReminds. A null result is ignored and leaves the screen as it was.
 */
package cn.renvebex.supplier.activity.message;

import android.view.View;

import cn.renvebex.supplier.bean.message.MessageData;
import cn.renvebex.supplier.bean.message.Remind;

import com.google.gson.Gson;

import java.util.ArrayList;

import cn.renvebex.supplier.net.HttpCallback;

// 加载订单提醒的回调
class RemindListCallback extends HttpCallback<String> {
    final RemindActivity activity;

    RemindListCallback(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        if (result != null) {
            activity.loadingLayout.setVisibility(View.GONE);
            Gson gson = new Gson();
            MessageData data = gson.fromJson(result, MessageData.class);
            // Reads only supplier_order from the shared MessageData shape; the finance and notice
            // screens take other fields of the same reply.
            ArrayList<Remind> reminds = data.datas.supplier_order;
            activity.showReminds(reminds);
        }
    }
}

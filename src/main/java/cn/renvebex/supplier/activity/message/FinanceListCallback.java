/*
 * Parses the member message list reply and passes its finance entries to FinanceListActivity. A
 * null result is ignored and leaves the screen as it was.
 */
package cn.renvebex.supplier.activity.message;

import android.view.View;

import cn.renvebex.supplier.bean.message.FinanceMsg;
import cn.renvebex.supplier.bean.message.MessageData;

import com.google.gson.Gson;

import java.util.ArrayList;

import cn.renvebex.supplier.net.HttpCallback;

// 加载财务提醒的回调
class FinanceListCallback extends HttpCallback<String> {
    final FinanceListActivity activity;

    FinanceListCallback(FinanceListActivity activity) {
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
            // Reads only the supplier_finance field; the notice and order screens read other
            // fields of the same reply shape.
            ArrayList<FinanceMsg> messages = data.datas.supplier_finance;
            activity.showFinanceMessages(messages);
        }
    }
}

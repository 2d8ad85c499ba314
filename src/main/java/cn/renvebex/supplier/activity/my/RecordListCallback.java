/*
 * Handles the record list reply for FinanceActivity. A non-null body re-enables withdrawButton,
 * hides contentLayout, parses the JSON into Record and passes datas.msg to showMessages.
 */
package cn.renvebex.supplier.activity.my;

import android.util.Log;
import android.view.View;

import cn.renvebex.supplier.bean.record.MSG;
import cn.renvebex.supplier.bean.record.Record;
import cn.renvebex.supplier.net.HttpCallback;

import com.google.gson.Gson;

import java.util.ArrayList;

class RecordListCallback extends HttpCallback<String> {

    final FinanceActivity activity;

    RecordListCallback(FinanceActivity activity) {
        this.activity = activity;
    }


    /*
        * 记录列表请求的回调函数
        *
        * */
    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        Log.e("TAG", "测试记录" + content);

        if (content != null) {
            // No result flag is checked here. The button and layout change before parsing, so they
            // stay changed even if parsing then throws or the message list is null.
            activity.withdrawButton.setEnabled(true); // 启用按钮
            activity.contentLayout.setVisibility(View.GONE);

            Record record = new Gson().fromJson(content, Record.class);
            ArrayList<MSG> msgs = record.datas.msg;

            activity.showMessages(msgs);

        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }


}

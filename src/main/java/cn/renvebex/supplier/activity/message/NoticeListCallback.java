/*
 * Parses the member message list reply for NoticeActivity and passes its notice entries to
 * showNotices. Unlike the finance and order callbacks, a null result shows an error toast and
 * leaves the overlay as it was.
 */
package cn.renvebex.supplier.activity.message;

import android.view.View;

import cn.renvebex.supplier.bean.message.MessageData;
import cn.renvebex.supplier.bean.message.Notice;

import com.google.gson.Gson;

import java.util.ArrayList;

import cn.renvebex.supplier.net.HttpCallback;
import cn.renvebex.supplier.utils.ToastUtils;

// 加载最新公告的回调
class NoticeListCallback extends HttpCallback<String> {
    final NoticeActivity activity;

    NoticeListCallback(NoticeActivity activity) {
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
            // Reads only supplier_notice from the shared MessageData shape; the reply must contain
            // datas, since it is dereferenced here.
            ArrayList<Notice> notices = data.datas.supplier_notice;
            activity.showNotices(notices);
        } else {
            ToastUtils.show(activity, "请求数据出错！");
        }
    }
}

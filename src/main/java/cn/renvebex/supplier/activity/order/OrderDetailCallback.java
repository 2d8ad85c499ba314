/*
 * Handles the order-detail response. It parses the JSON into Detail with Gson, takes the nested
 * data list and hands it to the activity for display.
 */
package cn.renvebex.supplier.activity.order;

import android.view.View;

import cn.renvebex.supplier.bean.home.detail.Data;
import cn.renvebex.supplier.bean.home.detail.Detail;
import cn.renvebex.supplier.net.HttpCallback;

import com.google.gson.Gson;

import java.util.ArrayList;

class OrderDetailCallback extends HttpCallback<String> {
    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }

    @Override
    public void onSuccess(String result) {
        // Only a non-null body hides the loading layout. If the request fails or returns null, the
        // loading view stays on screen. showOrder is called only when the parsed list has at least
        // one entry, which keeps its get(0) in range.
        super.onSuccess(result);
        if (result != null) {
            activity.loadingLayout.setVisibility(View.GONE);
            Gson gson = new Gson();
            Detail detail = gson.fromJson(result, Detail.class);
            ArrayList<Data> dataList = detail.datas.data;
            if (dataList != null && !dataList.isEmpty()) {
                activity.showOrder(dataList);
            }
        }
    }
}

/*
 * Handles the finance summary response for FinanceActivity. The JSON body is parsed with Gson into
 * Finance and passed to showFinance only when datas.result is true.
 */
package cn.renvebex.supplier.activity.my;

import android.util.Log;

import cn.renvebex.supplier.bean.finance.Finance;
import cn.renvebex.supplier.net.HttpCallback;

import com.google.gson.Gson;

class FinanceDataCallback extends HttpCallback<String> {

    final FinanceActivity activity;

    FinanceDataCallback(FinanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);

        Log.e("TAG", "财务" + content);
        // A null body or a false result flag leaves the screen unchanged. Errors go only to the
        // base HttpCallback handling.
        if (content != null) {
            Finance finance = new Gson().fromJson(content, Finance.class);
            boolean success = finance.datas.result;
            if (success) {
                activity.showFinance(finance);
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);

    }


}

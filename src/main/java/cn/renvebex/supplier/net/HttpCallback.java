/*
 * No-op xUtils CommonCallback; the order callbacks extend it, and their super calls do nothing.
 */
package cn.renvebex.supplier.net;

import org.xutils.common.Callback;

public class HttpCallback<ResultType> implements Callback.CommonCallback<ResultType> {
    @Override
    public void onSuccess(ResultType result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {

    }
}

/*
 * No-op implementation of xUtils' ProgressCallback, so a subclass overrides only the events it
 * needs, such as onLoading for progress or onSuccess for the result.
 */
package cn.renvebex.supplier.net;

import org.xutils.common.Callback;

public class FileCallback<ResultType> implements Callback.ProgressCallback<ResultType> {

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

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }
}

/*
 * Drives the activity's progress dialog through an APK download and, once the file arrives, hands
 * it to MainActivity.installApk. It reads activity.progressDialog, so downloadApk must assign that
 * dialog before the download starts.
 */
package cn.renvebex.supplier;

import android.app.ProgressDialog;

import cn.renvebex.supplier.net.FileCallback;
import cn.renvebex.supplier.utils.ToastUtils;

import java.io.File;

class ApkDownloadCallback extends FileCallback<File> {
    private final MainActivity activity;

    ApkDownloadCallback(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

        super.onError(ex, isOnCallback);
        activity.progressDialog.dismiss();
        ToastUtils.show(activity.getApplicationContext(), "下载失败");
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

        super.onLoading(total, current, isDownloading);
        // Style, title and show are reapplied on every progress callback, so the dialog appears
        // with the first update.
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.progressDialog.setTitle("正在下载...");
        activity.progressDialog.show();
        activity.progressDialog.setMax((int) total);
        activity.progressDialog.setProgress((int) current);
    }

    @Override
    public void onSuccess(File result) {

        super.onSuccess(result);
        ToastUtils.show(activity.getApplicationContext(), "下载成功");
        // The dialog is dismissed before installApk, which may still reject the file after its
        // signer check.
        activity.progressDialog.dismiss();
        activity.installApk(result);
    }
}

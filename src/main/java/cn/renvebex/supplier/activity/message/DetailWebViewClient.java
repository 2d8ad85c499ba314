/*
 * Keeps link navigation inside the notice WebView and hides the owning activity's loading overlay
 * whenever a link is followed.
 */
package cn.renvebex.supplier.activity.message;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.renvebex.supplier.utils.ToastUtils;

// 设置在本WebView中跳转,而不是调用第三方浏览器
class DetailWebViewClient extends WebViewClient {
    final NoticeDetailActivity activity;

    DetailWebViewClient(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the link here adds it to the WebView history, which the activity's back-key
        // handling steps back through.
        view.loadUrl(url);
        activity.loadingLayout.setVisibility(View.GONE);
        ToastUtils.show(activity, "双击返回键返回上一页！");
        return true;
    }
}

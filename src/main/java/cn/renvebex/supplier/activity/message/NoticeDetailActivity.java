/*
 * Shows one notice in an in-app WebView and reports it as read. onCreate takes the member key,
 * page URL and message id from the intent and checks the network once. Only if the network is up
 * does it send the read mark and configure and load the WebView; otherwise the view stays blank
 * and a toast is shown. NoticeReadCallback handles the read-mark reply, and DetailWebViewClient
 * keeps followed links inside the view so the back key can step through them.
 */
package cn.renvebex.supplier.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.global.NetworkUtil;
import cn.renvebex.supplier.utils.HttpUtil;
import cn.renvebex.supplier.utils.ToastUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NoticeDetailActivity extends Activity {
    @ViewInject(R.id.notice_detail_webView)
    private WebView webView;
    @ViewInject(R.id.ProgressBar)
    LinearLayout loadingLayout;

    private String memberKey;
    private String url;
    private String messageId;
    private boolean networkAvailable;

    // 标记消息已读
    private void markMessageRead() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", memberKey);
        params.put("sm_id", messageId);
        // Tells the server which kind of message the id belongs to; here it is always a notice.
        params.put("sm_type", "notice");
        String url = "https://pt.mall.example/suppliermobile/index.php?act=member_message&op=message_readids_set";
        HttpUtil.request(url, params, new NoticeReadCallback(this));
    }

    // 初始化webView的配置信息
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // Together with overview mode, this zooms the page out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.requestFocusFromTouch();
        // Set before loadUrl so links followed from the first page stay in this view.
        webView.setWebViewClient(new DetailWebViewClient(this));
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        x.view().inject(this);

        Intent intent = getIntent();
        memberKey = intent.getStringExtra("key");
        url = intent.getStringExtra("url");
        messageId = intent.getStringExtra("sm_id");

        networkAvailable = NetworkUtil.isNetworkAvailable(this);
        if (networkAvailable) {
            markMessageRead();
            initWebView();
        } else {
            ToastUtils.show(this, "网络不可用，请检查网络！");
        }
    }

    // 如果能返回就返回上一页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back steps through WebView history while there is any. At the first page, or when
        // nothing was loaded, it falls through to the Activity's default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NoticeDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NoticeDetailActivity");
        MobclickAgent.onResume(this);
    }
}

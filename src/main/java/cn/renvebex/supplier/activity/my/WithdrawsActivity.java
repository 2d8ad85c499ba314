/*
 * Shows the withdrawal explanation as a bundled HTML page in a WebView with JavaScript enabled.
 * The back image closes the screen, and analytics report the page under one name.
 */
package cn.renvebex.supplier.activity.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.renvebex.supplier.R;

import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WithdrawsActivity extends Activity implements View.OnClickListener {

    @ViewInject(R.id.withdraws_image_back)
    private ImageView backImage;

    @ViewInject(R.id.withdraws_out)
    private WebView webView;

    /**
     * JavaScript is turned on before loadUrl so scripts in the asset page run from the first load.
     * The back listener is also bound here, so this method must run after injection.
     */
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/index_files/index.html");

        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraws_image_back:
                this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraws);
        x.view().inject(this);
        initWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("提现说明");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("提现说明");
        MobclickAgent.onResume(this);
    }
}

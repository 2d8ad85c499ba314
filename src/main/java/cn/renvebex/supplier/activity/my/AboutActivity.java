/*
 * Shows a fixed "about" screen. Its only control, the title-bar back area, closes the screen, and
 * onResume and onPause report the page to Umeng analytics under one page name.
 */
package cn.renvebex.supplier.activity.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cn.renvebex.supplier.R;

import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AboutActivity extends Activity implements View.OnClickListener {

    @ViewInject(R.id.title_back_layout)
    private RelativeLayout backLayout;

    private void bindListeners() {
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_layout: this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Injection must run after setContentView so the annotated views exist, and before
        // bindListeners, which would otherwise find backLayout null.
        x.view().inject(this);
        bindListeners();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The name must match the one given to onPageStart so the analytics can pair the start and
        // end of the visit.
        MobclickAgent.onPageEnd("关于云仓通");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("关于云仓通");
        MobclickAgent.onResume(this);
    }
}

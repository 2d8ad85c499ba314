/*
 * Account tab page that shows the user name, operator name and contact phone from BaseFragment's
 * static fields. It shows the finance entry only when the finance permission is seller_finance,
 * and it routes taps to the feedback, about, switch, finance, dialing and logout actions. Logout
 * is a chain: the button opens a confirmation dialog, LogoutConfirmListener checks the network and
 * calls logout, and LogoutCallback handles the server reply. The page loads nothing on start, and
 * onResume and onPause report page start and end to the analytics agent.
 */
package cn.renvebex.supplier.fragment.out;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.activity.my.AboutActivity;
import cn.renvebex.supplier.activity.my.FeedBackActivity;
import cn.renvebex.supplier.activity.my.FinanceActivity;
import cn.renvebex.supplier.activity.my.SwitchActivity;
import cn.renvebex.supplier.utils.HttpUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的页面的fragment
 */

public class MineFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.user_name)
    private TextView userNameView;
    @ViewInject(R.id.operator)
    private TextView operatorView;
    @ViewInject(R.id.finance_layout)
    private RelativeLayout financeLayout;
    @ViewInject(R.id.finance)
    private TextView financeView;
    @ViewInject(R.id.phone)
    private TextView phoneView;
    @ViewInject(R.id.switch_hall)
    private TextView switchView;
    @ViewInject(R.id.feed_back)
    private TextView feedbackView;
    @ViewInject(R.id.about)
    private TextView aboutView;
    @ViewInject(R.id.logout_btn)
    private Button logoutButton;

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.out_fragment_mine, null);
        x.view().inject(this,view);

        // Only the exact string seller_finance shows the row; null or any other value hides it.
        if ("seller_finance".equals(financePermission)) {
            financeLayout.setVisibility(View.VISIBLE);
        } else {
            financeLayout.setVisibility(View.GONE);
        }

        feedbackView.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        switchView.setOnClickListener(this);
        financeView.setOnClickListener(this);

        // The texts are copied when the view is built, so later calls to the static setters show
        // only after the view is created again.
        userNameView.setText(userName);
        operatorView.setText("操作员：" + operatorName);
        phoneView.setText(phone);
        return view;
    }

    /**
     * This is left empty, so starting this page sends no request.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.logout_btn:
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确定退出本账户？");
                builder.setTitle("系统提示");
                // Each dialog gets new listener objects holding this fragment, and only the
                // positive button can lead to a network request.
                builder.setPositiveButton("确定", new LogoutConfirmListener(this));

                builder.setNegativeButton("取消", new LogoutCancelListener(this));
                builder.create().show();
                break;
            case R.id.feed_back:
                intent = new Intent(context, FeedBackActivity.class);
                intent.putExtra("key", userKey);
                startActivity(intent);
                break;
            case R.id.about:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.phone:
                // The number comes from the shown text rather than the phone field, so it is
                // whatever createView last set. ACTION_DIAL opens the dialer with the number
                // filled in and does not place the call.
                String number = phoneView.getText().toString();
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.switch_hall:
                intent = new Intent(context, SwitchActivity.class);
                intent.putExtra("key", userKey);
                startActivity(intent);
                break;

            case R.id.finance:
                intent = new Intent(context, FinanceActivity.class);
                intent.putExtra("key", userKey);
                intent.putExtra("strshm", merchantName);

                startActivity(intent);
                break;
        }
    }

    /**
     * This is package-private and final so that LogoutConfirmListener can call it; the only
     * parameter sent is the user key, and the reply goes to LogoutCallback.
     */
    final void logout() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", userKey);
        String logoutUrl = "https://mall.example/suppliermobile/index.php?act=logout";
        HttpUtil.request(logoutUrl, params, new LogoutCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MineFragment");
    }
}

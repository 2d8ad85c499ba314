/*
 * Shows the supplier's finance reminders in a list and opens the finance screen for a tapped one.
 * Each time the screen starts with a working network, it requests the shared member message list.
 * FinanceListCallback parses the reply and passes its finance entries to showFinanceMessages,
 * which binds the adapter and only then enables item clicks. The member key, finance permission
 * and merchant name arrive as intent extras in onCreate, and the key and merchant name are
 * forwarded when a row is opened.
 */
package cn.renvebex.supplier.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.activity.my.FinanceActivity;
import cn.renvebex.supplier.adapter.message.MessageAdapter;
import cn.renvebex.supplier.bean.message.FinanceMsg;
import cn.renvebex.supplier.global.NetworkUtil;
import cn.renvebex.supplier.utils.HttpUtil;
import cn.renvebex.supplier.utils.ToastUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FinanceListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.back_button)
    private ImageView backButton;
    @ViewInject(R.id.message_listView)
    private ListView listView;
    /**
     * Package-private so FinanceListCallback can hide this overlay once data arrives.
     */
    @ViewInject(R.id.ProgressBar)
    LinearLayout loadingLayout;

    private String memberKey;
    private String permission;
    private String merchantName;
    /**
     * This is the list the adapter shows, so a click position indexes straight into it.
     */
    private ArrayList<FinanceMsg> financeMsgs;

    // 加载财务提醒
    private void loadFinanceMessages() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", memberKey);
        String url = "https://pt.mall.example/suppliermobile/index.php?act=member_message&op=mb_message_list";
        HttpUtil.request(url, params, new FinanceListCallback(this));
    }

    // 展示财务提醒
    final void showFinanceMessages(ArrayList<FinanceMsg> messages) {
        financeMsgs = messages;
        MessageAdapter messageAdapter = new MessageAdapter(this, messages);
        listView.setAdapter(messageAdapter);
        // The click listener is registered only after financeMsgs is set, so onItemClick never
        // runs against a null list.
        listView.setOnItemClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Must follow setContentView, because the annotated view fields are filled from the
        // inflated layout and stay null until this runs.
        x.view().inject(this);

        titleView.setText("财务提醒");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);


        Intent intent = getIntent();
        memberKey = intent.getStringExtra("key");
        permission = intent.getStringExtra("cwPermission");
        merchantName = intent.getStringExtra("strshm");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // TextUtils.equals tolerates null, so a missing cwPermission extra fails the check and
        // shows the no-permission toast.
        if (TextUtils.equals(permission, "seller_finance")) {
            FinanceMsg financeMsg = financeMsgs.get(position);
            Intent intent = new Intent(this, FinanceActivity.class);
            intent.putExtra("key", memberKey);
            intent.putExtra("strshm", merchantName);
            intent.putExtra("sm_id", financeMsg.message_id);
            startActivity(intent);
            // The overlay stays up until the reload that onStart triggers on return is answered
            // and the callback hides it.
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show(this, "你没有财务查看权限，请联系管理员！");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same page name is passed to onPageStart and onPageEnd so the analytics start and end
        // calls pair up.
        MobclickAgent.onPageEnd("财务消息列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("财务消息列表");
        MobclickAgent.onResume(this);
    }

    /**
     * Runs on first show and again on every return from FinanceActivity, so the list is fetched
     * again each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadFinanceMessages();
        } else {
            ToastUtils.show(this, "网络不可用，请检查网络！");
        }
    }
}

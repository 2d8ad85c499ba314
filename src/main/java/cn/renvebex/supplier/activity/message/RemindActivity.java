/*
 * Lists order reminders and opens the related order in OrderDetailActivity when one is tapped. On
 * each start with a working network, it requests the shared member message list.
 * RemindListCallback hides the overlay, parses the reply and calls showReminds, which stores the
 * list, binds the adapter and then enables clicks. Only the member key is taken from the launching
 * intent.
 */
package cn.renvebex.supplier.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.activity.order.OrderDetailActivity;
import cn.renvebex.supplier.adapter.message.RemindAdapter;
import cn.renvebex.supplier.bean.message.Remind;
import cn.renvebex.supplier.global.NetworkUtil;
import cn.renvebex.supplier.utils.HttpUtil;
import cn.renvebex.supplier.utils.ToastUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RemindActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.back_button)
    private ImageView backButton;
    @ViewInject(R.id.reminder_listview)
    private ListView listView;
    /**
     * Package-private so RemindListCallback can hide it once data arrives.
     */
    @ViewInject(R.id.ProgressBar)
    LinearLayout loadingLayout;

    private String memberKey;
    /**
     * This is the adapter's own list, so a click position indexes it directly.
     */
    private ArrayList<Remind> reminds;

    // 加载订单提醒
    private void loadReminds() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", memberKey);
        String url = "https://pt.mall.example/suppliermobile/index.php?act=member_message&op=mb_message_list";
        HttpUtil.request(url, params, new RemindListCallback(this));
    }

    // 展示订单提醒
    final void showReminds(ArrayList<Remind> reminds) {
        this.reminds = reminds;
        RemindAdapter remindAdapter = new RemindAdapter(this, reminds);
        listView.setAdapter(remindAdapter);
        // Registered after reminds is set, so a click can never reach a null list.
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
        setContentView(R.layout.activity_remind);
        // Must run after setContentView, because the annotated fields are looked up in that
        // layout.
        x.view().inject(this);

        titleView.setText("订单提醒");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);


        Intent intent = getIntent();
        memberKey = intent.getStringExtra("key");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Remind remind = reminds.get(position);
        Intent intent = new Intent(this, OrderDetailActivity.class);
        // The order is identified by its order_sn, while sm_id passes on the reminder's message
        // id.
        intent.putExtra("sm_id", remind.sm_id);
        intent.putExtra("order_sn", remind.order_sn);
        intent.putExtra("key", memberKey);
        // Empty strings are sent instead of leaving these extras out, so getStringExtra on the
        // receiving side returns "" and not null.
        intent.putExtra("permissions", "");
        intent.putExtra("orderState", "");
        startActivity(intent);
        // Stays visible until the reload that onStart triggers on return is answered.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume so the analytics start and end calls pair up.
        MobclickAgent.onPageEnd("订单列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("订单列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadReminds();
        } else {
            ToastUtils.show(this, "网络不可用，请检查网络！");
        }
    }
}

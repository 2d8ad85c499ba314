/*
 * Merchant finance dashboard. Each time the screen starts, it marks finance messages read and
 * requests sales statistics (FinanceDataCallback) and the deposit record list
 * (RecordListCallback). showFinance and showMessages fill the views from the parsed results. The
 * withdraw button forwards the withdrawability flag and description from the last statistics
 * result, plus the member key and merchant name from the launching intent, to
 * FinaceDetilsActivity. The link opens the withdrawal explanation page. The three requests go out
 * together, and their replies can arrive in any order.
 */
package cn.renvebex.supplier.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.bean.finance.Finance;
import cn.renvebex.supplier.bean.record.MSG;
import cn.renvebex.supplier.finance.adapter.FinanceRecordAdapter;
import cn.renvebex.supplier.global.NetworkUtil;
import cn.renvebex.supplier.utils.HttpUtil;
import cn.renvebex.supplier.utils.ToastUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FinanceActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @ViewInject(R.id.header_left_image)
    private ImageView backImage;    // 返回图标

    @ViewInject(R.id.header_title)
    private TextView titleView;     // 标题

    @ViewInject(R.id.finance_monthly_sales)
    private TextView monthlySalesView;      // 月销售额

    @ViewInject(R.id.finance_order_qty)
    private TextView orderQtyView;          //订单数量

    @ViewInject(R.id.finance_withdraw_link)
    private TextView withdrawLinkView;      // 提现

    @ViewInject(R.id.fiance_amount)
    private TextView pdcAmountView;         // 余额

    @ViewInject(R.id.finance_to_be_shipped)
    private TextView toBeShippedView;       // 待发货

    @ViewInject(R.id.finance_withdraw)
    Button withdrawButton;

    private String memberKey;

    private String shm;

    private String smId;    // 消息ID，标记为已读时带上

    @ViewInject(R.id.finance_message_list)
    private ListView messageList;


    /**
     * This stays null until a statistics result has been shown, so a withdraw tap before then
     * hands FinaceDetilsActivity a null flag and withdrawing stays disabled there.
     */
    public String is_withdrawals;   //判断是否可提现

    public String withdrawals_desc; //不可提现的提示语

    @ViewInject(R.id.finance_linear_id)
    LinearLayout contentLayout;


    /**
     * sm_id comes from the launching intent and is sent as is; sm_type limits the request to the
     * finance category.
     */
    private void markMessagesRead() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", memberKey);
        params.put("sm_id", smId);
        params.put("sm_type", "finance");
        HttpUtil.post("https://supplier.example/suppliermobile/index.php?act=member_message&op=message_readids_set",
                params, new MessageReadCallback(this));
    }

    // 填充财务数据
    void showFinance(Finance finance) {
        // A missing figure shows as 0.
        monthlySalesView.setText((finance.datas.monthly_sales == null ? "0" : finance.datas.monthly_sales) + "元");
        orderQtyView.setText((finance.datas.total_order_qty == null ? "0" : finance.datas.total_order_qty) + "笔");
        // A missing balance shows "0元" and makes the withdraw button unclickable until a reload
        // brings a balance.
        if (finance.datas.pdc_amount == null) {
            pdcAmountView.setText("0元");
            // This holds only because bindListeners ran earlier in onCreate; setting a click
            // listener afterwards would make the button clickable again.
            withdrawButton.setClickable(false);
        } else {
            pdcAmountView.setText(finance.datas.pdc_amount + "元");
            withdrawButton.setClickable(true);
        }
        toBeShippedView.setText((finance.datas.to_be_shipped == null ? "0" : finance.datas.to_be_shipped) + "笔");
        // The flag is copied unchanged, so a missing server value becomes null and
        // FinaceDetilsActivity treats it as not withdrawable.
        is_withdrawals = finance.datas.is_withdrawals;
        // A missing description is stored as "" rather than null, so FinaceDetilsActivity still
        // shows its tip prefix with nothing after it.
        if (finance.datas.withdrawals_desc != null) {
            withdrawals_desc = finance.datas.withdrawals_desc;
        } else {
            withdrawals_desc = "";
        }
    }

    // 填充消息列表
    void showMessages(ArrayList<MSG> messages) {
        // A new adapter replaces the old one on each load, so a reload shows exactly the latest
        // list.
        FinanceRecordAdapter adapter = new FinanceRecordAdapter(this, messages);
        messageList.setAdapter(adapter);
    }

    private void bindListeners() {
        backImage.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        withdrawLinkView.setOnClickListener(this);
    }


    private void loadDepositList() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", memberKey);
        HttpUtil.post("https://supplier.example/suppliermobile/index.php?act=store_order&op=deposit_list",
                params, new RecordListCallback(this));
    }


    private void loadSalesStats() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", memberKey);
        HttpUtil.post("https://supplier.example/suppliermobile/index.php?act=store_order&op=store_sales_statis",
                params, new FinanceDataCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left_image:
                this.finish();
                break;
            case R.id.finance_withdraw:
                // The extras are read from the fields at tap time, so they reflect the most recent
                // statistics result.
                Intent intentSubmitDepositCash = new Intent(this, FinaceDetilsActivity.class);
                intentSubmitDepositCash.putExtra("is_withdrawals", is_withdrawals);
                intentSubmitDepositCash.putExtra("withdrawals_desc", withdrawals_desc);
                intentSubmitDepositCash.putExtra("key", memberKey);
                intentSubmitDepositCash.putExtra("strshm", shm);    // 传递商户名

                startActivity(intentSubmitDepositCash);
                break;
            case R.id.finance_withdraw_link:
                Intent intentShowWithdraw = new Intent(this, WithdrawsActivity.class);
                startActivity(intentShowWithdraw);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance);
        x.view().inject(this);

        backImage.setVisibility(View.VISIBLE);   // 设置回退图标可见
        titleView.setText("财务");


        Intent intent = this.getIntent();
        // Without a "key" extra, memberKey is null and every request from this screen puts a null
        // key into its params.
        memberKey = intent.getStringExtra("key");        // 商户KEY信息
        shm = intent.getStringExtra("strshm");                  // 商户名 信息
        smId = intent.getStringExtra("sm_id");

        bindListeners();

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("财务页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("财务页面");
        MobclickAgent.onResume(this);
    }

    /**
     * Loading here rather than in onCreate refreshes the figures whenever the screen becomes
     * visible again, for example after returning from the withdrawal screens; marking messages
     * read is repeated each time as well.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (NetworkUtil.isNetworkAvailable(this)) {
            markMessagesRead();
            loadSalesStats();        // 加载财务相关数据
            loadDepositList();
        } else {
            ToastUtils.show(this, "网络不可用，请检查网络！");
        }
    }
}

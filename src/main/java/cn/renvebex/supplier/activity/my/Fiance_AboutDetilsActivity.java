/*
 * Withdrawal form for one bank account. onCreate reads the bank id, name, number and member key
 * from the intent and shows the bank. The submit button posts amount, password and bank id to the
 * cash-withdrawal endpoint, and FinanceSubmitCallback handles the reply. A PdcRadioListener is
 * attached to the bank radio group, and a submit is refused locally only when the network is
 * unavailable.
 */
package cn.renvebex.supplier.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.global.NetworkUtil;
import cn.renvebex.supplier.utils.HttpUtil;
import cn.renvebex.supplier.utils.ToastUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class Fiance_AboutDetilsActivity extends Activity implements View.OnClickListener {

    @ViewInject(R.id.fiance_about_amount)
    private EditText amountEdit;

    @ViewInject(R.id.finance_about_bank_name)
    private TextView bankNameView;

    @ViewInject(R.id.finance_about_bank_no)
    private TextView bankNoView;

    @ViewInject(R.id.fiance_about_password)
    private EditText passwordEdit;

    @ViewInject(R.id.tixian_submit)
    Button submitButton;

    @ViewInject(R.id.fiance_cancle)
    private Button cancelButton;


    String memberKey;


    private String bankId;
    private String bankName;
    private String bankNo;

    private String amount;
    private String password;

    @ViewInject(R.id.fiance_about_bank_radiogroup)
    private RadioGroup bankRadioGroup;      // 单选组

    /**
     * One map is reused across submits; each submit overwrites the same four keys. The submit
     * button stays disabled until the reply arrives.
     */
    Map<String, Object> params = new HashMap<>();

    // 绑定监听
    private void bindListeners() {
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        bankRadioGroup.setOnCheckedChangeListener(new PdcRadioListener(this));
    }

    /**
     * Amount and password are trimmed but not checked here, so whatever the fields hold, including
     * empty strings, is sent. bankId is private and set only in onCreate, so it is always the
     * intent's "id" extra.
     */
    private void submitWithdraw() {
        params.put("key", memberKey);

        amount = amountEdit.getText().toString().trim();
        params.put("pdc_amount", amount);

        password = passwordEdit.getText().toString().trim();
        params.put("password", password);

        params.put("pdc_bank_id", bankId);
        // The button is disabled before the post so repeated taps cannot send duplicate
        // withdrawals while a request is out; nothing in this class turns it back on.
        submitButton.setEnabled(false);
        HttpUtil.post("https://supplier.example/suppliermobile/index.php?act=predeposit&op=pd_cash_add",
                params, new FinanceSubmitCallback(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tixian_submit:
                if (NetworkUtil.isNetworkAvailable(this)) {
                    submitWithdraw();
                } else {
                    ToastUtils.show(this, "网络不可用，请检查网络！");
                }
                break;
            case R.id.fiance_cancle:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fiance_aboutdetils);
        x.view().inject(this);
        Intent intent = this.getIntent();
        // This id identifies the bank account and is later sent as pdc_bank_id.
        bankId = intent.getStringExtra("id");
        memberKey = intent.getStringExtra("key");

        bankName = intent.getStringExtra("bank_name");
        // String concatenation turns a missing "bank_name" extra into the text "null:".
        bankNameView.setText(bankName + ":");
        bankNo = intent.getStringExtra("bank_no");
        bankNoView.setText(bankNo);

        bindListeners();   // 绑定监听

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("财务提现信息");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("财务提现信息");
        MobclickAgent.onResume(this);
    }
}

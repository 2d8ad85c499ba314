/*
 * Puts a security code in front of a withdrawal. The send button asks the server to issue a code
 * and starts a CountdownThread. The withdraw button posts the typed code with type pd_cash, and
 * FinanceMessageCallback handles the reply. onCreate reads the member key, merchant name and
 * withdrawability flag passed by FinanceActivity and allows withdrawing only when the flag is "0".
 * Countdown state lives in static fields shared by every instance, and changeGetCode drives a
 * second countdown over the same counter.
 */
package cn.renvebex.supplier.activity.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.bean.finance_message.Fiance_Message;
import cn.renvebex.supplier.global.NetworkUtil;
import cn.renvebex.supplier.utils.HttpUtil;
import cn.renvebex.supplier.utils.ToastUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FinaceDetilsActivity extends Activity implements View.OnClickListener {

    @ViewInject(R.id.header_left_image)
    private ImageView backImage;

    @ViewInject(R.id.header_title)
    private TextView titleView;

    @ViewInject(R.id.fiance_tixian_shm)
    private TextView shmView;

    @ViewInject(R.id.fiance_tixian_getcode)
    private Button getCodeButton;

    @ViewInject(R.id.fiance_tixian_authcode)
    private TextView authCodeInput;

    @ViewInject(R.id.fiance_tixian_withdrawals)
    private Button withdrawButton;

    @ViewInject(R.id.back_is_or_note)
    private Button backButton;

    @ViewInject(R.id.fiance_about_shm_hindid)
    private TextView tipView;


    public String key;

    private String isWithdrawals;

    private String withdrawalsDesc;

    private String shm;
    private String authCode;

    String bankId;
    String bankName;
    String bankNo;

    /**
     * Countdown state is static, so every instance of this screen shares it; a countdown ends
     * early when its screen closes.
     */
    static boolean canGetCode = true;
    static private Thread t = null;
    /**
     * Seconds left on the send countdown; set back to 60 once a countdown ends.
     */
    static int countdownSeconds = 60;


    /**
     * Copies the bank id, name and number out of a parsed message; datas and pdc_bank must be
     * non-null or this throws NullPointerException.
     */
    final void fillBankInfo(Fiance_Message bank) {
        bankId = bank.datas.pdc_bank.id;
        bankName = bank.datas.pdc_bank.bank_name;
        bankNo = bank.datas.pdc_bank.bank_no;
    }

    /**
     * Each loop pass posts one UI update and then sleeps a second. The counter changes only inside
     * those UI runnables, so the zero check reads the value left by earlier ticks. Starting from
     * 60, the button shows 60, 59 … 1 over about a minute; the next pass sees 0, restores "发送" and
     * clickability, resets the counter to 60 and ends the loop. t keeps only the most recently
     * started thread.
     */
    public static void changeGetCode(final Activity ctx, final TextView getCode) {

        t = new Thread() {
            boolean isStop = false;

            @Override
            public void run() {
                while (!isStop) {
                    if (countdownSeconds == 0) {
                        ctx.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                getCode.setClickable(true);
                                getCode.setText("发送");
                                countdownSeconds = 60;
                            }
                        });

                        // isStop is set on the worker thread right after the reset is posted, so
                        // the loop exits after one more sleep.
                        isStop = true;
                    } else {
                        ctx.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                getCode.setClickable(false);
                                getCode.setText(countdownSeconds + "");
                                countdownSeconds--;
                            }
                        });
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        t.start();
    }

    private void bindListeners() {
        getCodeButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        backButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
    }


    /**
     * Sends the trimmed code; onClick has already rejected an empty one.
     */
    private void submitAuthCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        authCode = authCodeInput.getText().toString().trim();
        params.put("auth_code", authCode);
        params.put("type", "pd_cash");
        HttpUtil.post("https://supplier.example/suppliermobile/index.php?act=member_security&op=auth",
                params, new FinanceMessageCallback(this));
    }

    /**
     * Only the member key is sent; VerificationCodeCallback handles the reply.
     */
    public void getServerYAM() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        HttpUtil.post("https://supplier.example/suppliermobile/index.php?act=member_security&op=send_auth_code",
                params, new VerificationCodeCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fiance_tixian_getcode:
                // The label and clickability are reset first, and the countdown starts before the
                // network check, so it runs even when no code request is sent.
                getCodeButton.setText("获取验证码");
                getCodeButton.setClickable(true);
                // CountdownThread ticks make the button unclickable until its countdown ends.
                new CountdownThread(this, getCodeButton).start();
                if (NetworkUtil.isNetworkAvailable(this)) {
                    getServerYAM();
                } else {
                    ToastUtils.show(this, "网络不可用，请检查网络！");
                }
                break;
            case R.id.fiance_tixian_withdrawals:
                // A blank or whitespace-only code is rejected locally without a request.
                if (authCodeInput.getText().toString().trim().equals("")) {
                    ToastUtils.show(this, "手机安全码不能为空~");
                } else {
                    if (NetworkUtil.isNetworkAvailable(this)) {
                        submitAuthCode();
                    } else {
                        ToastUtils.show(this, "网络不可用，请检查网络！");
                    }
                }
                break;
            case R.id.back_is_or_note:
                this.finish();
                break;
            case R.id.header_left_image:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finace_detils);
        x.view().inject(this);
        backImage.setVisibility(View.VISIBLE);   // 设置回退图标可见
        titleView.setText("财务");

        bindListeners();

        // key is read after bindListeners, which is harmless because no click handler can run
        // before onCreate returns.
        key = this.getIntent().getStringExtra("key");   // 从财务功能结果传值将key传递过来

        shm = this.getIntent().getStringExtra("strshm");   // 从财务功能结果传值将shm传递过来
        shmView.setText(shm);


        isWithdrawals = this.getIntent().getStringExtra("is_withdrawals");

        withdrawalsDesc = this.getIntent().getStringExtra("withdrawals_desc");


        // Any value other than "0", including a missing extra, disables withdrawing. The tip shows
        // whenever the description is non-null. FinanceActivity passes "" when the server gave no
        // description, so the tip then shows only its fixed prefix.
        if ("0".equals(isWithdrawals)) {
            withdrawButton.setEnabled(true);
        } else {
            withdrawButton.setEnabled(false);
            if (withdrawalsDesc != null) {
                tipView.setText("温馨提醒：亲爱的用户" + withdrawalsDesc);

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("财务提现获取验证码");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("财务提现获取验证码");
        MobclickAgent.onResume(this);
    }
}

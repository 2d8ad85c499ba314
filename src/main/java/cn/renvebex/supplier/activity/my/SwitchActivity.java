/*
 * Message notification settings for three categories, notice, order and finance, each backed by a
 * Switch and a parameter map holding the member key and category. onCreate fills the maps, then
 * initSwitches restores each switch from stored preferences, posting each value to the server,
 * before attaching the change listeners. Each setter both sets its switch and posts "1" or "00"
 * through its own map and callback.
 */
package cn.renvebex.supplier.activity.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.utils.HttpUtil;
import cn.renvebex.supplier.utils.SharedPrefsUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SwitchActivity extends Activity implements View.OnClickListener {

    @ViewInject(R.id.header_left_image)
    private ImageView backImage;        // 返回图标

    @ViewInject(R.id.header_title)
    private TextView titleView;         // 标题

    @ViewInject(R.id.switch_notice)
    private Switch noticeSwitch;        // 通知开关

    @ViewInject(R.id.switch_order)
    private Switch orderSwitch;         // 订单开关

    @ViewInject(R.id.switch_finance)
    private Switch financeSwitch;       // 财务开关

    private String memberKey;

    /**
     * One map per category is reused for every post; key and sm_type are set once in onCreate and
     * only "value" changes.
     */
    private Map<String, Object> noticeParams = new HashMap<>();

    private Map<String, Object> orderParams = new HashMap<>();

    private Map<String, Object> financeParams = new HashMap<>();

    // 初始化开关
    private void initSwitches() {
        // On the first run all three settings are forced off and sent. Later runs send whatever
        // the saved flags say, so every opening of this screen posts all three settings.
        boolean isFirst = SharedPrefsUtils.getBoolean(SwitchActivity.this, "isFirst", true);    // 是否第一次运行
        boolean isNoticeChecked = SharedPrefsUtils.getBoolean(SwitchActivity.this, "isNoticeChecked", false);
        boolean isOrderChecked = SharedPrefsUtils.getBoolean(SwitchActivity.this, "isOrderChecked", false);
        // The finance flag is read from the key "isFinanceChecked". This class only reads these
        // three flags and never writes them.
        boolean isFianceChecked = SharedPrefsUtils.getBoolean(SwitchActivity.this, "isFinanceChecked", false);

        // isFirst is cleared only after the three off values have been sent, so the forced reset
        // happens once until the preferences are cleared.
        if (isFirst == true) {      // 如果是第一次，初始化为关闭
            setNoticeSwitch("00");
            setOrderSwitch("00");
            setFinanceSwitch("00");

            SharedPrefsUtils.putBoolean(SwitchActivity.this, "isFirst", false);    // 将第一次验证置为false
        } else {
            if(isNoticeChecked) {
                setNoticeSwitch("1");
            }else {
                setNoticeSwitch("00");
            }

            if(isOrderChecked) {
                setOrderSwitch("1");
            }else {
                setOrderSwitch("00");
            }

            if(isFianceChecked) {
                setFinanceSwitch("1");
            }else {
                setFinanceSwitch("00");
            }
        }

        // Listeners are attached only after the initial setChecked calls, so restoring the saved
        // state does not fire them.
        noticeSwitch.setOnCheckedChangeListener(new NoticeSwitchListener(this));
        orderSwitch.setOnCheckedChangeListener(new OrderSwitchListener(this));
        financeSwitch.setOnCheckedChangeListener(new FinanceSwitchListener(this));
    }

    /**
     * 设置通知消息开关
     */
    final void setNoticeSwitch(String isValue) {
        // Only "1" and "00" move the switch; any other value leaves it as it is but is still
        // posted.
        if ("1".equals(isValue)) {
            noticeSwitch.setChecked(true);
        }
        if ("00".equals(isValue)) {
            noticeSwitch.setChecked(false);
        }

        noticeParams.put("value", isValue);

        HttpUtil.post("https://supplier.example/suppliermobile/index.php?act=member_message&op=message_switch_set",
                noticeParams, new NoticeSettingCallback(this));
    }

    /**
     * 设置订单消息开关
     */
    final void setOrderSwitch(String isValue) {
        if ("1".equals(isValue)) {
            orderSwitch.setChecked(true);
        }
        if ("00".equals(isValue)) {
            orderSwitch.setChecked(false);
        }

        orderParams.put("value", isValue);

        HttpUtil.post("https://supplier.example/suppliermobile/index.php?act=member_message&op=message_switch_set",
                orderParams, new OrderSettingCallback(this));
    }

    /**
     * 设置财务消息开关
     */
    final void setFinanceSwitch(String isValue) {
        if ("1".equals(isValue)) {
            financeSwitch.setChecked(true);
        }
        if ("00".equals(isValue)) {
            financeSwitch.setChecked(false);
        }

        financeParams.put("value", isValue);

        HttpUtil.post("https://supplier.example/suppliermobile/index.php?act=member_message&op=message_switch_set",
                financeParams, new FinanceSettingCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left_image:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch);
        x.view().inject(this);

        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(this);
        titleView.setText("消息设置");

        memberKey = this.getIntent().getStringExtra("key");

        // This must run before initSwitches, whose setters post these maps; otherwise the first
        // requests go out without key or category.
        noticeParams.put("key", memberKey);         // 初始化参数
        noticeParams.put("sm_type", "notice");
        orderParams.put("key", memberKey);
        orderParams.put("sm_type", "order");
        financeParams.put("key", memberKey);
        financeParams.put("sm_type", "finance");

        initSwitches();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("消息开关页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("消息开关页");
        MobclickAgent.onResume(this);
    }
}

/*
 * Stores the switch state under "isOrderChecked" in shared preferences, then forwards a value
 * through SwitchActivity.setOrderSwitch.
 */
package cn.renvebex.supplier.activity.my;

import android.widget.CompoundButton;

import cn.renvebex.supplier.utils.SharedPrefsUtils;

class OrderSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SwitchActivity activity;

    OrderSwitchListener(SwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked sends "1" and unchecked sends "00". The preference is written before the request
        // and is kept whatever the reply.
        if (isChecked) {
            SharedPrefsUtils.putBoolean(activity, "isOrderChecked", true);
            activity.setOrderSwitch("1");
        } else {
            SharedPrefsUtils.putBoolean(activity, "isOrderChecked", false);
            activity.setOrderSwitch("00");
        }
    }


}// 订单通知开关监听器

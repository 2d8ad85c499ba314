/*
 * Saves the switch state under "isFinanceChecked" in shared preferences, then sends the matching
 * value through SwitchActivity.setFinanceSwitch.
 */
package cn.renvebex.supplier.activity.my;

import android.widget.CompoundButton;

import cn.renvebex.supplier.utils.SharedPrefsUtils;

class FinanceSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SwitchActivity activity;

    FinanceSwitchListener(SwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked sends "1" and unchecked sends "00". The preference is written first, and nothing
        // here reverts it if the request fails.
        if (isChecked) {
            SharedPrefsUtils.putBoolean(activity, "isFinanceChecked", true);
            activity.setFinanceSwitch("1");
        } else {
            SharedPrefsUtils.putBoolean(activity, "isFinanceChecked", false);
            activity.setFinanceSwitch("00");
        }
    }


}//财务通知开关监听器

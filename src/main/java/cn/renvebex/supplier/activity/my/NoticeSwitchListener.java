/*
 * Saves the switch state under "isNoticeChecked" in shared preferences, then passes a value to
 * SwitchActivity.setNoticeSwitch.
 */
package cn.renvebex.supplier.activity.my;

import android.widget.CompoundButton;

import cn.renvebex.supplier.utils.SharedPrefsUtils;

class NoticeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SwitchActivity activity;

    NoticeSwitchListener(SwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked maps to "1" and unchecked to "00". The saved preference is not rolled back here
        // if the server call fails.
        if (isChecked) {
            SharedPrefsUtils.putBoolean(activity, "isNoticeChecked", true);
            activity.setNoticeSwitch("1");
        } else {
            SharedPrefsUtils.putBoolean(activity, "isNoticeChecked", false);
            activity.setNoticeSwitch("00");
        }
    }


}//公告开关监听器

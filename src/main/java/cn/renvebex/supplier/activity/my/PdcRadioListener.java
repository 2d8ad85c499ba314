/*
 * Writes the checked radio button's code into the activity's params map under "pdc_arrived". Each
 * change overwrites the previous value.
 */
package cn.renvebex.supplier.activity.my;

import android.widget.RadioGroup;

import cn.renvebex.supplier.R;

class PdcRadioListener implements RadioGroup.OnCheckedChangeListener {

    final Fiance_AboutDetilsActivity activity;

    PdcRadioListener(Fiance_AboutDetilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves the existing entry untouched. For example, clearing the group
        // reports checkedId -1 and keeps the last choice.
        switch (checkedId) {
            case R.id.radio_button_zero:
                activity.params.put("pdc_arrived", "3");
                break;
            case R.id.radio_button_total:
                activity.params.put("pdc_arrived", "7");
                break;
        }
    }
}

/*
 * Positive-button handler for the ship confirmation dialog. It sends the order-state change to the
 * server and passes the dialog on so the response callback can close it.
 */
package cn.renvebex.supplier.activity.order;

import android.content.DialogInterface;

import cn.renvebex.supplier.api.GlobalConstants;
import cn.renvebex.supplier.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    ConfirmClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads orderSn and key from the activity at click time and adds a fixed order_state of "30".
     * OrderStateCallback receives this listener and the dialog, and reports the result.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_sn", activity.orderSn);
        map.put("key", activity.key);
        map.put("order_state", "30");
        HttpUtil.post(GlobalConstants.SERVER_SETTING_ORDER_STATE, map, new OrderStateCallback(this, dialog));
    }
}

/*
 * Negative-button handler for the ship confirmation dialog. It only closes the dialog, so no
 * request is sent and the order is left as it was.
 */
package cn.renvebex.supplier.activity.order;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    CancelClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

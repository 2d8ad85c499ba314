/*
 * Negative-button handler for the logout dialog; it only dismisses the dialog, so no request is
 * sent and the session stays.
 */
package cn.renvebex.supplier.fragment.out;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {

    final MineFragment fragment;

    LogoutCancelListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

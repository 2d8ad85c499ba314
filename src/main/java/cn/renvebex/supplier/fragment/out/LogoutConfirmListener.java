/*
 * Positive-button handler for the logout dialog. With a network connection it calls
 * MineFragment.logout, whose request is answered by LogoutCallback; without one it only shows a
 * network-unavailable toast.
 */
package cn.renvebex.supplier.fragment.out;

import android.content.DialogInterface;

import cn.renvebex.supplier.global.NetworkUtil;
import cn.renvebex.supplier.utils.ToastUtils;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final MineFragment fragment;

    LogoutConfirmListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (NetworkUtil.isNetworkAvailable(fragment.getContext())) {
            fragment.logout();
        } else {
            ToastUtils.show(fragment.getContext(), "网络不可用，请检查网络！");
        }
    }
}

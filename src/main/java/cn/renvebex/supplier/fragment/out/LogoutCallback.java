/*
 * Handles the logout reply for MineFragment. Gson parses the JSON string into UserLogin, and a
 * true result clears the saved password, opens the login screen and finishes the hosting activity.
 * A false result only shows a failure toast, and a null reply does nothing.
 */
package cn.renvebex.supplier.fragment.out;

import android.content.Intent;

import cn.renvebex.supplier.activity.login.LoginActivity;
import cn.renvebex.supplier.bean.login.UserLogin;
import cn.renvebex.supplier.net.HttpCallback;
import cn.renvebex.supplier.utils.SharedPrefsUtils;
import cn.renvebex.supplier.utils.ToastUtils;

import com.google.gson.Gson;

class LogoutCallback extends HttpCallback<String> {

    final MineFragment fragment;

    LogoutCallback(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        if (result != null) {
            Gson gson = new Gson();

            UserLogin bean = gson.fromJson(result, UserLogin.class);
            boolean logoutResult = bean.datas.result;
            String msg = bean.datas.msg;

            if (logoutResult) {
                ToastUtils.show(fragment.context, msg);
                SharedPrefsUtils.putString(fragment.context, "passWord", null);
                Intent intent = new Intent(fragment.context, LoginActivity.class);
                fragment.startActivity(intent);
                // Finishing the host activity leaves the login screen, started just above, on top.
                fragment.getActivity().finish();
            } else {
                ToastUtils.show(fragment.getActivity(), "退出失败！");
            }
        }
    }
}

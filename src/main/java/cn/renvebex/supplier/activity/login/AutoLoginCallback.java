/*
 * Handles the response to an automatic login sent with saved credentials. On success it registers
 * a push alias, copies the parsed fields into LoginActivity through applyLoginResult, fills
 * MineFragment's static profile, starts MainActivity with the key and permission extras, and
 * finishes the login screen. On the session-expired or password-changed message it wipes the saved
 * password and restarts LoginActivity. Any other failure message leaves the screen as it is.
 */
package cn.renvebex.supplier.activity.login;

import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.renvebex.supplier.MainActivity;
import cn.renvebex.supplier.bean.login.UserLogin;
import cn.renvebex.supplier.fragment.out.MineFragment;
import cn.renvebex.supplier.net.HttpCallback;
import cn.renvebex.supplier.utils.SharedPrefsUtils;

import com.google.gson.Gson;

class AutoLoginCallback extends HttpCallback<String> {

    final LoginActivity loginActivity;
    final String username;

    AutoLoginCallback(LoginActivity loginActivity, String username) {
        this.loginActivity = loginActivity;
        this.username = username;
    }


    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        Log.e("TAG", "&&&&&用户名");
        if (result != null) {
            Gson gson = new Gson();
            UserLogin user = gson.fromJson(result, UserLogin.class);
            boolean success = user.datas.result;
            String msg = user.datas.msg;
            if (success) {
                String memberName = user.datas.member_name;
                // The alias joins the saved user name and the member name, so "alice" and "Shop1"
                // give "aliceShop1". The member name is read from the response because
                // applyLoginResult has not run yet.
                JPushInterface.setAliasAndTags(loginActivity, username + memberName, null, new AutoLoginAliasCallback(this));
                loginActivity.applyLoginResult(user);
                MineFragment.setLogin(loginActivity.storeName, loginActivity.memberTruename);
                MineFragment.setContact(loginActivity.businessTel, loginActivity.memberName);
                // Only seven extras are passed here, while a manual login also sends business_tel,
                // store_name, store_lable and member_truename.
                Intent intent = new Intent(loginActivity, MainActivity.class);
                intent.putExtra("key", loginActivity.key);
                intent.putExtra("store_deliver_set", loginActivity.storeDeliverSet);
                intent.putExtra("seller_inance", loginActivity.sellerFinance);
                intent.putExtra("seller_case", loginActivity.sellerCase);
                intent.putExtra("new_order", loginActivity.newOrderLimit);
                intent.putExtra("system_finance_message", loginActivity.financeMessageLimit);
                intent.putExtra("system_store_notice", loginActivity.systemStoreNotice);
                loginActivity.startActivity(intent);
                loginActivity.finish();
            } else {
                if ("用户登录超有效期请重新登录".equals(msg) || "密码已修改".equals(msg)) {
                    // Writing null makes autoLogin skip its request on the restarted screen, so
                    // the user has to type the password again.
                    SharedPrefsUtils.putString(loginActivity, "passWord", null);
                    loginActivity.finish();
                    Intent intent = new Intent(loginActivity, LoginActivity.class);
                    loginActivity.startActivity(intent);
                }
            }
        }
    }
}

/*
 * Handles the response to a manual login by parsing the JSON into UserLogin. On success it copies
 * the response into the activity, registers a push alias and saves the user name, password and key
 * to preferences. It then opens MainActivity with permission and profile extras and finishes the
 * login screen. On failure it shows the server message. Two exact messages also clear the password
 * field, and one of them reveals the captcha views as well.
 */
package cn.renvebex.supplier.activity.login;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.renvebex.supplier.MainActivity;
import cn.renvebex.supplier.bean.login.UserLogin;
import cn.renvebex.supplier.fragment.out.MineFragment;
import cn.renvebex.supplier.net.HttpCallback;
import cn.renvebex.supplier.utils.SharedPrefsUtils;
import cn.renvebex.supplier.utils.ToastUtils;

import com.google.gson.Gson;

class LoginCallback extends HttpCallback<String> {

    final LoginActivity loginActivity;

    LoginCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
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
            if (success) {
                // Must run before the alias and MineFragment calls, which read the fields it
                // fills. The alias is the typed user name followed by the member name.
                loginActivity.applyLoginResult(user);
                JPushInterface.setAliasAndTags(loginActivity, loginActivity.userName + loginActivity.memberName, null, new LoginAliasCallback(this));
                MineFragment.setLogin(loginActivity.storeName, loginActivity.memberTruename);
                MineFragment.setContact(loginActivity.businessTel, loginActivity.memberName);
                // Name, password and key are saved so that the next start of LoginActivity can log
                // in automatically; autoLogin only needs passWord to be non-null.
                loginActivity.savedKey = loginActivity.key;
                SharedPrefsUtils.putString(loginActivity, "userName", loginActivity.userName);
                SharedPrefsUtils.putString(loginActivity, "passWord", loginActivity.password);
                SharedPrefsUtils.putString(loginActivity, "need_key", loginActivity.key);
                ToastUtils.show(loginActivity, "登录成功！");
                // Besides the seven permission extras also used by auto-login, this intent carries
                // the phone, store name, store label and real name.
                Intent intent=new Intent(loginActivity, MainActivity.class);
                intent.putExtra("key",loginActivity.key);
                intent.putExtra("store_deliver_set", loginActivity.storeDeliverSet);
                intent.putExtra("seller_inance", loginActivity.sellerFinance);
                intent.putExtra("seller_case", loginActivity.sellerCase);
                intent.putExtra("new_order", loginActivity.newOrderLimit);
                intent.putExtra("system_finance_message", loginActivity.financeMessageLimit);
                intent.putExtra("system_store_notice", loginActivity.systemStoreNotice);
                intent.putExtra("business_tel", loginActivity.businessTel);
                intent.putExtra("store_name", loginActivity.storeName);
                intent.putExtra("store_lable", loginActivity.storeLabel);
                intent.putExtra("member_truename", loginActivity.memberTruename);
                loginActivity.startActivity(intent);
                loginActivity.finish();
            } else {
                ToastUtils.show(loginActivity, user.datas.msg);
            }
            // Checked after both branches against the exact server message. The
            // wrong-more-than-three-times message reveals all three captcha views and clears the
            // password.
            if (user.datas.msg.equals("密码错误超过3次")) {
                loginActivity.captchaIcon.setVisibility(View.VISIBLE);
                loginActivity.captchaContainer.setVisibility(View.VISIBLE);
                loginActivity.captchaBox.setVisibility(View.VISIBLE);
                loginActivity.passwordInput.getText().clear();
            }
            // A plain wrong-password message only clears the password field and leaves the captcha
            // views as they were.
            if (user.datas.msg.equals("密码不正确")) {
                loginActivity.passwordInput.getText().clear();
            }
        }
    }
}

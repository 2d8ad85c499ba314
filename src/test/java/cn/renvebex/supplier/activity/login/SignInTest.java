/*
 * Drives LoginActivity against the test server: refused input and the captcha after a fourth wrong
 * password; a successful sign-in and the extras sent to MainActivity; auto sign-in from stored
 * credentials and its end when the server reports a changed password; sign-in once the network
 * returns; and signing out from the account page.
 */
package cn.renvebex.supplier.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.renvebex.supplier.MainActivity;
import cn.renvebex.supplier.R;
import cn.renvebex.supplier.TestSupport;
import cn.renvebex.supplier.utils.BPUtil;
import cn.renvebex.supplier.utils.SharedPrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private Activity login;

    /**
     * Each test starts the server and marks the guide as seen, so launch lands on the form.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        SharedPrefsUtils.putBoolean(RuntimeEnvironment.getApplication(), "isGuide", false);
    }

    /**
     * Results show up as a toast or a started activity.
     */
    private void submit(String name, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void signInRefusesBadInputThenOpensMainWithTheAccount() {
        login = TestSupport.launch();
        // Empty name, empty password and a five-character password are refused with a toast that
        // can be read at once, without waiting.
        submit("", "abc123");
        assertEquals("用户名不能为空！请填写用户名！", ShadowToast.getTextOfLatestToast());
        submit("supplier", "");
        assertEquals("密码不能为空！请填写密码！", ShadowToast.getTextOfLatestToast());
        submit("supplier", "abc12");
        assertEquals("密码长度不能少于6位！", ShadowToast.getTextOfLatestToast());

        EditText password = login.findViewById(R.id.password);
        // Each of three wrong passwords clears the password field, which signals that the reply
        // arrived, and the captcha stays hidden.
        for (int i = 1; i <= 3; i++) {
            submit("supplier", "wrong" + i + "x");
            TestSupport.waitUntil(() -> password.length() == 0);
            assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, login.findViewById(R.id.captcha_layout).getVisibility());
        }
        // The fourth failure reveals the captcha row and its box.
        submit("supplier", "wrong4x");
        TestSupport.waitForToast("密码错误超过3次");
        assertEquals(View.VISIBLE, login.findViewById(R.id.captcha_layout).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.captcha_box).getVisibility());

        // BPUtil's shared instance holds the code of the last image drawn, which is the one on
        // screen.
        String code = BPUtil.getInstance().getCode();
        ((EditText) login.findViewById(R.id.captchaInput)).setText(code + "X");
        // A wrong captcha blocks sign-in even with the right password, and no activity starts.
        submit("supplier", "abc123");
        assertEquals("验证码输入不正确！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());

        ((EditText) login.findViewById(R.id.captchaInput)).setText(code);
        submit("supplier", "abc123");
        TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        // Success stores the password and puts the extras on the MainActivity intent.
        assertEquals("abc123", SharedPrefsUtils.getString(login, "passWord", null));
        Intent intent = shadowOf(login).peekNextStartedActivity();
        assertNotNull(intent.getStringExtra("key"));
        assertEquals("store_deliver_set", intent.getStringExtra("store_deliver_set"));
        // The value seller_finance is read under the key seller_inance.
        assertEquals("seller_finance", intent.getStringExtra("seller_inance"));
        assertTrue(login.isFinishing());

        MainActivity main = TestSupport.next(login, MainActivity.class);
        // radio2 opens the page with account details from the server: store name, operator and
        // phone.
        main.findViewById(R.id.radio2).performClick();
        TestSupport.waitUntil(() -> main.findViewById(R.id.user_name) != null);
        String mine = TestSupport.texts(main.findViewById(R.id.view_pager));
        assertTrue(mine, mine.contains("杭州鲜果供应仓") && mine.contains("操作员：张明") && mine.contains("0571-88886666"));
    }

    @Test
    public void savedCredentialsSignInWithoutTyping() {
        // With a stored name and password, launching signs in and opens MainActivity without any
        // typing.
        SharedPrefsUtils.putString(RuntimeEnvironment.getApplication(), "userName", "supplier");
        SharedPrefsUtils.putString(RuntimeEnvironment.getApplication(), "passWord", "abc123");
        login = TestSupport.launch();
        TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = TestSupport.next(login, MainActivity.class);
        assertNotNull(main.getIntent().getStringExtra("key"));
    }

    @Test
    public void aPasswordChangedElsewhereEndsAutoSignInAndShowsTheForm() {
        SharedPrefsUtils.putString(RuntimeEnvironment.getApplication(), "userName", "supplier");
        SharedPrefsUtils.putString(RuntimeEnvironment.getApplication(), "passWord", "oldpass1");
        login = TestSupport.launch();
        // Calling the callback with result false finishes the screen and starts a fresh
        // LoginActivity with an empty password field and no stored password.
        new AutoLoginCallback((LoginActivity) login, "supplier").onSuccess("{\"datas\":{\"result\":false,\"msg\":\"密码已修改\"}}");
        assertTrue(login.isFinishing());
        LoginActivity again = TestSupport.next(login, LoginActivity.class);
        assertEquals("", ((EditText) again.findViewById(R.id.password)).getText().toString());
        assertNull(SharedPrefsUtils.getString(again, "passWord", null));
    }

    @Test
    public void signInWorksOnceTheNetworkComesBack() {
        // Launching offline shows the network toast; after connectivity returns, the same screen
        // signs in without being recreated.
        TestSupport.network(false);
        login = TestSupport.launch();
        assertEquals("网络不可用，请检查网络！", ShadowToast.getTextOfLatestToast());
        TestSupport.network(true);
        submit("supplier", "abc123");
        TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        TestSupport.next(login, MainActivity.class);
    }

    @Test
    public void signOutFromMineReturnsToTheSignInForm() {
        // Signing out needs confirmation in a dialog and clears the stored password, so a later
        // launch stays on the form instead of signing in.
        MainActivity main = TestSupport.signIn().get();
        main.findViewById(R.id.radio2).performClick();
        TestSupport.waitUntil(() -> main.findViewById(R.id.logout_btn) != null);
        main.findViewById(R.id.logout_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定退出本账户？", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        TestSupport.next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertNull(SharedPrefsUtils.getString(main, "passWord", null));

        login = TestSupport.launch();
        // A condition that is already true just drains the main looper, giving any auto sign-in
        // its chance to start an activity.
        TestSupport.waitUntil(() -> true);
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}

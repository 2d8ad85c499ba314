/*
 * Shows the supplier login screen and posts credentials to the login endpoint, with a guide pager
 * on first run. onCreate injects the views, gathers the push registration ID, device ID and model,
 * and draws a captcha; then it tries autoLogin from saved preferences. A tap on the login button
 * passes through the captcha and input checks before doLogin sends the request. Either request's
 * callback hands the parsed response to applyLoginResult. That fills the package-visible fields,
 * which the callbacks then read to build the MainActivity intent.
 */
package cn.renvebex.supplier.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;
import cn.renvebex.supplier.R;
import cn.renvebex.supplier.adapter.home.BannerAdapter;
import cn.renvebex.supplier.bean.login.UserLogin;
import cn.renvebex.supplier.global.NetworkUtil;
import cn.renvebex.supplier.utils.HttpUtil;
import cn.renvebex.supplier.utils.SharedPrefsUtils;
import cn.renvebex.supplier.utils.ToastUtils;
import cn.renvebex.supplier.utils.BPUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LoginActivity extends InstrumentedActivity implements View.OnClickListener {

    @ViewInject(R.id.username)
    private EditText usernameInput;
    @ViewInject(R.id.password)
    EditText passwordInput;
    @ViewInject(R.id.captcha_layout)
    LinearLayout captchaContainer;
    @ViewInject(R.id.captcha_icon)
    ImageView captchaIcon;
    @ViewInject(R.id.captcha_box)
    LinearLayout captchaBox;
    @ViewInject(R.id.captchaInput)
    private EditText captchaInput;
    @ViewInject(R.id.captcha)
    private ImageView captchaImage;
    @ViewInject(R.id.login)
    private Button loginButton;
    @ViewInject(R.id.guide)
    private ViewPager guidePager;
    @ViewInject(R.id.mainLayout)
    private RelativeLayout mainLayout;
    private ArrayList<ImageView> guideViews;
    /**
     * Each drawable becomes one full-page ImageView of the guide, in this order.
     */
    private int[] guideImages = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};
    private boolean isGuide;
    /**
     * Captcha text set in onCreate; onClick compares the trimmed captcha input with it by exact
     * match.
     */
    private String captchaCode = null;
    /**
     * Set from the trimmed text fields by validateInput. They are read by doLogin and by
     * LoginCallback, which saves them to preferences on success.
     */
    String userName;
    String password;
    /**
     * Profile fields from here on are written by applyLoginResult and read by both login callbacks
     * for MineFragment and the MainActivity extras.
     */
    String memberName;
    String memberTruename;
    /**
     * Permission names from the response; each recognised name is copied into its own field.
     */
    private String[] sellerLimits;
    String storeName;
    String key;
    public boolean result;
    /**
     * Each permission field holds its own name when granted and otherwise stays as it was, which
     * is null on a fresh screen.
     */
    String storeDeliverSet;
    String sellerFinance;
    String sellerCase;
    String systemStoreNotice;
    String businessTel;
    String storeLabel;
    /**
     * Set to the key by LoginCallback after a successful manual login.
     */
    String savedKey;
    private String manufacturer;
    private String deviceUuid;
    private String registrationId;
    /**
     * Shared across manual attempts. Each doLogin overwrites the same six entries, so no value
     * from an earlier attempt lingers.
     */
    private Map<String, Object> params = new HashMap<String, Object>();
    String newOrderLimit;
    String financeMessageLimit;
    private String storeOrderLimit;
    private boolean networkAvailable;

    /**
     * Posts a login with the saved user name and password, but only when a password is stored. The
     * input fields are also filled so the user sees the credentials being sent.
     */
    private void autoLogin() {
        String username = SharedPrefsUtils.getString(this, "userName", null);
        String password = SharedPrefsUtils.getString(this, "passWord", null);
        if (password != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("username", username);
            params.put("password", password);
            params.put("client", "android");
            params.put("manufacturer", manufacturer);
            params.put("uuid", deviceUuid);
            params.put("registrationId", registrationId);
            usernameInput.setText(username);
            passwordInput.setText(password);
            ToastUtils.show(this, "正在自动登录中......");
            HttpUtil.post("https://pt.vendorhub.example/suppliermobile/index.php?act=login", params, new AutoLoginCallback(this, username));
        }
    }

    /**
     * Copies the login response into this activity's fields, then scans seller_limits. For
     * example, ["new_order", "seller_case"] sets newOrderLimit to "new_order" and sellerCase to
     * "seller_case" and leaves the other permission fields untouched. Unknown names are ignored.
     * An empty array only shows a no-permission toast, and the caller still goes on to
     * MainActivity.
     */
    final void applyLoginResult(UserLogin result) {
        memberName = result.datas.member_name;
        memberTruename = result.datas.member_truename;
        key = result.datas.key;
        storeName = result.datas.store_name;
        businessTel = result.datas.business_tel;
        storeLabel = result.datas.store_lable;
        sellerLimits = result.datas.seller_limits;
        if (sellerLimits.length > 0) {
            for (int i = 0; i < sellerLimits.length; i++) {
                String sellerLimit = sellerLimits[i];
                if ("store_order".equals(sellerLimit)) {
                    storeOrderLimit = sellerLimit;
                } else if ("store_deliver_set".equals(sellerLimit)) {
                    this.storeDeliverSet = sellerLimit;
                } else if ("seller_finance".equals(sellerLimit)) {
                    this.sellerFinance = sellerLimit;
                } else if ("seller_case".equals(sellerLimit)) {
                    this.sellerCase = sellerLimit;
                } else if ("new_order".equals(sellerLimit)) {
                    newOrderLimit = sellerLimit;
                } else if ("system_finance_message".equals(sellerLimit)) {
                    financeMessageLimit = sellerLimit;
                } else if ("system_store_notice".equals(sellerLimit)) {
                    systemStoreNotice = sellerLimit;
                }
            }
        } else {
            ToastUtils.show(LoginActivity.this, "没有权限，请联系管理员！");
        }
    }

    private void bindListeners() {
        loginButton.setOnClickListener(this);
    }

    private void submitIfValid() {
        if (this.validateInput()) {
            doLogin();
        }
    }

    /**
     * Must run after validateInput, which is what sets userName and password.
     */
    private void doLogin() {
        params.put("username", userName);
        params.put("password", password);
        params.put("client", "android");
        params.put("manufacturer", manufacturer);
        params.put("uuid", deviceUuid);
        params.put("registrationId", registrationId);
        HttpUtil.post("https://pt.vendorhub.example/suppliermobile/index.php?act=login", params, new LoginCallback(this));

    }

    /**
     * Reads both fields into userName and password. It reports only the first failing rule, in
     * this order: empty name, empty password, then fewer than six characters.
     */
    private boolean validateInput() {
        boolean result = false;
        userName = usernameInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        if (userName.equals("")) {
            ToastUtils.show(this, "用户名不能为空！请填写用户名！");
        } else if (password.equals("")) {
            ToastUtils.show(this, "密码不能为空！请填写密码！");
        } else if (passwordInput.length() < 6) {
            ToastUtils.show(this, "密码长度不能少于6位！");
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // Connectivity is checked again on every click, so a network regained after onCreate is
        // picked up here.
        networkAvailable = NetworkUtil.isNetworkAvailable(this);
        String captchaInputString = captchaInput.getText().toString().trim();
        switch (v.getId()) {
            case R.id.login:
                // The captcha path applies only while both captcha rows are visible, which
                // LoginCallback arranges after the too-many-wrong-passwords message.
                if (captchaContainer.getVisibility() == View.VISIBLE && captchaBox.getVisibility() == View.VISIBLE) {
                    captchaIcon.setVisibility(View.VISIBLE);
                    // These checks only show toasts; the request is gated solely by the exact
                    // match below.
                    if (captchaInputString == null || captchaInputString.equals("")) {
                        ToastUtils.show(this, "请输入验证码");
                    }
                    if (!captchaInputString.equals(captchaCode)) {
                        ToastUtils.show(this, "验证码输入不正确！");
                    }
                    if (captchaInputString.equals(captchaCode) && passwordInput != null) {
                        if (networkAvailable) {
                            submitIfValid();
                        } else {
                            ToastUtils.show(this, "网络不可用，请检查网络！");
                        }
                    }
                } else {
                    if (networkAvailable) {
                        submitIfValid();
                    } else {
                        ToastUtils.show(this, "网络不可用，请检查网络！");
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        x.view().inject(this);
        guideViews = new ArrayList<ImageView>();
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this.getApplicationContext());
            imageView.setBackgroundResource(guideImages[i]);
            guideViews.add(imageView);
        }
        // Defaults to true, so the guide pager replaces the main layout until false is stored
        // under isGuide.
        isGuide = SharedPrefsUtils.getBoolean(this, "isGuide", true);
        if (isGuide) {
            guidePager.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
            BannerAdapter adapter = new BannerAdapter(this, guideViews, guidePager, mainLayout);
            guidePager.setAdapter(adapter);
        } else {
            guidePager.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        }
        // Registration ID, device ID and model must be gathered before the autoLogin call at the
        // end of onCreate, which sends them.
        registrationId = JPushInterface.getRegistrationID(this.getApplicationContext());
        bindListeners();
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        deviceUuid = tm.getDeviceId();
        manufacturer = android.os.Build.MODEL;
        // The code is read after the bitmap is drawn and kept for comparison in onClick.
        captchaImage.setImageBitmap(BPUtil.getInstance().createBitmap());
        captchaCode = BPUtil.getInstance().getCode();

        // Auto-login is tried only when a network is available. Otherwise the user sees a toast
        // and can still log in manually later.
        networkAvailable = NetworkUtil.isNetworkAvailable(this);
        if (networkAvailable) {
            autoLogin();
        } else {
            ToastUtils.show(this, "网络不可用，请检查网络！");
        }
    }

    /**
     * Ends the analytics page and session started in onResume, under the same page name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("用户登录");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("用户登录");
        MobclickAgent.onResume(this);
    }
}

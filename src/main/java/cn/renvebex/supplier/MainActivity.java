/*
 * Hosts a three-page pager switched by a radio group and runs the app's update flow. onCreate
 * reads the installed version name and the intent extras, hands the extras to the two fragment
 * classes, and then initView wires the pager and asks the server for the current version.
 * VersionCheckCallback calls showUpdateDialog, whose button leads to downloadApk.
 * ApkDownloadCallback reports progress through progressDialog and ends in installApk, which opens
 * the installer only for a package whose name and signers match this app.
 */
package cn.renvebex.supplier;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import cn.renvebex.supplier.adapter.out.OutFragmentPagerAdapter;
import cn.renvebex.supplier.fragment.in.BasicFragment;
import cn.renvebex.supplier.fragment.out.BaseFragment;
import cn.renvebex.supplier.utils.HttpUtil;
import cn.renvebex.supplier.utils.ToastUtils;
import cn.renvebex.supplier.widget.NoScrollViewPager;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MainActivity extends FragmentActivity  implements RadioGroup.OnCheckedChangeListener {

	@ViewInject(R.id.view_pager)
	private NoScrollViewPager viewPager;
	@ViewInject(R.id.radio_group)
	private RadioGroup radioGroup;
	private long lastBackPressTime;
	/**
	 * Filled in onCreate; it stays null if the package lookup fails.
	 */
	String versionName;
	/**
	 * Created anew by each downloadApk call and used by ApkDownloadCallback.
	 */
	ProgressDialog progressDialog;

	/**
	 * Views the file with the package-archive MIME type so the system package installer handles
	 * it; a failed signer check shows a toast and stops.
	 */
	void installApk(File apk) {

		if (!hasSameSigner(apk)) {
			ToastUtils.show(MainActivity.this, "安装包校验失败");
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(Uri.fromFile(apk),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * Returns false when the archive can't be parsed, has no signatures, names another package, or
	 * when this package's signatures can't be read. Comparing sets ignores order and duplicates:
	 * installed {A} against archive {A, B} gives false, while {A, B} against {B, A} gives true.
	 */
	private boolean hasSameSigner(File apk) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	void downloadApk(String version) {
		// Every download targets the same supplier.apk path at the root of external storage.
		String path = Environment.getExternalStorageDirectory() + "/supplier.apk";
		String sdCardState = Environment.getExternalStorageState();  
		if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
			progressDialog = new ProgressDialog(this);
			// The version string selects the APK file on the server
			String apkUrl = "https://test.supplier.example/suppliermobile/apk/supplier" + version + ".apk" ;
		HttpUtil.download(apkUrl,path,
				new ApkDownloadCallback(this));

		}else{
			ToastUtils.show(MainActivity.this,"请检查sd卡是否已挂载！");
		}
	}

	void showUpdateDialog(String description, String version) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("版本更新");
		builder.setMessage(description);
		builder.setPositiveButton("立即更新", new UpdateClickListener(this,version));
		builder.show();

	}
	
	private void initView() {

		radioGroup.setOnCheckedChangeListener(this);
		OutFragmentPagerAdapter pageAdapter = new OutFragmentPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pageAdapter);
		checkAppVersion();

	}

	private void checkAppVersion() {
		HttpUtil.request("https://pt.supplier.example/suppliermobile/index.php?act=check_app&op=check_app_version",null,new VersionCheckCallback(this));
		}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {

		// Maps the three radio ids to pages 0, 1 and 2; any other id leaves the page as it is.
		switch (checkId) {

		case R.id.radio0:
			viewPager.setCurrentItem(0, false);
			break;
		case R.id.radio1:
			viewPager.setCurrentItem(1, false);
			break;
		case R.id.radio2:
			viewPager.setCurrentItem(2, false);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_out_main);
		// Injection fills the @ViewInject fields, so it has to come before initView uses viewPager
		// and radioGroup.
		x.view().inject(MainActivity.this);

		PackageManager pm = this.getPackageManager();
		try {
			PackageInfo pack = pm.getPackageInfo("cn.renvebex.supplier", 0);
			versionName = pack.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Intent intent =this.getIntent();
		String key = intent.getStringExtra("key");
		String store_deliver_set = intent.getStringExtra("store_deliver_set");
		String seller_inance = intent.getStringExtra("seller_inance");
		String seller_case = intent.getStringExtra("seller_case");
		String new_order = intent.getStringExtra("new_order");
		String system_finance_message = intent.getStringExtra("system_finance_message");
		String system_store_notice = intent.getStringExtra("system_store_notice");

		// Extras are passed on before initView creates the pager adapter; an extra that is absent
		// arrives as null.
		BasicFragment.setKeyAndLimits(key,store_deliver_set);
		BaseFragment.setKeyAndLimits(key,seller_inance,new_order,system_finance_message,system_store_notice);
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A back press counts as the first of a pair when more than 2000 ms have passed since
			// the last recorded one. With a first press at t=0, a second at 1500 ms finishes the
			// activity, but a second at 2500 ms shows the toast again and restarts the timer.
			// Returning true consumes the key, so the default back action never runs.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				ToastUtils.show(this, "再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
		// The page name matches the one in onResume so the analytics calls pair page start and
		// page end.
		MobclickAgent.onPageEnd("登录首页");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("登录首页");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {

		super.onStart();

	}

}

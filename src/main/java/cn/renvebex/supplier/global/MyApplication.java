/*
 * Sets up app-wide libraries once per process: xUtils, the JPush push client with logging on, and
 * Umeng analytics. It also publishes the application as a static context for helper classes.
 */
package cn.renvebex.supplier.global;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import org.xutils.x;

public class MyApplication extends Application {
	public static Context context;

	@Override
	public void onCreate() {
		Log.d("JPush", "[MyApplication] onCreate");
		super.onCreate();
		x.Ext.init(this);
		// ResourceUtils reads resources through this field, so it must be set before any helper
		// call.
		context = this;
		JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
		JPushInterface.init(this); // 初始化 JPush
		JPushInterface.resumePush(getApplicationContext());
		// Umeng does not record activity durations automatically.
		MobclickAgent.openActivityDurationTrack(false);

	}

}

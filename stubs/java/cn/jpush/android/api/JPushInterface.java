/*
 * Stand-in for the push client SDK, which no registry serves. There is no push service behind
 * it: it only answers the app's calls so that they run.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

	// No push service to start, log to or resume.
	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static void resumePush(Context context) {
	}

	/**
	 * Without a push service the alias is only acknowledged, with result code 0.
	 */
	public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
		if (callback != null) {
			callback.gotResult(0, alias, tags);
		}
	}

	/**
	 * No device is ever registered with a push service here.
	 */
	public static String getRegistrationID(Context context) {
		return "";
	}
}

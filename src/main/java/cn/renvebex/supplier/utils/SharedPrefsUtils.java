/*
 * Stores string and boolean values in one private preferences file named "share_data". Every
 * method reopens that file by name, so a value written by one call is read back by the others, or
 * the default is returned when the key is absent.
 */
package cn.renvebex.supplier.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtils {
	public static void putString(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
		// commit writes synchronously on the calling thread, and its success result is discarded.
		sp.edit().putString(key, value).commit();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
		sp.edit().putBoolean(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
		return sp.getString(key, defValue);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
		return sp.getBoolean(key, defValue);
	}

}

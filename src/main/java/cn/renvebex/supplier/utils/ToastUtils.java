/*
 * Reuses one static Toast, so rapid calls replace the visible text instead of queuing separate
 * toasts.
 */
package cn.renvebex.supplier.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	private static Toast toast = null;

	public static void show(final Context context, final String text) {
		if (toast == null) {
			// The first caller's context is the one the shared toast keeps.
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}
}

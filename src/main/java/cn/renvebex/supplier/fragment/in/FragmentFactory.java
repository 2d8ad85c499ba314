/*
 * Creates a new order-list fragment for a tab position, with one fragment class for each of
 * positions 0 to 5, and a fresh instance on every call.
 */
package cn.renvebex.supplier.fragment.in;

import android.support.v4.app.Fragment;

/**
 * 设置Fragment的工厂类
 */

public class FragmentFactory {

	public static Fragment createFragment(int position) {
		BasicFragment fragment = null;
		switch (position) {
			case 0:
				fragment = new AllOrderFragment();
				break;
			case 1:
				fragment = new PendingPaymentFragment();
				break;
			case 2:
				fragment = new PendingShipmentFragment();
				break;
			case 3:
				fragment = new ShippedOrderFragment();
				break;
			case 4:
				fragment = new CompletedOrderFragment();
				break;
			case 5:
				fragment = new RefundOrderFragment();
				break;
		}
		// A position outside 0 to 5 matches no case, so null is returned and the caller has to
		// handle it.
		return fragment;
	}
}

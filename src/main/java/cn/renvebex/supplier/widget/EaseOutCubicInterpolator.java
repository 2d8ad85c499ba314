/*
 * Eases out cubically as f(t) = 1 + (t - 1)^3, so t = 0.5 gives 0.875: fast at the start and slow
 * at the end.
 */
package cn.renvebex.supplier.widget;

import android.view.animation.Interpolator;

final class EaseOutCubicInterpolator implements Interpolator {
	public float getInterpolation(float input) {
		return 1.0F + (input - 1.0F) * ((input - 1.0F) * (input - 1.0F));
	}
}

/*
 * Runs after the next layout of the tab strip, when tab widths are known. It unregisters itself,
 * records the pager's current page and scrolls the strip to it.
 */
package cn.renvebex.supplier.widget;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

class TabGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PagerSlidingTab tab;

	TabGlobalLayoutListener(PagerSlidingTab tab) {
		this.tab = tab;
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public void onGlobalLayout() {
		// Removed first so later layouts do not keep scrolling the strip back; this is the
		// deprecated name of removeOnGlobalLayoutListener.
		tab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		tab.currentPosition = tab.pager.getCurrentItem();
		tab.scrollToChild(tab.currentPosition, 0);
	}
}

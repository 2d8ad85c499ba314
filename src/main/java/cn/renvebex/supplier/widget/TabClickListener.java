/*
 * A click moves the tab strip's pager to the fixed page index captured when the listener was made.
 */
package cn.renvebex.supplier.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final PagerSlidingTab tab;
	final int position;

	TabClickListener(PagerSlidingTab tab, int position) {
		this.tab = tab;
		this.position = position;
	}

	public void onClick(View view) {
		tab.pager.setCurrentItem(position);
	}
}

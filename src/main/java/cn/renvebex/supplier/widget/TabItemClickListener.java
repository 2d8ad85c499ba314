/*
 * A click sets the tab strip's pager to the position stored at construction, exactly as
 * TabClickListener does.
 */
package cn.renvebex.supplier.widget;

import android.view.View;

class TabItemClickListener implements View.OnClickListener {
	final PagerSlidingTab tab;
	final int position;

	TabItemClickListener(PagerSlidingTab tab, int position) {
		this.tab = tab;
		this.position = position;
	}

	public void onClick(View view) {
		tab.pager.setCurrentItem(this.position);
	}
}

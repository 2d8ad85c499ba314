/*
 * Keeps a PagerSlidingTab in step with its pager. Scroll progress updates the tab's position and
 * offset, scrolls the strip and redraws it; selection recolours the tab text. Every callback is
 * also passed to the tab's delegatePageListener when one is set.
 */
package cn.renvebex.supplier.widget;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.renvebex.supplier.R;

class TabPageChangeListener implements OnPageChangeListener {
	final PagerSlidingTab tab;

	TabPageChangeListener(PagerSlidingTab tab) {
		this.tab = tab;
	}

	public void onPageScrollStateChanged(int state) {
		// Once scrolling stops, snap the tab strip to the pager's current page.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			tab.scrollToChild(tab.pager.getCurrentItem(), 0);
		}
		if (tab.delegatePageListener != null) {
			tab.delegatePageListener.onPageScrollStateChanged(state);
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// positionOffset is the 0 to 1 fraction toward page position + 1. It is turned into pixels
		// of the current tab's width, so 0.5 over a 200 px tab scrolls 100 px.
		tab.currentPosition = position;
		tab.currentPositionOffset = positionOffset;
		tab.scrollToChild(position, (int) (positionOffset * tab.tabsContainer.getChildAt(position).getWidth()));

		tab.invalidate();
		if (tab.delegatePageListener != null) {
			tab.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	/**
	 * The delegate hears the selection first. Each TextView child is then compared with
	 * pager.getCurrentItem() instead of the passed position: the current tab turns the main red
	 * colour, the others go back to tabTextColor, and children that are not TextViews are skipped.
	 */
	public void onPageSelected(int position) {
		if (tab.delegatePageListener != null) {
			tab.delegatePageListener.onPageSelected(position);
		}
		int count = tab.tabCount;
		for (int i = 0; i < count; i++) {
			if (tab.tabsContainer.getChildAt(i) instanceof TextView) {
				((TextView) tab.tabsContainer.getChildAt(i))
						.setTextColor(i == tab.pager.getCurrentItem() ? tab.getResources()
								.getColor(R.color.solid_main_red) : tab.tabTextColor);
			}
		}
	}
}

/*
 * Forwards both adapter change and invalidation notices to the owning MyViewPager's
 * dataSetChanged, treating the two alike.
 */
package cn.renvebex.supplier.widget;

import android.database.DataSetObserver;

class PagerDataSetObserver extends DataSetObserver {
	final MyViewPager pager;

	PagerDataSetObserver(MyViewPager pager) {
		this.pager = pager;
	}

	public void onChanged() {
		pager.dataSetChanged();
	}

	public void onInvalidated() {
		pager.dataSetChanged();
	}
}

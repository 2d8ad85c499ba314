/*
 * Adds nothing to MyViewPager beyond its two constructors, so pages change only through
 * setCurrentItem.
 */
package cn.renvebex.supplier.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 手指滑动不翻页，只由选项卡切换页面
 */
public class NoScrollViewPager extends MyViewPager {

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

/*
 * A horizontally scrolling tab strip bound to a MyViewPager. setViewPager installs this strip's
 * page listener on the pager, then builds one centred TextView per adapter page and colours the
 * selected one theme red. onDraw reads currentPosition and currentPositionOffset to paint an
 * underline that slides between neighbouring tabs. scrollToChild brings the active tab into view.
 */
package cn.renvebex.supplier.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renvebex.supplier.R;

/**
 * 选项卡：每页一个文字标签，当前标签为主题红，下方指示条随翻页移动
 */
public class PagerSlidingTab extends HorizontalScrollView {

	MyViewPager pager;
	OnPageChangeListener delegatePageListener;
	LinearLayout tabsContainer;
	int tabCount;
	int currentPosition;
	float currentPositionOffset;
	int tabTextColor = Color.DKGRAY;

	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;
	private final int tabPadding;
	private int lastScrollX;

	public PagerSlidingTab(Context context) {
		this(context, null);
	}

	public PagerSlidingTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// At xhdpi (density 2), 3 dp gives 6 px and 14 dp gives 28 px; the int cast truncates
		// fractions.
		indicatorHeight = dp(3);
		tabPadding = dp(14);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	public void setViewPager(MyViewPager pager) {
		this.pager = pager;
		// Replaces any listener already on the pager, since MyViewPager holds only one.
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		// Rebuilds every tab from scratch; the pager must already have an adapter, because its
		// count is read directly.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		tabCount = adapter.getCount();
		for (int i = 0; i < tabCount; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setTextColor(i == pager.getCurrentItem() ? getResources().getColor(R.color.solid_main_red) : tabTextColor);
			tab.setOnClickListener(new TabClickListener(this, i));
			// WRAP_CONTENT with weight 1 lets tabs share spare width when the strip, which fills
			// its viewport, is wider than their text.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
		}
		getViewTreeObserver().addOnGlobalLayoutListener(new TabGlobalLayoutListener(this));
	}

	/**
	 * Scrolls so that the tab at position, moved on by offset pixels, stays in view.
	 */
	void scrollToChild(int position, int offset) {
		if (tabCount == 0) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// Only the first tab at offset 0 sits flush left; any other target is pulled back by a
		// third of the strip's width, so a tab at left 500 in a 360 px strip scrolls to 380.
		if (position > 0 || offset > 0) {
			newScrollX -= getWidth() / 3;
		}
		// A target equal to the last one skips scrollTo.
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabCount == 0) {
			return;
		}
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float left = currentTab.getLeft();
		float right = currentTab.getRight();
		// While paging toward the next tab, both edges move linearly: at offset 0.25 from a tab
		// spanning 0..100 to one spanning 100..180, the bar spans 25..120.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			left += currentPositionOffset * (nextTab.getLeft() - left);
			right += currentPositionOffset * (nextTab.getRight() - right);
		}
		// An adapter implementing IndicatorColorProvider chooses the bar colour per page;
		// otherwise it is theme red.
		if (pager.getAdapter() instanceof IndicatorColorProvider) {
			indicatorPaint.setColor(((IndicatorColorProvider) pager.getAdapter()).getIndicatorColor(currentPosition));
		} else {
			indicatorPaint.setColor(getResources().getColor(R.color.solid_main_red));
		}
		// The bar runs along the bottom edge, indicatorHeight tall.
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
	}
}

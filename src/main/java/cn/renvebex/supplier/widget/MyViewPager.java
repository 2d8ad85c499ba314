/*
 * A paging container that lays adapter pages side by side, one width apart, and shows one at a
 * time by scrolling. A jump happens at once; otherwise, once the pager has a width, the scroll
 * animates over 250 ms. The items list records which adapter positions have instantiated objects,
 * and populate trims it to the current page plus at most one other, wrapping the adapter calls in
 * startUpdate and finishUpdate. Layout places each child at its position times the width. One
 * listener receives selection, scroll offsets and settling/idle states.
 */
package cn.renvebex.supplier.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 分页容器：一次显示一页，页面由 PagerAdapter 提供；翻页只由 setCurrentItem 触发
 */
public class MyViewPager extends ViewGroup implements ValueAnimator.AnimatorUpdateListener {

	private static final ItemPositionComparator COMPARATOR = new ItemPositionComparator();
	private static final EaseOutCubicInterpolator INTERPOLATOR = new EaseOutCubicInterpolator();

	/**
	 * Each entry was made by addItem and is destroyed through the adapter before it leaves this
	 * list.
	 */
	private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
	private PagerAdapter adapter;
	private PagerDataSetObserver observer;
	private OnPageChangeListener pageChangeListener;
	private ValueAnimator pageAnimator;
	/**
	 * Index of the selected page; setCurrentItem clamps it into 0..count-1, and dataSetChanged
	 * pulls it back when the count shrinks.
	 */
	private int curItem;

	public MyViewPager(Context context) {
		this(context, null);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(PagerAdapter adapter) {
		// The old adapter's pages are destroyed inside one startUpdate/finishUpdate pair before
		// the list is cleared, so none of its objects remain afterwards.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
			this.adapter.startUpdate(this);
			for (ItemInfo info : items) {
				this.adapter.destroyItem(this, info.position, info.item);
			}
			this.adapter.finishUpdate(this);
			items.clear();
		}
		this.adapter = adapter;
		// A new adapter always starts on page 0 and is populated at once; a null adapter leaves
		// the pager empty.
		curItem = 0;
		if (adapter != null) {
			observer = new PagerDataSetObserver(this);
			adapter.registerDataSetObserver(observer);
			populate(curItem);
		}
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public int getCurrentItem() {
		return curItem;
	}

	public void setCurrentItem(int item) {
		setCurrentItem(item, true);
	}

	public void setCurrentItem(int item, boolean smooth) {
		// With no adapter or zero pages the call is ignored and curItem is left unchanged.
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		// Out-of-range requests are clamped: with 4 pages, -2 becomes 0 and 9 becomes 3.
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		int from = curItem;
		// A running animation is cancelled first, so only one animator drives the scroll.
		if (pageAnimator != null) {
			pageAnimator.cancel();
		}
		curItem = item;
		if (item != from && pageChangeListener != null) {
			pageChangeListener.onPageSelected(item);
		}
		// Animation needs a measured width and a real change; before layout (width 0) or when the
		// page stays the same, the jump branch runs.
		if (smooth && getWidth() > 0 && item != from) {
			// 动画期间保留旧页，滚动结束后再销毁
			populate(from);
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
			}
			// Animates from the present scroll to the target's left edge: at width 360, going from
			// page 0 to page 2 runs scrollX from 0 to 720.
			pageAnimator = ValueAnimator.ofInt(getScrollX(), item * getWidth());
			pageAnimator.setInterpolator(INTERPOLATOR);
			pageAnimator.setDuration(250);
			pageAnimator.addUpdateListener(this);
			pageAnimator.start();
		} else {
			// Here keep equals curItem, so the previous page is destroyed at once; with width 0
			// the scroll is 0, and onLayout moves to the page later.
			populate(item);
			scrollTo(item * getWidth(), 0);
			dispatchScrolled(getScrollX());
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
			}
		}
	}

	/**
	 * Moves the scroll on each frame. The frame with fraction 1 drops the animator and runs
	 * populate(curItem), which destroys the page kept for the transition, then reports idle.
	 */
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		scrollTo((Integer) animation.getAnimatedValue(), 0);
		dispatchScrolled(getScrollX());
		if (animation.getAnimatedFraction() >= 1f) {
			pageAnimator = null;
			populate(curItem);
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
			}
		}
	}

	private void dispatchScrolled(int scrollX) {
		// Skipped before layout, where integer division by a zero width would throw.
		if (pageChangeListener == null || getWidth() == 0) {
			return;
		}
		// Splits scrollX into the leftmost visible page and the pixels past its edge: at width 360
		// and scrollX 540, position is 1, pixels 180 and offset 0.5.
		int position = scrollX / getWidth();
		int pixels = scrollX - position * getWidth();
		pageChangeListener.onPageScrolled(position, (float) pixels / getWidth(), pixels);
	}

	void dataSetChanged() {
		// When pages remain, curItem drops under the new count (5 becomes 2 if 3 remain); with
		// zero pages it is left as is and populate destroys every entry.
		if (adapter.getCount() > 0) {
			curItem = Math.min(curItem, adapter.getCount() - 1);
		}
		populate(curItem);
	}

	/**
	 * Keeps the current page and the given one; every other page is destroyed.
	 */
	private void populate(int keep) {
		adapter.startUpdate(this);
		// Walks backwards so removing an entry doesn't shift those still to visit. Because &&
		// binds tighter than ||, an entry goes when it is neither current nor kept, or when its
		// position is beyond the adapter's count.
		for (int i = items.size() - 1; i >= 0; i--) {
			ItemInfo info = items.get(i);
			if (info.position != curItem && info.position != keep || info.position >= adapter.getCount()) {
				adapter.destroyItem(this, info.position, info.item);
				items.remove(i);
			}
		}
		if (adapter.getCount() > 0) {
			// keep is added before curItem; when they are equal, the second lookup finds that
			// entry, so a page is never instantiated twice.
			if (infoFor(keep) == null) {
				addItem(keep);
			}
			ItemInfo current = infoFor(curItem);
			if (current == null) {
				current = addItem(curItem);
			}
			Collections.sort(items, COMPARATOR);
			// Tells the adapter which object is the visible page.
			adapter.setPrimaryItem(this, curItem, current.item);
		}
		adapter.finishUpdate(this);
		// Asks for a new layout so onLayout places children after pages come and go.
		requestLayout();
	}

	private ItemInfo addItem(int position) {
		ItemInfo info = new ItemInfo();
		info.position = position;
		info.item = adapter.instantiateItem(this, position);
		items.add(info);
		return info;
	}

	private ItemInfo infoFor(int position) {
		for (ItemInfo info : items) {
			if (info.position == position) {
				return info;
			}
		}
		return null;
	}

	/**
	 * items holds adapter objects, not views, so a child is matched through isViewFromObject; an
	 * unmatched child gives null.
	 */
	private ItemInfo infoForChild(View child) {
		for (ItemInfo info : items) {
			if (adapter.isViewFromObject(child, info.item)) {
				return info;
			}
		}
		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Every child is forced to exactly the pager's size; under an UNSPECIFIED spec,
		// getDefaultSize yields 0.
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ItemInfo info = adapter == null ? null : infoForChild(child);
			if (info != null) {
				// Page n spans n×width to (n+1)×width, so at width 360 page 2 lies at 720..1080;
				// unmatched children are not laid out.
				child.layout(info.position * width, 0, (info.position + 1) * width, b - t);
			}
		}
		// During an animation the animator owns scrollX; otherwise layout snaps to the current
		// page, which also completes jumps made before the width was known.
		if (pageAnimator == null) {
			scrollTo(curItem * width, 0);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.position = curItem;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// States not made by this class go straight to the superclass.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		// If no adapter is set yet, setCurrentItem ignores the saved index.
		setCurrentItem(saved.position, false);
	}

	/**
	 * Carries only the current page index, after the superclass state; restoring jumps there
	 * without animation.
	 */
	public static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
		int position;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
			position = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// Written after the super state, in the same order the parcel constructor reads it.
			out.writeInt(position);
		}
	}
}

/*
 * Callbacks for scroll state, scroll progress and page selection. TabPageChangeListener implements
 * them and forwards each call to a delegate.
 */
package cn.renvebex.supplier.widget;

public interface OnPageChangeListener {

	public void onPageScrollStateChanged(int state);

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	public void onPageSelected(int position);
}

/*
 * Supplies the colour of the tab indicator for a given index, so each tab can have its own colour.
 */
package cn.renvebex.supplier.widget;

/**
 * 标签颜色提供者
 */
public interface IndicatorColorProvider {

	public int getIndicatorColor(final int index);

}

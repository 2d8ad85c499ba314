/*
 * Holds an item object with its position and a flag; ItemPositionComparator orders these records.
 */
package cn.renvebex.supplier.widget;

class ItemInfo {
	Object item;
	int position;
	boolean flagged;
}

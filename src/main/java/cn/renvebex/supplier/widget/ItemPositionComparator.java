/*
 * Orders ItemInfo records by ascending position. compare delegates to compareByPosition, which
 * subtracts the positions, so positions 2 and 5 give -3.
 */
package cn.renvebex.supplier.widget;

import java.util.Comparator;

final class ItemPositionComparator implements Comparator<ItemInfo> {
	public int compareByPosition(ItemInfo first, ItemInfo second) {
		return first.position - second.position;
	}

	public int compare(ItemInfo first, ItemInfo second) {
		return compareByPosition(first, second);
	}
}

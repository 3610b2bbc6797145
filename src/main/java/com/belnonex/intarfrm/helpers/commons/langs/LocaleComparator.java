package com.belnonex.intarfrm.helpers.commons.langs;

import java.text.Collator;
import java.util.Comparator;

/**
 * 言語のCollatorで値を比較します。
 * null sorts first; strings are compared by the collator, values of one Comparable class
 * (BigDecimal, Date, ...) by their natural order, anything else by its string form.
 */
public class LocaleComparator implements Comparator<Object> {

	private final Collator collator;

	/**
	 * @param collator 文字列の比較に使用するCollator
	 */
	public LocaleComparator(Collator collator) {
		this.collator = collator;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int compare(Object x, Object y) {
		if (x == y) return 0;
		if (x == null) return -1;
		if (y == null) return 1;

		if (x instanceof String && y instanceof String) {
			return this.collator.compare(x, y);
		}
		if (x instanceof Comparable && x.getClass().isInstance(y)) {
			return ((Comparable) x).compareTo(y);
		}
		return this.collator.compare(x.toString(), y.toString());
	}
}

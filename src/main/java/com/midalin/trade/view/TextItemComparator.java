/*
 * Sorts TextItem objects by ascending order field. compare casts both arguments, so input that is
 * not a TextItem throws ClassCastException.
 */
package com.midalin.trade.view;

import java.util.Comparator;

class TextItemComparator implements Comparator {

	final TipsTextView owner;

	TextItemComparator(TipsTextView textView) {
		this.owner = textView;
	}

	@Override
    public int compare(Object a, Object b) {
		return compareItems((TextItem)a, (TextItem)b);
	}

    public int compareItems(TextItem a, TextItem b) {
		return a.order - b.order;
	}
}

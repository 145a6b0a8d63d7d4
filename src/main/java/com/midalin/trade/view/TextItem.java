/*
 * Data holder for a TipsTextView item: value, label, sort order and span.
 */
package com.midalin.trade.view;

class TextItem {

	final TipsTextView owner;

	public Object value;
	public CharSequence label;
	public int order;
	public int span;

	TextItem(TipsTextView textView) {
		this.owner = textView;
	}
}

/*
 * One TipsTextView layout row: a height and two parallel lists, items and itemValues, which
 * toString pairs by index.
 */
package com.midalin.trade.view;

import java.util.ArrayList;

class RowInfo {

	final TipsTextView owner;

	public float height;

	public ArrayList<Object> items;
	
	public ArrayList<Integer> itemValues;

	RowInfo(TipsTextView textView) {
		this.owner = textView;
		this.items = new ArrayList<Object>();
		this.itemValues = new ArrayList<Integer>();
	}

	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("height:" + this.height + "   ");
		// itemValues must be at least as long as items; otherwise get throws
		// IndexOutOfBoundsException.
		for(int i = 0; i < items.size(); i++){
			buffer.append(items.get(i)+":"+String.valueOf(itemValues.get(i)));
		}
		return buffer.toString();
	}
}

/*
 * Plain holder of layout data for a TipsTextView: RowInfo rows plus offset, scale and index
 * counters.
 */
package com.midalin.trade.view;

import java.util.ArrayList;

class LayoutInfo {

	final TipsTextView owner;

	public float offset;

	public float scale;

	ArrayList<RowInfo> rows;

	public int index;

	public int count;

	public int endIndex;

	public int total;

	LayoutInfo(TipsTextView textView) {
		this.owner = textView;
	}
}

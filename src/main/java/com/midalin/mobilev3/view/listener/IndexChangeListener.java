/*
 * Callback that receives a new int index whenever one changes.
 */
package com.midalin.mobilev3.view.listener;

public interface IndexChangeListener {

	void onIndexChanged(int i);
}

/*
 * Lists saved warnings from the warning database and opens an edit popup anchored under the edit
 * text. onCreate stores the activity in a static instance and registers the quotation-update and
 * finish actions. It then builds the list adapter from db.queryWarnings(), and onQuotationUpdated
 * reloads the same query into the adapter. Clicks go to one shared WarningClickListener and list
 * taps go to WarningItemClickListener. The static selectedItems map feeds getSelectedList and
 * getLastSelected for batch actions, which are bracketed by beginBatch and endBatch.
 */
package com.midalin.trade.activity;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.trade.LayoutIds;
import com.midalin.trade.IdRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 预警相关页面 */
public class V3WarningActivity extends BaseActivity {
	/**
	 * Holds the most recently created activity; onCreate sets it and getInstance returns it.
	 */
	private static V3WarningActivity instance = null;
	private ListView listView;
	private TextView warningEditView;
	private Button backButton;
	AlertDialog dialog = null;
	com.midalin.trade.adapter.WarningAdapter adapter;
	public com.midalin.trade.db.WarningManager db;
	/**
	 * Maps list position to checked state; both selection helpers read keys 0 to size-1 and unbox
	 * each value, so every such key must be present.
	 */
	public static HashMap<Integer, Boolean> selectedItems;
	PopupWindow popupWindow = null;
	/** 点击监听器 */
	View.OnClickListener clickListener = new WarningClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_warning);
		instance = this;
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	/** 加载数据 */
	private void initData() {
		registerActionReceiver("v3_quotationUpdate");
		registerActionReceiver("v3_finish");
		// initViews queries db, so onCreate must call initData before initViews.
		db = com.midalin.trade.db.WarningManager.getInstance(this);
	}

	@Override
	public void onQuotationUpdated() {
		adapter.setWarnings(db.queryWarnings());
		// An empty result switches the list to the placeholder view; ListView itself hides that
		// view again once the adapter has rows.
		if (adapter.getCount() == 0) {
			listView.setEmptyView(this.findViewById(IdRes.txvemptyshow));
		}
	}

	/** 加载视图 */
	private void initViews() {
		warningEditView = (TextView) findViewById(IdRes.txvwarningedit);
		warningEditView.setOnClickListener(clickListener);
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		listView = (ListView) findViewById(IdRes.listview);
		adapter = new com.midalin.trade.adapter.WarningAdapter(this,
				db.queryWarnings());
		listView.setAdapter(adapter);
		if (adapter.getCount() == 0) {
			listView.setEmptyView(this.findViewById(IdRes.txvemptyshow));
		}
		listView.setOnItemClickListener(new WarningItemClickListener(this));
	}

	public static V3WarningActivity getInstance() {
		if (instance == null) {
			instance = new V3WarningActivity();
		}
		return instance;
	}

	/** 获得adapter实例 */
	public com.midalin.trade.adapter.WarningAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open edit popup, returns the adapter to mode 0 and redraws the
		// rows; only when no popup is showing does it close the screen.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			adapter.setMode(0);
			adapter.notifyDataSetChanged();
		} else {
			finish();
		}
	}

	/** 编辑按钮：弹出编辑菜单 */
	final void showEditPopup() {
		View v = LayoutInflater.from(this).inflate(
				LayoutIds.v3_warning_edit, null);
		bindEditButtons(v);
		// A new window is made only when none is showing, sized from the edit view; for example, a
		// 100x40 view gives a 250x290 popup.
		if (popupWindow == null || !popupWindow.isShowing()) {
			popupWindow = new PopupWindow(v, warningEditView.getWidth() * 2
					+ 50, warningEditView.getHeight() * 7 + 10);
		}
		int[] arrayOfInt = new int[2];
		warningEditView.getLocationOnScreen(arrayOfInt);
		// The popup is neither focusable nor outside-touchable, so key presses stay with the
		// activity and onBackPressed is what dismisses it.
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Gravity 0 with screen coordinates puts the popup's top-left corner just under the edit
		// view's left edge.
		popupWindow.showAtLocation(warningEditView, 0, arrayOfInt[0],
				arrayOfInt[1] + warningEditView.getHeight());
	}

	/** 编辑按钮 */
	private void bindEditButtons(View v) {
		// Binds the add, stop, delete and start rows of the inflated menu to the shared click
		// listener.
		LinearLayout linear1 = (LinearLayout) v
				.findViewById(IdRes.linearwarningadd);
		linear1.setOnClickListener(clickListener);
		LinearLayout linear2 = (LinearLayout) v
				.findViewById(IdRes.linearwarningstop);
		linear2.setOnClickListener(clickListener);
		LinearLayout linear3 = (LinearLayout) v
				.findViewById(IdRes.linearwarningdelete);
		linear3.setOnClickListener(clickListener);
		LinearLayout linear4 = (LinearLayout) v
				.findViewById(IdRes.linearwarningstart);
		linear4.setOnClickListener(clickListener);
	}

	/** 获得最后一个选中的index，没有就返回0 */
	final int getLastSelected() {
		// Scans every position and keeps the highest checked one. Nothing checked and only
		// position 0 checked both give 0; for example, {0:false,1:true,2:true} gives 2.
		int last = 0;
		for (int i = 0; i < selectedItems.size(); i++) {
			if (selectedItems.get(i)) {
				last = i;
			}
		}
		return last;
	}

	/** 获得列表中所有选中的位置，没有就返回一个空ArrayList实例 */
	final List<Integer> getSelectedList() {
		// Collects checked positions in ascending order; for example, {0:true,1:false,2:true}
		// gives [0, 2].
		List<Integer> selectedList = new ArrayList<Integer>();
		for (int i = 0; i < selectedItems.size(); i++) {
			if (selectedItems.get(i)) {
				selectedList.add(i);
			}
		}
		return selectedList;
	}

	/** 批量停用/删除/启用开始：显示进度框 */
	final void beginBatch() {
		showProgressDialog();
	}

	/** 批量操作结束：关闭进度框 */
	final void endBatch() {
		dismissProgressDialog();
	}

}

/*
 * Records a chosen report type. The position indexes data directly and becomes selectedType, which
 * the reset button sets back to 0. The popup is dismissed after the label updates.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 报表类型下拉框: 记下所选类型, 显示在按钮上并关闭弹窗。
 */
class ReportTypeItemClickListener implements AdapterView.OnItemClickListener {

	final V3ReportQueryActivity activity;

	final String[] data;

	ReportTypeItemClickListener(V3ReportQueryActivity activity, String[] data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedType = position;
		activity.reportTypeBtn.setText(data[position]);
		activity.popupWindow.dismiss();
	}
}

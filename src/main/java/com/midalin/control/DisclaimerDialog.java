/*
 * Shows a modal disclaimer dialog whose left button accepts and whose right button ends the
 * process. The accepted message is stored under the "v3spkey_disclaimer" preference key.
 * getDisclaimerValue returns "noValue" when nothing has been saved yet.
 */
package com.midalin.control;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.Button;

import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.StyleIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.utils.PreferenceUtils;

/**
 * 免责声明对话框
 */
public class DisclaimerDialog extends Dialog {
	/**
	 * The message is saved verbatim as the accepted value when the user confirms.
	 */
	String message = "";
	DialogActionListener listener;
	Context context;
	
	public DisclaimerDialog(Context context, String message, DialogActionListener listener) {
		super(context, StyleIds.v3_myDialog);
		super.setContentView(LayoutIds.v3_dialog_disclaimer);
		
		this.context = context;
		this.listener = listener;
		this.message = message;
		
		setupButtons();
	}
	
	private void setupButtons() {
		Button btnLeft = (Button) getWindow().findViewById(ViewIds.btn_left);
		Button btnRight = (Button) getWindow().findViewById(ViewIds.btn_right);
		btnLeft.setOnClickListener(new DisclaimerConfirmListener(this));
		btnRight.setOnClickListener(new DisclaimerExitListener(this));
		
		// Back and outside touches cannot dismiss the dialog, so one of the two buttons must be
		// pressed. The back key is handled separately in onKeyDown.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			//结束当前进程
			System.exit(0);
		}
		// Returning true for every key consumes all key events, so none reach the default Dialog
		// handling.
		return true;
	}
	/**
	 * 获取已保存的免责声明值
	 */
	public static String getDisclaimerValue(Context context){
		return PreferenceUtils.getString(context, "v3spkey_disclaimer", "noValue");
	}
	/**
	 * 保存免责声明值
	 */
	public static void saveDisclaimerValue(Context context, String version){
		PreferenceUtils.putString(context, "v3spkey_disclaimer", version);
	}
}

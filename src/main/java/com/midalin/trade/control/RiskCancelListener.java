/*
 * Posts message 1, so RiskHandler closes the dialog and shows any remaining risk.
 */
package com.midalin.trade.control;

import android.view.View;

class RiskCancelListener implements View.OnClickListener{
	final RiskDialog outer;
	
	RiskCancelListener(RiskDialog dialog){
		outer = dialog;
	}
	
	public void onClick(View v){
		outer.handler.sendEmptyMessage(1);
	}
}

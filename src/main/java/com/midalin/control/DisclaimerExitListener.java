/*
 * Handles the exit button of DisclaimerDialog. It notifies the listener's onCancel, stops
 * V3QuotationService, and then ends the process with System.exit(0).
 */
package com.midalin.control;

import android.content.Intent;
import android.view.View;

import com.midalin.mobilev3.service.V3QuotationService;

class DisclaimerExitListener implements View.OnClickListener {
  final DisclaimerDialog dialog;

  DisclaimerExitListener(DisclaimerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (dialog.listener != null) {
      dialog.listener.onCancel();
    }

    // 结束后台行情服务
    dialog.context.stopService(new Intent(dialog.context, V3QuotationService.class));
    // 结束当前进程
    System.exit(0);
  }
}

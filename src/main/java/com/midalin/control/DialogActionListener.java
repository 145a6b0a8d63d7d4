package com.midalin.control;

/** 普通对话框的点击监听 */
public interface DialogActionListener {
  /**
   * 点击确定
   */
  public void onConfirm();

  /**
   * 点击取消
   */
  public void onCancel();

}

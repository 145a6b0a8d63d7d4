/*
 * Submits a deposit ("I") or withdrawal transfer. The user picks a bank from a popup list and
 * enters an amount and password; submitTransfer checks them before showing a yes/no confirmation
 * whose listener receives the amount and password. The bank list is a copy of the cached bank list
 * with a placeholder at index 0, and the popup adapter uses that same list, so a clicked index
 * maps to both the adapter item and bankInfoList. For a non-withdrawal with bank id "014",
 * checkCardSupport shows a bound-card dialog, first fetching accounts with request id 1 when the
 * cache has none.
 */
package com.midalin.trade.activity;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.BankAccount;
import com.midalin.core.model.http.BankInfo;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.MoneyRequestBuilder;
import com.midalin.core.utils.procotol.MoneyResponseParser;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.adapter.OptionAdapter;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.utils.EditTextUtils;
import com.midalin.trade.view.V3TipsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 出入金操作界面
 *
 */
public class V3CaptialOperiteActivity extends BaseActivity implements ResponseListener {
    private TextView timeText, bankListText;
    Button inButton, outButton;
    private Button confirmButton, backButton;
    private EditText valueEdit;
    /**
     * valueEdit2 and valueEdit are looked up with the same id, so both name the amount field that
     * submitTransfer reads.
     */
    EditText pwdEdit, valueEdit2;
    private PopupWindow popupWindow;
    private OptionAdapter bankAdapter;
    Resources resources;
    RequestSender requestHelper;
    private V3TipsView tipsView;

    private List<BankAccount> bankList;
    /**
     * Built once by checkCardSupport and shown again on later calls, so its card texts are filled
     * only the first time.
     */
    AlertDialog tipsDialog;// 银行卡绑定信息提示框

    private CacheManager cache = CacheManager.getInstance();
    /**
     * A new ArrayList copy, so inserting the placeholder at index 0 leaves the cached bank list
     * unchanged.
     */
    private List<BankInfo> bankInfoList = new ArrayList<BankInfo>(cache.getBankListResponse().getBanks());// 支持的银行卡列表

    // 当前选择的转账类型，默认为入金
    String transferType = "I";
    // 当前选择的银行卡
    BankInfo selectedBank = new BankInfo();
    // 转账二次确认框
    AlertDialog confirmDialog = null;
    View.OnClickListener clickListener = new OperiteClickListener(this);// 出入金界面点击监听器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册广播
        registerActionReceiver("v3_finish");
        setContentView(LayoutIds.v3_capital_operite);
        // initData must run before initViews: it sets selectedBank, whose name and time window
        // initViews writes into the texts.
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // 取消注册的广播
        unregisterActionReceiver();
        super.onDestroy();
    }

    /**
     * 提示内容显示时先关闭提示，否则执行默认的返回操作
     */
    @Override public void onBackPressed() {
        // Back closes an open tips popup first and only leaves the screen when none is showing.
        if (tipsView.isPopupShowing()) {
            tipsView.dismissPopup();
        } else {
            super.onBackPressed();
        }
    }

    private void initData() {
        // 先加入一个默认提示作为第一项
        addDefaultBank();
        requestHelper = new RequestSender(this);
        resources = getResources();
        // This is the placeholder, since addDefaultBank has just put it at index 0, even when the
        // cached list is empty.
        selectedBank = bankInfoList.get(0);
        bankAdapter = new OptionAdapter(this, bankInfoList);
    }

    /**
     * 将提示加入到实际的银行卡列表中
     *
     */
    private void addDefaultBank() {
        BankInfo bankInfo = new BankInfo();
        bankInfo.setBankId("-99");
        bankInfo.setBankName("请选择银行");
        bankInfo.setStartTime("--:--:--");
        bankInfo.setEndTime("--:--:--");
        // submitTransfer refuses to go on while a bank marked as placeholder is selected.
        bankInfo.setPlaceholder(true);
        // Inserting at 0 shifts every real bank down by one, so popup position 1 is the first
        // cached bank.
        bankInfoList.add(0, bankInfo);
    }

    /**
     * 初始化相关参数获取控件对象,设置监听
     */
    private void initViews() {
        timeText = (TextView) findViewById(IdRes.time_text);
        timeText.setText("注 可操作时间段为:" + selectedBank.getStartTime() + " 至 " + selectedBank.getEndTime());
        inButton = (Button) findViewById(IdRes.in);
        inButton.setOnClickListener(clickListener);
        outButton = (Button) findViewById(IdRes.out);
        outButton.setOnClickListener(clickListener);
        bankListText = (TextView) findViewById(IdRes.bank_list);
        bankListText.setText(selectedBank.getBankName());
        bankListText.setOnClickListener(clickListener);
        confirmButton = (Button) findViewById(IdRes.confirm_btn);
        confirmButton.setOnClickListener(clickListener);
        valueEdit = (EditText) findViewById(IdRes.value);
        pwdEdit = (EditText) findViewById(IdRes.pwd);
        valueEdit2 = (EditText) findViewById(IdRes.value);
        // 设置金额输入框
        EditTextUtils.configure(valueEdit2);
        backButton = (Button) findViewById(IdRes.back_btn);
        backButton.setOnClickListener(clickListener);
        // 初始化提示界面
        tipsView = (V3TipsView) findView(IdRes.tv_help);
        tipsView.setContentTextHtml(getResources().getString(TradeStringIds.v3_capitalopreatealert_alert));
    }

    /**
     * 选择银行
     *
     * @param index （被选择项的索引）
     */
    void selectBank(int index) {
        // The name comes from the adapter and the bank from bankInfoList; both index the same
        // list.
        bankListText.setText(bankAdapter.getItemAt(index).getBankName());
        selectedBank = bankInfoList.get(index);
        // checkCardSupport returns true for a non-withdrawal on bank "014"; then the time text and
        // popup are left as they are while the bound-card dialog or the account request takes
        // over.
        if (!checkCardSupport()) {
            timeText.setText("注 可操作时间段为:" + selectedBank.getStartTime() + " 至 " + selectedBank.getEndTime());
            // 隐藏popupWindow.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * 提交转账请求
     */
    final void submitTransfer() {
        if (selectedBank.isPlaceholder()) {
            DialogUtils.showToast(this, "请选择银行");
        } else {
            String value = valueEdit.getText().toString();
            String pwd = pwdEdit.getText().toString();
            // Empty checks compare the raw text, before any trimming.
            if (value.equals("")) {
                DialogUtils.showToast(this, "请输入金额");
            } else if (pwd.equals("")) {
                DialogUtils.showToast(this, "请输入密码");
            } else if (isValidAmount(value)) {
                DialogUtils.showToast(this, "请输入正确的金额");
            } else {
                // 点击出入金时显示二次确认框
                confirmDialog = DialogUtils.showTwoButtonDialog(
                        this,
                        "提示",
                        "转账类型：" + (transferType == "I" ? "入金" : "出金") + "\n银行：" + selectedBank.getBankName() + "" + "\n金额：" + value
                                + "元",
                        "是", new OperiteConfirmClickListener(this, value, pwd), "否", new OperiteDismissClickListener(this));

            }
        }
    }

    /**
     * 显示银行选项列表
     */
    final void showBankPopup() {
        // A fresh layout and list are inflated on each call, each with the shared bankAdapter.
        View layout = LayoutInflater.from(V3CaptialOperiteActivity.this).inflate(
                LayoutIds.v3_select_popupwindow, null);
        ListView listView = (ListView) layout.findViewById(IdRes.listview);
        listView.setAdapter(bankAdapter);
        listView.setOnItemClickListener(new OperiteItemClickListener(this));

        // A new window, as wide as the bank text and three times its height, is made unless one is
        // already showing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new PopupWindow(layout, bankListText.getWidth(),
                    bankListText.getHeight() * 3);
        }
        int[] location = new int[2];
        bankListText.getLocationOnScreen(location);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup opens just under the bank text: with the text at screen point (40, 300) and 50
        // px high, it appears at (40, 350) and is 150 px tall.
        popupWindow.showAtLocation(bankListText, Gravity.NO_GRAVITY, location[0], location[1]
                + bankListText.getHeight());
    }

    /**
     * 判断转账金额是否不符合要求，不符合时返回true
     */
    private boolean isValidAmount(String value) {
        boolean retVal = false;
        // Rejects a leading or trailing dot and a blank value: ".5" and "5." both return true
        // here.
        if(value.startsWith(".") || value.endsWith(".") || value == null || value.trim().equals("")) {return true;}
        value = value.trim();
        // A lone "0" is rejected.
        if (value.equals("0")) {
            return true;
        }
        // The flag starts true and becomes false at the first dot; a second dot or any other
        // non-digit returns true, so "1.2.3" and "1a" are rejected.
        boolean dotAppearedOnce = true;
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                if (value.charAt(i) == '.' && dotAppearedOnce) {
                    dotAppearedOnce = false;
                } else {
                    return true;// 非数字
                }
            }
        }
        // A leading zero is allowed only right before the dot: "012" and "00.5" are rejected,
        // while "0.5" goes on to the CommonUtils check with "2", which must also pass.
        if ((value.length() == 1 && !dotAppearedOnce) || (value.startsWith("0") && !value.contains(".")) ||
                (value.startsWith("0") && value.contains(".") && value.indexOf(".") != 1) ||
                !CommonUtils.hasAtMostDecimals(value, "2")) {
            return true;// 格式不对或超过两位小数
        } {
            // Reached only when every check passes; retVal stays false, meaning the amount is
            // accepted.
            return retVal;
        }
    }

    /**
     * 自动选择银行卡
     */
    public void autoSelectBank() {
        // Only a deposit with bank "014" selected is reset, by selectBank(0), to the placeholder,
        // whose id "-99" makes checkCardSupport return false and restores the dashed time window.
        if ("I".equals(transferType) && "014".equals(selectedBank.getBankId())) {
            selectBank(0);
        }
    }

    /**
     * 检测是否支持所选择的银行
     *
     * @return 检测过程是否被执行
     */
    public boolean checkCardSupport() {
        // The result says whether the check ran, that is, whether the type is not "O" and the bank
        // id is "014", not whether a card is bound.
        boolean toBeConfirmed = false;
        if (!"O".equals(transferType) && "014".equals(selectedBank.getBankId())) {
            toBeConfirmed = true;
            // The accounts are read from CacheManager anew on every run.
            bankList = CacheManager.getInstance().getBankAccountsResponse().getAccounts();
            // With no cached accounts, the server is asked. onResponse case 1 calls this method
            // again after a zero result code when accounts were returned.
            if (bankList == null || bankList.size() < 1) {
                // 向服务器请求储蓄卡信息
                queryBankList();
            } else {
                if (tipsDialog == null) {
                    // 显示绑定银行提示
                    View view = View.inflate(this,
                            LayoutIds.v3_utils_dialog_capital_custom, null);
                    // Each account with id "014" writes the texts, so the last such account wins;
                    // with none, the texts keep their layout values.
                    for (BankAccount bankAccount : bankList) {
                        if (bankAccount.getBankId().equals("014")) {
                            ((TextView) view.findViewById(IdRes.tv1)).setText(bankAccount.getBankAccount());
                            ((TextView) view.findViewById(IdRes.tv2)).setText(cache.getUserInfo().getAccountName());
                            ((TextView) view.findViewById(IdRes.tv3)).setText("");
                            ((TextView) view.findViewById(IdRes.tv4)).setText("");
                        }
                    }
                    tipsDialog = DialogUtils.showCustomViewDialog(this, view, "知道了", new OperiteDialogConfirmListener(
                            this));
                } else {
                    tipsDialog.show();
                }
            }
            return toBeConfirmed;
        } else {
            return toBeConfirmed;
        }
    }

    /**
     * 向服务器请求储蓄卡信息
     */
    private void queryBankList() {
        // The progress dialog shown here is closed at the end of onResponse.
        showProgressDialog();
        byte[] message = MoneyRequestBuilder.buildMarketFundsInfoRequest();
        // Id 1 routes the reply to case 1 of onResponse.
        requestHelper.send(message, AppConfig.moneyServer, 1);
    }

    @Override
    public void onResponse(boolean isSuccess, byte[] response, int id) {
        switch (id) {
            // 提交转账请求
            case 0:
                if (isSuccess) {
                    try {
                        BaseResponse transferResponse = MoneyResponseParser.parseSimpleResult(response);
                        long errorCode = transferResponse.getCode();
                        if (errorCode == 0) {
							DialogUtils.showShortToast(this, "操作已成功");
							// Both fields are cleared on success and on a non-zero code alike, so
							// the user enters amount and password again for the next transfer.
							valueEdit.setText("");
							pwdEdit.setText("");
                        } else {
							valueEdit.setText("");
							pwdEdit.setText("");
							DialogUtils.showToast(this, errorCode + "\n" + transferResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSystemBusy();
                    }
                } else {
                    showNetworkBusy();
                }
                break;
            // 获取银行卡列表(仅入金时使用)
            case 1:
                if (isSuccess) {
                    try {
                        long errorCode = MoneyResponseParser.parseBankAccounts(response).getCode();
                        // On a zero code with accounts present, checkCardSupport runs again and
                        // reads the accounts from CacheManager anew.
                        if (errorCode == 0) {
                            List<BankAccount> accounts = CacheManager.getInstance().getBankAccountsResponse().getAccounts();
                            // 重新检测所选银行
                            if (accounts != null && accounts.size() > 0) {
                                checkCardSupport();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSystemBusy();
                    }
                } else {
                    showNetworkBusy();
                }
                break;

            default:
                break;
        }
        // Runs after every id, including caught exceptions, since no branch returns early.
        dismissProgressDialog();
    }
}

/*
 * Handles every button on the warning add and edit screen: navigation, the popups for type, choice
 * and condition, the two time pickers, four on/off toggles, and confirm. The popups and pickers
 * write their results into fields of V3WarningAddActivity (warningType, contractIndex,
 * conditionIndex, times), and the toggles flip boolean fields there. Confirm reads all of that
 * state, validates the limit text, and builds a Warning. It inserts the Warning when pageType is 0
 * or updates it when pageType is 1. After a successful write it refreshes the warning list screen
 * and reloads WarningController.
 */
package com.midalin.trade.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.control.WarningController;
import com.midalin.trade.db.Warning;
import com.midalin.trade.utils.DialogUtils;

class WarningAddClickListener implements View.OnClickListener {

    final V3WarningAddActivity activity;

    WarningAddClickListener(V3WarningAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The id is read once and compared against resource ids in one chain; a view whose id
        // matches none of them does nothing.
        final int id = v.getId();
        if (id == IdRes.back_btn) {
            activity.finish();
        } else if (id == IdRes.warning_type_btn) {
            // The third argument picks the list kind handled by WarningPickerItemListener: 0 for
            // the type list, 1 for the choice list, 2 for the condition list.
            activity.showChoicePopup((Button) v, activity.warningTypes, 0);
        } else if (id == IdRes.warning_chose_btn) {
            // The choice list depends on the current type: 0 shows contract names, and 1 to 4 each
            // show their own fixed list. Any other type shows no popup.
            if (activity.warningType == 0) {
                activity.showChoicePopup((Button) v, activity.contractNames, 1);
            } else if (activity.warningType == 1) {
                activity.showChoicePopup((Button) v, activity.riskValueChoices, 1);
            } else if (activity.warningType == 2) {
                activity.showChoicePopup((Button) v, activity.currentRightsChoices, 1);
            } else if (activity.warningType == 3) {
                activity.showChoicePopup((Button) v, activity.availableFundsChoices, 1);
            } else if (activity.warningType == 4) {
                activity.showChoicePopup((Button) v, activity.totalFloatProfitChoices, 1);
            }
        } else if (id == IdRes.condition_btn) {
            // Type 0 offers conditionChoices and the other types offer comparisonChoices; the
            // chosen position is stored in conditionIndex.
            if (activity.warningType == 0)
                activity.showChoicePopup((Button) v, activity.conditionChoices, 2);
            else
                activity.showChoicePopup((Button) v, activity.comparisonChoices, 2);
        } else if (id == IdRes.start_time_text) {
            // The target text view is handed to the picker; WarningTimeSetListener later uses its
            // id to tell start from stop.
            activity.showTimePicker(activity.startTimeText);
        } else if (id == IdRes.stop_time_text) {
            activity.showTimePicker(activity.stopTimeText);
        } else if (id == IdRes.open_window_text) {
            // All four toggles follow one pattern. The bounds are set first because
            // setCompoundDrawables draws a drawable at its own bounds. The boolean field is what
            // confirm reads; the icon only mirrors it.
            if (!activity.openWindowOn) {
                activity.checkedDrawable.setBounds(0, 0, activity.checkedDrawable.getMinimumWidth(), activity.checkedDrawable.getMinimumHeight());
                activity.openWindowText.setCompoundDrawables(activity.checkedDrawable, null, null, null);
                activity.openWindowOn = true;
            } else {
                activity.uncheckedDrawable.setBounds(0, 0, activity.uncheckedDrawable.getMinimumWidth(), activity.uncheckedDrawable.getMinimumHeight());
                activity.openWindowText.setCompoundDrawables(activity.uncheckedDrawable, null, null, null);
                activity.openWindowOn = false;
            }
        } else if (id == IdRes.open_voice_text) {
            // Voice notification toggle; its field feeds the second argument of buildFlags on
            // save.
            if (!activity.openVoiceOn) {
                activity.checkedDrawable.setBounds(0, 0, activity.checkedDrawable.getMinimumWidth(), activity.checkedDrawable.getMinimumHeight());
                activity.openVoiceText.setCompoundDrawables(activity.checkedDrawable, null, null, null);
                activity.openVoiceOn = true;
            } else {
                activity.uncheckedDrawable.setBounds(0, 0, activity.uncheckedDrawable.getMinimumWidth(), activity.uncheckedDrawable.getMinimumHeight());
                activity.openVoiceText.setCompoundDrawables(activity.uncheckedDrawable, null, null, null);
                activity.openVoiceOn = false;
            }
        } else if (id == IdRes.vibrative_text) {
            // Vibration toggle; its field feeds the third argument of buildFlags on save.
            if (!activity.vibrateOn) {
                activity.checkedDrawable.setBounds(0, 0, activity.checkedDrawable.getMinimumWidth(), activity.checkedDrawable.getMinimumHeight());
                activity.vibrativeText.setCompoundDrawables(activity.checkedDrawable, null, null, null);
                activity.vibrateOn = true;
            } else {
                activity.uncheckedDrawable.setBounds(0, 0, activity.uncheckedDrawable.getMinimumWidth(), activity.uncheckedDrawable.getMinimumHeight());
                activity.vibrativeText.setCompoundDrawables(activity.uncheckedDrawable, null, null, null);
                activity.vibrateOn = false;
            }
        } else if (id == IdRes.is_valid_text) {
            // Validity toggle; on save true becomes isValid 1 and false becomes 0.
            if (!activity.isValidOn) {
                activity.checkedDrawable.setBounds(0, 0, activity.checkedDrawable.getMinimumWidth(), activity.checkedDrawable.getMinimumHeight());
                activity.isValidText.setCompoundDrawables(activity.checkedDrawable, null, null, null);
                activity.isValidOn = true;
            } else {
                activity.uncheckedDrawable.setBounds(0, 0, activity.uncheckedDrawable.getMinimumWidth(), activity.uncheckedDrawable.getMinimumHeight());
                activity.isValidText.setCompoundDrawables(activity.uncheckedDrawable, null, null, null);
                activity.isValidOn = false;
            }
        }
        // 点击取消按钮，直接返回到前页
        else if (id == IdRes.cancel_btn) {
            activity.finish();
        } else if (id == IdRes.confirm_btn) {
            // The checks run in order: empty, not a number, negative, too many decimals, above
            // 100000000. Each failure shows a toast and saves nothing.
            if (activity.limitEdit.getText().toString().length() <= 0) {
                DialogUtils.showToast(activity, activity.getResources().getString(TradeStringIds.v3_warning_limit_not_empty));
            } else if (!CommonUtils.isNumber(activity.limitEdit.getText().toString()) && !activity.limitEdit.getText().toString().equals("0")) {
                DialogUtils.showToast(activity, activity.getResources().getString(TradeStringIds.v3_warning_limit_only_digit));
            } else if (activity.warningType != 4 && Double.valueOf(activity.limitEdit.getText().toString()) < 0) {
                DialogUtils.showToast(activity, activity.getResources().getString(TradeStringIds.v3_warning_limit_no_negative));
            } else {
                if (activity.warningType == 0) {
                    // The allowed decimals default to 0 when the contract, its code or its price
                    // format is missing, so then only whole numbers pass.
                    int decimalPlaces = 0;
                    if (activity.contractList.get(activity.contractIndex) != null &&
                            !TextUtils.isEmpty(activity.contractList.get(activity.contractIndex).getCode()) &&
                            !TextUtils.isEmpty(V3WarningAddActivity.cacheManager.getContractCache().getPriceFormat(activity.contractList.get(activity.contractIndex).getCode()))) {
                        // The limit may carry no more decimals than the contract's price format.
                        // For example, if getDecimalPlaces reports 2 for the format, a limit with
                        // three decimals is refused.
                        decimalPlaces = Integer.valueOf(CommonUtils.getDecimalPlaces(
                            V3WarningAddActivity.cacheManager.getContractCache().getPriceFormat(
                                activity.contractList.get(activity.contractIndex).getCode())));
                    }
                    if (Integer.valueOf(CommonUtils.getDecimalPlaces(activity.limitEdit.getText().toString())) > decimalPlaces) {
                        // Both 0 and 1 allowed places show the same integer-only message.
                        if (decimalPlaces == 1) {
                            DialogUtils.showToast(activity, activity.getResources().getString(
                                TradeStringIds.v3_warning_quation_limit_value_only_integer));
                        } else if (decimalPlaces == 0) {
                            DialogUtils.showToast(activity, activity.getResources().getString(
                                TradeStringIds.v3_warning_quation_limit_value_only_integer));
                        } else {
                            // For two or more places the toast names the count, e.g. a limit of 4
                            // yields a message holding "4".
                            DialogUtils.showToast(activity, "该预警阈值最多输入" + decimalPlaces + "位小数");
                        }
                        // The return stops confirm before the upper-bound check and the save.
                        return;
                    }
                } else if (Integer.valueOf(CommonUtils.getDecimalPlaces(activity.limitEdit.getText().toString())) > 2) {
                    DialogUtils.showToast(activity, activity.getResources().getString(
                        TradeStringIds.v3_warning_quation_limit_value_only_two_decimals));
                    return;
                }
                // The bound is inclusive: 100000000 is accepted and 100000000.5 is refused.
                if (Double.parseDouble(activity.limitEdit.getText().toString()) > 100000000) {
                    DialogUtils.showToast(activity, "该预警阈值最多输入为100000000");
                } else {
                    Warning warnModel = new Warning();
                    // In edit mode the existing id is taken from entry 0 of warnMessage, so the
                    // update targets the stored row.
                    if (activity.pageType == 1)
                        warnModel.setId(Integer.valueOf(activity.warnMessage.get(0)));
                    // The three indices are joined as decimal text with no separator: type 0,
                    // contract 12 and condition 3 give "0123".
                    warnModel.setType(("" + activity.warningType + activity.contractIndex + activity.conditionIndex).trim());
                    warnModel.setWType(Integer.toString(activity.warningType));

                    // Type 0 stores the contract code as wChose; types 1 to 4 store the index.
                    // conditionValue is the condition button text, a space and the limit, and only
                    // type 1 adds "%": button text T and limit 5 give "T 5%".
                    switch (activity.warningType) {
                        case 0:
                            warnModel.setWChose(activity.contractList.get(activity.contractIndex).getCode());
                            warnModel.setCondition(Integer.toString(activity.conditionIndex));
                            warnModel.setLimitData(activity.limitEdit.getText().toString());
                            warnModel.setConditionValue(activity.conditionButton.getText().toString() + " " + activity.limitEdit.getText().toString());
                            break;
                        case 1:
                            warnModel.setWChose(Integer.toString(activity.contractIndex));
                            warnModel.setCondition(Integer.toString(activity.conditionIndex));
                            warnModel.setLimitData(activity.limitEdit.getText().toString());
                            warnModel.setConditionValue(activity.conditionButton.getText().toString() + " " + activity.limitEdit.getText().toString() + "%");
                            break;
                        case 2:
                            warnModel.setWChose(Integer.toString(activity.contractIndex));
                            warnModel.setCondition(Integer.toString(activity.conditionIndex));
                            warnModel.setLimitData(activity.limitEdit.getText().toString());
                            warnModel.setConditionValue(activity.conditionButton.getText().toString() + " " + activity.limitEdit.getText().toString());
                            break;
                        case 3:
                            warnModel.setWChose(Integer.toString(activity.contractIndex));
                            warnModel.setCondition(Integer.toString(activity.conditionIndex));
                            warnModel.setLimitData(activity.limitEdit.getText().toString());
                            warnModel.setConditionValue(activity.conditionButton.getText().toString() + " " + activity.limitEdit.getText().toString());
                            break;
                        case 4:
                            warnModel.setWChose(Integer.toString(activity.contractIndex));
                            warnModel.setCondition(Integer.toString(activity.conditionIndex));
                            warnModel.setLimitData(activity.limitEdit.getText().toString());
                            warnModel.setConditionValue(activity.conditionButton.getText().toString() + " " + activity.limitEdit.getText().toString());
                            break;
                    }

                    // The times are taken from the labels as WarningTimeSetListener formatted
                    // them, not from the activity's calendars.
                    warnModel.setStartTime(activity.startTimeText.getText().toString());
                    warnModel.setEndTime(activity.stopTimeText.getText().toString());
                    // intervalIndex must be a valid position in intervalList.
                    warnModel.setLimitTime(activity.intervalList.get(activity.intervalIndex));
                    // The three notification toggles are passed in the order window, voice,
                    // vibrate.
                    warnModel.setNoticeType(activity.buildFlags(activity.openWindowOn, activity.openVoiceOn, activity.vibrateOn));
                    if (activity.isValidOn)
                        warnModel.setIsValid(1);
                    else
                        warnModel.setIsValid(0);

                    // A result of -1 is treated as failure: no toast is shown, and the screen
                    // stays open so the entry can be retried.
                    if (activity.pageType == 0) {
                        long flag = activity.tradeDb.insertWarning(warnModel);
                        if (flag != -1) {
                            Toast.makeText(activity, "添加成功", 1000).show();
                            activity.finish();
                            // After finishing, the list screen gets a fresh query of all warnings
                            // and the controller reloads. This relies on
                            // V3WarningActivity.getInstance() being non-null at that point.
                            V3WarningActivity.getInstance().getAdapter()
                                .setWarnings(activity.tradeDb.queryWarnings());
                            WarningController.getInstance().reloadWarnings();
                        }
                    } else if (activity.pageType == 1) {
                        // A changed warning gets its trigger time reset to "--". An unchanged one
                        // keeps the time stored at entry 10 of warnMessage.
                        if (activity.hasChanged(warnModel)) {
                            warnModel.setCurrentTriggerTime("--");
                        } else {
                            warnModel.setCurrentTriggerTime(activity.warnMessage.get(10));
                        }

                        // The same -1 test as the insert path decides whether the screen closes
                        // and the list refreshes.
                        long flag = activity.tradeDb.updateWarning(warnModel);
                        if (flag != -1) {
                            Toast.makeText(activity, "修改成功", 1000).show();
                            activity.finish();
                            V3WarningActivity.getInstance().getAdapter()
                                .setWarnings(activity.tradeDb.queryWarnings());
                            WarningController.getInstance().reloadWarnings();
                        }
                    }
                }
            }
        }
    }
}

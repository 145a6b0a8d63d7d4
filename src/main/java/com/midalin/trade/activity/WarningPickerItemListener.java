/*
 * Handles taps in the warning screen's three popup lists; which list it serves is fixed by
 * pickerType at construction. A type pick resets both indices and relabels the choice and
 * condition buttons. A choice pick resets the condition. A condition pick changes only the
 * condition. For price-type warnings (type 0), each pick fills the limit field from the cached
 * quote of the selected contract, or requests a quote subscription and clears the field when none
 * is cached. Every tap ends by closing the popup.
 */
package com.midalin.trade.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.midalin.core.control.QuoteSubscriptionRegistry;

class WarningPickerItemListener implements AdapterView.OnItemClickListener {

    final V3WarningAddActivity activity;
    // 0: warning type list, 1: choice list, 2: condition list
    final int pickerType;

    WarningPickerItemListener(V3WarningAddActivity activity, int pickerType) {
        this.activity = activity;
        this.pickerType = pickerType;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Values outside 0 to 2 change nothing, but the popup is still closed below.
        switch (pickerType) {
            case 0:
                // Both indices return to 0 because the new type uses different arrays, and an
                // index left from a longer list could fall outside the new one.
                activity.contractIndex = 0;
                activity.conditionIndex = 0;
                activity.warningType = position;
                activity.typeButton.setText(activity.warningTypes[activity.warningType]);
                if (activity.warningType == 0) {
                    // The percent label shows only for type 1, matching the "%" that confirm
                    // appends to that type's condition text.
                    activity.percentText.setVisibility(View.GONE);
                    activity.choiceButton.setText(activity.contractNames[activity.contractIndex]);
                    activity.conditionButton.setText(activity.conditionChoices[activity.conditionIndex]);
                    // A null contract entry clears the limit instead of prefilling.
                    if (activity.contractList.get(activity.contractIndex) != null) {
                        // The quote is looked up by contract code in the shared cache; a hit fills
                        // the limit at once.
                        if (V3WarningAddActivity.cacheManager.getQuoteCache().getQuote(activity.contractList.get(activity.contractIndex).getCode()) != null) {
                            // conditionIndex was just set to 0, so this branch always takes the
                            // listing (buy) price here.
                            if (activity.conditionIndex < 3) {
                                activity.limitEdit.setText(V3WarningAddActivity.cacheManager.getQuoteCache().getQuote(activity.contractList.get(activity.contractIndex).getCode()).getBuyPrice());
                            } else {
                                activity.limitEdit.setText(V3WarningAddActivity.cacheManager.getQuoteCache().getQuote(activity.contractList.get(activity.contractIndex).getCode()).getSellPrice());
                            }
                            // Placing the cursor at the text length lets the user edit the
                            // prefilled price from its end.
                            activity.limitEdit.setSelection(activity.limitEdit.getText().toString().length());
                        } else {
                            // No cached quote yet: a subscription is requested for a non-empty
                            // contract code, and the field is cleared so no stale value stays.
                            if (!TextUtils.isEmpty(activity.contractList.get(activity.contractIndex).getCode())) {
                                QuoteSubscriptionRegistry.getInstance().register(activity.contractList.get(activity.contractIndex).getCode());
                            }
                            activity.limitEdit.setText("");
                        }
                    } else {
                        activity.limitEdit.setText("");
                    }

                } else if (activity.warningType == 1) {
                    // Types 1 to 4 have no quote to draw on, so the limit is always cleared.
                    activity.percentText.setVisibility(View.VISIBLE);
                    activity.choiceButton.setText(activity.riskValueChoices[activity.contractIndex]);
                    activity.conditionButton.setText(activity.comparisonChoices[activity.conditionIndex]);
                    activity.limitEdit.setText("");
                } else if (activity.warningType == 2) {
                    activity.percentText.setVisibility(View.GONE);
                    activity.choiceButton.setText(activity.currentRightsChoices[activity.contractIndex]);
                    activity.conditionButton.setText(activity.comparisonChoices[activity.conditionIndex]);
                    activity.limitEdit.setText("");
                } else if (activity.warningType == 3) {
                    activity.percentText.setVisibility(View.GONE);
                    activity.choiceButton.setText(activity.availableFundsChoices[activity.contractIndex]);
                    activity.conditionButton.setText(activity.comparisonChoices[activity.conditionIndex]);
                    activity.limitEdit.setText("");
                } else if (activity.warningType == 4) {
                    activity.percentText.setVisibility(View.GONE);
                    activity.choiceButton.setText(activity.totalFloatProfitChoices[activity.contractIndex]);
                    activity.conditionButton.setText(activity.comparisonChoices[activity.conditionIndex]);
                    activity.limitEdit.setText("");
                }
                break;
            case 1:
                // A new choice resets the condition to the first entry, so the limit below is
                // always the listing (buy) price.
                activity.contractIndex = position;
                activity.conditionIndex = 0;
                // Type 0 repeats the quote prefill for the newly chosen contract; types 1 to 4
                // only relabel both buttons and clear the limit.
                if (activity.warningType == 0) {
                    activity.choiceButton.setText(activity.contractNames[activity.contractIndex]);
                    activity.conditionButton.setText(activity.conditionChoices[activity.conditionIndex]);
                    // A null contract entry leaves the limit empty.
                    if (activity.contractList.get(activity.contractIndex) != null) {
                        if (V3WarningAddActivity.cacheManager.getQuoteCache().getQuote(activity.contractList.get(activity.contractIndex).getCode()) != null) {
                            if (activity.conditionIndex < 3) {
                                activity.limitEdit.setText(V3WarningAddActivity.cacheManager.getQuoteCache().getQuote(activity.contractList.get(activity.contractIndex).getCode()).getBuyPrice());
                            } else {
                                activity.limitEdit.setText(V3WarningAddActivity.cacheManager.getQuoteCache().getQuote(activity.contractList.get(activity.contractIndex).getCode()).getSellPrice());
                            }
                            // Cursor goes after the prefilled price, as in the type branch.
                            activity.limitEdit.setSelection(activity.limitEdit.getText().toString().length());
                        } else {
                            if (!TextUtils.isEmpty(activity.contractList.get(activity.contractIndex).getCode())) {
                                QuoteSubscriptionRegistry.getInstance().register(activity.contractList.get(activity.contractIndex).getCode());
                            }
                            activity.limitEdit.setText("");
                        }
                    } else {
                        // Cleared so a price from the previous contract does not remain.
                        activity.limitEdit.setText("");
                    }
                } else if (activity.warningType == 1) {
                    activity.choiceButton.setText(activity.riskValueChoices[activity.contractIndex]);
                    activity.conditionButton.setText(activity.comparisonChoices[activity.conditionIndex]);
                    activity.limitEdit.setText("");
                } else if (activity.warningType == 2) {
                    activity.choiceButton.setText(activity.currentRightsChoices[activity.contractIndex]);
                    activity.conditionButton.setText(activity.comparisonChoices[activity.conditionIndex]);
                    activity.limitEdit.setText("");
                } else if (activity.warningType == 3) {
                    activity.choiceButton.setText(activity.availableFundsChoices[activity.contractIndex]);
                    activity.conditionButton.setText(activity.comparisonChoices[activity.conditionIndex]);
                    activity.limitEdit.setText("");
                } else if (activity.warningType == 4) {
                    activity.choiceButton.setText(activity.totalFloatProfitChoices[activity.contractIndex]);
                    activity.conditionButton.setText(activity.comparisonChoices[activity.conditionIndex]);
                    activity.limitEdit.setText("");
                }
                break;
            case 2:
                // Only the condition changes here; contractIndex keeps the earlier choice.
                activity.conditionIndex = position;
                // For type 0 the limit is refilled because the condition decides the price side:
                // condition 4 takes the sell price of the cached quote.
                if (activity.warningType == 0) {
                    activity.conditionButton.setText(activity.conditionChoices[activity.conditionIndex]);
                    if (activity.contractList.get(activity.contractIndex) != null) {
                        if (V3WarningAddActivity.cacheManager.getQuoteCache().getQuote(activity.contractList.get(activity.contractIndex).getCode()) != null) {
                            // Conditions 0 to 2 prefill the listing (buy) price, 3 and above the
                            // buy-back (sell) price.
                            if (activity.conditionIndex < 3) {
                                activity.limitEdit.setText(V3WarningAddActivity.cacheManager.getQuoteCache().getQuote(activity.contractList.get(activity.contractIndex).getCode()).getBuyPrice());
                            } else {
                                activity.limitEdit.setText(V3WarningAddActivity.cacheManager.getQuoteCache().getQuote(activity.contractList.get(activity.contractIndex).getCode()).getSellPrice());
                            }
                            // Cursor goes after the refilled price.
                            activity.limitEdit.setSelection(activity.limitEdit.getText().toString().length());
                        } else {
                            if (!TextUtils.isEmpty(activity.contractList.get(activity.contractIndex).getCode())) {
                                QuoteSubscriptionRegistry.getInstance().register(activity.contractList.get(activity.contractIndex).getCode());
                            }
                            activity.limitEdit.setText("");
                        }
                    } else {
                        activity.limitEdit.setText("");
                    }
                } else if (activity.warningType == 1 ||
                        activity.warningType == 2 ||
                        activity.warningType == 3 ||
                        activity.warningType == 4) {
                    // Types 1 to 4 only relabel the condition button; the limit text the user
                    // typed is kept.
                    activity.conditionButton.setText(activity.comparisonChoices[activity.conditionIndex]);
                }
                break;
        }
        // Runs after every branch; the reference is cleared so the activity's later checks see no
        // open popup.
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
        }
    }
}

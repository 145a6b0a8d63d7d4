/*
 * Drives the two on-screen number pads of the detail screen: one edits activity.buyCountEdit, and
 * the other, whose ids end in 2, edits activity.sellCountEdit. Pressing a key shows a preview
 * popup, or the delete popup for delete keys. Releasing the key hides the popup and edits the
 * matching field at its caret: a digit is inserted, a zero only past the first position, and
 * delete removes the character before the caret. A cancel only hides the popup.
 */
package com.midalin.mobilev3.activity;

import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.midalin.mobile.ViewIds;

class KeypadTouchListener implements View.OnTouchListener
{
    final V3QuotationDetailActivity activity;
    KeypadTouchListener(V3QuotationDetailActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean isConsume = true;

        // Delete keys get the delete popup. Every other view wired to this listener is cast to
        // Button for the number popup, so it must be a Button.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (view.getId() == ViewIds.delete_btn || view.getId() == ViewIds.delete_btn2){
                activity.showDeletePopup(view);
            } else {
                activity.showNumPopup((Button)view);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            // The popup may never have been created, hence the null check before dismissing it.
            if (activity.numPopup != null && activity.numPopup.isShowing()) {
                activity.numPopup.dismiss();
            }

            // Both caret positions are read before dispatch, although only the field that matches
            // the key is edited.
            int buyIndex = activity.buyCountEdit.getSelectionStart();
            int sellIndex = activity.sellCountEdit.getSelectionStart();

            Editable buyEditable = activity.buyCountEdit.getText();
            Editable sellEditable = activity.sellCountEdit.getText();

            // Ids without a suffix edit the buy field, and ids ending in 2 edit the sell field.
            if (view.getId() == ViewIds.one_btn) {
                buyEditable.insert(buyIndex, "1");
            } else if (view.getId() == ViewIds.two_btn) {
                buyEditable.insert(buyIndex, "2");
            } else if (view.getId() == ViewIds.three_btn) {
                buyEditable.insert(buyIndex, "3");
            } else if (view.getId() == ViewIds.four_btn) {
                buyEditable.insert(buyIndex, "4");
            } else if (view.getId() == ViewIds.five_btn) {
                buyEditable.insert(buyIndex, "5");
            } else if (view.getId() == ViewIds.six_btn) {
                buyEditable.insert(buyIndex, "6");
            } else if (view.getId() == ViewIds.seven_btn) {
                buyEditable.insert(buyIndex, "7");
            } else if (view.getId() == ViewIds.eight_btn) {
                buyEditable.insert(buyIndex, "8");
            } else if (view.getId() == ViewIds.nine_btn) {
                buyEditable.insert(buyIndex, "9");
            } else if (view.getId() == ViewIds.zero_btn) {
                // A zero is refused at caret 0, so a count never starts with 0. For example, with
                // caret 0 in "5" nothing happens, while with caret 1 the result is "50".
                if (buyIndex > 0) {
                    buyEditable.insert(buyIndex, "0");
                }
            } else if (view.getId() == ViewIds.delete_btn) {
                // Removes the character just left of the caret; at caret 0 there is nothing to
                // remove. For example, "123" with caret 2 becomes "13".
                if (buyIndex > 0) {
                    buyEditable.delete(buyIndex - 1, buyIndex);

                }
            } else if (view.getId() == ViewIds.one_btn2) {
                sellEditable.insert(sellIndex, "1");
            } else if (view.getId() == ViewIds.two_btn2) {
                sellEditable.insert(sellIndex, "2");
            } else if (view.getId() == ViewIds.three_btn2) {
                sellEditable.insert(sellIndex, "3");
            } else if (view.getId() == ViewIds.four_btn2) {
                sellEditable.insert(sellIndex, "4");
            } else if (view.getId() == ViewIds.five_btn2) {
                sellEditable.insert(sellIndex, "5");
            } else if (view.getId() == ViewIds.six_btn2) {
                sellEditable.insert(sellIndex, "6");
            } else if (view.getId() == ViewIds.seven_btn2) {
                sellEditable.insert(sellIndex, "7");
            } else if (view.getId() == ViewIds.eight_btn2) {
                sellEditable.insert(sellIndex, "8");
            } else if (view.getId() == ViewIds.nine_btn2) {
                sellEditable.insert(sellIndex, "9");
            } else if (view.getId() == ViewIds.zero_btn2) {
                if (sellIndex > 0) {
                    sellEditable.insert(sellIndex, "0");
                }
            } else if (view.getId() == ViewIds.delete_btn2) {
                if (sellIndex > 0) {
                    sellEditable.delete(sellIndex - 1, sellIndex);
                }
            }
            // Returning false on release lets the view's own touch handling also see the up event.
            // Down and cancel events stay consumed.
            isConsume = false;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (activity.numPopup != null && activity.numPopup.isShowing()) {
                activity.numPopup.dismiss();
            }
        }

        return isConsume;
    }
}

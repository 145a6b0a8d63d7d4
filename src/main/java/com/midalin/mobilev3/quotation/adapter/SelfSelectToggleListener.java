/*
 * Adds or removes one contract code in the shared self-select ids when a list row's plus or minus
 * image is tapped, and caps the list at 8 codes. After each change it saves the joined ids to the
 * "v3_midalin" preferences under AccountSummary.getSelfSelectKey(). It then has the activity
 * reload its selection and refresh quotes. The adapter's context must be a V3QuotationActivity,
 * because it is cast to one.
 */
package com.midalin.mobilev3.quotation.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.utils.CommonUtils;
import com.midalin.mobilev3.activity.V3QuotationActivity;

/** 加入/移除自选按钮 */
class SelfSelectToggleListener implements
        View.OnClickListener {

    final ListingListAdapter adapter;
    final ContractInfo listItem;

    SelfSelectToggleListener(
            ListingListAdapter adapter,
            ContractInfo listItem) {
        this.adapter = adapter;
        this.listItem = listItem;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences sharedPrefs = adapter.context
                .getSharedPreferences(
                        "v3_midalin",
                        Context.MODE_PRIVATE);

        // Membership is checked at tap time rather than taken from the image the row showed, so
        // the action matches the current list.
        if (CacheManager.getInstance().getSelfSelectIds()
                .contains(listItem.getCode())) {
            CacheManager.getInstance().getSelfSelectIds()
                    .remove(listItem.getCode());

            String favorites = CommonUtils
                    .joinWithComma(CacheManager
                            .getInstance().getSelfSelectIds());

            // commit writes synchronously, so the saved ids are in place before reloadSelected and
            // refreshQuotes run.
            sharedPrefs
                    .edit()
                    .putString(
                            AccountSummary.getSelfSelectKey(),
                            favorites).commit();

            ((V3QuotationActivity) adapter.context)
                    .reloadSelected();

            ((V3QuotationActivity) adapter.context)
                    .refreshQuotes();

            Toast.makeText(adapter.context,
                    "移除自选产品",
                    Toast.LENGTH_SHORT)
                    .show();
        } else if (CacheManager.getInstance().getSelfSelectIds()
                .size() < 8) {
            // Reached only when fewer than 8 codes are held: with 7 the add brings the list to 8,
            // and with 8 the toast below refuses the add.
            CacheManager.getInstance().getSelfSelectIds()
                    .add(listItem.getCode());

            String favorites = CommonUtils
                    .joinWithComma(CacheManager
                            .getInstance().getSelfSelectIds());

            sharedPrefs
                    .edit()
                    .putString(
                            AccountSummary.getSelfSelectKey(),
                            favorites).commit();

            ((V3QuotationActivity) adapter.context)
                    .reloadSelected();

            ((V3QuotationActivity) adapter.context)
                    .refreshQuotes();

            Toast.makeText(adapter.context,
                    "增加自选产品",
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(adapter.context,
                    "自选产品最大数量为8个",
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }
}

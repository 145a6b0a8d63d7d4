/*
 * Toggles a tapped listing row in the self-select id set held by CacheManager, which is capped at
 * 8 entries. Each change is written back as a comma-joined string under the account's self-select
 * key with a synchronous commit. The adapter is then refreshed so the rows redraw, and a toast
 * confirms the change. A tap that would go past the cap only shows the limit toast.
 */
package com.midalin.mobilev3.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.utils.CommonUtils;

/**
 * Listing item click
 */
class ListingItemClickListener implements AdapterView.OnItemClickListener {

    final V3AddDeleteListingActivity activity;

    ListingItemClickListener(V3AddDeleteListingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContractInfo contract = (ContractInfo) activity.listingAdapter.getItem(position);
        if (CacheManager.getInstance().getSelfSelectIds().contains(contract.getCode())) {
            CacheManager.getInstance().getSelfSelectIds().remove(contract.getCode());
            String favorites = CommonUtils.joinWithComma(CacheManager.getInstance().getSelfSelectIds());
            activity.prefs.edit().putString(AccountSummary.getSelfSelectKey(), favorites).commit();
            activity.listingAdapter.notifyDataSetChanged();
            Toast.makeText(activity, "移除自选产品", Toast.LENGTH_SHORT).show();
        } else if (CacheManager.getInstance().getSelfSelectIds().size() < 8) {
            CacheManager.getInstance().getSelfSelectIds().add(contract.getCode());
            String favorites = CommonUtils.joinWithComma(CacheManager.getInstance().getSelfSelectIds());
            activity.prefs.edit().putString(AccountSummary.getSelfSelectKey(), favorites).commit();
            activity.listingAdapter.notifyDataSetChanged();
            Toast.makeText(activity, "增加自选产品", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "自选产品最大数量为8个", Toast.LENGTH_SHORT).show();
        }
    }
}

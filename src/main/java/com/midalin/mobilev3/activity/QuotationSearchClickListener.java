/*
 * Opens V3ListingFilterActivity from the quotation screen's search button, passing the extra
 * isFrom with value 1; clicks from other views are ignored.
 */
package com.midalin.mobilev3.activity;

import android.content.Intent;
import android.view.View;

import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.V3ListingFilterActivity;

class QuotationSearchClickListener implements View.OnClickListener {
    final V3QuotationActivity activity;
    QuotationSearchClickListener(V3QuotationActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        if (v.getId() == ViewIds.search_btn)
        {

            Intent intent = new Intent(activity,
                    V3ListingFilterActivity.class);
            intent.putExtra("isFrom", 1);

            activity.startActivity(intent);
        }
    }

}

/*
 * Starts the filtered-result screen with the filter chosen in V3ListingFilterActivity. The target
 * comes from the isFrom extra, which defaults to 0 when missing: the value 1 loads a result
 * activity by class name at run time, and any other value uses V3ListingFiltedResultActivity.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.view.View;

/**
 * 确定按钮点击监听器
 */
class ListingFilterClickListener implements View.OnClickListener {
    final V3ListingFilterActivity activity;

    ListingFilterClickListener(V3ListingFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            int isFrom = activity.getIntent().getIntExtra("isFrom", 0);
            Intent intent;
            if (isFrom == 1) {
                // The class is looked up by name, so if it is absent at run time a
                // ClassNotFoundException is caught below, logged, and no screen starts.
                Class<?> clazz = Class.forName("com.midalin.mobilev3.activity.V3QListingFiltedResultActivity");
                intent = new Intent(activity, clazz);
            } else {
                intent = new Intent(activity, V3ListingFiltedResultActivity.class);
            }
            intent.putExtra("L", activity.selectedListing);
            intent.putExtra("C", activity.selectedName);
            intent.putExtra("D", activity.selectedDirection);
            // R is 1 when rescRadio is checked and 0 otherwise; isFrom is forwarded unchanged.
            intent.putExtra("R", activity.rescRadio.isChecked() ? 1 : 0);
            intent.putExtra("isFrom", isFrom);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}

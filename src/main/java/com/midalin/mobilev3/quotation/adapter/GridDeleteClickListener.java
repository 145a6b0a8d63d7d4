/*
 * Handles a tap on a grid cell's delete icon by removing that contract's code from the shared
 * self-select id list, saving the shorter list, and rebuilding the grid's cells from it. The
 * adapter's selected position acts as a guard: the removal runs only when the tapped cell is the
 * one currently in delete mode. The adapter's context must be a V3QuotationActivity, because it is
 * cast to one to reach its preferences and reloadSelected.
 */
package com.midalin.mobilev3.quotation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.CommonUtils;
import com.midalin.mobilev3.activity.V3QuotationActivity;

import java.util.ArrayList;
import java.util.List;

/** 删除按钮点击监听器 */
class GridDeleteClickListener implements
        View.OnClickListener {

    /**
     * The grid adapter whose selection, data cache, context and listings this listener reads and
     * replaces.
     */
    final GridListingAdapter adapter;
    /**
     * Cell index captured when the adapter bound the delete icon, and compared with the adapter's
     * selected position on each tap.
     */
    final int position;

    GridDeleteClickListener(
            GridListingAdapter gridListingAdapter,
            int position) {
        adapter = gridListingAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A tap on a cell that is not in delete mode skips the removal and only falls through to
        // clearing the selection at the end.
        if (adapter.getSelectedPosition() == position) {
            ContractInfo listItem = (ContractInfo) adapter
                    .getItem(position);

            // A code already gone from the id list, for instance after a second tap before the
            // grid redraws, shows the "already absent" toast instead of saving.
            if (CacheManager.getInstance().getSelfSelectIds()
                    .contains(listItem.getCode())) {
                CacheManager.getInstance().getSelfSelectIds()
                        .remove(listItem.getCode());

                // The remaining ids are joined into one string and written with commit, which
                // writes synchronously, so the stored value matches the in-memory list before
                // reloadSelected runs.
                String favorites = CommonUtils
                        .joinWithComma(
                                CacheManager.getInstance()
                                        .getSelfSelectIds());

                ((V3QuotationActivity) adapter.context)
                        .getSharedPreferences(
                                "v3_midalin",
                                Context.MODE_PRIVATE)
                        .edit()
                        .putString(
                                AccountSummary.getSelfSelectKey(),
                                favorites).commit();

                ((V3QuotationActivity) adapter.context)
                        .reloadSelected();

                // Rebuilds the cells from the updated ids.
                ContractCache productInfo = adapter.dataCache
                        .getContractCache();

                UserInfo userInfo = adapter.dataCache
                        .getUserInfo();

                List<String> list = adapter.dataCache
                        .getSelfSelectIds();

                List<ContractInfo> resultList = new ArrayList<ContractInfo>();

                ContractInfo product = null;

                if (userInfo.isLoggedIn()) {
                    for (int i = 0; i < list
                            .size(); i++) {
                        product = productInfo
                                .getContract(list.get(i));

                        // An id with no cached contract still gets a cell, a new ContractInfo
                        // holding only its code, so the number of cells keeps matching the number
                        // of ids.
                        if (product == null) {
                            product = new ContractInfo();

                            product.setCode(
                                    list.get(i));
                        }

                        resultList.add(product);
                    }
                } else {
                    for (int i = 0; i < list
                            .size(); i++) {
                        product = productInfo
                                .getContract(list.get(i));

                        if (product == null) {
                            product = new ContractInfo();

                            product.setCode(
                                    list.get(i));
                        }

                        resultList.add(product);
                    }
                }

                adapter.setListings(resultList);

                adapter.notifyDataSetChanged();

                Toast.makeText(adapter.context, "移除自选产品",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(adapter.context,
                        "自选列表中已无此产品",
                        Toast.LENGTH_SHORT).show();
            }
        }

        // Whatever happened above, delete mode ends and the grid redraws, so a tap on a
        // non-selected cell's icon simply cancels the selection.
        adapter.setSelectedPosition(-1);

        adapter.notifyDataSetChanged();
    }
}

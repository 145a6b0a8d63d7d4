/*
 * Records a tapped trade address as the choice for its group in the activity's urlMap, then hands
 * that map back to the adapter so the list redraws with the new selection.
 */
package com.midalin.mobilev3.activity;

import android.view.View;
import android.widget.AdapterView;

import com.midalin.core.model.business.TradeUrlItem;

class ChangeTradeUrlItemClickListener implements AdapterView.OnItemClickListener
{
    final V3ChangeTradeUrlActivity activity;

    ChangeTradeUrlItemClickListener( V3ChangeTradeUrlActivity activity )
    {
        this.activity = activity;
    }

    // 点击选中
    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        TradeUrlItem tradeUrlItem = (TradeUrlItem) activity.urlAdapter.getItem( position );
        // 标题行不可选; 如果当前项已经选中，不再保存
        if ( !tradeUrlItem.isHeader() && !tradeUrlItem.isSelected() )
        {
            // put replaces any earlier choice for the same group code, so each group holds at most
            // one address.
            activity.urlMap.put( tradeUrlItem.getGroupCode(), tradeUrlItem.getUrl() );
            activity.urlAdapter.setChosenMap( activity.urlMap );
            activity.urlAdapter.notifyDataSetChanged();
        }
    }
}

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
        // 如果当前项已经选中，不再保存
        if ( !tradeUrlItem.isSelected() )
        {
            activity.urlMap.put( tradeUrlItem.getBrokerId(), tradeUrlItem.getUrl() );
            activity.urlAdapter.setUrlMap( activity.urlMap );
            activity.urlAdapter.notifyDataSetChanged();
        }
    }
}

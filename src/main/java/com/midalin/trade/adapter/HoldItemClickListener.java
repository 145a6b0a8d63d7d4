/*
 * Handles taps on a HoldListAdapter row and on the four action buttons of its panel, telling them
 * apart by view id. A tap on a hidden row panel shows it and records the row in the adapter's
 * expandedPosition. Each button starts a trade activity with the holding's code or id plus the
 * market id, then hides the panel and resets expandedPosition to -1. Every branch calls
 * notifyDataSetChanged, so the adapter rebinds and shows the panel only on the recorded row.
 */
package com.midalin.trade.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.midalin.core.utils.AppConfig;
import com.midalin.trade.IdRes;
import com.midalin.trade.activity.V3BuyBackHoldActivity;
import com.midalin.trade.activity.V3HoldingDetailMoreActivity;
import com.midalin.trade.activity.V3MarketPriceDelistingActivity;
import com.midalin.trade.activity.V3ReferPriceDelistingActivity;

class HoldItemClickListener implements View.OnClickListener {
    final HoldListAdapter adapter;


        /**
         * This is the row's button panel. Its visibility is changed directly here and again by the
         * adapter's rebind.
         */
        private LinearLayout detailLayout;
        /**
         * Captured at bind time. items.get(position) reads whatever list the adapter holds when
         * the click happens, so the list must not be replaced without a rebind.
         */
        private int position;
        public HoldItemClickListener(HoldListAdapter adapter, int position,LinearLayout detailLayout) {
            this.adapter = adapter;
            this.position = -1;
            this.position = position;
            this.detailLayout = detailLayout;
            }

        @Override
        public void onClick(View v) {

            if (v.getId() == IdRes.item_layout){

                if(detailLayout.getVisibility() == View.GONE){
                    detailLayout.setVisibility(View.VISIBLE);
                    // Only one row stays open: getView shows the panel only where position equals
                    // expandedPosition and hides it elsewhere, so after the notify any previously
                    // open row collapses.
                    adapter.expandedPosition = position;
                } else if( v.getVisibility() == View.VISIBLE) {
                    detailLayout.setVisibility(View.GONE);
                    adapter.expandedPosition = -1;
                }
                adapter.notifyDataSetChanged();
            }else if (v.getId() == IdRes.market_price_buy_button){//市价平仓
                // The market and refer price branches pass the holding's code under "listing_id".
                // They start for a result with request code 0, so adapter.context must be an
                // Activity or the cast throws ClassCastException.
                Intent intent = new Intent(adapter.context, V3MarketPriceDelistingActivity.class);
                //数据传送
                Bundle bundle = new Bundle();
                bundle.putString("listing_id", adapter.items.get(position).getCode());
                bundle.putString("market_id", AppConfig.marketId);
                intent.putExtras(bundle);
                ((Activity) adapter.context).startActivityForResult(intent, 0);
                detailLayout.setVisibility(View.GONE);
                adapter.expandedPosition = -1;
                adapter.notifyDataSetChanged();
            }else if (v.getId() == IdRes.refer_price_buy_button){//点量平仓
                Intent intent = new Intent(adapter.context, V3ReferPriceDelistingActivity.class);
                //数据传送
                Bundle bundle = new Bundle();
                bundle.putString("listing_id", adapter.items.get(position).getCode());
                bundle.putString("market_id", AppConfig.marketId);
                intent.putExtras(bundle);
                ((Activity) adapter.context).startActivityForResult(intent, 0);
                detailLayout.setVisibility(View.GONE);
                adapter.expandedPosition = -1;
                adapter.notifyDataSetChanged();
            }else if (v.getId() == IdRes.buy_back_button){ // 购回持仓
                Intent intent = new Intent(adapter.context, V3BuyBackHoldActivity.class);
                //数据传送
                Bundle bundle = new Bundle();

                // The buy-back and detail branches pass the holding id under "h_id" instead of the
                // code.
                bundle.putString("h_id",  adapter.items.get(position).getHoldingId());
                bundle.putString("market_id", AppConfig.marketId);
                intent.putExtras(bundle);
                ((Activity) adapter.context).startActivityForResult(intent, 0);
                detailLayout.setVisibility(View.GONE);
                adapter.expandedPosition = -1;
                adapter.notifyDataSetChanged();
            }else if (v.getId() == IdRes.deatil_button){
                Intent intent = new Intent(adapter.context, V3HoldingDetailMoreActivity.class);
                //数据传送
                Bundle bundle = new Bundle();
                bundle.putString("h_id",  adapter.items.get(position).getHoldingId());
                bundle.putString("market_id", AppConfig.marketId);
                intent.putExtras(bundle);
                // Detail is opened with a plain startActivity, so no result comes back and no
                // Activity cast is needed.
                adapter.context.startActivity(intent);

                detailLayout.setVisibility(View.GONE);
                adapter.expandedPosition = -1;
                adapter.notifyDataSetChanged();
            }
        }
    }

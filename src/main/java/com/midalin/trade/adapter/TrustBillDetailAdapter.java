/*
 * Lists TrustBill entries with eight fields each: the bill number, listing party, product name,
 * direction, quantity, price, stop loss and take profit. Row views are inflated once and then
 * reused through a TrustBillDetailHolder stored in the view's tag. The product name is resolved
 * through CacheManager's product cache on every bind. Prices are passed through
 * CommonUtils.formatTwoDecimals. A stop price of exactly "0" is shown as "--".
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.TrustBill;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

import java.util.List;

public class TrustBillDetailAdapter extends BaseAdapter {

    /**
     * Static, so it is shared by all instances; the product cache is fetched from it anew in each
     * getView.
     */
    private static final CacheManager cache = CacheManager.getInstance();
    private Context context;
    private List<TrustBill> bills;

    /**
     * Swaps the list reference only; the list view shows the new bills only once it is told that
     * the data changed.
     */
    public void setBills(List<TrustBill> bills) {
        this.bills = bills;
    }

    public TrustBillDetailAdapter(Context context, List<TrustBill> bills) {
        this.context = context;
        this.bills = bills;

    }

    @Override
    public int getCount() {
        // bills must be non-null when the list asks for its count, or NullPointerException is
        // thrown.
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrustBillDetailHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.v3_e_trust_bill_detail_list_item, null);
            TextView trustNoView = (TextView) convertView.findViewById(IdRes.trust_no);
            TextView otherIdView = (TextView) convertView.findViewById(IdRes.other_id);
            TextView productsView = (TextView) convertView.findViewById(IdRes.products);
            TextView directionView = (TextView) convertView.findViewById(IdRes.direction);
            TextView amountView = (TextView) convertView.findViewById(IdRes.tv_amount);
            TextView priceView = (TextView) convertView.findViewById(IdRes.e_trust_bill_price);
            TextView stopLossView = (TextView) convertView.findViewById(IdRes.stop_loss);
            TextView stopProfitView = (TextView) convertView.findViewById(IdRes.stop_profit);
            holder = new TrustBillDetailHolder(this, trustNoView, otherIdView, productsView, directionView, amountView, priceView, stopLossView, stopProfitView);
            convertView.setTag(holder);

        } else {
            holder = (TrustBillDetailHolder) convertView.getTag();
        }

        TrustBill bill = bills.get(position);

        String trustNo = bill.getTrustBillNo();
        holder.trustNoView.setText(trustNo);

        // The listing party is written into the view whose id is other_id.
        String otherId = bill.getListingParty();
        holder.otherIdView.setText(otherId);

        String productName = cache.getProductCache().getProduct(bill.getProductCode()).getName();
        holder.productsView.setText(productName);

        // The direction string is parsed, so a non-numeric value throws NumberFormatException
        // during binding.
        String direction = DirectionUtils.getDirectionName(Integer.valueOf(bill.getDirection()));
        holder.directionView.setText(direction);

        String dealNum = bill.getQuantity();
        holder.amountView.setText(dealNum);

        String dealPrice = bill.getPrice();
        holder.priceView.setText(CommonUtils.formatTwoDecimals(dealPrice));

        // A value of "0" means no stop loss / stop profit was set
        String stopLossStr = "--";
        String stopLoss = bill.getStopLossPrice();
        // Only the exact string "0" counts as unset: "0.00" would still be formatted, and a null
        // stop-loss price throws NullPointerException on equals.
        if (!stopLoss.equals("0")) {
            stopLossStr = CommonUtils.formatTwoDecimals(stopLoss);
        }
        holder.stopLossView.setText(stopLossStr);

        // Reset to "--" on every bind, so a recycled row does not show the previous bill's
        // take-profit value.
        String stopProfitStr = "--";
        String stopProfit = bill.getTakeProfitPrice();
        // Same rule as the stop loss: "0" gives "--", and any other string, e.g. "15.5", goes
        // through formatTwoDecimals.
        if (!stopProfit.equals("0")) {
            stopProfitStr =CommonUtils.formatTwoDecimals(stopProfit);
        }
        holder.stopProfitView.setText(stopProfitStr);

        return convertView;
    }
}

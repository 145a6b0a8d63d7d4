/*
 * Lists trust bills, one row per bill, with bill number, listing party, product name, direction,
 * quantity, trust type and state. Product names come from a product cache taken once when the
 * adapter is created. Direction, type and state codes go through DirectionUtils to get display
 * names. Rows reuse a TrustViewHolder kept in the view tag.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ProductListResponse;
import com.midalin.core.model.http.TrustBill;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

import java.util.List;

public class TrustListAdapter extends BaseAdapter {

    private Context context;
    private CacheManager dataCache = CacheManager.getInstance();
    /**
     * Read by a field initializer, before the constructor body runs. If CacheManager later returns
     * a different product cache object, this adapter keeps the old one.
     */
    private ProductListResponse configInfo = dataCache.getProductCache();
    private List<TrustBill> items;

    public TrustListAdapter(Context context, List<TrustBill> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the held list; the list given before is left as it was. No notify is made here.
     */
    public void setItems(List<TrustBill> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must be non-null: this adapter has no null guard like the report adapters have.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TrustViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(LayoutIds.v3_trust_list_item, null);
            //委托号
            TextView entrustIdText = (TextView) convertView.findViewById(IdRes.entrust_id_text);
            //商品号
            TextView goodNumText = (TextView) convertView.findViewById(IdRes.other_id_text);
            // 商品
            TextView goodNameText = (TextView) convertView.findViewById(IdRes.goods_text);
            // 买卖方向
            TextView orderTypeText = (TextView) convertView.findViewById(IdRes.direction_text);
            //买卖数量
            TextView dealPriceText = (TextView) convertView.findViewById(IdRes.amount_text);
            //委托类型  trust_type_text
            TextView trustTypeText = (TextView) convertView.findViewById(IdRes.trust_type_text);
            //委托状态
            TextView trustStatusText = (TextView) convertView.findViewById(IdRes.status_text);

            holder = new TrustViewHolder(this, entrustIdText, goodNumText, goodNameText, orderTypeText, trustTypeText, trustStatusText, dealPriceText);
            convertView.setTag(holder);

        } else {
            // A recycled row is expected to carry the TrustViewHolder tag set by an earlier call
            // to this method.
            holder = (TrustViewHolder) convertView.getTag();
        }

        TrustBill item = items.get(position);

        holder.entrustIdText.setText(item.getTrustBillNo());
        holder.otherIdText.setText(item.getListingParty());

        // Every product code must be present in the cache, because getProduct's result is
        // dereferenced with no null check.
        String goodsName = configInfo.getProduct(item.getProductCode()).getName();

        holder.goodsText.setText(goodsName);

        // Direction, trust type and state arrive as codes and are passed through Integer.valueOf
        // before DirectionUtils maps them to names.
        holder.directionText.setText(DirectionUtils.getDirectionName(Integer.valueOf(item.getDirection())));//买卖方向
        holder.amountText.setText(item.getQuantity());//买卖数量
        holder.trustTypeText.setText(DirectionUtils.getTrustTypeName(Integer.valueOf(item.getTrustBillType())));//委托类型
        holder.statusText.setText(DirectionUtils.getTrustStatusName(Integer.valueOf(item.getTrustBillState())));//委托状态

        return convertView;
    }
}

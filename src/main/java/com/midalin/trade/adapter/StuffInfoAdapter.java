/*
 * Flattens a list of BankAccount records into one scrolling list of header rows and label/value
 * rows. Entry 0 supplies the account fund summary: a header at position 0 and five fields at
 * positions 1 to 5. Every later entry takes a block of eight positions starting at 6: a header
 * showing its bank name, then seven fields. Positions are mapped to entries by arithmetic alone,
 * so getItem and getItemId carry no data. Header and field rows are told apart on recycled views
 * by ids 1 and 2.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.core.model.http.BankAccount;
import com.midalin.trade.DrawableResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

import java.util.List;

public class StuffInfoAdapter extends BaseAdapter {

    private List<BankAccount> fundInfos;

    private LayoutInflater inflater;

    public StuffInfoAdapter(Context context, List<BankAccount> list) {
        this.fundInfos = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count is 6 rows for the first entry plus 8 for each further entry; e.g. three
        // accounts give (3 - 1) * 8 + 6 = 22 rows.
        int size = fundInfos.size();
        return (size - 1) * 8 + 6;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder for the row kind chosen below is set, and the branches after it read
        // just the matching one.
        StuffInfoHolder holder = null;
        StuffGroupHolder holder2 = null;
        // Header positions are 0 and every 6 + 8k, e.g. 6, 14 and 22; these use the group layout,
        // and all others use the field layout.
        if (position == 0 || (position - 6) % 8 == 0) {// 分组标题
            // Id 1 marks a view inflated as a header; anything else is discarded and re-inflated.
            if (convertView != null && convertView.getId() == 1) {
                holder2 = (StuffGroupHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(
                        LayoutIds.v3_stuff_info_list_item2, null);
                holder2 = new StuffGroupHolder(this);
                holder2.attributeView = (TextView) convertView
                        .findViewById(IdRes.tvAttribute);
                convertView.setId(1);
                convertView.setTag(holder2);
            }
        } else {// 分组内容
            if (convertView != null && convertView.getId() == 2) {
                holder = (StuffInfoHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(
                        LayoutIds.v3_stuff_info_list_item, null);
                holder = new StuffInfoHolder(this);
                holder.attributeView = (TextView) convertView
                        .findViewById(IdRes.tvAttribute);
                holder.contentView = (TextView) convertView
                        .findViewById(IdRes.tvContent);
                convertView.setId(2);
                convertView.setTag(holder);
            }
        }
        // Positions 1 to 5 read from entry 0 only; the later branches handle positions from 6
        // onward.
        if (position == 0) {
            holder2.attributeView.setText("账户资金信息");
            holder2.attributeView
                    .setBackgroundResource(DrawableResources.v3_bg_black_gray_with_left_blue_wedge);
        } else if (position == 1) {
            holder.attributeView.setText("交易账号");
            holder.contentView.setText(fundInfos.get(0).getFirmId());
        } else if (position == 2) {
            holder.attributeView.setText("期初权益");
            holder.contentView.setText(fundInfos.get(0).getEq());
        } else if (position == 3) {
            holder.attributeView.setText("当日出入金合计");
            holder.contentView.setText(fundInfos.get(0).getIof());
        } else if (position == 4) {
            holder.attributeView.setText("当前可出金额");
            holder.contentView.setText(fundInfos.get(0).getCom());
        } else if (position == 5) {
            holder.attributeView.setText("可用资金");
            holder.contentView.setText(fundInfos.get(0).getUf());
        } else if ((position - 6) % 8 == 0) {
            // The entry index is (position - 6) / 8 + 1; e.g. position 14 gives 1 + 1 = 2, the
            // third account.
            holder2.attributeView.setText(fundInfos.get((position - 6) / 8 + 1)
                    .getBankName());
            holder2.attributeView
                    .setBackgroundResource(DrawableResources.v3_bg_black_gray_with_left_blue_wedge);
        } else {
            // Within a block, the offset (position - 6) % 8, from 1 to 7, picks the field; e.g.
            // position 17 gives offset 3 in entry 2, the account property row.
            BankAccount info = fundInfos.get((position - 6) / 8 + 1);
            switch ((position - 6) % 8) {
                case 1:
                    holder.attributeView.setText("银行账户");
                    holder.contentView.setText(info.getBankAccount());
                    break;
                case 2:
                    holder.attributeView.setText("银行");
                    holder.contentView.setText(info.getBankName());
                    break;
                case 3:
                    holder.attributeView.setText("账户属性");
                    String s = "";
                    // Account property codes V, M and S map to 虚拟账户, 主账户 and 次账户; any other value,
                    // or null, shows an empty string.
                    if ("V".equals(info.getAp())) {
                        s = "虚拟账户";
                    } else if ("M".equals(info.getAp())) {
                        s = "主账户";
                    } else if ("S".equals(info.getAp())) {
                        s = "次账户";
                    }
                    holder.contentView.setText(s);
                    break;
                case 4:
                    holder.attributeView.setText("期初权益");
                    holder.contentView.setText(info.getEq());
                    break;
                case 5:
                    holder.attributeView.setText("当日出入金合计");
                    holder.contentView.setText(info.getIof());
                    break;
                case 6:
                    holder.attributeView.setText("当前最大可出金额");
                    holder.contentView.setText(info.getCom());
                    break;
                case 7:
                    holder.attributeView.setText("在途资金");
                    holder.contentView.setText(info.getFif());
                    break;
                default:
                    break;
            }
        }
        return convertView;
    }

}

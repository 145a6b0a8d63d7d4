/*
 * Shows fund transfer records as one fixed twelve-field card per TransferRecord. The record list
 * is taken at construction and read on every getCount and getView call. Each card's twelve
 * TextViews are looked up once, when the layout is first inflated, and kept in a CapitalItemHolder
 * set as the view tag. Recycled views reuse that holder, so every field, labels included, is
 * rewritten on each bind.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.core.model.http.TransferRecord;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

import java.util.List;

/**
 * 资金流水适配器
 */
public class CapitalListAdapter extends BaseAdapter {

    private Context context;

    private List<TransferRecord> records;

    /**
     * Stores the given list as is; later changes to it are seen by the next getCount and getView
     * calls.
     */
    public CapitalListAdapter(Context context, List<TransferRecord> records) {
        super();
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CapitalItemHolder holder;
        // Only a null convertView triggers inflation; all rows share one layout, so any recycled
        // view is taken to carry a CapitalItemHolder tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    LayoutIds.v3_captial_list_item, null);
            TextView serialLabelView = (TextView) convertView
                    .findViewById(IdRes.text1);
            TextView serialValueView = (TextView) convertView
                    .findViewById(IdRes.text2);
            TextView bankLabelView = (TextView) convertView
                    .findViewById(IdRes.text3);
            TextView bankValueView = (TextView) convertView
                    .findViewById(IdRes.text4);
            TextView directionValueView = (TextView) convertView
                    .findViewById(IdRes.text5);
            TextView amountValueView = (TextView) convertView
                    .findViewById(IdRes.text6);
            TextView statusLabelView = (TextView) convertView
                    .findViewById(IdRes.text7);
            TextView statusValueView = (TextView) convertView
                    .findViewById(IdRes.text8);
            TextView timeLabelView = (TextView) convertView
                    .findViewById(IdRes.text9);
            TextView timeValueView = (TextView) convertView
                    .findViewById(IdRes.text10);
            TextView remarkLabelView = (TextView) convertView
                    .findViewById(IdRes.text11);
            TextView remarkValueView = (TextView) convertView
                    .findViewById(IdRes.text12);

            // The holder keeps all twelve views so later binds skip findViewById.
            holder = new CapitalItemHolder(this, serialLabelView,
                    serialValueView, bankLabelView, bankValueView,
                    directionValueView, amountValueView,
                    statusLabelView, statusValueView,
                    timeLabelView, timeValueView, remarkLabelView,
                    remarkValueView);
            convertView.setTag(holder);
        } else {
            holder = (CapitalItemHolder) convertView.getTag();
        }
        // The record is fetched after the holder is resolved, so fresh and recycled rows follow
        // the same binding path.
        TransferRecord record = records.get(position);
        holder.serialLabelView.setText("流水号");
        holder.serialValueView.setText(record.getMid());

        holder.bankLabelView.setText("银行");
        holder.bankValueView.setText(record.getBankName());

        // Transfer type "I" shows as 入金 and "O" as 出金; any other value leaves the direction blank,
        // e.g. "X" shows empty text.
        String directionText = "";
        if (record.getTransferType().equals("I")) {
            directionText = "入金";
        } else if (record.getTransferType().equals("O")) {
            directionText = "出金";
        }
        holder.directionValueView.setText(directionText);
        holder.amountValueView.setText(record.getAmount());

        holder.statusLabelView.setText("状态");
        // Status shows the raw getTs value with no mapping.
        holder.statusValueView.setText(record.getTs());

        holder.timeLabelView.setText("操作时间");
        // Every hyphen in the operation time becomes a slash before display; all other characters
        // pass through unchanged.
        holder.timeValueView.setText(record.getTd().replace("-", "/"));

        holder.remarkLabelView.setText("备注");
        holder.remarkValueView.setText(record.getRem());
        return convertView;
    }

}

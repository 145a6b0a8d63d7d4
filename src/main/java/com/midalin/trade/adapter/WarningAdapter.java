/*
 * Binds the alert-line list, one row per Warning, and keeps the multi-select state that
 * V3WarningActivity.selectedItems holds as a static map from position to checked flag. setWarnings
 * and setMode rebuild or reset that map so it holds one false entry per warning when the size
 * changes or when selection mode is entered. getView reads the map to set each checkbox, and a
 * WarningCheckListener per row writes clicks back into it. mode decides whether the checkboxes are
 * visible. Row labels come from string arrays loaded in the constructor and indexed by each
 * warning's type and choice codes.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.trade.IdRes;
import com.midalin.trade.IntegerResources;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.activity.V3WarningActivity;
import com.midalin.trade.db.Warning;
import com.midalin.trade.utils.TradeUiUtils;

import java.util.HashMap;
import java.util.Vector;

/**
 * 警戒线 list适配器
 */
public class WarningAdapter extends BaseAdapter {
    /**
     * 警戒线list
     */
    private Vector<Warning> warnings;

    /**
     * 0不现实多选框，1现实多选框
     */
    private int mode = 0;


    /**
     * 缓存实例
     */
    private static final CacheManager cacheInstance = CacheManager.getInstance();

    /**
     * Read once when the adapter is created; getView looks up the contracts for funding alerts in
     * it.
     */
    private ContractCache accountInfo = cacheInstance.getContractCache();

    /**
     * 警戒线类型 (资金警戒， 单品警戒，风险警戒。。。。)
     */
    private String[] warningTypes ;
    /**
     * Single-item defaults, replaced in the constructor by the resource arrays.
     */
    private String[] riskValueTexts = { "风险值" };
    private String[] equityTexts = { "当前权益" };
    private String[] availableFundTexts = { "可用资金" };
    private String[] floatProfitTexts = { "总浮动盈亏" };

    /**
     * 匹配布局文件
     */
    private LayoutInflater inflater;

    /**
     * A null list becomes an empty Vector; setWarnings does the same, so getCount never sees null.
     */
    public WarningAdapter(Context context, Vector<Warning> warnings) {
        if (warnings != null)
            this.warnings = warnings;
        else
            this.warnings = new Vector<Warning>();
        this.inflater = LayoutInflater.from(context);

        // warningTypes is indexed by the numeric WType, and the four choice arrays by WChose for
        // types 1 to 4.
        warningTypes = context.getResources().getStringArray(IntegerResources.v3_wraning_type);

        riskValueTexts = context.getResources().getStringArray(IntegerResources.v3_wraning_chose1);
        equityTexts = context.getResources().getStringArray(IntegerResources.v3_wraning_chose2);
        availableFundTexts = context.getResources().getStringArray(IntegerResources.v3_wraning_chose3);
        floatProfitTexts = context.getResources().getStringArray(IntegerResources.v3_wraning_chose4);
    }

    public void setWarnings(Vector<Warning> warnings) {
        if (warnings != null) {
            this.warnings = warnings;

            // An empty list resets the map to empty; the size checks below then find equal sizes
            // and leave it empty.
            if (warnings.size() == 0) {
                // 这个为了清空，当所有项目被删除后
                V3WarningActivity.selectedItems = new HashMap<Integer, Boolean>();
            }

            // Any size change rebuilds the map with false for indexes 0 to size - 1 and drops
            // earlier selections; e.g. going from 3 to 4 warnings gives four unchecked entries.
            // Equal sizes keep the existing flags.
            if (V3WarningActivity.selectedItems != null
                    && warnings.size() > V3WarningActivity.selectedItems.size()) { // 有增添
                // 重新初始化
                V3WarningActivity.selectedItems = new HashMap<Integer, Boolean>();
                for (int i = 0; i < warnings.size(); i++) {

                    V3WarningActivity.selectedItems.put(i, false);
                }
            } else if (V3WarningActivity.selectedItems != null
                    && warnings.size() < V3WarningActivity.selectedItems.size()) { // 有减少
                // 重新初始化
                V3WarningActivity.selectedItems = new HashMap<Integer, Boolean>();
                for (int i = 0; i < warnings.size(); i++) {

                    V3WarningActivity.selectedItems.put(i, false);
                }
            }

        } else {
            // A null list is treated as empty and clears the selection map.
            this.warnings = new Vector<Warning>();
            V3WarningActivity.selectedItems = new HashMap<Integer, Boolean>();
        }
        // Notifies in every case, so rows rebind after any call.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return warnings.size();
    }

    @Override
    public Object getItem(int position) {
        return getWarning(position);
    }

    public Warning getWarning(int position) {
        return warnings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 设置是否要显示多选框
     *
     * @param mode 0表示不显示,1表示显示
     */
    public void setMode(int mode) {
        // Leaving multi-select sets each existing index to false but keeps the map object; any
        // mode other than 0 or 1 is ignored.
        if (mode == 0) {// 取消多选
            this.mode = mode;
            // 所有选择都为false

            if (V3WarningActivity.selectedItems != null) {
                for (int i = 0; i < warnings.size(); i++) {
                    V3WarningActivity.selectedItems.put(i, false);
                }
            }

        } else if (mode == 1) {// 多选模式
            // 开始让多选框可见，获得删除的警戒线
            this.mode = mode;
            // Entering multi-select creates the map only if it is absent; an existing map keeps
            // its flags.
            if (V3WarningActivity.selectedItems == null) {
                V3WarningActivity.selectedItems = new HashMap<Integer, Boolean>();
                for (int i = 0; i < warnings.size(); i++) {
                    V3WarningActivity.selectedItems.put(i, false);
                }
            }

        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WarningViewHolder holder;
        if (convertView == null) {
            holder = new WarningViewHolder(this);
            convertView = inflater.inflate(LayoutIds.v3_warning_item, null);

            holder.typeView = (TextView) convertView.findViewById(IdRes.warning_type);
            holder.choseView = (TextView) convertView.findViewById(IdRes.warning_chose);
            holder.conditionView = (TextView) convertView.findViewById(IdRes.warning_condition);
            holder.triggerTimeView = (TextView) convertView.findViewById(IdRes.current_trigger_time);
            holder.validView = (TextView) convertView.findViewById(IdRes.isvalid);
            holder.timeRangeView = (TextView) convertView.findViewById(IdRes.starttime_endtime);
            holder.checkBox = (CheckBox) convertView.findViewById(IdRes.checkbox);

            convertView.setTag(holder);
        } else {
            holder = (WarningViewHolder) convertView.getTag();
        }

        // Hidden checkboxes use INVISIBLE, so they keep their space in the row layout.
        if (mode == 0) {// 不现实多选框
            holder.checkBox.setVisibility(View.INVISIBLE);
        } else if (mode == 1) {// 现实多选框
            holder.checkBox.setVisibility(View.VISIBLE);
        }

        // The checked state is applied only when the map has entries; with an empty or null map, a
        // recycled row keeps its previous checkbox state.
        if (V3WarningActivity.selectedItems != null && V3WarningActivity.selectedItems.size() != 0) {
            if (V3WarningActivity.selectedItems.get(position) == true
                    && holder.checkBox != null) {
                holder.checkBox.setChecked(true);

            } else {
                holder.checkBox.setChecked(false);
            }
        }
        Warning warning = warnings.get(position);

        // WType is parsed as an integer index into warningTypes; e.g. "2" selects the third type
        // label.
        holder.typeView.setText(warningTypes[Integer.valueOf(warning.getWType())]);

        // Type 0 shows the contract named by WChose, formatted by formatAccount, or empty text
        // when the choice is blank or missing from the contract cache; types 1 to 4 each show a
        // label from their own array at index WChose.
        if ("0".equals(warning.getWType())) { // 资金警戒
            if (!TextUtils.isEmpty(warning.getWChose())
                    && accountInfo.getContract(warning.getWChose()) != null) {
                holder.choseView.setText(formatAccount(accountInfo.getContract(warning
                        .getWChose())));
            } else {
                holder.choseView.setText("");
            }

            holder.conditionView.setText(warning.getConditionValue());
        } else if ("1".equals(warning.getWType())) {// 风险值警戒
            holder.choseView.setText(riskValueTexts[Integer.valueOf(warning
                    .getWChose())]);
            holder.conditionView.setText(warning.getConditionValue());
        } else if ("2".equals(warning.getWType())) {// 总权益警戒
            holder.choseView.setText(equityTexts[Integer.valueOf(warning
                    .getWChose())]);
            holder.conditionView.setText(warning.getConditionValue());
        } else if ("3".equals(warning.getWType())) {// 可用资金警戒
            holder.choseView.setText(availableFundTexts[Integer.valueOf(warning
                    .getWChose())]);
            holder.conditionView.setText(warning.getConditionValue());
        } else if ("4".equals(warning.getWType())) {// 盈亏情况
            holder.choseView.setText(floatProfitTexts[Integer.valueOf(warning
                    .getWChose())]);
            holder.conditionView.setText(warning.getConditionValue());
        }

        // An empty or null trigger time shows as --.
        if (TextUtils.isEmpty(warning.getCurrentTriggerTime())) {
            holder.triggerTimeView.setText("--");
        } else {
            holder.triggerTimeView.setText(warning.getCurrentTriggerTime());
        }

        // Only an isValid of 1 shows 是; every other value shows 否.
        if (warning.getIsValid() == 1) {// 有效
            holder.validView.setText("是");
        } else { // 无效
            holder.validView.setText("否");
        }
        holder.timeRangeView.setText(warning.getStartTime() + " 至 "
                + warning.getEndTime());
        final CheckBox checkBox = holder.checkBox;
        // A new listener is set on each bind with the current position, so a recycled checkbox
        // writes to the row it now shows.
        holder.checkBox.setOnClickListener(new WarningCheckListener(this, checkBox, position));

        return convertView;
    }

    /**
     * Returns "" for null, otherwise code, name and brand joined by spaces.
     */
    private String formatAccount(ContractInfo accountInfo) {
        return (accountInfo == null) ? "" : accountInfo.getCode() + " "
                + accountInfo.getName() + " "
                + TradeUiUtils.format(accountInfo.getBrand());
    }

}

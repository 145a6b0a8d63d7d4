/*
 * Caches the twelve text views of one capital flow row next to its adapter, so the row can be
 * refilled without searching the view tree. Labels and values come in pairs, except direction and
 * amount, which have value views only.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

/**
 * 资金流水行的十二个文本视图
 */
class CapitalItemHolder {

    /**
     * The adapter this row belongs to; nothing in this class reads it.
     */
    final CapitalListAdapter owner;
    TextView serialLabelView;
    TextView serialValueView;
    TextView bankLabelView;
    TextView bankValueView;
    TextView directionValueView;
    TextView amountValueView;
    TextView statusLabelView;
    TextView statusValueView;
    TextView timeLabelView;
    TextView timeValueView;
    TextView remarkLabelView;
    TextView remarkValueView;

    /**
     * Takes every view at once, so none is null unless null is passed in; the fields are not final
     * and can be replaced later.
     */
    public CapitalItemHolder(CapitalListAdapter owner, TextView serialLabelView,
            TextView serialValueView, TextView bankLabelView, TextView bankValueView,
            TextView directionValueView, TextView amountValueView,
            TextView statusLabelView, TextView statusValueView,
            TextView timeLabelView, TextView timeValueView,
            TextView remarkLabelView, TextView remarkValueView) {
        this.owner = owner;
        this.serialLabelView = serialLabelView;
        this.serialValueView = serialValueView;
        this.bankLabelView = bankLabelView;
        this.bankValueView = bankValueView;
        this.directionValueView = directionValueView;
        this.amountValueView = amountValueView;
        this.statusLabelView = statusLabelView;
        this.statusValueView = statusValueView;
        this.timeLabelView = timeLabelView;
        this.timeValueView = timeValueView;
        this.remarkLabelView = remarkLabelView;
        this.remarkValueView = remarkValueView;
    }
}

/*
 * Caches the six text views and the checkbox of a warning row, looked up once at inflation and
 * kept as the row view's tag.
 */
package com.midalin.trade.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class WarningViewHolder{



    TextView typeView;


    TextView choseView;


    TextView conditionView;


    TextView triggerTimeView;


    TextView validView;

    TextView timeRangeView;


    CheckBox checkBox;

    final WarningAdapter adapter;

    WarningViewHolder(WarningAdapter warningAdapter){
        this.adapter = warningAdapter;
    }
}

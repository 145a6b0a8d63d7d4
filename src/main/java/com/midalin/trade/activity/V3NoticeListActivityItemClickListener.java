/*
 * Opens the tapped notice by taking the row's NoticeItem from the adapter and passing its id and
 * type to the activity's requestNotices.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.widget.AdapterView;

import com.midalin.core.model.http.NoticeItem;

class  V3NoticeListActivityItemClickListener implements AdapterView.OnItemClickListener {
    final V3NoticeListActivity activity;

    V3NoticeListActivityItemClickListener(V3NoticeListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NoticeItem item = (NoticeItem) parent.getAdapter().getItem(position);
        // Concatenating with an empty string turns index into the string argument requestNotices
        // takes.
        activity.requestNotices(item.getId(), item.getType(), activity.index + "");
    }

}

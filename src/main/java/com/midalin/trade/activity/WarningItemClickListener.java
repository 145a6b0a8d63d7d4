package com.midalin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.midalin.trade.db.Warning;

import java.util.ArrayList;

class WarningItemClickListener implements AdapterView.OnItemClickListener {
	private final V3WarningActivity activity;
	
	WarningItemClickListener(V3WarningActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is used directly as the adapter index.
		Warning obj = activity.adapter.getWarning(position);
		ArrayList<String> warnmessage = new ArrayList<String>();

		Intent warnaddintent = new Intent(activity, V3WarningAddActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("warnpageType", 1); // 1修改

		// The list has no keys, so the editor tells entries apart only by position. Keep these 13
		// entries in column order, with id first and the valid flag last. Values that are not strings are
		// sent as text.
		warnmessage.add(String.valueOf(obj.getId()));
		warnmessage.add(obj.getType());
		warnmessage.add(obj.getWType());
		warnmessage.add(obj.getWChose());
		warnmessage.add(obj.getCondition());
		warnmessage.add(obj.getLimitData());
		warnmessage.add(obj.getConditionValue());
		warnmessage.add(obj.getStartTime());
		warnmessage.add(obj.getEndTime());
		warnmessage.add(obj.getLimitTime());
		warnmessage.add(obj.getCurrentTriggerTime());
		warnmessage.add(obj.getNoticeType());
		warnmessage.add(String.valueOf(obj.getIsValid()));
		bundle.putStringArrayList("warnmessage", warnmessage);

		warnaddintent.putExtras(bundle);
		activity.startActivity(warnaddintent);
	}
	
}

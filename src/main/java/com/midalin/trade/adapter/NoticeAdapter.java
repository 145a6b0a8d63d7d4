/*
 * Shows notices as rows of send time and title. Both text views are cached in a NoticeViewHolder
 * kept as the row's tag. The list is held by reference without a setter and must be non-null for
 * getCount and getItem.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.core.model.http.NoticeItem;
import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {

	private Context context;
	private List<NoticeItem> noticeList;
	
	public NoticeAdapter(Context context, List<NoticeItem> noticeList) {
		this.context = context;
		this.noticeList = noticeList;
	}
	
	@Override
	public int getCount() {
		return noticeList.size();
	}

	@Override
	public Object getItem(int position) {
		return noticeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder = null;
		if (convertView == null) {
			// A new row is inflated only when no recycled view is offered. Otherwise the cached
			// holder is reused.
			convertView = LayoutInflater.from(context).inflate(LayoutIds.v3_notice_list_item, null);
			TextView timeText = (TextView) convertView.findViewById(IdRes.send_time_text);
			TextView titleText = (TextView) convertView.findViewById(IdRes.title_text);
			holder = new NoticeViewHolder(this, timeText, titleText);
			convertView.setTag(holder);
		}else{
			holder = (NoticeViewHolder) convertView.getTag();
		}
		
		NoticeItem notice = noticeList.get(position);
		// The send time is a numeric string parsed by Long.valueOf before date-time formatting. A
		// non-numeric value throws NumberFormatException.
		holder.timeText.setText(CommonUtils.formatDateTime(Long.valueOf(notice.getSendTime())));	// 发送时间
		holder.titleText.setText(notice.getTitle());
		
		return convertView;
	}

}

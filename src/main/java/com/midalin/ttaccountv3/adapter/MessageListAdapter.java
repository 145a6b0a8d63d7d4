/*
 * Binds a list of GroupItem records to rows of a message list and picks one of two row layouts
 * from the message type fixed at construction. Type "1" gives a two-text row and type "2" gives a
 * three-text row, and both have a divider. Callers hand over data with setItems, and the list then
 * calls getView. Each inflated row keeps its MessageViewHolder as its tag, so its child views are
 * looked up once and reused when the row is recycled.
 */
package com.midalin.ttaccountv3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.core.model.ttaccountv3.GroupItem;
import com.midalin.core.utils.CommonUtils;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private ArrayList<GroupItem> items;
	// 消息列表信息种类
	private String messageType;

	public MessageListAdapter(Context context, String message_type) {
		inflater = LayoutInflater.from(context);
		messageType = message_type;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	public void setItems(ArrayList<GroupItem> items) {
		this.items = items;
	}

	@Override
	public Object getItem(int position) {
		// Returns null rather than throwing when no list has been set. A position past the end
		// still throws from ArrayList.get.
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder mHolder = null;
		// Covers a call that arrives after the list shrank: the incoming row is handed back
		// unchanged, and it may be null.
		if (items == null || position >= getCount()) {
			return convertView;
		}

		GroupItem it = (GroupItem) getItem(position);
		// A row is inflated only when the list has none to recycle. The holder is stored as the
		// row's tag so the else branch can recover it.
		if (convertView == null) {
			if ("1".equals(messageType)) {
				convertView = inflater.inflate(LayoutIds.v3_ttaccount_msglist_pundit_list_item, null);
				if (mHolder == null) {
					mHolder = new MessageViewHolder();
				}
				if (mHolder.punditContent == null) {
					mHolder.punditContent = (TextView) convertView.findViewById(ViewIds.txtmymessageitemcontent);
				}
				if (mHolder.punditTime == null) {
					mHolder.punditTime = (TextView) convertView.findViewById(ViewIds.txtmymessageitemtime);
				}
				if (mHolder.divider == null) {
					// 分割线
					mHolder.divider = (RelativeLayout) convertView.findViewById(ViewIds.relativeline);
				}
				convertView.setTag(mHolder);
			} else if ("2".equals(messageType)) {
				convertView = inflater.inflate(LayoutIds.v3_ttaccount_msglist_system_list_item, null);
				if (mHolder == null) {
					mHolder = new MessageViewHolder();
				}
				if (mHolder.systemTitle == null) {
					mHolder.systemTitle = (TextView) convertView.findViewById(ViewIds.txtmymessageitemsystemtitle);
				}
				if (mHolder.systemTime == null) {
					mHolder.systemTime = (TextView) convertView.findViewById(ViewIds.txtmymessagesystemtime);
				}
				if (mHolder.systemContent == null) {
					mHolder.systemContent = (TextView) convertView.findViewById(ViewIds.txtmymessageitemsystemcontent);
				}
				if (mHolder.divider == null) {
					// 分割线
					mHolder.divider = (RelativeLayout) convertView.findViewById(ViewIds.relativeline);
				}
				convertView.setTag(mHolder);
			}
		} else {
			// A recycled row was inflated by this adapter with the same fixed type, so its tag
			// holds a holder whose matching fields are already filled.
			mHolder = (MessageViewHolder) convertView.getTag();
		}

		if ("1".equals(messageType)) {
			// 资讯-名嘴
			mHolder.punditContent.setText(it.getImageUrl());
			mHolder.punditTime.setText(CommonUtils.formatRelativeDate(it.getSubtitle()));
		} else if ("2".equals(messageType)) {
			// 资讯-系统
			mHolder.systemTitle.setText(it.getTitle());
			mHolder.systemTime.setText(CommonUtils.formatRelativeDate(it.getSubtitle()));
			mHolder.systemContent.setText(it.getImageUrl());
		}
		// 判断是否是最后一元素，如果是，不需要显示分割线
		if (position == getCount() - 1) {
			// Visibility is set on every bind because a recycled row that was last may now sit in
			// the middle. With 5 items, position 4 hides the divider and positions 0 to 3 show it.
			mHolder.divider.setVisibility(View.GONE);
		} else {
			mHolder.divider.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}

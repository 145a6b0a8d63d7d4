/*
 * Lists trading server lines grouped under header entries, marking the chosen line of each group
 * and coloring its measured speed. Each TradeUrlItem is either a header, shown in a title layout,
 * or a line, shown with its name, icon and speed. The view id 0 or 1 records which layout a
 * recycled view holds. chosenMap, keyed by group code, holds the URL chosen for each group; groups
 * absent from it fall back to the line whose default flag is "1".
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.core.model.business.TradeUrlItem;
import com.midalin.trade.ColorResources;
import com.midalin.trade.DrawableResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

import java.util.List;
import java.util.Map;

public class ServerLineAdapter extends BaseAdapter {

	private List<TradeUrlItem> lines;

	private Map<String, String> chosenMap;

	/**
	 * Swaps the map without notifying the list; rows pick it up on the next bind.
	 */
	public void setChosenMap(Map<String, String> chosenMap) {
		this.chosenMap = chosenMap;
	}

	private Context context;

	private Resources resources;

	public ServerLineAdapter(Context context, List<TradeUrlItem> list,
			Map<String, String> chosenMap) {
		this.chosenMap = chosenMap;
		this.context = context;
		this.resources = context.getResources();
		this.lines = list;
	}

	@Override
	public int getCount() {
		return lines.size();
	}

	@Override
	public Object getItem(int position) {
		return lines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServerGroupHolder groupholder;
		ServerItemHolder itemholder;
		TradeUrlItem urlItem = lines.get(position);
		if (urlItem.isHeader() == true) {// 分组标题　
			// A convertView is reused only when its id shows it was inflated as a header; line
			// rows passing through are replaced.
			if (convertView != null && convertView.getId() == 0) {
				groupholder = (ServerGroupHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(context).inflate(
						LayoutIds.v3_change_trade_list_item1, null);
				TextView title = (TextView) convertView.findViewById(IdRes.text);
				groupholder = new ServerGroupHolder(this, title);
				convertView.setTag(groupholder);
				convertView.setId(0);
			}
			groupholder.nameView.setText(urlItem.getName());
		} else {// 分组内容
			ImageView img;
			TextView text1, text2;
			if (convertView != null && convertView.getId() == 1) {
				itemholder = (ServerItemHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(context).inflate(
						LayoutIds.v3_change_trade_list_item2, null);
				text1 = (TextView) convertView.findViewById(IdRes.text1);
				text2 = (TextView) convertView.findViewById(IdRes.text2);
				img = (ImageView) convertView.findViewById(IdRes.img);
				itemholder = new ServerItemHolder(this, text1, text2, img);
				convertView.setTag(itemholder);
				convertView.setId(1);
			}
			itemholder.nameView.setText(urlItem.getName());
			// When the group has a chosen URL, only the line whose URL equals it shows the pressed
			// icon; every other line in that group is cleared, even one flagged default.
			if (chosenMap.get(urlItem.getGroupCode()) != null) {
				if (chosenMap.get(urlItem.getGroupCode()).equals(urlItem.getUrl())) {
					itemholder.iconView.setBackgroundDrawable(resources
							.getDrawable(DrawableResources.v3_url_choice_press));
				} else {
					itemholder.iconView.setBackgroundDrawable(null);
				}
			} else// 第一次进入
			{
				if (urlItem.getDefaultFlag().equals("1"))// 默认线路
				{
					itemholder.iconView.setBackgroundDrawable(resources
							.getDrawable(DrawableResources.v3_url_choice_press));
				} else {
					itemholder.iconView.setBackgroundDrawable(null);
				}
			}

			// A speed of -1 shows 测速中 and leaves the text color untouched, so a recycled row keeps
			// whatever color it had.
			if (urlItem.getSpeed() == -1) {
				itemholder.valueView.setText("测速中");
			} else {
				// Speed bands in ms: below 200 is green, 200 to 999 orange, 1000 and up red; e.g.
				// 450 shows 速度：450ms in orange.
				if (urlItem.getSpeed() < 200) {
					itemholder.valueView.setTextColor(Color.GREEN);
				} else if (urlItem.getSpeed() < 1000) {
					itemholder.valueView.setTextColor(context.getResources()
							.getColor(ColorResources.v3_orange));
				} else {
					itemholder.valueView.setTextColor(Color.RED);
				}
				itemholder.valueView.setText("速度：" + urlItem.getSpeed() + "ms");
			}

		}
		return convertView;
	}
}

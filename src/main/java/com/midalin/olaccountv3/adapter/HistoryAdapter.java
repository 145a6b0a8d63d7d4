/*
 * Shows saved account-opening records as list rows, newest first: getView reads from the end of
 * items, so with three records position 0 shows index 2 and position 2 shows index 0. Each row is
 * inflated once and then recycled, with its text views cached in a HistoryViewHolder stored as the
 * row's tag. setItems only swaps the list reference and does not call notifyDataSetChanged, so the
 * caller must call it for the list to redraw. items must be non-null before the list asks for a
 * count.
 */
package com.midalin.olaccountv3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;
import com.midalin.olaccountv3.model.OpenAccountRecord;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
	private Context context;
	private List<OpenAccountRecord> items;

	public HistoryAdapter(Context c, List<OpenAccountRecord> items) {
		this.context = c;
		this.items = items;

	}

	public void setItems(List<OpenAccountRecord> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();

	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so it is not tied to a particular record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder;
		String accountTitle;
		String account;
		String status;

		// A null convertView means there is no row to reuse, so the row is inflated and its views
		// are looked up once. A recycled row reuses the holder saved in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					LayoutIds.v3_olaccount_history_list_item, null);

			TextView name = (TextView) convertView.findViewById(ViewIds.name);
			TextView status_tw = (TextView) convertView
					.findViewById(ViewIds.status);
			TextView sfz_tw = (TextView) convertView.findViewById(ViewIds.sfz);
			TextView account_title = (TextView) convertView
					.findViewById(ViewIds.accounttitle);
			TextView account_tw = (TextView) convertView
					.findViewById(ViewIds.account);
			holder = new HistoryViewHolder(this, name, status_tw, sfz_tw,
					account_title, account_tw);

			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}

		// newest record first
		OpenAccountRecord histroyItem = items.get(items.size() - 1 - position);

		// Sex "1" picks the 女士 suffix and any other value picks 先生. The suffix is appended to the
		// name, and an empty name is shown as 未填写.
		String sex = "1".equals(histroyItem.getSex()) ? "女士" : "先生";
		String name = "".equals(histroyItem.getName()) ? "未填写"
				: histroyItem.getName();
		holder.nameView.setText(name + sex);

		status = histroyItem.getStatus();

		holder.sfzView.setText("".equals(histroyItem.getIdCardNo()) ? "未填写"
				: histroyItem.getIdCardNo());

		// Account type "0" takes the 模拟盘 branch and every other type takes the 实盘 branch. Status
		// "-1" is what JsBridge.saveRecord treats as finished.
		if ("0".equals(histroyItem.getAccountType())) {
			if ("-1".equals(status)) {
				holder.statusView.setText("获得账号");
			} else {
				holder.statusView.setText("未获得账号");
			}
			accountTitle = "模拟盘账号：";
			account = "".equals(histroyItem.getDemoAccount()) ? "未获得账号"
					: histroyItem.getDemoAccount();

		} else {
			// For 实盘 records, "-1" reads 验证成功 and "4" reads 获得账号. Every other status falls to
			// 未获得账号.
			if ("-1".equals(status)) {
				holder.statusView.setText("验证成功");
			} else if ("4".equals(status)) {
				holder.statusView.setText("获得账号");
			} else {
				holder.statusView.setText("未获得账号");
			}
			accountTitle = "实盘账号：";
			account = "".equals(histroyItem.getRealAccount()) ? "未获得账号"
					: histroyItem.getRealAccount();
		}

		holder.titleView.setText(accountTitle);
		holder.accountView.setText(account);

		return convertView;
	}
}

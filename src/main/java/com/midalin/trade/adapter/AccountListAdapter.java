/*
 * Feeds the multi-account list, where each AccountEntry becomes either an environment header row
 * or an account row. setAccounts must be called before the list queries the adapter, because
 * getCount and getView read the list directly. The row kind is recorded on each view through its
 * id, 0 for headers and 1 for accounts, and a convertView is reused only when it holds the same
 * kind. Account rows compare themselves against the user cached in CacheManager to show whether
 * they are logged in.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.core.model.business.AccountEntry;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

import java.util.List;

/**
 * 多账号界面中账号list适配器
 */
public class AccountListAdapter extends BaseAdapter {
	
	/**
	 * 账号list
	 */
	private List<AccountEntry> accounts;
	
	/**
	 * 用于布局文件匹配
	 */
	private LayoutInflater inflater;
	
	public AccountListAdapter(Context context) {
		this.inflater=LayoutInflater.from(context);
	}	
	
	@Override
	public int getCount() {		
		return accounts.size();
	}
	
	/**
	 * Stores the list as given; no change notification is sent here.
	 */
	public void setAccounts(List<AccountEntry> accounts) {
		this.accounts=accounts;
	}
	
	@Override
	public Object getItem(int position) {
		return accounts.get(position);
	}

	/** 环境标题行不能点击、不能侧滑 (它没有账号) */
	@Override
	public boolean isEnabled(int position) {
		return !accounts.get(position).isHeader();
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AccountEntry entry=accounts.get(position);
		if (entry.isHeader()) {// 环境标题
			AccountItemHolder holder;
			// Only a view tagged with id 0 was built as a header; any other convertView, account
			// rows included, is dropped and a header layout inflated.
			if(convertView!=null&&convertView.getId()==0){
				holder= (AccountItemHolder) convertView.getTag();
			}else{
				convertView=inflater.inflate(LayoutIds.v3_account_manager_item3, null);
				holder=new AccountItemHolder(this);
				holder.environmentView=(TextView)convertView.findViewById(IdRes.trade_environment);
				convertView.setTag(holder);
				convertView.setId(0);
			}
			holder.environmentView.setText(entry.getEnvironmentName());
		} else {
			AccountItemHolder holder;
			if(convertView!=null&&convertView.getId()==1){
				holder= (AccountItemHolder) convertView.getTag();
			}else{
				convertView=inflater.inflate(LayoutIds.v3_account_manager_item1, null);
				holder=new AccountItemHolder(this);
				holder.accountView=(TextView)convertView.findViewById(IdRes.accountView);
				holder.buttonView=(TextView)convertView.findViewById(IdRes.buttonView);
				convertView.setTag(holder);
				convertView.setId(1);
			}
			holder.accountView.setText("账户   "+entry.getAccount());
			// A row shows 已登录 only when both the account and the environment id equal the cached
			// user's; the same account under another environment shows 未登录.
			if (CacheManager.getInstance().getUserInfo().getAccount().equals(entry.getAccount())
					&& CacheManager.getInstance().getUserInfo().getEnvironmentId().equals(entry.getEnvironmentId())) {//判断是否为当前账号
				holder.buttonView.setText("已登录");				
			} else {
				holder.buttonView.setText("未登录");				
			}
		}
		return convertView;
	}


}

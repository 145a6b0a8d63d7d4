/*
 * Holds one shared set of contract codes that should receive pushed quotes, stored as a short
 * array. A list screen replaces the whole set with subscribe, and a detail screen adds or removes
 * single codes with register and unregister. Every change builds a new array and swaps it in
 * through setSubscribedCodes. The same instance also keeps the listing codes taken from the
 * contracts, the selected listing id and a flag for a pending request.
 */
package com.midalin.core.control;

import com.midalin.core.model.http.ContractInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前界面需要推送行情的合约代码
 */
public class QuoteSubscriptionRegistry {

	private static QuoteSubscriptionRegistry instance = new QuoteSubscriptionRegistry();

	/**
	 * Starts empty rather than null, so register and unregister can copy it on first use.
	 */
	private short[] subscribedCodes = new short[0];

	/** 交易服务器的挂牌编号（登录时取得） */
	private List<String> listingCodes = new ArrayList<String>();

	/** 打开详情前选中的挂牌编号 */
	private String selectedListingId;

	/** 交易行情请求已发出、尚未返回 */
	private boolean requesting = false;

	private QuoteSubscriptionRegistry() {
	}

	public static QuoteSubscriptionRegistry getInstance() {
		return instance;
	}

	/**
	 * Returns the live array itself.
	 */
	public short[] getSubscribedCodes() {
		return subscribedCodes;
	}

	public void setSubscribedCodes(short[] subscribedCodes) {
		this.subscribedCodes = subscribedCodes;
	}

	/**
	 * 订阅列表中可见的合约代码
	 */
	public void subscribe(List<String> codes) {
		// Every code must parse as a short (-32768..32767); otherwise Short.valueOf throws
		// NumberFormatException, and the old set stays in place because the swap never runs.
		short[] shortCodes = new short[codes.size()];
		for (int i = 0; i < codes.size(); i++) {
			shortCodes[i] = Short.valueOf(codes.get(i));
		}
		setSubscribedCodes(shortCodes);
	}

	/**
	 * 详情界面打开时加入推送订阅
	 */
	public void register(String code) {
		// Removing first keeps codes unique and moves a re-registered code to the end: with [3,5],
		// register("3") gives [5,3].
		unregister(code);
		short[] codes = java.util.Arrays.copyOf(subscribedCodes, subscribedCodes.length + 1);
		codes[codes.length - 1] = Short.valueOf(code);
		setSubscribedCodes(codes);
	}

	public void unregister(String code) {
		short id = Short.valueOf(code);
		// Filters every copy of the id into a full-length buffer, then trims it to the n codes
		// kept.
		short[] codes = new short[subscribedCodes.length];
		int n = 0;
		for (short c : subscribedCodes) {
			if (c != id) {
				codes[n++] = c;
			}
		}
		setSubscribedCodes(java.util.Arrays.copyOf(codes, n));
	}

	public void setContracts(List<ContractInfo> contracts) {
		// Builds a new list instead of clearing the old one, so a list obtained earlier keeps the
		// previous codes.
		listingCodes = new ArrayList<String>();
		for (ContractInfo c : contracts) {
			listingCodes.add(c.getCode());
		}
	}

	public void clearListingIds() {
		listingCodes = new ArrayList<String>();
	}

	public void setSelectedListingId(String selectedListingId) {
		this.selectedListingId = selectedListingId;
	}

	public boolean isRequesting() {
		return requesting;
	}

	public void setRequesting(boolean requesting) {
		this.requesting = requesting;
	}
}

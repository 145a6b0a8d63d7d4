/*
 * Keeps account status as a key-to-value map, plus a separate map from listing id to tradable
 * quantity. Both maps are filled with put calls and read by AccountSummary. A missing status key
 * gives null, which AccountSummary reads as 0, while a missing listing gives "0".
 */
package com.midalin.core.model.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户信息: 键 (如 C_STA 账户状态, "N" 正常) → 值, 以及各挂牌的可摘数量
 */
public class AccountStatusCache extends BaseResponse {

	private Map<String, Item> items = new HashMap<String, Item>();
	private Map<String, String> tradable = new HashMap<String, String>();

	public Item getStatus(String key) {
		return items.get(key);
	}

	public void putStatus(String key, String value) {
		// Putting a key again replaces the earlier value.
		items.put(key, new Item(value));
	}

	/** 挂牌的可摘数量, 没有时为 "0" */
	public String getTradable(String listingId) {
		String qty = tradable.get(listingId);
		return qty == null ? "0" : qty;
	}

	public void putTradable(String listingId, String qty) {
		tradable.put(listingId, qty);
	}

	/**
	 * Wraps a value read-only: it is set once through the package-private constructor.
	 */
	public static class Item {
		private final String value;

		Item(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}
}

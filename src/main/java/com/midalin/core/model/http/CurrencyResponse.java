/*
 * Trade-settings reply holding a currency table keyed by id, where putEntry builds each value as a
 * two-element [id, name] list. The trade-type and holder-name lists start empty and are filled
 * through the returned list references.
 */
package com.midalin.core.model.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易设置: 币种 (编号 → [编号, 名称]), 交易类型与持有人名称
 */
public class CurrencyResponse extends BaseResponse {

	private Map<String, List<String>> currencies = new HashMap<String, List<String>>();
	private List<String> tradeTypeList = new ArrayList<String>();
	private List<String> holderNames = new ArrayList<String>();

	/** 币种编号对应的 [编号, 名称], 没有时为 null */
	public List<String> findEntry(String currencyId) {
		return currencies.get(currencyId);
	}

	public void putEntry(String currencyId, String name) {
		// A fresh list is built per call, and putting an id again replaces the earlier entry. For
		// example, putEntry("1","A") then putEntry("1","B") leaves ["1","B"].
		List<String> entry = new ArrayList<String>();
		entry.add(currencyId);
		entry.add(name);
		currencies.put(currencyId, entry);
	}

	public List<String> getTradeTypeList() {
		return tradeTypeList;
	}

	public List<String> getHolderNames() {
		return holderNames;
	}
}

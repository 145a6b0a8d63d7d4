/*
 * Keeps the latest QuoteSnapshot per code in a ConcurrentHashMap, so adds and reads can come from
 * different threads.
 */
package com.midalin.core.model.http;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 每个合约 (挂牌) 最新的行情，按合约代码保存
 */
public class QuoteCache extends BaseResponse {

	private Map<String, QuoteSnapshot> snapshots = new ConcurrentHashMap<String, QuoteSnapshot>();

	public void addSnapshot(QuoteSnapshot snapshot) {
		// A later snapshot with the same code replaces the earlier one, and a null code throws
		// because ConcurrentHashMap rejects null keys.
		snapshots.put(snapshot.getCode(), snapshot);
	}

	/** 没有时为 null */
	public QuoteSnapshot getQuote(String code) {
		// The null check is needed because ConcurrentHashMap.get(null) throws
		// NullPointerException.
		return code == null ? null : snapshots.get(code);
	}
}

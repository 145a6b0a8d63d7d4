package com.midalin.core.model.http;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 每个合约最新的行情，按合约代码保存
 */
public class QuoteCache {

	private Map<String, QuoteSnapshot> snapshots = new ConcurrentHashMap<String, QuoteSnapshot>();

	public void addSnapshot(QuoteSnapshot snapshot) {
		snapshots.put(snapshot.getCode(), snapshot);
	}

	public QuoteSnapshot getSnapshot(String code) {
		return code == null ? null : snapshots.get(code);
	}
}

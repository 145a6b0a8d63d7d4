package com.midalin.core.model.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 交易服务器的挂牌行情, 按挂牌编号
 */
public class QuoteCache extends BaseResponse {

	private Map<String, QuoteSnapshot> quotes = new HashMap<String, QuoteSnapshot>();

	/** 没有时为 null */
	public QuoteSnapshot getQuote(String code) {
		return quotes.get(code);
	}

	public void putQuote(String code, QuoteSnapshot quote) {
		quotes.put(code, quote);
	}
}

/*
 * Stores the latest MarketInfo for each market in a ConcurrentHashMap keyed by the string form of
 * the market id. put replaces any earlier entry for the same id, and get must be given that string
 * form.
 */
package com.midalin.mobilev3.quotation.adapter;

import com.midalin.mobilev3.quotation.socket.model.MarketInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** 行情缓存（ConcurrentHashMap，MarketInfo）*/
public class QuotationCache {

    private static QuotationCache instance;
    private Map<String, MarketInfo> quotations;

    private QuotationCache() {
        quotations = new ConcurrentHashMap<String, MarketInfo>();
    }

    public static QuotationCache getInstance() {
        if (instance == null) {
            instance = new QuotationCache();
        }
        return instance;
    }

    public void put(MarketInfo marketInfo) {
        // A market id of 7 is stored under "7", so get must be called with "7".
        quotations.put(String.valueOf(marketInfo.getMarketId()), marketInfo);
    }

    public MarketInfo get(String marketId) {
        return quotations.get(marketId);
    }
}

/*
 * Keeps contract data from two sources and answers lookups across them. Trading-server listings
 * sit in a plain list that is searched by code. Quote contracts are stored per market in
 * concurrent maps, and price lists are keyed by market and contract id joined with an underscore.
 * The main market's id order drives both the push-subscription codes and the listings shown before
 * login. getContract checks listings before markets, so a listing wins when both hold the same
 * code.
 */
package com.midalin.core.model.http;

import com.midalin.core.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 合约缓存：交易服务器的挂牌列表；行情按市场保存的合约、价格列表（0 结算价，1 参考价）和主市场的合约顺序
 */
public class ContractCache extends BaseResponse {

	private List<ContractInfo> contracts = new ArrayList<ContractInfo>();
	private Map<String, Map<String, ContractInfo>> markets = new ConcurrentHashMap<String, Map<String, ContractInfo>>();
	private Map<String, List<Double>> prices = new ConcurrentHashMap<String, List<Double>>();
	/** 主市场合约ID，交易合约在前 */
	private List<String> sortedIds = new ArrayList<String>();

	public void setPrices(String marketId, String contractId, List<Double> list) {
		// Key example: market "1" and contract "600" give "1_600". ConcurrentHashMap refuses null
		// values, so a null list throws NullPointerException.
		prices.put(marketId + "_" + contractId, list);
	}

	public List<Double> getPrices(String marketId, String contractId) {
		return prices.get(marketId + "_" + contractId);
	}

	public void storeContracts(String marketId, Map<String, ContractInfo> map) {
		markets.put(marketId, map);
	}

	public void reorderContracts(Map<String, ContractInfo> map, List<String> ids, List<String> tradingIds) {
		sortedIds = new ArrayList<String>(ids);
	}

	/**
	 * 主市场合约ID，用作推送订阅代码
	 */
	public short[] getQuoteCodes() {
		List<String> ids = sortedIds;
		short[] codes = new short[ids.size()];
		for (int i = 0; i < ids.size(); i++) {
			// Each id must parse as a short, from -32768 to 32767. Anything else makes
			// Short.valueOf throw NumberFormatException, and no codes are returned.
			codes[i] = Short.valueOf(ids.get(i));
		}
		return codes;
	}

	public ContractInfo findContract(String marketId, String contractId) {
		Map<String, ContractInfo> map = markets.get(marketId);
		// The null check on contractId comes first because ConcurrentHashMap.get throws on a null
		// key.
		return map == null || contractId == null ? null : map.get(contractId);
	}

	public List<ContractInfo> getContracts() {
		return contracts;
	}

	public void setContracts(List<ContractInfo> contracts) {
		this.contracts = contracts;
	}

	/** 登录后可交易的挂牌，按挂牌编号查挂牌列表；没有时为 null */
	public ContractInfo findTradableContract(String code) {
		for (ContractInfo c : contracts) {
			// Every listing must have a non-null code, or this comparison throws
			// NullPointerException.
			if (c.getCode().equals(code)) {
				return c;
			}
		}
		return null;
	}

	/** 先按挂牌编号查挂牌列表，再按合约ID查各市场的行情合约；没有时为 null */
	public ContractInfo getContract(String contractId) {
		ContractInfo info = findTradableContract(contractId);
		if (info != null) {
			return info;
		}
		for (String marketId : markets.keySet()) {
			info = findContract(marketId, contractId);
			if (info != null) {
				return info;
			}
		}
		return null;
	}

	/**
	 * 合约的价格格式，如 "0.00"
	 */
	public String getPriceFormat(String contractId) {
		ContractInfo info = getContract(contractId);
		return info == null ? null : info.getPriceFormat();
	}

	/** 未登录时的挂牌: 主市场的行情合约, 按合约顺序 */
	public List<ContractInfo> getAirListings() {
		List<ContractInfo> list = new ArrayList<ContractInfo>();
		Map<String, ContractInfo> map = markets.get(AppConfig.marketId);
		for (String id : sortedIds) {
			if (map != null && map.get(id) != null) {
				list.add(map.get(id));
			}
		}
		return list;
	}

	/** 挂牌列表的挂牌编号 */
	public List<String> getCodeList() {
		List<String> codes = new ArrayList<String>();
		for (ContractInfo c : contracts) {
			codes.add(c.getCode());
		}
		return codes;
	}
}

/*
 * Static holders for the lists a list screen last showed, so a detail screen can take a row by
 * index. Each setter keeps the caller's list reference as given rather than a copy, so later
 * changes to that list show through here. Every field is null until its setter runs, and nothing
 * here ever resets them.
 */
package com.midalin.core.model.cache;

import com.midalin.core.model.http.HoldingInfo;
import com.midalin.core.model.http.HoldingItem;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.model.http.TransferRecord;
import com.midalin.core.model.http.TrustBill;
import com.midalin.core.model.http.TurnoverRecord;

import java.util.List;

/**
 * 列表界面最近显示的列表, 详情界面按行号 (index) 取用
 */
public class CacheStore {

	/**
	 * Shared across all screens; a later setProducts replaces what an open detail screen would
	 * read.
	 */
	private static List<ProductInfo> products;
	private static List<TrustBill> trustBills;
	private static List<TurnoverRecord> turnoverRecords;
	private static List<HoldingInfo> holdings;
	private static List<HoldingItem> holdingItems;
	private static List<TransferRecord> transferRecords;

	public static List<ProductInfo> getProducts() {
		return products;
	}

	public static void setProducts(List<ProductInfo> list) {
		products = list;
	}

	public static List<TrustBill> getTrustBills() {
		return trustBills;
	}

	public static void setTrustBills(List<TrustBill> list) {
		trustBills = list;
	}

	public static List<TurnoverRecord> getTurnoverRecords() {
		return turnoverRecords;
	}

	public static void setTurnoverRecords(List<TurnoverRecord> list) {
		turnoverRecords = list;
	}

	/** 持牌明细 */
	public static void setHoldings(List<HoldingInfo> list) {
		// Stored under a name that differs from its setter; the holding details and holding
		// summaries live in two separate fields.
		holdings = list;
	}

	/** 持牌汇总 */
	public static void updateHoldings(List<HoldingItem> list) {
		holdingItems = list;
	}

	/** 出入金记录 */
	public static void prepareRecords(List<TransferRecord> list) {
		transferRecords = list;
	}
}

/*
 * Computes account figures on demand from the shared CacheManager caches, so results follow the
 * latest cached status, holdings, quotes, contracts and products. The private helpers do the work:
 * value reads a status entry, profit prices a holding against its quote, and product resolves a
 * listing through its contract to a product. parse turns every missing or malformed number into 0.
 * Public methods return either rounded doubles or two-decimal strings.
 */
package com.midalin.core.model;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.AccountStatusCache;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.HoldingInfo;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.model.http.QuoteSnapshot;

/**
 * 账户资金的计算: 由缓存的账户信息 (BALANCE 资金余额, MARGIN 占用保证金, FROZEN 冻结资金)、
 * 持牌明细与行情算出权益、可用资金、浮动盈亏、风险率和可摘、可回购数量。
 * 持牌按回购价 (行情的卖价) 计算浮动盈亏: 收货 (1) 为 (回购价 - 持牌价) × 数量 × 交易单位, 交货 (2) 相反。
 */
public class AccountSummary {

	/** 权益 = 资金余额 + 浮动盈亏 */
	public static String getEquity() {
		return format(equity());
	}

	/** 可用资金 = 权益 - 占用保证金 - 冻结资金 */
	public static String getAvailableFunds() {
		return format(available());
	}

	/** 风险率 = 权益 / 占用保证金, 无占用时为 "--" */
	public static String getRiskRatio() {
		double margin = value("MARGIN");
		if (margin <= 0) {
			return "--";
		}
		// Equity 1200 with margin 400 gives "300.00%".
		return format(equity() / margin * 100) + "%";
	}

	/** 全部持牌的浮动盈亏 */
	public static double getFloatingProfit() {
		double sum = 0;
		for (HoldingInfo h : CacheManager.getInstance().getHoldingCache().getHoldings()) {
			sum += profit(h);
		}
		// Rounds only the total, and equity() adds this rounded value to the balance.
		return round(sum);
	}

	/** 一笔持牌的浮动盈亏 */
	public static double getHoldingProfit(String holdingId) {
		HoldingInfo h = CacheManager.getInstance().getHoldingCache().getHolding(holdingId);
		// An unknown holding id gives 0, not an error.
		return h == null ? 0 : round(profit(h));
	}

	/** 一个挂牌下全部持牌的浮动盈亏 */
	public static double calcProfit(String listingId) {
		double sum = 0;
		for (HoldingInfo h : CacheManager.getInstance().getHoldingCache().getHoldings()) {
			if (h.getCode().equals(listingId)) {
				sum += profit(h);
			}
		}
		return round(sum);
	}

	/** 摘牌占用的保证金 = 价格 × 数量 × 交易单位 × 保证金比例 */
	public static String calculateMargin(String listingId, double quantity, double price) {
		ProductInfo p = product(listingId);
		// A listing with no contract or product gives a margin rate of 0, so the result is "0.00".
		return format(price * quantity * unit(p) * (p == null ? 0 : parse(p.getMarginRate())));
	}

	/** 最大可摘数量: 可用资金按摘牌价的保证金与手续费可摘的数量, 不超过商品的单笔上限 */
	public static String getMaxQuantity(String listingId) {
		ProductInfo p = product(listingId);
		QuoteSnapshot q = CacheManager.getInstance().getQuoteCache().getQuote(listingId);
		if (p == null || q == null) {
			return "0";
		}
		// Cost per unit is the buy price times the unit times (margin rate + fee rate). For
		// example, price 50, unit 10, rates 0.1 and 0.005 give 52.5; with 1000 available, floor
		// gives 19, and a product limit of 10 cuts this to 10.
		double perUnit = parse(q.getBuyPrice()) * unit(p) * (parse(p.getMarginRate()) + parse(p.getDelistingFeeRate()));
		// A non-positive cost per unit would mean dividing by zero or a negative value, so the
		// result is forced to 0.
		long max = perUnit <= 0 ? 0 : (long) Math.floor(available() / perUnit);
		long limit = (long) parse(p.getMaxQuantity());
		if (limit > 0 && max > limit) {
			max = limit;
		}
		// Negative available funds make floor negative, and Math.max raises that to "0".
		return String.valueOf(Math.max(max, 0));
	}

	/** 最大可回购数量: 该挂牌下持牌的未平数量 */
	public static int getMaxBuyBackCount(String listingId) {
		int count = 0;
		for (HoldingInfo h : CacheManager.getInstance().getHoldingCache().getHoldings()) {
			if (h.getCode().equals(listingId)) {
				// Each holding's quantity is cut to a whole number before it is added.
				count += (int) parse(h.getQuantity());
			}
		}
		return count;
	}

	/** 挂牌尚可摘的数量 (账户信息应答所带) */
	public static String getAvailableCount(String listingId) {
		return CacheManager.getInstance().getAccountStatusCache().getTradable(listingId);
	}

	/** 自选挂牌在 SharedPreferences 中的键, 按账户区分 */
	public static String getSelfSelectKey() {
		return "spkey_self_select_" + CacheManager.getInstance().getUserInfo().getAccount();
	}

	private static double equity() {
		// Floating profit is computed again from the caches on every call, so getAvailableFunds
		// and getRiskRatio each walk all holdings.
		return value("BALANCE") + getFloatingProfit();
	}

	private static double available() {
		return equity() - value("MARGIN") - value("FROZEN");
	}

	/**
	 * Delivery holdings ("2") reverse the sign. Sell 105, hold price 100, quantity 2, unit 10 give
	 * 100 for a receiving holding and -100 for a delivery one; a listing with no quote contributes
	 * 0.
	 */
	private static double profit(HoldingInfo h) {
		QuoteSnapshot q = CacheManager.getInstance().getQuoteCache().getQuote(h.getCode());
		if (q == null) {
			return 0;
		}
		double diff = parse(q.getSellPrice()) - parse(h.getHoldPrice());
		if ("2".equals(h.getDirection())) {
			diff = -diff;
		}
		return diff * parse(h.getQuantity()) * unit(CacheManager.getInstance().getProductCache().getProduct(h.getProductId()));
	}

	private static ProductInfo product(String listingId) {
		ContractInfo c = CacheManager.getInstance().getContractCache().getContract(listingId);
		return c == null ? null : CacheManager.getInstance().getProductCache().getProduct(c.getProductId());
	}

	private static double unit(ProductInfo p) {
		double unit = p == null ? 0 : parse(p.getUnitAmount());
		// A missing product or a unit of 0 or less counts as 1, so prices are never multiplied by
		// 0 here.
		return unit > 0 ? unit : 1;
	}

	private static double value(String key) {
		AccountStatusCache.Item item = CacheManager.getInstance().getAccountStatusCache().getStatus(key);
		return item == null ? 0 : parse(item.getValue());
	}

	/**
	 * null and non-numeric text both throw inside parseDouble, and the catch turns them into 0.
	 */
	private static double parse(String s) {
		try {
			return Double.parseDouble(s);
		} catch (Exception e) {
			return 0;
		}
	}

	private static double round(double d) {
		// Rounds half up to cents: 3.456 gives 345.6, which rounds to 346, giving 3.46.
		return Math.round(d * 100) / 100.0;
	}

	private static String format(double d) {
		// Locale.US keeps '.' as the decimal mark whatever the device language.
		return String.format(java.util.Locale.US, "%.2f", d);
	}
}

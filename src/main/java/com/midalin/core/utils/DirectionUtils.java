/*
 * Maps the integer codes found in trade data to the Chinese text shown to the user; each method is
 * a stateless switch, and an unknown code gives an empty string unless the method's default says
 * otherwise.
 */
package com.midalin.core.utils;

/**
 * 代码转为显示文字
 */
public class DirectionUtils {

	/** 行情刷新频率设置项转为刷新间隔(毫秒): 1秒, 3秒, 5秒 */
	public static long convertInterval(int refreshHq) {
		// Example: refreshHq 1 returns 3000 and 2 returns 5000; 0 and every other value fall to
		// the default of 1000.
		switch (refreshHq) {
		case 1:
			return 3000;
		case 2:
			return 5000;
		default:
			return 1000;
		}
	}

	/** 买卖方向: 1 收货, 2 交货 */
	public static String getDirectionName(int direction) {
		switch (direction) {
		case 1:
			return "收货";
		case 2:
			return "交货";
		default:
			return "";
		}
	}

	/** 回购标志: 0 不可回购, 1 可回购 */
	public static String getRescindText(int flag) {
		// Any flag other than 0, such as 2 or -1, reads as 可回购.
		return flag == 0 ? "不可回购" : "可回购";
	}

	/** 交易类型: 1 摘牌, 2 回购 */
	public static String getTransactionTypeName(int type) {
		switch (type) {
		case 1:
			return "摘牌";
		case 2:
			return "回购";
		default:
			return "";
		}
	}

	/** 委托单类型: 1 市价, 2 指价 */
	public static String getTrustTypeName(int type) {
		switch (type) {
		case 1:
			return "市价";
		case 2:
			return "指价";
		default:
			return "";
		}
	}

	/** 委托单状态: 1 未成交, 2 已成交, 3 已撤单 */
	public static String getTrustStatusName(int status) {
		switch (status) {
		case 1:
			return "未成交";
		case 2:
			return "已成交";
		case 3:
			return "已撤单";
		default:
			return "";
		}
	}

	/** 产品状态: 1 正常, 2 暂停交易 */
	public static String getProductStateName(int state) {
		switch (state) {
		case 1:
			return "正常";
		case 2:
			return "暂停交易";
		default:
			return "";
		}
	}

	/** 手续费/保证金算法: 1 按比例, 2 按固定值 */
	public static String getAlgorithmName(int algorithm) {
		switch (algorithm) {
		case 1:
			return "按比例";
		case 2:
			return "按固定值";
		default:
			return "";
		}
	}

	/** 交易状态: 0 未开市, 1 交易中, 2 暂停交易, 3 已闭市 */
	public static String getStatusText(int status) {
		switch (status) {
		case 1:
			return "交易中";
		case 2:
			return "暂停交易";
		case 3:
			return "已闭市";
		// Status 0 and any unknown status both show 未开市.
		default:
			return "未开市";
		}
	}

	/** 成交的成交类型与操作类型, 以空格分开: 1 市价单, 2 指价单 (客户下单); 3 止损单, 4 止盈单, 5 强制回购 (系统触发) */
	public static String getTypeAndOperationText(int type) {
		switch (type) {
		case 1:
			return "市价单 客户下单";
		case 2:
			return "指价单 客户下单";
		case 3:
			return "止损单 系统触发";
		case 4:
			return "止盈单 系统触发";
		case 5:
			return "强制回购 系统触发";
		default:
			// The fallback keeps the two-part, space-separated shape of the other results.
			return "-- --";
		}
	}
}

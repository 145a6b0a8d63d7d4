/*
 * Sums twelve decimal string fields across a list of fund records and gives each sum as a string
 * rounded to two decimals. The constructor does all of the adding, so the getters only format.
 * getTotalN returns the sum of the Nth entry in the values array.
 */
package com.midalin.trade.activity;

import android.text.TextUtils;

import com.midalin.core.model.http.FundRecord;

import java.math.BigDecimal;
import java.util.List;

/**
 * 资金状况汇总: 各记录同一字段之和, 两位小数。服务器没有给出汇总值的字段在这里相加
 * (出金、入金、报价点差、挂单的平仓/持仓/交收盈亏、付/收延期费、付/收违约金、付/收货款)。
 */
class FundsStatusSummary {

	/**
	 * Index i holds the running sum for values[i], so this array and the values array must stay
	 * the same length and in the same order.
	 */
	private final BigDecimal[] totals = new BigDecimal[12];

	FundsStatusSummary(V3ReportFundsStatusQueryListActivity activity, List<FundRecord> records) {
		for (int i = 0; i < totals.length; i++) {
			totals[i] = BigDecimal.ZERO;
		}
		for (FundRecord r : records) {
			String[] values = {r.getFundOut(), r.getFundIn(), r.getQuotePointFee(), r.getClosePlHang(),
					r.getHoldPlHang(), r.getSettlePlHang(), r.getDelayFeePay(), r.getDelayFeeTake(),
					r.getDefaultFinePay(), r.getDefaultFineGet(), r.getPaymentPay(), r.getPaymentGet()};
			for (int i = 0; i < values.length; i++) {
				// Null or empty strings are skipped, so a record without a field adds nothing to
				// that sum. A string that is not a number makes new BigDecimal throw
				// NumberFormatException.
				if (!TextUtils.isEmpty(values[i])) {
					totals[i] = totals[i].add(new BigDecimal(values[i]));
				}
			}
		}
	}

	private String total(int i) {
		// Rounds half up: a sum of 1.005 becomes "1.01" and a sum of 2.004 becomes "2.00".
		return totals[i].setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	String getTotal1() { return total(0); }
	String getTotal2() { return total(1); }
	String getTotal3() { return total(2); }
	String getTotal4() { return total(3); }
	String getTotal5() { return total(4); }
	String getTotal6() { return total(5); }
	String getTotal7() { return total(6); }
	String getTotal8() { return total(7); }
	String getTotal9() { return total(8); }
	String getTotal10() { return total(9); }
	String getTotal11() { return total(10); }
	String getTotal12() { return total(11); }
}

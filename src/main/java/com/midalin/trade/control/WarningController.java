/*
 * Compares the current user's warnings with cached quotes and account figures. The constructor
 * loads the warnings and becomes the static instance; checkWarnings then runs after each quote
 * refresh, and reloadWarnings after stored warnings change. A warning that fires gets its trigger
 * time saved through WarningManager and is sent to the handler as message 1 with the warning as
 * its object.
 */
package com.midalin.trade.control;

import android.content.Context;
import android.os.Handler;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.QuoteSnapshot;
import com.midalin.trade.db.Warning;
import com.midalin.trade.db.WarningManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * 预警检查：行情刷新后比较当前用户的有效预警，触发时记下触发时间并交给 handler 提示。
 * 最后创建的实例为当前实例。
 */
public class WarningController {

	private static WarningController instance;

	private Handler handler;
	private Context context;
	private Vector<Warning> warnings;
	private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public WarningController(Handler handler, Context context) {
		this.handler = handler;
		// Application context, so the controller does not hold on to an Activity.
		this.context = context.getApplicationContext();
		instance = this;
		reloadWarnings();
	}

	public static WarningController getInstance() {
		return instance;
	}

	/** 重新读取当前用户的预警 */
	public void reloadWarnings() {
		warnings = WarningManager.getInstance(context).queryWarnings();
	}

	public void checkWarnings() {
		if (warnings == null) {
			return;
		}
		Date now = new Date();
		String hm = new SimpleDateFormat("HH:mm").format(now);
		// Loops over a copy, so changes to the vector during the loop do not disturb it. Times
		// compare as zero-padded "HH:mm" strings, inclusive at both ends, so a window whose start
		// is later than its end matches no time.
		for (Warning w : new ArrayList<Warning>(warnings)) {
			// 有效、在起止时间内、距上次触发已过间隔秒数
			if (w.getIsValid() != 1 || hm.compareTo(w.getStartTime()) < 0 || hm.compareTo(w.getEndTime()) > 0) {
				continue;
			}
			// A missing quote or an unparsable field throws out of this block and skips only this
			// one warning for this round.
			try {
				// Example: triggered at 10:00:00 with a limit of 60, at 10:00:30 the gap of 30000
				// ms is under 60000 ms, so the warning is skipped.
				if (w.getCurrentTriggerTime() != null && !"--".equals(w.getCurrentTriggerTime())
						&& now.getTime() - timeFormat.parse(w.getCurrentTriggerTime()).getTime() < Long.parseLong(w.getLimitTime()) * 1000) {
					continue;
				}
				int condition = Integer.parseInt(w.getCondition());
				double value = currentValue(w, condition);
				int cmp = Double.compare(value, Double.parseDouble(w.getLimitData()));
				// 条件 0 大于, 1 等于, 2 小于 (价格预警 3-5 为回购价)
				if (cmp == 1 - condition % 3) {
					w.setCurrentTriggerTime(timeFormat.format(now));
					WarningManager.getInstance(context).updateWarning(w);
					handler.sendMessage(handler.obtainMessage(1, w));
				}
			} catch (Exception e) {
				// 行情或资金尚未取得
			}
		}
	}

	/** 预警类型 0 挂牌价/回购价, 1 风险值(%), 2 当前权益, 3 可用资金, 4 总浮动盈亏 */
	private double currentValue(Warning w, int condition) {
		switch (Integer.parseInt(w.getWType())) {
		case 0:
			QuoteSnapshot quote = CacheManager.getInstance().getQuoteCache().getQuote(w.getWChose());
			// Conditions below 3 read the buy price, the others the sell price.
			return Double.parseDouble(condition < 3 ? quote.getBuyPrice() : quote.getSellPrice());
		case 1:
			return Double.parseDouble(AccountSummary.getRiskRatio().replace("%", ""));
		case 2:
			return Double.parseDouble(AccountSummary.getEquity());
		case 3:
			return Double.parseDouble(AccountSummary.getAvailableFunds());
		// Any type outside 0 to 3 falls through to the floating profit.
		default:
			return AccountSummary.getFloatingProfit();
		}
	}
}

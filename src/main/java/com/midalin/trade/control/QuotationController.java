/*
 * Sends trade quote requests from one shared instance, using the requesting flag in
 * QuoteSubscriptionRegistry so that at most one polling request is in flight at a time.
 */
package com.midalin.trade.control;

import com.midalin.core.control.QuoteSubscriptionRegistry;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;

/**
 * 交易行情的轮询：登录时取一次，之后由 V3TradeQuotationService 每个周期请求一次（上一请求未返回时跳过）
 */
public class QuotationController {

	private static QuotationController instance = new QuotationController();

	private QuotationController() {
	}

	public static QuotationController getInstance() {
		return instance;
	}

	/** 登录成功后取一次全部挂牌的行情，应答按 key 交给 listener */
	public void start(ResponseListener listener, int key) {
		// Clearing the flag first keeps a flag left set before login from blocking later polling;
		// this request itself ignores the flag.
		QuoteSubscriptionRegistry.getInstance().setRequesting(false);
		new RequestSender(listener).send(OrderProtocol.buildQuoteRequest("", "", "10000"), AppConfig.tradeUrl, key);
	}

	/** 应答为请求码 0，V3TradeQuotationService 收到后清除请求中标志 */
	public void requestQuotation(RequestSender sender) {
		// While the flag stays set, every call returns here without sending anything.
		if (QuoteSubscriptionRegistry.getInstance().isRequesting()) {
			return;
		}
		QuoteSubscriptionRegistry.getInstance().setRequesting(true);
		sender.send(OrderProtocol.buildQuoteRequest("", "", "10000"), AppConfig.tradeUrl, 0);
	}
}

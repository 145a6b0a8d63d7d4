package com.midalin.mobilev3.service;

import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.mobilev3.control.QuoteSubscriptionManager;
import com.midalin.mobilev3.quotation.adapter.QuotationManager;
import com.midalin.mobilev3.quotation.socket.ConnectionManager;
import com.midalin.mobilev3.quotation.socket.model.PingRequest;
import com.midalin.trade.service.V3TradeQuotationService;

import java.util.TimerTask;

/**
 * 定时刷新数据
 * *
 */
class QuotationRefreshTask extends TimerTask {

    QuotationRefreshTask(V3QuotationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Catching everything keeps the Timer alive. An escaped exception would stop all later
        // subscriptions and pings.
        try {
            // 应用不是从前台返回时，定时刷新
            if (!CommonUtils.isAppInBackground(service.getApplicationContext())
                    && !V3TradeQuotationService.running && QuotationManager.getInstance().isReady()) {

                // Resubscribes the default list only when the app is not in the background, the trade
                // quote service is not running and the manager is ready.
                String commodityCodes = AppConfig.defaultSubscription;
                QuoteSubscriptionManager.getInstance().subscribe(commodityCodes, false);
            }
            // 定时向服务器发起ping请求
            if (QuotationManager.getInstance().isReady()) {
                // The ping goes out on every run once the manager is ready, whatever the
                // foreground state.
                PingRequest quoteUpdateRequest = new PingRequest();
                ConnectionManager.getInstance().sendMessage(quoteUpdateRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final V3QuotationService service;

}

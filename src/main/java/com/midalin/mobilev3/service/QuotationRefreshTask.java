package com.midalin.mobilev3.service;

import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.mobilev3.control.QuoteSubscriptionManager;
import com.midalin.mobilev3.quotation.adapter.QuotationManager;
import com.midalin.mobilev3.quotation.socket.ConnectionManager;
import com.midalin.mobilev3.quotation.socket.model.PingRequest;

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
                    && QuotationManager.getInstance().isReady()) {

                // Resubscribes the subscribed codes when the app is not in the background and the
                // manager is ready, signed in or not (the pushed last price is the quote screens' price).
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

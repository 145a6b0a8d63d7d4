/*
 * Runs quote events on the main thread, keyed by the integer code posted through
 * QuotationManager.postMessage. Before loading is done, code 1 counts messages, and once the count
 * equals the number of requested codes it does three things. It subscribes to all cached quote
 * codes, logs in anonymously and marks loading done. After that, code 1 only refreshes
 * subscriptions for users who are not logged in. Codes 3 to 8 refresh charts, lists or speed
 * results, or show a toast, and return. Codes 1 and 2 fall through to a local v3_quotationUpdate
 * broadcast.
 */
package com.midalin.mobilev3.quotation.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.midalin.core.control.QuoteSubscriptionRegistry;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.utils.AppConfig;
import com.midalin.mobilev3.activity.V3ChangeUrlActivity;
import com.midalin.mobilev3.quotation.chart.utils.ChartData;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;
import com.midalin.mobilev3.quotation.socket.ConnectionManager;
import com.midalin.mobilev3.quotation.socket.model.LoginRequest;

final class QuotationHandler extends Handler {
    /**
     * QuotationManager builds it on the main looper, so every message below runs on the UI thread.
     */
    QuotationHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Quotation values
            /*
             * 已加载：用户未登录时更新订阅代码
             * 未加载：所有code的行情回来之后用匿名用户登录
             */
            case 1:
                if (QuotationManager.getInstance().loaded) {
                    if (!CacheManager.getInstance().getUserInfo().isLoggedIn()) {
                        ContractCache cachedInfo = CacheManager.getInstance().getContractCache();
                        // Logged-in users keep their subscription, and only logged-out users get
                        // it reset to the cached quote codes.
                        QuoteSubscriptionRegistry.getInstance().setSubscribedCodes(cachedInfo.getQuoteCodes());
                    }
                } else {
                    // 当行情回来时计数，全部回来后订阅行情
                    QuotationManager.loadedCount++;
                    // For example, with three requested codes, the third code-1 message triggers
                    // the subscription and login; the first two only count.
                    if (QuotationManager.loadedCount == QuotationManager.getInstance().getCodes().size()) {//loadedCount=所有code个数  收到所有code的行情后，才进行推送订阅
                        ContractCache cachedInfo = CacheManager.getInstance().getContractCache();
                        QuoteSubscriptionRegistry.getInstance().setSubscribedCodes(cachedInfo.getQuoteCodes());
                        //User login msg 用户没登录用匿名登陆
                        try {
                            // The version and platform rules are the same as for the logged-in
                            // request in QuoteSessionCallback. A parse failure skips the login,
                            // but loading is still marked done below.
                            short currentVersion = AppConfig.memberCode.substring(1).equals("M000") ? 0 : Short.valueOf(AppConfig.memberCode.substring(1));
                            int platformSource = "VB".equals(AppConfig.releaseType) ? 2 : 1;
                            LoginRequest loginRequest = new LoginRequest("anonymous", "android", currentVersion, Integer.valueOf(AppConfig.defaultCode), platformSource);
                            ConnectionManager.getInstance().sendMessage(loginRequest);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        QuotationManager.getInstance().setLoaded(true);//标记已加载
                        // With loaded true, later code-1 messages take the subscription-only
                        // branch until reset clears it.
                        QuotationManager.loadedCount = 0;
                    }
                }
                break;
            // Code 2 does nothing itself but still reaches the broadcast.
            case 2:
                break;
            case 3:
                // These branches use QuotationManager.context, which setContext must have set
                // before the message is posted.
                ChartData.refreshChartIfActive(QuotationManager.context);
                return;
            case 4:
                ChartDataBuilder.loadMoreData(QuotationManager.context);
                ChartDataBuilder.refreshChart(QuotationManager.context);
                return;
            // 行情列表刷新
            case 5:
                QuotationManager.getInstance().notifyRefresh();
                return;
            // 测速使用
            case 6:
                V3ChangeUrlActivity.getInstance().updateSpeeds();
                return;
            case 7:
                QuotationManager.getInstance().notifyRefresh();
                return;
            // Toast显示（主线程处理）
            case 8:
                Toast.makeText(QuotationManager.context, "此商品暂无报价！", Toast.LENGTH_SHORT).show();
                return;
            // Unknown codes return without broadcasting.
            default:
                return;
        }
        // 广播通知行情已更新
        Intent intent = new Intent();
        intent.setAction("v3_quotationUpdate");
        // LocalBroadcastManager delivers only to receivers registered within this app's process.
        LocalBroadcastManager.getInstance(QuotationManager.context.getApplicationContext()).sendBroadcast(intent);
    }
}

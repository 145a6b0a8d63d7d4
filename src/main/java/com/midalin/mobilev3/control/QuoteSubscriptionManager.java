/*
 * Sends quote subscription messages over the shared socket connection. With isDelete false, it
 * rebuilds the whole subscription: each registry code is mapped to the request id cached in
 * ChartDataCache under the default market, and the ids go out as one id list. With isDelete true,
 * it sends a single chart request for the given code. The singleton is created lazily, without
 * locking.
 */
package com.midalin.mobilev3.control;

import com.midalin.core.control.QuoteSubscriptionRegistry;
import com.midalin.core.utils.AppConfig;
import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.socket.ConnectionManager;
import com.midalin.mobilev3.quotation.socket.model.ChartRequest;
import com.midalin.mobilev3.quotation.socket.model.IdListRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理行情订阅，负责向服务器发送订阅请求
 */
public class QuoteSubscriptionManager {

    private static QuoteSubscriptionManager instance2;

    private QuoteSubscriptionManager() {
    }

    public static QuoteSubscriptionManager getInstance() {
        if (null == instance2) {
            instance2 = new QuoteSubscriptionManager();
        }
        return instance2;
    }

    public void subscribe(String code, boolean isDelete) {
        // A refresh with no registered codes sends nothing, while a delete is still sent.
        if (QuoteSubscriptionRegistry.getInstance().getSubscribedCodes().length == 0 && !isDelete) {
            return;
        }
        if (!isDelete) {
            short[] shortCodes = QuoteSubscriptionRegistry.getInstance().getSubscribedCodes();
            List<Integer> codes = new ArrayList<>();
            for (int i = 0; i < shortCodes.length; i++) {
                // Codes with no cached request id are skipped, so the id list can be shorter than
                // the registry or even empty.
                if (ChartDataCache.getInstance().getRequestId(AppConfig.defaultCode, String.valueOf(shortCodes[i])) != null) {
                    codes.add(ChartDataCache.getInstance().getRequestId(AppConfig.defaultCode, String.valueOf(shortCodes[i])));
                }
            }
            int[] ids = new int[codes.size()];
            for (int i = 0; i < codes.size(); i++) {
                ids[i] = codes.get(i);
            }
            IdListRequest subscribeRequest = new IdListRequest(ids);
            ConnectionManager.getInstance().sendMessage(subscribeRequest);
        } else {
            // The code must parse as an integer, or NumberFormatException reaches the caller.
            ChartRequest subscribeRequest = new ChartRequest(Integer.valueOf(code));
            ConnectionManager.getInstance().sendMessage(subscribeRequest);
        }
    }
}

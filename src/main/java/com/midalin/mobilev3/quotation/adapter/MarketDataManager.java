/*
 * Keeps one PriceSeries per chart request id, where ChartDataCache.getRequestId gives the id for a
 * market and commodity pair. Readers resolve a pair to its id and then the id to its series,
 * returning null or fixed defaults when the id is null or 0 or no series exists. subscribeQuote
 * creates the series on demand and sends a QuoteRequest through ConnectionManager. Once isFlagged
 * reports the series as loaded, that request starts from the series' last point time.
 * refreshByCode and clear empty series, and clear, ensureQuoteData and refreshByCode are
 * synchronized on the instance.
 */
package com.midalin.mobilev3.quotation.adapter;

import android.content.Context;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.utils.CommonUtils;
import com.midalin.mobilev3.quotation.chart.model.QuoteInfo;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.data.model.PriceSeries;
import com.midalin.mobilev3.quotation.socket.ConnectionManager;
import com.midalin.mobilev3.quotation.socket.model.QuoteRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** 行情数据访问封装（PriceSeries 缓存管理）*/
public class MarketDataManager {

    /**
     * Created lazily on the first getInstance call.
     */
    private static MarketDataManager instance = null;
    private CacheManager dataCache = CacheManager.getInstance();
    /**
     * Keys are String.valueOf of the request id, so id 12 is stored under "12"; refreshByCode
     * parses them back with Integer.valueOf.
     */
    private Map<String, PriceSeries> quoteDataById = new HashMap<String, PriceSeries>();

    public static MarketDataManager getInstance() {
        if (instance == null) {
            instance = new MarketDataManager();
        }
        return instance;
    }

    public List<QuoteInfo> getKlineBars(String market, String commodity) {
        Integer rid = ChartDataCache.getInstance()
                .getRequestId(market, commodity);
        // A null or 0 request id means the pair has no chart request, and the method returns null.
        if (rid != null && rid != 0) {
            // An existing series with a null or empty point list also yields null, so callers get
            // either null or a non-empty list.
            if (quoteDataById.get(String.valueOf(rid)) != null
                    && quoteDataById.get(String.valueOf(rid)).getPoints() != null
                    && quoteDataById.get(String.valueOf(rid))
                            .getPoints().size() != 0) {
                return quoteDataById.get(String.valueOf(rid))
                        .getPoints();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public PriceSeries getQuoteData(String market, String commodity) {
        Integer rid = ChartDataCache.getInstance()
                .getRequestId(market, commodity);
        if (rid != null && rid != 0) {
            PriceSeries qd = quoteDataById
                    .get(String.valueOf(rid));
            return qd;
        } else {
            return null;
        }
    }

    public synchronized void clear() {
        quoteDataById.clear();
    }

    /**
     * Returns true whenever the pair has a usable request id, whether it created the series or
     * found one. It returns false only for a null or 0 id.
     */
    private synchronized boolean ensureQuoteData(String market,
            String commodity) {
        Integer rid = ChartDataCache.getInstance()
                .getRequestId(market, commodity);
        if (rid != null && rid != 0) {
            if (quoteDataById.get(String.valueOf(rid)) == null) {
                PriceSeries qd = new PriceSeries(
                        String.valueOf(rid));
                quoteDataById.put(String.valueOf(rid), qd);
                return true;
            }
            return true;
        } else {
            return false;
        }
    }

    public synchronized void refreshByCode(String code) {
        // Walks every key and maps its request id back to a code through ChartDataCache. Each
        // series whose code equals the given one is emptied but stays in the map. A null code
        // matches nothing.
        Iterator<String> it = quoteDataById.keySet().iterator();
        while (it.hasNext()) {
            String rid = it.next();
            String c = ChartDataCache.getInstance()
                    .findKeyOrDefault(Integer.valueOf(rid));
            if (code != null && code.equals(c)) {
                quoteDataById.get(rid).clear();
            }
        }
    }

    public void subscribeQuote(String arenaId, String productId,
            Context context) {
        ContractCache productInfo = dataCache.getContractCache();

        // A null product id, or a contract unknown to the contract cache, shows the no-data toast
        // instead of subscribing.
        if (productId != null
                && productInfo.findContract(arenaId, productId) != null) {
            Integer rid = ChartDataCache.getInstance()
                    .getRequestId(arenaId, productId);

            if (rid != null && rid != 0) {
                PriceSeries qd = getQuoteData(arenaId, productId);
                if (qd != null || ensureQuoteData(arenaId, productId)) {
                    QuoteRequest repRealtimeQuote;

                    // A series not yet loaded is requested from -1, and a loaded one from its last
                    // point's time.
                    if (!isFlagged(arenaId, productId)) {
                        repRealtimeQuote = new QuoteRequest(
                                Integer.valueOf(arenaId),
                                rid, 0, -1, 1320);
                    } else {
                        // The last point label is parsed as "yyyy-MM-dd HH:mm:ss" and reformatted
                        // as "HHmm": a label ending in 09:35:00 gives "0935", which is sent as the
                        // integer 935.
                        String time = CommonUtils
                                .formatDateWithPattern(
                                        CommonUtils.parseDate(
                                                qd.getLastPointLabel(),
                                                "yyyy-MM-dd HH:mm:ss"),
                                        "HHmm");
                        repRealtimeQuote = new QuoteRequest(
                                Integer.valueOf(arenaId),
                                rid, 0,
                                Integer.valueOf(time), 1320);
                    }

                    ConnectionManager.getInstance()
                            .sendMessage(repRealtimeQuote);
                }
            }
        } else {
            ChartConfig.showMinuteNoDataToast(productId,
                    context);
        }
    }

    /**
     * Returns seven "0" strings when no series exists, otherwise the series' own values.
     */
    public String[] getLastValues(String arenaId, String productId) {
        return getQuoteData(arenaId, productId) == null ? new String[] {
                "0", "0", "0", "0", "0", "0", "0" }
                : getQuoteData(arenaId, productId).getValues();
    }

    /**
     * Uses the same fallback rule as getLastValues, but with seven "0.00%" strings.
     */
    public String[] getChangeRates(String arenaId, String productId) {
        return getQuoteData(arenaId, productId) == null ? new String[] {
                "0.00%", "0.00%", "0.00%", "0.00%", "0.00%", "0.00%",
                "0.00%" }
                : getQuoteData(arenaId, productId).getPercents();
    }

    public boolean isFlagged(String arena, String commodity) {
        return getQuoteData(arena, commodity) == null ? false
                : getQuoteData(arena, commodity).isLoaded();
    }

    public String getLatestPrice(String arena, String commodity) {
        return getQuoteData(arena, commodity) == null ? "0.00"
                : getQuoteData(arena, commodity).getPreviousLabel();
    }

    /**
     * Returns 0 when no series exists, otherwise the series' index.
     */
    public int getTrend(String arena, String commodity) {
        return getQuoteData(arena, commodity) == null ? 0
                : getQuoteData(arena, commodity).getIndex();
    }

    public String getPriceDisplay(String arena, String commodity) {
        return getQuoteData(arena, commodity) == null ? "0.00"
                : getQuoteData(arena, commodity).getLatestLabel();
    }
}

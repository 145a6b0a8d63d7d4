/*
 * Caches K-line bars per chart period and per instrument, and asks the socket for more bars when a
 * side runs short. Request ids are registered per market code and quote token, and most methods
 * first resolve that pair to an id; a null or zero id makes them stop early. chartsByCode maps a
 * period code to a ChartDataManager holding one series per request id, keyed by the id as a
 * string. updateChart or loadChartData must create the manager and series before the shift, buffer
 * and lock methods, which expect them to exist. Loads are throttled per buffer by its stored
 * timestamp.
 */
package com.midalin.mobilev3.quotation.adapter;

import android.content.Context;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.mobilev3.quotation.chart.components.ChartComponent;
import com.midalin.mobilev3.quotation.chart.model.KLineData;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.data.ChartDataManager;
import com.midalin.mobilev3.quotation.data.model.ChartDataBuffer;
import com.midalin.mobilev3.quotation.data.model.ChartSeries;
import com.midalin.mobilev3.quotation.socket.ConnectionManager;
import com.midalin.mobilev3.quotation.socket.model.MarketDataRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 行情图表数据管理类，作用：
 * 1.为每个商品的int requestid请求行情；
 * 2.将ChartDataBuffer保存到ChartSeries中；
 * 3.获取ChartDatabuffer
 */
public class ChartDataCache {
    private static ChartDataCache instance = null;


    /**
     * Minimum gap in milliseconds between two loads for one buffer, checked against the buffer
     * timestamp in loadChartData and requestPage.
     */
    private int minIntervalMillis = 1000;

    // 每个周期对应的 ChartDataManager
    private Map<String, ChartDataManager> chartsByCode = new HashMap<>();

    /**
     * Creates the inner map on first use of a code, and a second call for the same pair replaces
     * the id. Synchronized so two threads can't each create an inner map for the same new code. A
     * null requestId makes the inner ConcurrentHashMap throw NullPointerException.
     */
    public synchronized void putRequestId(String code, String quoteToken, Integer requestId) {
        if (requestIds.get(code) == null) {
            ConcurrentHashMap<String, Integer> quoteRequestId = new ConcurrentHashMap();
            requestIds.put(code, quoteRequestId);
        }
        requestIds.get(code).put(quoteToken, requestId);
    }

    /**
     * Null when either the code or the token has not been registered.
     */
    public synchronized Integer getRequestId(String code, String quoteToken) {
        return requestIds.get(code) != null ? requestIds.get(code).get(quoteToken) : null;
    }

    // 根据 requestId 在 requestIds 中查找对应的 quoteToken
    public synchronized String findKeyById(Integer requestId) {
        // Linear scan over every code and token in which the first match wins. If one id was
        // stored under two tokens, the token returned depends on map iteration order.
        for (String code : requestIds.keySet()) {
            Map<String, Integer> innerMap = requestIds.get(code);
            if (innerMap == null) continue;

            for (String quoteToken : innerMap.keySet()) {
                if (innerMap.get(quoteToken).intValue() == requestId.intValue()) {  // 按数值比较
                    return quoteToken;  // 找到对应的 quoteToken
                }
            }
        }
        return null;  // 如果没有找到匹配的 requestId，返回 null
    }

    // 根据 requestId 在 requestIds 中查找对应的 code
    public synchronized String findKeyOrDefault(Integer requestId) {
        // Same scan as findKeyById, but returns the outer code, and an unknown id falls back to
        // AppConfig.defaultCode instead of null.
        for (String code : requestIds.keySet()) {
            Map<String, Integer> innerMap = requestIds.get(code);
            if (innerMap == null) continue;

            for (String quoteToken : innerMap.keySet()) {
                if (innerMap.get(quoteToken).intValue() == requestId.intValue()) {  // 按数值比较
                    return code;  // 找到对应的 code
                }
            }
        }
        return AppConfig.defaultCode;  // 默认返回默认code
    }

    public static ChartDataCache getInstance() {
        if (null == instance) {
            instance = new ChartDataCache();
        }
        return instance;
    }

    // 管理每个code对应的Map<String, Integer> quoteRequestId品种IdMap，key为quotetoken
    private Map<String, Map<String, Integer>> requestIds = new ConcurrentHashMap<>();

    /**
     * 清除缓存中所有图表数据
     */
    public void clearCharts() {
        // Drops every period manager but keeps requestIds, so the next updateChart or
        // loadChartData rebuilds managers for the same ids.
        chartsByCode.clear();
    }

    /**
     * 更新chartsByCode的K线
     * @param code
     * @param quoteToken
     * @param chart
     * @param context
     */
    public void updateChart(String code, String quoteToken, ChartComponent chart, Context context) {
        Integer requestId = ChartDataCache.getInstance().getRequestId(code, quoteToken);
        // A zero id is treated the same as an unregistered one.
        if(requestId == null||requestId==0){
            return;
        }
        // 获取商品chartsByCode中对应的ChartSeries，如果没有则新建
        // 新建是为了，可以随时获取该商品对应ChartSeries

        if (chartsByCode.get(chart.getPeriodCode()) == null) {
            // The new manager is bound to the component passed in, and later calls for this period
            // reuse it.
            ChartDataManager chartDataManager = new ChartDataManager(chart);
            chartDataManager.createSeries(String.valueOf(requestId));
            chartsByCode.put(chart.getPeriodCode(), chartDataManager);
        } else {
            chartsByCode.get(chart.getPeriodCode()).createSeries(String.valueOf(requestId));
        }
        // 填充数据
        loadChartData(code, quoteToken, chart.getPeriodCode(), context);
    }

    /**
     * 行情刷新时，clear集合
     * @param code
     * @param quoteToken
     */
    public void refreshCharts(String code, String quoteToken) {
        // Clears this instrument's series in each registered period that has one, keeping the
        // managers and series objects in place.
        List<String> codes = PeriodRegistry.getInstance().getPeriodCodes();
        Integer requestId = ChartDataCache.getInstance().getRequestId(code, quoteToken);
        if(requestId == null||requestId==0){
            return;
        }
        for (int i = 0; i < codes.size(); i++) {
            // Each registered period code is expected to map to a ChartComponent in the period
            // map.
            ChartComponent chart = (ChartComponent) PeriodRegistry.getInstance().getPeriodMap().get(codes.get(i));
            if (chartsByCode.get(chart.getPeriodCode()) != null && chartsByCode.get(chart.getPeriodCode()).getSeries(String.valueOf(requestId)) != null) {
                chartsByCode.get(chart.getPeriodCode()).getSeries(String.valueOf(requestId)).clear();
            }
        }
    }

    /**
     * 填充chartsByCode，必要时请求K线
     * @param code
     * @param quoteToken
     * @param chartCode
     * @param context
     */
    public void loadChartData(String code, String quoteToken, String chartCode, Context context) {
        Integer requestId = ChartDataCache.getInstance().getRequestId(code, quoteToken);
        if(requestId == null||requestId==0){
            // Unlike the other lookups, a missing id here also shows the no-data toast.
            ChartConfig.showKlineNoDataToast(quoteToken,context);
            return;
        }
        if (chartsByCode.get(chartCode) == null) {//一个周期，可以有多个商品的ChartSeries
            ChartDataManager chartDataManager = new ChartDataManager((ChartComponent) PeriodRegistry.getInstance().getPeriodMap().get(chartCode));
            chartDataManager.createSeries(String.valueOf(requestId));
            chartsByCode.put(chartCode, chartDataManager);
        } else if (chartsByCode.get(chartCode).getSeries(String.valueOf(requestId)) == null) {
            //防止获取不到行情数据
            chartsByCode.get(chartCode).createSeries(String.valueOf(requestId));
        }
        //判断可见数据集合是否为空
        if (chartsByCode.get(chartCode).getVisibleItems(String.valueOf(requestId)).size() == 0) {
            // A fetch happens only when the visible window is empty; a series already showing bars
            // is left alone.
            ChartDataBuffer buffer = chartsByCode.get(chartCode).getSeries(String.valueOf(requestId)).getBuffer();
            long lastReqTimestamp = buffer.getTimestamp();
            long currentTimestamp = System.currentTimeMillis();
            // Throttle example with the 1000 ms gap: a call 400 ms after the last load is dropped,
            // and one 1000 ms after it fetches. The timestamp is moved before the request is sent.
            if ((currentTimestamp - lastReqTimestamp) >= minIntervalMillis) {//判断当前时间与上次请求时间间隔
                buffer.setTimestamp(currentTimestamp);//更新缓冲区最后一次加载数据时间
                requestChartData(chartCode, code, quoteToken, context);//然后请求K线
            }
        }
    }

    public void requestChartData(String periodCode, String code, String quoteToken, Context context) {
        //K线无报价不发起行情请求，也不更新行情
        if(CacheManager.getInstance().getContractCache().getPrices(code,quoteToken)==null){
            ChartConfig.showKlineNoDataToast(quoteToken,context);
            return;
        }
        Integer requestId = ChartDataCache.getInstance().getRequestId(code, quoteToken);
        if(requestId == null||requestId==0){
            return;
        }
        // The period must already have a manager with this series, which loadChartData creates
        // first. The period id sent comes from the series' component, not from the periodCode
        // argument.
        ChartSeries chartSeries = chartsByCode.get(periodCode).getSeries(String.valueOf(requestId));
        //发起行情请求
        MarketDataRequest newKline = new MarketDataRequest(Integer.valueOf(code), requestId, Integer.valueOf(chartSeries.getContext().getPeriodCode()), -1L, -200);
        ConnectionManager.getInstance().sendMessage(newKline);
    }

    /******************************************************************************************
     * 以下是对 chartsByCode 数据的查询接口，供外部模块使用
     ******************************************************************************************/

    // 根据 ChartComponent 获取对应的 ChartDataManager 实例
    public ChartDataManager getManager(ChartComponent chart) {
        // Null when the period has never been loaded or clearCharts has run since.
        return chartsByCode.get(chart.getPeriodCode());
    }

    // 获取当前商品对应K线周期的可见 K 线列表
    public List<KLineData> getVisibleKlines(String code, String quoteToken, ChartComponent chart) {
        Integer requestId = ChartDataCache.getInstance().getRequestId(code, quoteToken);
        if(requestId == null||requestId==0){
            return null;
        }
        // Null when the manager, the series or its visible list is missing.
        return (chartsByCode.get(chart.getPeriodCode()) != null && chartsByCode.get(chart.getPeriodCode()).getSeries(String.valueOf(requestId)) != null &&
                chartsByCode.get(chart.getPeriodCode()).getVisibleItems(String.valueOf(requestId)) != null) ? chartsByCode.get(chart.getPeriodCode()).getVisibleItems(String.valueOf(requestId)) : null;
    }

    public ChartDataBuffer<KLineData> getChartBuffer(String code, String quoteToken, ChartComponent chart) {
        Integer requestId = ChartDataCache.getInstance().getRequestId(code, quoteToken);
        if(requestId == null||requestId==0){
            return null ;
        }
        // Unlike getVisibleKlines, this expects the period's manager to exist.
        return chartsByCode.get(chart.getPeriodCode()).getBuffer(String.valueOf(requestId));
    }

    // 判断当前商品对应K线周期的 ChartSeries 是否已刷新
    public boolean isSeriesUpdated(String code, String quoteToken, ChartComponent chart) {
        Integer requestId = ChartDataCache.getInstance().getRequestId(code, quoteToken);
        if(requestId == null||requestId==0){
            return false ;
        }
        // False unless the series exists and reports itself updated.
        return (chartsByCode.get(chart.getPeriodCode()) != null && chartsByCode.get(chart.getPeriodCode()).getSeries(String.valueOf(requestId)) != null) && chartsByCode.get(chart.getPeriodCode()).getSeries(String.valueOf(requestId)).isUpdated();
    }
    // 向左或向右移动指定数量的 K 线
    public boolean shiftData(String code, String quoteToken, ChartComponent chart, int slotIndex, int count, Context context) {
        // The count is clipped to the left items for slot 0, or to the right items for slots 1 and
        // 3. For example, shifting 50 with 30 right items shifts 30. Any other slot returns false
        // without shifting.
        Integer requestId = ChartDataCache.getInstance().getRequestId(code, quoteToken);
        if (slotIndex == 0) {
            if (count > chartsByCode.get(chart.getPeriodCode()).getLeftItems(String.valueOf(requestId)).size()) {
                count = chartsByCode.get(chart.getPeriodCode()).getLeftItems(String.valueOf(requestId)).size();
            }
        } else if (slotIndex == 1) {
            if (count > chartsByCode.get(chart.getPeriodCode()).getRightItems(String.valueOf(requestId)).size()) {
                count = chartsByCode.get(chart.getPeriodCode()).getRightItems(String.valueOf(requestId)).size();
            }
        } else if (slotIndex == 3) {
            if (count > chartsByCode.get(chart.getPeriodCode()).getRightItems(String.valueOf(requestId)).size()) {
                count = chartsByCode.get(chart.getPeriodCode()).getRightItems(String.valueOf(requestId)).size();
            }
        } else {
            return false;
        }
        // True only when at least one bar moved, although a prefetch below may still run when
        // nothing moved.
        boolean isShift = false;
        if (count > 0) {
            chartsByCode.get(chart.getPeriodCode()).shiftItems(slotIndex, count, String.valueOf(requestId));
            isShift = true;
        }
        if (slotIndex == 0) {
            // checkCount(0, 1, 150) is true while at least 150 left items remain. With fewer,
            // checkAndRequest may fetch a page on that side.
            boolean i = checkCount(0, 1, 150, chartsByCode.get(chart.getPeriodCode()).getBuffer(String.valueOf(requestId)));
            if (!i) {
                checkAndRequest(slotIndex, chart, code, quoteToken, context);
            }
        } else if (slotIndex == 1) {
            // Position 2 checks the right items in the same way. Slot 3 never prefetches here.
            boolean i2 = checkCount(2, 1, 150, chartsByCode.get(chart.getPeriodCode()).getBuffer(String.valueOf(requestId)));
            if (!i2) {
                checkAndRequest(slotIndex, chart, code, quoteToken, context);
            }
        }
        return isShift;
    }

    // 获取当前商品对应K线周期缓冲区容量
    public int getBufferCapacity(String code, String quoteToken, ChartComponent chart) {
        Integer requestId = ChartDataCache.getInstance().getRequestId(code, quoteToken);
        // Returns 0 when the period's manager or series is missing.
        return (chartsByCode.get(chart.getPeriodCode()) != null && chartsByCode.get(chart.getPeriodCode()).getSeries(String.valueOf(requestId)) != null) ? chartsByCode.get(chart.getPeriodCode()).getBuffer(String.valueOf(requestId)).getCapacity() : 0;
    }

    // 重新缩放当前商品对应K线周期
    public boolean rescaleSeries(String code, String quoteToken, ChartComponent chart, double scale, int visible) {
        Integer requestId = ChartDataCache.getInstance().getRequestId(code, quoteToken);
        // isChartReady runs first, so a period without a manager or series is refused.
        if (!isChartReady(code, quoteToken, chart)) {
            return false;
        }
        // An empty visible window is not rescaled.
        if (chartsByCode.get(chart.getPeriodCode()).getVisibleItems(String.valueOf(requestId)).size() == 0) {
            return false;
        }
        // Scale is clamped to the range 0.5 to 2: 3.0 becomes 2 and 0.2 becomes 0.5. A negative
        // scale is refused, and exactly 0 passes through unchanged.
        if (scale > 2) {
            scale = 2;
        } else if (scale > 0 && scale < 0.5) {
            scale = 0.5;
        } else if (scale < 0) {
            return false;
        }
        // 重新缩放
        chartsByCode.get(chart.getPeriodCode()).rescale(scale, visible, String.valueOf(requestId));
        return true;
    }

    /**
     * 检查并请求数据
     * @param slotIndex
     * @param chart
     * @param code
     * @param quoteToken
     * @param context
     */
    public void checkAndRequest(int slotIndex, ChartComponent chart, String code, String quoteToken, Context context) {
        // A page is fetched when the side being approached holds fewer than 150 bars: the left
        // side for slot 0 and the right side for slot 1. Slot 3 always asks, and other slots do
        // nothing. The period's manager is expected to exist.
        Integer requestId = ChartDataCache.getInstance().getRequestId(code, quoteToken);
        ChartDataManager manager = chartsByCode.get(chart.getPeriodCode());

        if (slotIndex == 0 && manager.getLeftItems(String.valueOf(requestId)).size() < 150) {
            requestPage(slotIndex, chart, code, quoteToken, context);
        } else if (slotIndex == 1 && manager.getRightItems(String.valueOf(requestId)).size() < 150) {
            requestPage(slotIndex, chart, code, quoteToken, context);
        } else if (slotIndex == 3) {
            requestPage(slotIndex, chart, code, quoteToken, context);
        }
    }

    // 判断当前商品和对应K线周期的 ChartSeries 是否存在
    public boolean hasSeries(String code, String quoteToken, ChartComponent chart) {
        // Resolves the id up to three times and is true only for a non-zero id whose series exists
        // in this period's manager.
        return getManager(chart) != null && ChartDataCache.getInstance().getRequestId(code, quoteToken) != null
                && ChartDataCache.getInstance().getRequestId(code, quoteToken) != 0
                && getManager(chart).getSeries(String.valueOf(ChartDataCache.getInstance().getRequestId(code, quoteToken))) != null;
    }

    // 获取当前商品和对应K线周期的 ChartSeries 的读写锁
    public ReentrantReadWriteLock getSeriesLock(String code, String quoteToken, ChartComponent chart) {
        Integer requestId = ChartDataCache.getInstance().getRequestId(code, quoteToken);
        // Expects the series to exist, so call hasSeries or isChartReady first.
        return getManager(chart).getSeries(String.valueOf(requestId)).getLock();
    }

    // 获取当前商品和对应K线周期的 ChartSeries 是否准备就绪
    public boolean isChartReady(String code, String quoteToken, ChartComponent chart) {
        // A null chart is never ready.
        return chart != null && hasSeries(code, quoteToken, chart);
    }

    /********************************************************************************/

    // 检查缓冲区数据数量是否满足要求（state: 0 等于，1 不小于，2 小于）
    private boolean checkCount(int position, int state, int expected, ChartDataBuffer buffer) {
        // position picks the left (0), visible (1) or right (2) items, and an unknown position or
        // state gives false. For example, state 1, position 0 and expected 150 with 120 left items
        // gives false.
        boolean result = true;
        switch (state) {
            case 0:
                switch (position) {
                    case 0:
                        if (buffer.getLeftItems().size() != expected) {
                            result = false;
                        }
                        break;
                    case 1:
                        if (buffer.getVisibleItems().size() != expected) {
                            result = false;
                        }
                        break;
                    case 2:
                        if (buffer.getRightItems().size() != expected) {
                            result = false;
                        }
                        break;
                    default:
                        result = false;
                        break;
                }
                break;
            case 1:
                switch (position) {
                    case 0:
                        if (buffer.getLeftItems().size() < expected) {
                            result = false;
                        }
                        break;
                    case 1:
                        if (buffer.getVisibleItems().size() < expected) {
                            result = false;
                        }
                        break;
                    case 2:
                        if (buffer.getRightItems().size() < expected) {
                            result = false;
                        }
                        break;
                    default:
                        result = false;
                        break;
                }
                break;
            case 2:
                switch (position) {
                    case 0:
                        if (buffer.getLeftItems().size() >= expected) {
                            result = false;
                        }
                        break;
                    case 1:
                        if (buffer.getVisibleItems().size() >= expected) {
                            result = false;
                        }
                        break;
                    case 2:
                        if (buffer.getRightItems().size() >= expected) {
                            result = false;
                        }
                        break;
                    default:
                        result = false;
                        break;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }


    /**
     * 请求更多数据。
     * 该方法会根据滑动位置（左滑、右滑等）请求新的数据.
     * @param position 滑动的位置（0 为左滑，1 为右滑等）
     */
    public synchronized void requestPage(int position, ChartComponent chart, String code, String quoteToken, Context context) {
        //先要获取ChartSeries,免得重新建立
        Integer requestId = ChartDataCache.getInstance().getRequestId(code, quoteToken);
        // Synchronized on this cache, so page requests run one at a time. The period's manager and
        // series are expected to exist.
        ChartDataBuffer<KLineData> buffer = chartsByCode.get(chart.getPeriodCode()).getSeries(String.valueOf(requestId)).getBuffer();
        // A buffer not yet marked updated falls back to the initial load instead of paging.
        if (!buffer.isUpdated()) {
            //重新加载数据
            loadChartData(code, quoteToken, chart.getPeriodCode(), context);
        } else {
            // 如果缓冲区不为空，更新时间戳为当前时间
            if (buffer.getVisibleItems().size() != 0) {
                long lastReqTimestamp = buffer.getTimestamp();//最后一次加载数据的时间
                long currentTimestamp = System.currentTimeMillis();
                if ((currentTimestamp - lastReqTimestamp) >= minIntervalMillis) {
                    // The timestamp is moved before any of the early returns below, so those still
                    // count as a load for throttling.
                    buffer.setTimestamp(currentTimestamp);//更新缓冲区最后一次加载数据时间
                    String dateStr = "";
                    int direction = 1;
                    if (position == 0) {
                        // 向左请求时，如果总数据量已经达到 2000 条，就不再请求数据
                        if (buffer.totalSize() >= 2000) {
                            // Leftward paging stops once the buffer holds 2000 bars in total.
                            return;
                        }
                        // Paging starts from the oldest bar held: the first left item, or the
                        // first visible one when nothing is on the left.
                        if (buffer.getLeftItems().size() == 0) {
                            dateStr = ((KLineData) buffer.getVisibleItems().get(0)).getTime();
                        } else {
                            dateStr = ((KLineData) buffer.getLeftItems().getFirst()).getTime();
                        }
                        // direction -1 turns the count into -200 for leftward pages, while
                        // rightward pages ask for +200.
                        direction = -1;
                    } else if (position == 1) {
                        // Paging starts from the newest bar held: the last right item, or the last
                        // visible one when nothing is on the right.
                        if (buffer.getRightItems().size() == 0) {
                            dateStr = ((KLineData) buffer.getVisibleItems().get(buffer.getVisibleItems().size() - 1)).getTime();
                        } else {
                            dateStr = ((KLineData) buffer.getRightItems().getLast()).getTime();
                        }
                    } else if (position == 3) {
                        if (buffer.getRightItems().size() == 0) {
                            dateStr = ((KLineData) buffer.getVisibleItems().get(buffer.getVisibleItems().size() - 1)).getTime();
                        } else {
                            // Slot 3 sends only when nothing is buffered to the right.
                            return;
                        }
                    }
                    // Any other position leaves dateStr empty, so sequence -1 is sent with count
                    // +200.
                    long seq = -1;
                    if (!"".equals(dateStr)) {
                        // Bar times are parsed as yyyy-MM-dd HH:mm:ss in the chart's time zone to
                        // get the sequence sent in the request.
                        seq = CommonUtils.reformatDateToLong(dateStr, "yyyy-MM-dd HH:mm:ss", chart.getTimeZone());
                    }
                    MarketDataRequest changeLine = new MarketDataRequest(Integer.valueOf(code), requestId, Integer.valueOf(chart.getPeriodCode()), seq, direction * 200);
                    ConnectionManager.getInstance().sendMessage(changeLine);
                }
            }
        }
    }
}

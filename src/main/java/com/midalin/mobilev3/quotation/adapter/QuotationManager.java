/*
 * Holds the quote loading state and starts loading. loadCodes collects the market ids configured
 * for the V3 environment and sends one subscribe request plus one commodity request per distinct
 * id. QuotationHandler then counts code-1 messages against the size of that set until loaded turns
 * true. Other code posts integer events through postMessage to a static handler on the main
 * looper. notifyRefresh forwards to a single listener, or records a pending refresh when none is
 * set. clearQuotationCache wipes the chart, data and file caches and resets the flags, so loading
 * can start again.
 */
package com.midalin.mobilev3.quotation.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.CodeItem;
import com.midalin.core.model.http.EnvironmentConfig;
import com.midalin.core.utils.StorageUtils;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartData;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;
import com.midalin.mobilev3.quotation.socket.ConnectionManager;
import com.midalin.mobilev3.quotation.socket.model.CommodityRequest;
import com.midalin.mobilev3.quotation.socket.model.SubscribeRequest;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuotationManager {//实时行情管理类

    /**
     * Static and shared with QuotationHandler for toasts and broadcasts; setContext writes it
     * through the instance.
     */
    static Context context = null;

    /**
     * Count of code-1 messages seen while not loaded, which QuotationHandler compares with
     * codes.size().
     */
    static int loadedCount = 0;

    // 行情是否可用
    private boolean ready = true;
    /**
     * Package-private so QuotationHandler can read it directly.
     */
    boolean loaded = false;
    private static QuotationManager instance;

    //当前在推送请求行情
    private Set<String> codes = new HashSet<>();

    private RefreshListener listener;

    /**
     * Set when a refresh arrives without a listener; cleared only by reset or setPending.
     */
    private boolean pending = false;

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    public static QuotationManager getInstance() {
        if (instance == null) {
            instance = new QuotationManager();
        }
        return instance;
    }

    /**
     * 设置上下文，用于 Toast 显示和广播
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * 发送行情订阅请求，请求所有需要的行情
     */
    public void loadCodes() {
        // Does nothing once loaded, so reset must run first before a reload. Because codes is a
        // set, an id repeated in the configuration is requested and counted once.
        if (!loaded) {
            loadedCount = 0;

            // Expects a V3 entry in the environment groups; without one, vaConfig is null and the
            // loop throws.
            Map environms = CacheManager.getInstance().getSystemVersionResponse().getEnvironmentGroups();
            EnvironmentConfig vaConfig = (EnvironmentConfig) environms.get("V3");
            //配置表所有code
            List<CodeItem> configCodes = vaConfig.getCodeItems();
            for (int i = 0; i < configCodes.size(); i++) {
                codes.add(configCodes.get(i).getQuotationMarketId());
            }

            // One subscribe request with -1 goes out before the per-code commodity requests.
            SubscribeRequest subscribeRequest = new SubscribeRequest(-1);
            ConnectionManager.getInstance().sendMessage(subscribeRequest);

            //请求行情
            Iterator<String> it = codes.iterator();
            while (it.hasNext()) {
                CommodityRequest commodityRequest = new CommodityRequest(Integer.valueOf(it.next()));
                ConnectionManager.getInstance().sendMessage(commodityRequest);
            }
        }
    }

    public Set<String> getCodes() {
        return codes;
    }

    public void notifyRefresh() {
        if (listener != null) {
            listener.onRefresh();
        } else {
            // 监听器未设置时，记录需要刷新
            setPending(true);
        }
    }

    /**
     * Hands the code to the main-thread handler, letting callers on other threads trigger UI work.
     */
    public void postMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    /**
     * 重设置状态
     */
    public void reset(){
        // ready is only ever set to true in this class, so isReady tracks loaded.
        ready = true;
        loaded = false;
        pending = false;

    }

    /**
     * 清除所有行情相关数据
     */
    public void clearQuotationCache() {
        // 1. 清除K线图数据
        ChartData.klineEntries.clear();
        ChartDataBuilder.candleCache.clear();
        ChartConfig.currentChartType = -1;

        // 2. 重置行情管理器状态
        QuotationManager.getInstance().reset();

        // 3. 清除连接管理器的活跃标志
        ConnectionManager.getInstance().clearActive();

        // 4. 清除图表数据缓存
        ChartDataCache.getInstance().clearCharts();

        // 5. 清除市场数据管理器缓存
        MarketDataManager.getInstance().clear();

        // 6. 清除行情文件缓存
        StorageUtils storageUtils = new StorageUtils();
        // Cached quote files are deleted only when external storage is mounted;
        // StorageUtils.getFullPath resolves the relative path.
        if (storageUtils.isSdCardMounted()) {
            String mpath = "v3_midalin" + File.separator + "hq";
            storageUtils.deleteRecursively(storageUtils.getFullPath(mpath));
        }
    }

    /**
     * 主线程行情消息处理
     */
    private static Handler handler = new QuotationHandler(Looper.getMainLooper());

    public boolean isReady() {
        // True only once QuotationHandler has marked loading done.
        return ready & loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}

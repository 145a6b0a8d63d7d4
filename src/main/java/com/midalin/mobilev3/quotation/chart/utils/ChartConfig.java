/*
 * Holds the chart's shared static state and turns prices and HH:mm times into pixel coordinates
 * for the main chart and the MACD, KDJ, RSI and BOLL panes. The pane bounds are filled by
 * computeRsiLayout, computeIndicatorLayout and ChartData.updateLayoutSizes, and they must be set
 * before priceToY or timeToX give useful values. refreshChart dispatches on currentChartType. It
 * reloads minute data through ChartData or candle data through ChartDataCache and
 * ChartDataBuilder, then asks the portrait or landscape detail activity to redraw. The two toast
 * methods post a no-data notice only when the request still matches the shown commodity and chart
 * kind.
 */
package com.midalin.mobilev3.quotation.chart.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.midalin.core.utils.AppConfig;
import com.midalin.mobilev3.activity.V3QuotationDetailActivity;
import com.midalin.mobilev3.activity.V3QuotationDetailHorizontalActivity;
import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.chart.model.KLineData;

import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ChartConfig {
    public static float candleLineWidth = 2.0f;
    public static float chartMinWidth = 160.0f;
    public static float barMinWidth = 10 * 4;
    /**
     * -1 matches no case in refreshChart or in the toast guards, so nothing reloads and no toast
     * shows until a chart kind from 0 to 3 is chosen.
     */
    public static int currentChartType = -1;
    public static int lastChartMode = 0;
    /**
     * Together with exchangeCode, this keys every cache and market-data lookup in refreshChart and
     * ChartData.loadKlineEntries; the toast methods compare incoming ids against this value.
     */
    public static String commodityCode = "";
    public static String exchangeCode = "";
    public static boolean needReload = false;
    public static boolean isRefreshing = false;
    public static int selectedIndex = 0;
    public static int previousIndex = 0;
    /**
     * Pixel bounds written by the layout methods and read by priceToY and timeToX; each stays 0
     * until its layout method runs.
     */
    public static float mainXStart, mainXEnd, rsiTop, rsiBottom, kdjXStart, kdjXEnd;
    public static float bollTop, bollBottom;
    public static float mainTop, mainBottom;
    public static float rsiXStart, rsiXEnd;
    public static float chartBodyHeight;
    /**
     * For MACD and BOLL, priceToY uses subChartMax and subChartMin in place of the caller's range,
     * so these must be set before those panes are mapped.
     */
    public static float macdTop, macdBottom, subChartMax, subChartMin;
    public static int visibleCount = 0;
    public static float bollXStart, bollXEnd;
    public static final String[] indicatorNames = {"MACD", "KDJ", "RSI", "BOLL"};
    /**
     * Seven labels running from 06:00 to 04:00 the next day, the same 22-hour window that timeToX
     * spreads across the axis.
     */
    public static final String[] timeLabels = {
        "6:00", "8:00", "12:00", "16:00", "20:00", "00:00", "4:00"
    };
    public static float unusedSubChartValue;

    /**
     * Maps a value linearly onto the pane chosen by chartType (0 main, 1 MACD, 2 RSI, 3 BOLL) and
     * returns -1 for any other type.
     */
    public static float priceToY(float price, int chartType, float topValue, float bottomValue) {
        float result = -1.0f; // 默认值为-1.0f

        switch (chartType) {
            case 0:
                // price == topValue lands on mainBottom and price == bottomValue on mainTop.
                // Example: top 110, bottom 100, mainBottom 40, mainTop 800 and price 105 give 40 +
                // 5 * 760 / 10 = 420. Equal top and bottom values divide by zero and give infinity
                // or NaN rather than an exception.
                result = mainBottom + (topValue - price) * (mainTop - mainBottom) / (topValue - bottomValue);
                break;
            case 1:
                // MACD and BOLL ignore topValue and bottomValue and use subChartMax and
                // subChartMin instead.
                result = macdBottom + (subChartMax - price) * (macdTop - macdBottom) / (subChartMax - subChartMin);
                break;
            case 2:
                result = rsiBottom + (topValue - price) * (rsiTop - rsiBottom) / (topValue - bottomValue);
                break;
            case 3:
                result = bollBottom + (subChartMax - price) * (bollTop - bollBottom) / (subChartMax - subChartMin);
                break;
            default: // 其他情况返回-1.0f
                result = -1.0f;
                break;
        }

        return result;
    }

    /**
     * Converts the HH:mm of a timestamp into an x position on a 22-hour axis starting at 06:00.
     * chartType 0 uses the main bounds, 1 the KDJ bounds, 2 RSI and 3 BOLL; any other type gives
     * -1.
     */
    public static float timeToX(String time, int chartType) {
        // 与06:00相差的小时数（毫秒换算为小时）
        long baseTime = ChartData.parseHourMinute("xxxx-xx-xx 06:00:00").getTime();
        long currentTime = ChartData.parseHourMinute(time).getTime();
        float timeDiff = (currentTime - baseTime) / 3600000.0f;

        // 处理跨天情况
        if (timeDiff < 0) {
            // Times before 06:00 count as the next day: 04:00 gives -2, which is shifted to 22 and
            // lands on the end of the axis.
            timeDiff += 24.0f;
        }

        float result = -1.0f;

        switch (chartType) {
            case 0:
                float range = 22.0f;
                // Example: 12:00 gives timeDiff 6, so with mainXStart 100 and mainXEnd 760 the
                // result is 100 + 6 * 660 / 22 = 280.
                result = mainXStart + timeDiff * (mainXEnd - mainXStart) / range;
                break;
            case 1:
                result = kdjXStart + timeDiff * (kdjXEnd - kdjXStart) / 22.0f;
                break;
            case 2:
                result = rsiXStart + timeDiff * (rsiXEnd - rsiXStart) / 22.0f;
                break;
            case 3:
                result = bollXStart + timeDiff * (bollXEnd - bollXStart) / 22.0f;
                break;
            default:
                result = -1.0f;
                break;
        }

        return result;
    }

    // 辅助方法：计算RSI区域布局
    public static void computeRsiLayout(Context context) {
        // Sizes come from AppConfig rather than from ChartData.screenWidth and screenHeight, and
        // 50 dp is taken off the height first.
        int width = AppConfig.screenWidth;
        float height = AppConfig.screenHeight - dpToPx(50, context);
        // rsiTop is the larger y, so priceToY places the highest value at rsiBottom.
        rsiTop = 754.0f * height / 800.0f;
        rsiBottom = height * 36.0f / 800.0f;
        // Integer division truncates before the result widens to float: width 1080 gives 1080 * 83
        // / 1280 = 70.
        rsiXStart = width * 83 / 1280;
        rsiXEnd = width * 1156 / 1280;
    }

    // 辅助方法：计算指标布局
    public static void computeIndicatorLayout(Context context) {
        bollXStart = (AppConfig.screenWidth * 118) / 1280;
        bollXEnd = (AppConfig.screenWidth * 1255) / 1280;
        // The BOLL pane's vertical bounds are fractions of this height; as with the RSI pane,
        // bollTop is the larger y.
        chartBodyHeight = AppConfig.screenHeight - dpToPx(135, context);
        bollTop = chartBodyHeight * 449 / 583;
        bollBottom = chartBodyHeight * 37 / 583;
        // The KDJ x range is derived from screen height minus 5 dp, and the range ends at that
        // whole value.
        int kdjWidth = AppConfig.screenHeight - dpToPx(5, context);
        kdjXStart = kdjWidth * 118 / 800;
        kdjXEnd = kdjWidth;
    }

    // dp转px辅助方法
    public static int dpToPx(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 50 dp at density 2.75 is
        // 137.5, which becomes 138.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Rebuilds the data for the chart kind in currentChartType and asks the matching activity to
     * redraw. 0 and 2 are the portrait and landscape minute charts; 1 and 3 are the portrait and
     * landscape candle charts.
     */
    public static void refreshChart(Context context) {
        // Any exception, including one from the activity calls, is printed and swallowed, so
        // callers never see a failure.
        try {
            switch (currentChartType) {
                case 0:
                    // 清除分时图数据
                    if (ChartData.klineEntries != null) {
                        ChartData.klineEntries.clear();
                    }
                    // 加载分时图数据
                    ChartData.loadKlineEntries();
                    // 刷新分时图
                    V3QuotationDetailActivity.getInstance().refreshTab(0);
                    // 检查是否有数据，没有则显示加载中
                    if (ChartData.klineEntries == null || ChartData.klineEntries.size() == 0) {
                        // The tab is redrawn first; the progress indicator is added only when
                        // loading produced no entries.
                        V3QuotationDetailActivity.getInstance().showProgress(0);
                    }
                    break;

                case 1:
                    // 清除K线图数据
                    ChartDataBuilder.pointX = null;
                    ChartDataBuilder.pointY = null;

                    if (ChartDataBuilder.candleCache != null) {
                        ChartDataBuilder.candleCache.clear();
                    }

                    // 检查是否有缓存数据
                    if (ChartDataCache.getInstance().hasSeries(exchangeCode, commodityCode, ChartDataBuilder.chartConfig)) {
                        // 检查数据是否已加载
                        if (ChartDataCache.getInstance().isSeriesUpdated(exchangeCode, commodityCode, ChartDataBuilder.chartConfig)) {
                            // 获取缓存的K线图数据
                            List<KLineData> chartDataList = ChartDataCache.getInstance().getVisibleKlines(
                                    exchangeCode, commodityCode, ChartDataBuilder.chartConfig);

                            // A series that is cached and marked updated is built here; otherwise
                            // progress is shown and ChartDataCache is asked to load it. In both
                            // cases the tab is redrawn at the end. In this portrait branch, an
                            // empty cached list skips building without showing progress.
                            if (chartDataList != null && chartDataList.size() != 0) {
                                // 加锁构建K线图数据
                                ReentrantReadWriteLock lock = ChartDataCache.getInstance().getSeriesLock(
                                        exchangeCode, commodityCode, ChartDataBuilder.chartConfig);
                                // The write lock on this series keeps out other holders of the
                                // same lock while buildChartData rewrites the chart data. The
                                // unlock sits in finally, so a build that throws still releases
                                // the lock.
                                lock.writeLock().lock();
                                try {
                                    ChartDataBuilder.buildChartData(commodityCode, chartDataList);
                                } catch (Exception e) {
                                    // A failed build is printed, and the method goes on to the
                                    // redraw below.
                                    e.printStackTrace();
                                } finally {
                                    lock.writeLock().unlock();
                                }
                            }
                        } else {
                            // 显示加载中
                            V3QuotationDetailActivity.getInstance().showProgress(1);
                            // 加载K线图数据
                            ChartDataCache.getInstance().loadChartData(
                                    exchangeCode, commodityCode, ChartDataBuilder.chartConfig.getPeriodCode(), context);
                        }
                    } else {
                        // 显示加载中
                        V3QuotationDetailActivity.getInstance().showProgress(1);
                        // 加载K线图数据
                        ChartDataCache.getInstance().loadChartData(
                                exchangeCode, commodityCode, ChartDataBuilder.chartConfig.getPeriodCode(), context);
                    }
                    // 刷新K线图
                    V3QuotationDetailActivity.getInstance().refreshTab(1);
                    break;

                case 2: // 2 - 横屏分时图
                    // 清除分时图数据
                    if (ChartData.klineEntries != null) {
                        // Same sequence as case 0, but the landscape activity redraws and shows
                        // progress.
                        ChartData.klineEntries.clear();
                    }
                    // 加载分时图数据
                    ChartData.loadKlineEntries();
                    // 刷新横屏分时图
                    V3QuotationDetailHorizontalActivity.getInstance().refreshChart(2);
                    // 检查是否有数据，没有则显示加载中
                    if (ChartData.klineEntries == null || ChartData.klineEntries.size() == 0) {
                        V3QuotationDetailHorizontalActivity.getInstance().showProgress(2);
                    }
                    break;

                case 3: // 3 - 横屏K线图
                    // 清除K线图数据
                    ChartDataBuilder.pointX = null;
                    ChartDataBuilder.pointY = null;

                    if (ChartDataBuilder.candleCache != null) {
                        ChartDataBuilder.candleCache.clear();
                    }

                    // 检查是否有缓存数据
                    if (ChartDataCache.getInstance().hasSeries(exchangeCode, commodityCode, ChartDataBuilder.chartConfig)) {
                        // 检查数据是否已加载
                        if (ChartDataCache.getInstance().isSeriesUpdated(exchangeCode, commodityCode, ChartDataBuilder.chartConfig)) {
                            // 获取缓存的K线图数据
                            List<KLineData> chartDataList = ChartDataCache.getInstance().getVisibleKlines(
                                    exchangeCode, commodityCode, ChartDataBuilder.chartConfig);

                            // Unlike case 1, an empty cached list here shows the landscape
                            // progress indicator.
                            if (chartDataList != null && chartDataList.size() != 0) {
                                // 加锁构建K线图数据
                                ReentrantReadWriteLock lock = ChartDataCache.getInstance().getSeriesLock(
                                        exchangeCode, commodityCode, ChartDataBuilder.chartConfig);
                                lock.writeLock().lock();
                                try {
                                    ChartDataBuilder.buildChartData(commodityCode, chartDataList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    lock.writeLock().unlock();
                                }
                            } else {
                                // 数据为空，显示加载中
                                V3QuotationDetailHorizontalActivity.getInstance().showProgress(3);
                                // This redraw is followed by another refreshChart(3) after the if
                                // block, so the empty-data path redraws twice.
                                V3QuotationDetailHorizontalActivity.getInstance().refreshChart(3);
                            }
                        } else {
                            // 显示加载中
                            V3QuotationDetailHorizontalActivity.getInstance().showProgress(3);
                            // 加载K线图数据
                            ChartDataCache.getInstance().loadChartData(
                                    exchangeCode, commodityCode, ChartDataBuilder.chartConfig.getPeriodCode(), context);
                        }
                    } else {
                        // 显示加载中
                        V3QuotationDetailHorizontalActivity.getInstance().showProgress(3);
                        // 加载K线图数据
                        ChartDataCache.getInstance().loadChartData(
                                exchangeCode, commodityCode, ChartDataBuilder.chartConfig.getPeriodCode(), context);
                    }
                    // 刷新横屏K线图
                    V3QuotationDetailHorizontalActivity.getInstance().refreshChart(3);
                    break;

                // Covers the initial -1 and any unknown type.
                default:
                    // 默认情况：什么也不做
                    break;
            }
        } catch (Exception e) {
            // 打印异常
            e.printStackTrace();
        }
    }
    /**
     * Returns characters 11 to 15, the HH:mm of a "yyyy-MM-dd HH:mm:ss" string; shorter input
     * throws StringIndexOutOfBoundsException.
     */
    public static String extractHourMinute(String date) {
        // 从"yyyy-MM-dd HH:mm:ss"格式中提取"HH:mm"
        return date.substring(11, 16);
    }

    /**
     * 显示没有分时数据Toast
     * @param pid 商品代码
     * @param context 上下文
     */
    public static void showMinuteNoDataToast(String pid, Context context) {
        // 检查Activity是否在前台
        if ((!V3QuotationDetailActivity.isForeground
                && !V3QuotationDetailHorizontalActivity.isForeground)) {
            // Nothing is shown unless at least one detail activity reports being in the
            // foreground.
            return ;
        }

        // 检查当前图表类型是否为分时图或横屏分时图
        if (currentChartType != 0
                && currentChartType != 2) {
            // Only the minute charts (0 portrait, 2 landscape) take this toast.
            return ;
        }

        // 检查商品代码是否匹配
        if (!commodityCode.equals(pid)) {
            // A reply for a commodity other than the one shown, or a null pid, is dropped. The
            // toast is posted to the main looper, so this method may be called off the UI thread.
            return ;
        }

        // 在主线程显示Toast
        new Handler(Looper.getMainLooper()).post(new NoMinuteDataToast(context));
    }

    /**
     * 显示没有K线数据Toast
     * @param pid 商品代码
     * @param context 上下文
     */
    public static void showKlineNoDataToast(String pid, Context context) {
        // 检查Activity是否在前台
        if ((!V3QuotationDetailActivity.isForeground
                && !V3QuotationDetailHorizontalActivity.isForeground)) {
            return ;
        }

        // 检查当前图表类型是否为K线图或横屏K线图
        if (currentChartType != 1
                && currentChartType != 3) {
            // Same guards as the minute toast, but for the candle charts 1 and 3.
            return ;
        }

        // 检查商品代码是否匹配
        if (!commodityCode.equals(pid)) {
            return ;
        }

        // 在主线程显示Toast
        new Handler(Looper.getMainLooper()).post(new NoKlineDataToast(context));
    }
}

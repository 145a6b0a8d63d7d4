/*
 * Keeps the minute-chart entries for ChartConfig's current exchange and commodity, and turns their
 * precomputed screen coordinates into segment arrays for four lines. loadKlineEntries copies the
 * bars from MarketDataManager, then calls buildLinePoints; ChartConfig.refreshChart calls it for
 * minute charts. Static helpers parse HH:mm for timeToX, size the visible point count, pick trend
 * colours and set the main chart bounds.
 */
package com.midalin.mobilev3.quotation.chart.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;

import com.midalin.mobile.ColorResources;
import com.midalin.mobilev3.quotation.adapter.MarketDataManager;
import com.midalin.mobilev3.quotation.chart.model.QuoteInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChartData {
    public static List<QuoteInfo> klineEntries; // 分时数据集合
    public static int selectedPointIndex;
    public static int barWidthFactor = 1;
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    public static int defaultPadding = 0;
    public static float[] topLinePoints;
    public static float[] midLinePoints;
    public static float[] bottomLinePoints;
    public static float[] bottomLinePoints2;
    static {
        selectedPointIndex = -1;
        klineEntries = new ArrayList<QuoteInfo>();
    }
    /**
     * 解析时间戳中的时分部分（24小时制）
     */
    public static Date parseHourMinute(String dateStr) {
        // The substring sits outside the try, so input shorter than 16 characters throws; only an
        // unparseable HH:mm returns null. Results carry only hour and minute, so two of them
        // subtract to a time-of-day difference.
        String timeStr = dateStr.substring(11, 16);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        try {
            return sdf.parse(timeStr);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Synchronized on the class, so two loads cannot interleave their clear and copy steps. On
     * null or empty data, the entries stay empty and the four point arrays keep their previous
     * contents.
     */
    public synchronized static void loadKlineEntries() {
        klineEntries.clear();
        List<QuoteInfo> list = MarketDataManager.getInstance()
                .getKlineBars(ChartConfig.exchangeCode, ChartConfig.commodityCode);
        if(list == null || list.size() == 0) {
            // 清除现有数据
            klineEntries.clear();

        } else if(list != null && list.size() != 0){
            for(int i = 0; i < list.size(); i++){
                QuoteInfo item = list.get(i);
                klineEntries.add(item);
            }
            buildLinePoints(klineEntries);
        }
    }

    /**
     * 构建用于绘制线条的点集数组
     */
    private static void buildLinePoints(List<QuoteInfo> klineEntries) {
        if(klineEntries == null || klineEntries.size() == 0) {
            topLinePoints = new float[0];
            midLinePoints = new float[0];
            bottomLinePoints = new float[0];
            bottomLinePoints2 = new float[0];
        } else {
            // 根据数据点数量分配各线条的点集数组
            if(klineEntries.size() == 1) {
                // A single point gets one x, y pair; the i == 0 branch is checked first, so the
                // last-point branch never overwrites it.
                topLinePoints = new float[2];
                midLinePoints = new float[2];
                bottomLinePoints = new float[2];
                bottomLinePoints2 = new float[2];
            } else {
                // Each array lists segments as x0, y0, x1, y1 groups, the layout Canvas.drawLines
                // takes: n points make (n - 1) * 4 floats. For n = 3 the length is 8: point 0
                // fills [0,1], point 1 fills [2,3] and [4,5], and point 2 fills [6,7].
                topLinePoints = new float[(klineEntries.size() - 1) * 4];
                midLinePoints = new float[(klineEntries.size() - 1) * 4];
                bottomLinePoints = new float[(klineEntries.size() - 1) * 4];
                bottomLinePoints2 = new float[(klineEntries.size() - 1) * 4];
            }

        for(int i = 0; i < klineEntries.size(); i++){
            QuoteInfo item = klineEntries.get(i);
            float x = item.getX();
            float bottomeX = item.getX2();
            float midY = item.getAverageY();
            float bottomY1 = item.getPriceY2();
            float topY = item.getPriceY();
            float bottomY2 = item.getAverageY2();
            // The top and mid lines use getX with priceY and averageY; the two bottom lines use
            // getX2 with averageY2 and priceY2.
            if(i == 0) {
                // 第一个点只存一次
                topLinePoints[0] = x;
                topLinePoints[1] = topY;
                midLinePoints[0] = x;
                midLinePoints[1] = midY;
                bottomLinePoints[0] = bottomeX;
                bottomLinePoints[1] = bottomY2;
                bottomLinePoints2[0] = bottomeX;
                bottomLinePoints2[1] = bottomY1;
            } else if(i == klineEntries.size() - 1) {
                // 最后一个点也只存一次
                topLinePoints[topLinePoints.length - 2] = x;
                topLinePoints[topLinePoints.length - 1] = topY;
                midLinePoints[midLinePoints.length - 2] = x;
                midLinePoints[midLinePoints.length - 1] = midY;
                bottomLinePoints[bottomLinePoints.length - 2] = bottomeX;
                bottomLinePoints[bottomLinePoints.length - 1] = bottomY2;
                bottomLinePoints2[bottomLinePoints2.length - 2] = bottomeX;
                bottomLinePoints2[bottomLinePoints2.length - 1] = bottomY1;
            } else {
                // 中间点每个存两次
                topLinePoints[i * 4 - 2] = x;
                topLinePoints[i * 4 - 1] = topY;
                topLinePoints[i * 4] = x;
                topLinePoints[i * 4 + 1] = topY;
                midLinePoints[i * 4 - 2] = x;
                midLinePoints[i * 4 - 1] = midY;
                midLinePoints[i * 4] = x;
                midLinePoints[i * 4 + 1] = midY;
                bottomLinePoints[i * 4 - 2] = bottomeX;
                bottomLinePoints[i * 4 - 1] = bottomY2;
                bottomLinePoints[i * 4] = bottomeX;
                bottomLinePoints[i * 4 + 1] = bottomY2;
                bottomLinePoints2[i * 4 - 2] = bottomeX;
                bottomLinePoints2[i * 4 - 1] = bottomY1;
                bottomLinePoints2[i * 4] = bottomeX;
                bottomLinePoints2[i * 4 + 1] = bottomY1;
            }
        }

    }
}
    /**
     * Reloads only while a minute chart (type 0 or 2) is shown.
     */
    public static void refreshChartIfActive(Context context) {
        // 仅当当前图表类型为分时图或横屏分时图时，刷新图表
        if(ChartConfig.currentChartType == 0
                || ChartConfig.currentChartType == 2) {
            ChartConfig.refreshChart(context);
        }
    }

    /**
     * 计算可视区域内的数据点数量
     */
    public static int calcPointCount(float start, float end) {
        // Example: start 100 and end 760 give 1320 / 660 = 2. A span wider than 1320 truncates to
        // 0 and is raised to 1; equal ends give infinity, which the cast turns into
        // Integer.MAX_VALUE.
        int count = (int)(1320.0f / (end - start));
        return count == 0 ? 1 : count;
    }

    /**
     * 根据趋势设置颜色
     */
    public static void setColorByTrend(Paint paint, int trend, Context context) {
        // Any trend other than 1, -1 or 0 leaves the paint's colour unchanged.
        Resources resources = context.getResources();
        switch (trend) {
            case 1: // 上涨 - 红色
                paint.setColor(resources.getColor(ColorResources.v3_red));
                break;
            case -1: // 下跌 - 绿色
                paint.setColor(resources.getColor(ColorResources.v3_green1));
                break;
            case 0: // 平盘 - 白色
                paint.setColor(resources.getColor(ColorResources.v3_white));
                break;
            default:
                break;
        }
    }

    /**
     * 更新布局尺寸配置
     */
    public static void updateLayoutSizes(Context context) {
        // 计算主图区域边界
        ChartConfig.mainTop = (float)(822 *  screenWidth/ 892);
        // Vertical bounds scale with screenWidth and horizontal bounds with screenHeight, using
        // integer division before the float cast; while both are still 0, all four bounds are 0.
        ChartConfig.mainBottom = (float)(34 *  screenWidth/ 892);
        ChartConfig.mainXStart = (float)(98 *  screenHeight/ 800);
        ChartConfig.mainXEnd = (float)(790 *  screenHeight/ 800);

        // 计算RSI区域边界
        ChartConfig.computeRsiLayout(context);
    }
}

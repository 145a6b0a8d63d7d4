/*
 * Turns a page of K-line candles into screen positions and label strings for a price chart,
 * leaving every result in public static fields. buildChartData is the entry point: it spreads
 * evenly spaced points across two horizontal ranges, settles the price axis, and converts prices
 * and moving averages. It then runs the MACD, K/D/J, RSI and Bollinger passes in a fixed order
 * over the visible candles fetched from ChartDataCache. Each pass finds a value range, maps values
 * linearly between a top and bottom edge with toScreenY, and packs them into per-candle arrays or
 * four-float line segments. All state is static and shared, so each build overwrites the previous
 * one's output.
 */
package com.midalin.mobilev3.quotation.chart.utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Button;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.utils.CommonUtils;
import com.midalin.mobile.ColorResources;
import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.chart.components.ChartComponent;
import com.midalin.mobilev3.quotation.chart.model.BandValues;
import com.midalin.mobilev3.quotation.chart.model.Coordinate;
import com.midalin.mobilev3.quotation.chart.model.IndicatorGroup;
import com.midalin.mobilev3.quotation.chart.model.IndicatorValues;
import com.midalin.mobilev3.quotation.chart.model.KLineData;
import com.midalin.mobilev3.quotation.chart.model.PriceLevels;
import com.midalin.mobilev3.quotation.chart.model.QuoteData;
import com.midalin.mobilev3.quotation.data.model.ChartDataBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every field and method is static, so one build's output stays in place
 * until the next build of the same kind replaces it, and callers on different charts share the
 * same arrays.
 */
public class ChartDataBuilder
{
    /**
     * DIF segments for the second layout: four floats per segment, with x taken from pointY and y
     * from toScreenY with tag 3, filled by setQuoteLines.
     */
    public static float[] quoteOpenInterestBarPoints;
    /**
     * RSI6, RSI12 and RSI24 segments for the first layout (x from pointX, y from toScreenY with
     * tag 1), filled by setKdjLines; the Bar arrays below hold the same series for the second
     * layout.
     */
    public static float[] bandUpperLinePoints;
    public static float[] bandMiddleLinePoints;
    public static float[] bandLowerLinePoints;
    public static float[] bandUpperBarPoints;
    public static float[] bandMiddleBarPoints;
    public static float[] bandLowerBarPoints;
    /**
     * Per-candle values of high, low, open and close in the first layout, with one entry per
     * visible candle and no x values, filled by setMultiLines; macdValue5 to macdValue8 hold the
     * same four in the second layout.
     */
    public static float[] macdValue1;
    public static float[] macdValue2;
    public static float[] macdValue3;
    public static float[] macdValue4;
    /**
     * Bollinger segments for the first layout: macdLine1Points follows the middle band,
     * macdLine2Points the upper and macdLine3Points the lower, each paired with pointX; the
     * macdBar arrays carry the same bands against pointY.
     */
    public static float[] macdLine1Points;
    public static float[] macdLine3Points;
    public static float[] macdLine2Points;
    public static float[] macdValue5;
    public static float[] macdValue6;
    public static float[] macdValue7;
    public static float[] macdValue8;
    public static float[] macdBar1Points;
    public static float[] macdBar3Points;
    public static float[] macdBar2Points;
    /**
     * Three strings formatted to two decimals: the highest of high and upper band, the lowest of
     * low and lower band, and their midpoint, written by computeFieldLabels.
     */
    public static String[] fieldLabels;
    /**
     * Upper bound for toScreenY type 0, taken by computePriceLabels as the largest of MACD, DIF,
     * DEA and zero.
     */
    public static float maxValue;
    /**
     * Bounds for toScreenY type 3, written only by computeFieldLabels; the static methods maxPrice
     * and minPrice further down write ChartConfig.subChartMax and subChartMin instead, not these
     * fields.
     */
    public static float maxPrice;
    public static float minPrice;
    /**
     * Passed with the exchange and commodity codes to every ChartDataCache lookup here, so it
     * selects which buffer those lookups use.
     */
    public static ChartComponent chartConfig;
    public static int chartHeight;
    /**
     * Read by initLayout, which derives macdTop, macdBottom and unusedSubChartValue from it.
     */
    public static int chartWidth;
    /**
     * Lower bound for toScreenY type 0, never above zero because computePriceLabels folds a zero
     * into its range.
     */
    private static float minValue;
    /**
     * Seven price-axis strings from buildPriceLabels, lowest first, evenly spaced from the padded
     * minimum to the padded maximum.
     */
    public static String[] axisLabels;
    /**
     * Three MACD-axis strings from computePriceLabels: the maximum, a fixed zero and the minimum,
     * in that order.
     */
    public static String[] priceLabels;
    /**
     * Horizontal centre of each candle slot in the first layout, with one entry per candle passed
     * to buildChartData; every segment builder takes its x values from here by candle index.
     */
    public static float[] pointX;
    /**
     * Same as pointX but spread across the bollXStart to bollXEnd range, used for the second
     * layout's segments.
     */
    public static float[] pointY;
    /**
     * Moving-average segments for the first layout, built by setIndicatorLines from pointX and
     * each Coordinate's X; all four arrays get the same length.
     */
    public static float[] ma5XPoints;
    public static float[] ma10XPoints;
    public static float[] ma20XPoints;
    public static float[] ma30XPoints;
    /**
     * The same four moving averages for the second layout, paired with pointY and each
     * Coordinate's Y.
     */
    public static float[] ma5YPoints;
    public static float[] ma10YPoints;
    public static float[] ma20YPoints;
    public static float[] ma30YPoints;
    /**
     * K, D and J segments for the first layout: highLineXs carries K, lowLineXs D and closeLineXs
     * J, filled by setCandleLines from pointX and tag 1 values.
     */
    public static float[] highLineXs;
    public static float[] lowLineXs;
    public static float[] closeLineXs;
    /**
     * The same K, D and J segments for the second layout, paired with pointY and tag 3 values.
     */
    public static float[] highLineYs;
    public static float[] lowLineYs;
    public static float[] closeLineYs;
    /**
     * MACD value per candle for the first layout, with no x values and one entry per candle;
     * quoteVolumeBar below is its second-layout twin.
     */
    public static float[] quoteVolumeLine;
    /**
     * DEA segments for the first layout, with x from pointX; quoteTurnoverBar holds the
     * second-layout DEA segments.
     */
    public static float[] quoteTurnoverLine;
    /**
     * DIF segments for the first layout, with x from pointX; the second-layout DIF segments are in
     * quoteOpenInterestBarPoints.
     */
    public static float[] quoteOpenInterestLine;
    public static float[] quoteVolumeBar;
    public static float[] quoteTurnoverBar;

    /**
     * Fetched once when the class loads; buildPriceLabels uses it to look up the price format for
     * ChartConfig.commodityCode.
     */
    private static CacheManager cacheInstance = CacheManager.getInstance();

    public static int selectedIndex = 0;
    public static int selectedKpiIndex = 0;
    /**
     * Fixed 0 to 100 range for toScreenY type 1, used for K, D and J; nothing in this class
     * reassigns either bound, and buildCandleLines clamps its inputs to it.
     */
    private static float maxIndexValue = 100;
    private static float minIndexValue = 0;
    /**
     * Fixed 0 to 100 range for toScreenY type 2, used for the RSI lines, which are not clamped, so
     * values outside it map beyond the edges of the span.
     */
    private static float maxKdjValue = 100;
    private static float minKdjValue = 0;

    /**
     * Width of one candle slot in each layout, set by computeSteps as that layout's span divided
     * by the page size.
     */
    public static float stepX;
    public static float stepY;

    /**
     * Converted price and moving-average groups from buildChartData, keyed by the caller's key; a
     * repeated key replaces the earlier list.
     */
    public static HashMap<String, ArrayList<IndicatorGroup>> candleCache = new HashMap<>();

    /**
     * Spreads pageSize equal slots over each layout's horizontal span and places one point per
     * candle in data, so fewer candles than pageSize fill only the leading slots. pointX and
     * pointY are reallocated to data.size() on every call.
     */
    private static void computeSteps(List<KLineData> data, int pageSize) {
        stepX = (ChartConfig.kdjXEnd - ChartConfig.kdjXStart) / (float)pageSize;

        stepY = (ChartConfig.bollXEnd - ChartConfig.bollXStart) / (float)pageSize;

        int itemCount = data.size();
        pointX = new float[itemCount];
        pointY = new float[itemCount];
        for (int i = 0; i < itemCount; i++) {
            // Each point sits at the slot start plus half of the slot width less 2. Example:
            // kdjXStart 40, kdjXEnd 640 and pageSize 60 give stepX 10, so pointX[0] is 44 and
            // pointX[3] is 74.
            pointX[i] = ChartConfig.kdjXStart + stepX * i + ((stepX - 2) / 2f);
            pointY[i] = ChartConfig.bollXStart + stepY * i + ((stepY - 2) / 2f);
        }
    }

    /**
     * Sets the price axis bounds in ChartConfig and builds seven evenly spaced labels. The bounds
     * are padded only when the contract's price format string is "0"; otherwise the given high and
     * low become the axis ends unchanged.
     */
    private static void buildPriceLabels(double maxPrice, double minPrice) {
        double axisMaxPrice = maxPrice;
        double axisMinPrice = minPrice;

        // dcmDigit both selects the padding rule below and serves as the format for every label.
        String dcmDigit = cacheInstance.getContractCache().getPriceFormat(ChartConfig.commodityCode);
        // Widens the range to the next multiple of 6, so each of the six axis steps is the range
        // divided by 6 with nothing left over; a range already divisible by 6 is left alone.
        if ("0".equals(dcmDigit)) {
            double surplus = (maxPrice - minPrice) % 6;
            if (surplus != 0) {
                // surplus becomes the amount needed to reach the next multiple of 6. Example: high
                // 106 and low 92 give range 14, remainder 2 and surplus 4; being even, it is split
                // 2 and 2, so the axis runs from 90 to 108.
                surplus = 6 - surplus;
                if (surplus % 2 == 0) {
                    axisMaxPrice = maxPrice + surplus / 2;
                    axisMinPrice = minPrice - surplus / 2;
                } else {
                    // An odd surplus puts the extra unit on top. Example: high 105 and low 92 give
                    // range 13, remainder 1 and surplus 5; the top gains (5 - 1) / 2 + 1 = 3 and
                    // the bottom loses 2, so the axis runs from 90 to 108 in steps of 3.
                    axisMaxPrice = maxPrice + (surplus - 1) / 2 + 1;
                    axisMinPrice = minPrice - (surplus - 1) / 2;
                }
            }
        }

        // These writes replace the unpadded values that maxPrice and minPrice stored earlier in
        // the same buildChartData call.
        ChartConfig.subChartMax = (float)axisMaxPrice;
        ChartConfig.subChartMin = (float)axisMinPrice;

        // Labels run upward from the minimum: for the 90 to 108 axis the step is 3 and the labels
        // are 90, 93, 96, 99, 102, 105 and 108. Each number is turned into a string by
        // concatenation before formatting.
        double axisStep = (axisMaxPrice - axisMinPrice) / 6.;
        axisLabels = new String[7];
        for (int i = 0; i < axisLabels.length; i++) {
            axisLabels[i] = CommonUtils.formatDecimalWithScale(axisMinPrice + i * axisStep + "", dcmDigit);
        }
    }

    /**
     * Finds the highest value across the high and the four moving averages of every candle, stores
     * it in ChartConfig.subChartMax and returns it widened back from float to double. data.get(0)
     * seeds each running maximum, so an empty list throws IndexOutOfBoundsException.
     */
    private static double maxPrice(List<KLineData> data) {
        //第一次取值
        double maxHigh     = data.get(0).getHigh();
        double maxSub1Diff = data.get(0).getMa5();
        double maxSub2Diff = data.get(0).getMa10();
        double maxSub3Diff = data.get(0).getMa20();
        double maxSub4Diff = data.get(0).getMa30();

        double[] targetNumbers1 = new double[5];
        for (int i = 0; i < data.size(); i++) {
            KLineData kLineData = data.get(i);
            // A running maximum that is still NaN takes the next candle's value outright, so
            // leading NaN entries do not stick; a later NaN never wins because any comparison with
            // NaN is false. Example: MA30 values of NaN, NaN, 12.1 and 11.8 leave 12.1.
            if (kLineData.getHigh() > maxHigh || java.lang.Double.isNaN(maxHigh)) {
                maxHigh = kLineData.getHigh();
            }
            if (kLineData.getMa5() > maxSub1Diff || java.lang.Double.isNaN(maxSub1Diff)) {
                maxSub1Diff = kLineData.getMa5();
            }
            if (kLineData.getMa10() > maxSub2Diff || java.lang.Double.isNaN(maxSub2Diff)){
                maxSub2Diff = kLineData.getMa10();
            }
            if (kLineData.getMa20() > maxSub3Diff || java.lang.Double.isNaN(maxSub3Diff)) {
                maxSub3Diff = kLineData.getMa20();
            }
            if (kLineData.getMa30() > maxSub4Diff || java.lang.Double.isNaN(maxSub4Diff)) {
                maxSub4Diff = kLineData.getMa30();
            }
        }
        targetNumbers1[0] = maxHigh;
        targetNumbers1[1] = maxSub1Diff;
        targetNumbers1[2] = maxSub2Diff;
        targetNumbers1[3] = maxSub3Diff;
        targetNumbers1[4] = maxSub4Diff;
        //最终取出最大的值
        double maxTemp1 = targetNumbers1[0];
        // Picks the largest of the five series results, starting from the high; a series whose
        // values were all NaN stays NaN and loses each comparison, provided the high itself is a
        // number.
        for (int n = 0; n < targetNumbers1.length; n++) {
            if (targetNumbers1[n] > maxTemp1) {
                maxTemp1 = targetNumbers1[n];
            }
        }

        // The double is narrowed to float before being stored and returned, so the caller gets the
        // float-rounded value.
        ChartConfig.subChartMax = (float)maxTemp1;
        return ChartConfig.subChartMax;
    }
    /**
     * Mirror of maxPrice: finds the lowest value across the low and the four moving averages, with
     * the same NaN seeding rule, and stores it in ChartConfig.subChartMin. It also needs a
     * non-empty list.
     */
    private static double minPrice(List<KLineData> data){
        //第一次取值
        double minLow      = data.get(0).getLow();
        double minSub1Diff = data.get(0).getMa5();
        double minSub2Diff = data.get(0).getMa10();
        double minSub3Diff = data.get(0).getMa20();
        double minSub4Diff = data.get(0).getMa30();

        double[] targetLowNumbers = new double[5];
        for (int i = 0; i < data.size(); i++) {
            KLineData kLineData = data.get(i);
            // As in maxPrice, a NaN running minimum is replaced by the next value rather than
            // compared.
            if (kLineData.getLow() < minLow || java.lang.Double.isNaN(minLow)) {
                minLow = kLineData.getLow();
            }
            if (kLineData.getMa5() < minSub1Diff || java.lang.Double.isNaN(minSub1Diff)) {
                minSub1Diff = kLineData.getMa5();
            }
            if (kLineData.getMa10() < minSub2Diff || java.lang.Double.isNaN(minSub2Diff)) {
                minSub2Diff = kLineData.getMa10();
            }
            if (kLineData.getMa20() < minSub3Diff || java.lang.Double.isNaN(minSub3Diff)) {
                minSub3Diff = kLineData.getMa20();
            }
            if (kLineData.getMa30() < minSub4Diff || java.lang.Double.isNaN(minSub4Diff)) {
                minSub4Diff = kLineData.getMa30();
            }
        }
        targetLowNumbers[0] = minLow;
        targetLowNumbers[1] = minSub1Diff;
        targetLowNumbers[2] = minSub2Diff;
        targetLowNumbers[3] = minSub3Diff;
        targetLowNumbers[4] = minSub4Diff;
        //最终取出最小的值
        double minTemp = targetLowNumbers[0];
        for (int n = 0; n < targetLowNumbers.length; n++) {
            if (targetLowNumbers[n] < minTemp) {
                minTemp = targetLowNumbers[n];
            }
        }
        ChartConfig.subChartMin = (float)minTemp;
        return ChartConfig.subChartMin;
    }

    /**
     * Entry point for a fresh page of candles. It needs a non-empty list because maxPrice and
     * minPrice read data.get(0), and computeSteps must run first since every later segment builder
     * reads pointX and pointY. The price axis is settled before the candles are converted, and the
     * per-candle groups are both cached under key and turned into moving-average segments.
     */
    public static void buildChartData(String key, List<KLineData> data){
        // The page size comes from the buffer's capacity, not from data.size(), so the slot width
        // stays the same however many candles are currently loaded.
        int pageSize = ChartDataCache.getInstance().getBufferCapacity(
                ChartConfig.exchangeCode, ChartConfig.commodityCode, chartConfig);
        computeSteps(data, pageSize);

        // These locals shadow the static maxPrice and minPrice fields; they feed only
        // buildPriceLabels, while the static fields used by toScreenY type 3 are set later in
        // buildMultiLines.
        double maxPrice = maxPrice(data);
        double minPrice = minPrice(data);

        // Runs after maxPrice and minPrice, so its padded bounds are the ones left in ChartConfig.
        buildPriceLabels(maxPrice, minPrice);

        ArrayList<IndicatorGroup> res = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            KLineData kLineData = data.get(i);
                    // Each price is converted twice through ChartConfig.priceToY, once with 1 and
                    // once with 3; the 1 result goes to the Line setter and the 3 result to the
                    // Bar setter.
                    IndicatorGroup indicatorGroup = new IndicatorGroup();
                    indicatorGroup.setHighLine(ChartConfig.priceToY((float) kLineData.getHigh(),1,0f,0f));
                    indicatorGroup.setHighBar(ChartConfig.priceToY((float) kLineData.getHigh(),3,0f,0f));

                    indicatorGroup.setLowLine(ChartConfig.priceToY((float) kLineData.getLow(),1,0f,0f));
                    indicatorGroup.setLowBar(ChartConfig.priceToY((float) kLineData.getLow(),3,0f,0f));

                    indicatorGroup.setOpenLine(ChartConfig.priceToY((float) kLineData.getOpen(),1,0f,0f));
                    indicatorGroup.setOpenBar(ChartConfig.priceToY((float) kLineData.getOpen(),3,0f,0f));

                    indicatorGroup.setCloseLine(ChartConfig.priceToY((float) kLineData.getClose(),1,0f,0f));
                    indicatorGroup.setCloseBar(ChartConfig.priceToY((float) kLineData.getClose(),3,0f,0f));

                    Coordinate mA5 = new Coordinate();
                    // Here X and Y hold the two converted values, not a position pair:
                    // setIndicatorLines writes X into the slot after each pointX entry and Y into
                    // the slot after each pointY entry.
                    mA5.setX(ChartConfig.priceToY((float) kLineData.getMa5(),1,0f,0f));
                    mA5.setY(ChartConfig.priceToY((float) kLineData.getMa5(),3,0f,0f));
                    indicatorGroup.setMa5(mA5);


                    Coordinate mA10 = new Coordinate();
                    mA10.setX(ChartConfig.priceToY((float) kLineData.getMa10(),1,0f,0f));
                    mA10.setY(ChartConfig.priceToY((float) kLineData.getMa10(),3,0f,0f));
                    indicatorGroup.setMa10(mA10);

                    Coordinate mA20 = new Coordinate();
                    mA20.setX(ChartConfig.priceToY((float) kLineData.getMa20(),1,0f,0f));
                    mA20.setY(ChartConfig.priceToY((float) kLineData.getMa20(),3,0f,0f));
                    indicatorGroup.setMa20(mA20);

                    Coordinate mA30 = new Coordinate();
                    mA30.setX(ChartConfig.priceToY((float) kLineData.getMa30(),1,0f,0f));
                    mA30.setY(ChartConfig.priceToY((float) kLineData.getMa30(),3,0f,0f));
                    indicatorGroup.setMa30(mA30);

                     res.add(indicatorGroup);
        }
        // The list is cached even when a later builder returns early.
        candleCache.put(key, res);
        // Order matters: setIndicatorLines uses this call's groups, while each builder after it
        // refetches the visible candles from ChartDataCache and indexes pointX by those candles'
        // positions, so that list must be no longer than data for those lookups to stay in bounds.
        setIndicatorLines(res);
        buildMacdLines();
        buildCandleLines();
        buildKdjLines();
        buildMultiLines();
    }

    /**
     * Converts the visible candles' K, D and J values into positions for both layouts and hands
     * them to setCandleLines. The visible list comes from ChartDataCache, not from
     * buildChartData's argument.
     */
    private static void buildCandleLines() {
        List<KLineData> data = ChartDataCache.getInstance().getVisibleKlines(
                ChartConfig.exchangeCode, ChartConfig.commodityCode, chartConfig);
        // On a null or empty list the method returns before touching the K, D and J arrays, so
        // those from the previous build stay in place.
        if (data == null || data.size() == 0) {
            return;
        }
        ArrayList<PriceLevels> res = new ArrayList<>();
        computeKdjRange(data);
        for (int i = 0; i < data.size(); i++) {
            PriceLevels priceLevels = new PriceLevels();
            KLineData kLineData = data.get(i);

            // K, D and J are clamped to 0 through 100, the fixed range that toScreenY type 1 maps,
            // so a J of 112 is placed at the top edge and one of -8 at the bottom.
            float close = (float)kLineData.getK();
            if (close > 100) {
                close = 100;
            } else if (close < 0) {
                close = 0;
            }

            float low = (float)kLineData.getD();
            if (low > 100) {
                low = 100;
            } else if (low < 0) {
                low = 0;
            }

            float high = (float)kLineData.getJ(); //j值显示
            if (high > 100) {
                high = 100;
            } else if (high < 0) {
                high = 0;
            }

            // Despite the names, HighLine carries K, LowLine D and CloseLine J. Tag 1 gives the
            // first layout's value and tag 3 the second's; for example, with macdTop 577 and
            // unusedSubChartValue 772, a K of 50 maps to 577 + 50 * 195 / 100 = 674.5.
            priceLevels.setHighLine(toScreenY(close, 1, 1));
            priceLevels.setLowLine(toScreenY(low, 1, 1));
            priceLevels.setCloseLine(toScreenY(high, 1, 1));

            priceLevels.setHighBar(toScreenY(close, 1, 3));
            priceLevels.setLowBar(toScreenY(low, 1, 3));
            priceLevels.setCloseBar(toScreenY(high, 1, 3));

            res.add(priceLevels);

        }
        setCandleLines(res);
    }

    /**
     * Packs K, D and J into segment arrays of four floats per segment (x and y of the start, then
     * x and y of the end), the layout that Canvas.drawLines takes. A series of n points yields n -
     * 1 segments, so each inner point is written twice: as the end of one segment and the start of
     * the next.
     */
    private static void setCandleLines(ArrayList<PriceLevels> priceLevels) {
        if (priceLevels == null || priceLevels.size() == 0) {
            return;
        }
        //若当前仅有一条数据，无法连接画线；
        if (priceLevels.size() == 1) {
           // With one point there is no segment, so each array holds just that point's x and y,
           // and only the first-point branch below runs.
           highLineXs = new float[2];
            highLineYs = new float[2];

            lowLineXs = new float[2];
            lowLineYs = new float[2];

            closeLineXs = new float[2];
            closeLineYs = new float[2];
        } else {
            // Example: 5 points give 4 segments and arrays of 16 floats.
            highLineXs = new float[(priceLevels.size() - 1) * 4];
            highLineYs = new float[(priceLevels.size() - 1) * 4];

            lowLineXs = new float[(priceLevels.size() - 1) * 4];
            lowLineYs = new float[(priceLevels.size() - 1) * 4];

            closeLineXs = new float[(priceLevels.size() - 1) * 4];
            closeLineYs = new float[(priceLevels.size() - 1) * 4];
        }

        for (int i = 0; i < priceLevels.size(); i++) {
            PriceLevels priceLevel = priceLevels.get(i);
            // The first point fills only the start of segment 0, at indexes 0 and 1.
            if (i == 0) {// 第一个点
                highLineXs[0]               = pointX[0];
                highLineXs[1]               = priceLevel.getHighLine();
                highLineYs[0]               = pointY[0];
                highLineYs[1]               = priceLevel.getHighBar();

                lowLineXs[0]                = pointX[0];
                lowLineXs[1]                = priceLevel.getLowLine();
                lowLineYs[0]                = pointY[0];
                lowLineYs[1]                = priceLevel.getLowBar();

                closeLineXs[0]              = pointX[0];
                closeLineXs[1]              = priceLevel.getCloseLine();
                closeLineYs[0]              = pointY[0];
                closeLineYs[1]              = priceLevel.getCloseBar();
            } else if (i == priceLevels.size() - 1) {//  最后一个点
                highLineXs[highLineXs.length - 2]   = pointX[pointX.length - 1];
                highLineXs[highLineXs.length - 1]   = priceLevel.getHighLine();
                highLineYs[highLineYs.length - 2]   = pointY[pointY.length - 1];
                highLineYs[highLineYs.length - 1]   = priceLevel.getHighBar();

                lowLineXs[lowLineXs.length - 2]     = pointX[pointX.length - 1];
                lowLineXs[lowLineXs.length - 1]     = priceLevel.getLowLine();
                lowLineYs[lowLineYs.length - 2]     = pointY[pointY.length - 1];
                lowLineYs[lowLineYs.length - 1]     = priceLevel.getLowBar();

                closeLineXs[closeLineXs.length- 2]  = pointX[pointX.length - 1];
                closeLineXs[closeLineXs.length- 1]  = priceLevel.getCloseLine();
                closeLineYs[closeLineYs.length- 2]  = pointY[pointY.length - 1];
                closeLineYs[closeLineYs.length- 1]  = priceLevel.getCloseBar();
            } else {// 中间点
                // An inner point i ends segment i - 1 at indexes 4i - 2 and 4i - 1 and starts
                // segment i at 4i and 4i + 1. Example with 3 points: point 1 lands at 2 and 3 and
                // again at 4 and 5, leaving 6 and 7 for point 2.
                highLineXs[i * 4] = highLineXs[i * 4 - 2] = pointX[i];
                highLineXs[i * 4 + 1] = highLineXs[i * 4 - 1] = priceLevel.getHighLine();
                highLineYs[i * 4] = highLineYs[i * 4 - 2] = pointY[i];
                highLineYs[i * 4 + 1] = highLineYs[i * 4 - 1] = priceLevel.getHighBar();

                lowLineXs[i * 4] = lowLineXs[i * 4 - 2] = pointX[i];
                lowLineXs[i * 4 + 1] = lowLineXs[i * 4 - 1] = priceLevel.getLowLine();
                lowLineYs[i * 4] = lowLineYs[i * 4 - 2] = pointY[i];
                lowLineYs[i * 4 + 1] = lowLineYs[i * 4 - 1] = priceLevel.getLowBar();

                closeLineXs[i * 4] = closeLineXs[i * 4 - 2] = pointX[i];
                closeLineXs[i * 4 + 1] = closeLineXs[i * 4 - 1] = priceLevel.getCloseLine();
                closeLineYs[i * 4] = closeLineYs[i * 4 - 2] = pointY[i];
                closeLineYs[i * 4 + 1] = closeLineYs[i * 4 - 1] = priceLevel.getCloseBar();
            }
        }
    }


    /**
     * Despite its name, converts the visible candles' RSI6, RSI12 and RSI24 values through
     * toScreenY type 2, with its fixed 0 to 100 range, and passes them to setKdjLines. Values are
     * not clamped, unlike K, D and J in buildCandleLines.
     */
    private static void buildKdjLines() {
        List<KLineData> data = ChartDataCache.getInstance().getVisibleKlines(ChartConfig.exchangeCode,
                ChartConfig.commodityCode, chartConfig);

        if (data == null || data.size() == 0) {
            return;
        }

        ArrayList<BandValues> res = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            BandValues bandValues = new BandValues();
            KLineData kLineData = data.get(i);

            float upper  = (float)kLineData.getRsi6();
            float middle = (float)kLineData.getRsi12();
            float lower  = (float)kLineData.getRsi24();


            // toscreenY 之后得到toScreenY之后的数据
            bandValues.setUpperLine(toScreenY(upper,2, 1));
            bandValues.setMiddleLine(toScreenY(middle,2, 1));
            bandValues.setLowerLine(toScreenY(lower,2, 1));

            // Tag 3 gives the second layout's values, which setKdjLines pairs with pointY.
            bandValues.setUpperBar(toScreenY(upper,2, 3));
            bandValues.setMiddleBar(toScreenY(middle,2, 3));
            bandValues.setLowerBar(toScreenY(lower,2, 3));

            res.add(bandValues);
        }
        setKdjLines(res);
    }

    /**
     * Builds the RSI segment arrays with the same layout as setCandleLines: upper, middle and
     * lower series, each once against pointX and once against pointY. On a null or empty list the
     * previous arrays are kept.
     */
    private static void setKdjLines(ArrayList<BandValues> bands) {
        if (bands == null || bands.size() == 0) {
            return;
        }
        if (bands.size() == 1) {
            // 当前仅有一条数据，无法连接画线；
            bandUpperLinePoints      = new float[2];
            bandUpperBarPoints       = new float[2];

            bandMiddleLinePoints     = new float[2];
            bandMiddleBarPoints      = new float[2];

            bandLowerLinePoints      = new float[2];
            bandLowerBarPoints       = new float[2];
        } else {
            bandUpperLinePoints      = new float[(bands.size() - 1) * 4];
            bandUpperBarPoints       = new float[(bands.size() - 1) * 4];

            bandMiddleLinePoints     = new float[(bands.size() - 1) * 4];
            bandMiddleBarPoints      = new float[(bands.size() - 1) * 4];

            bandLowerLinePoints      = new float[(bands.size() - 1) * 4];
            bandLowerBarPoints       = new float[(bands.size() - 1) * 4];
        }

        // The first, last and inner point cases write the same indexes as in setCandleLines; for 4
        // points the arrays hold 12 floats, and point 2 lands at 6 and 7 and again at 8 and 9.
        for (int i = 0; i < bands.size(); i++) {
            BandValues bandValues = bands.get(i);
            if (i == 0) {// 第一个点
                bandUpperLinePoints[0]              = pointX[0];
                bandUpperLinePoints[1]              = bandValues.getUpperLine();
                bandUpperBarPoints[0]               = pointY[0];
                bandUpperBarPoints[1]               = bandValues.getUpperBar();

                bandMiddleLinePoints[0]             = pointX[0];
                bandMiddleLinePoints[1]             = bandValues.getMiddleLine();
                bandMiddleBarPoints[0]              = pointY[0];
                bandMiddleBarPoints[1]              = bandValues.getMiddleBar();

                bandLowerLinePoints[0]              = pointX[0];
                bandLowerLinePoints[1]              = bandValues.getLowerLine();
                bandLowerBarPoints[0]               = pointY[0];
                bandLowerBarPoints[1]               = bandValues.getLowerBar();

            } else if (i == bands.size() - 1) {// 最后一个点
                bandUpperLinePoints[bandUpperLinePoints.length - 2] = pointX[pointX.length - 1];
                bandUpperLinePoints[bandUpperLinePoints.length - 1] = bandValues.getUpperLine();
                bandUpperBarPoints[bandUpperBarPoints.length - 2]   = pointY[pointY.length - 1];
                bandUpperBarPoints[bandUpperBarPoints.length - 1]   = bandValues.getUpperBar();

                bandMiddleLinePoints[bandMiddleLinePoints.length - 2] = pointX[pointX.length - 1];
                bandMiddleLinePoints[bandMiddleLinePoints.length - 1] = bandValues.getMiddleLine();
                bandMiddleBarPoints[bandMiddleBarPoints.length - 2]   = pointY[pointY.length - 1];
                bandMiddleBarPoints[bandMiddleBarPoints.length - 1]   = bandValues.getMiddleBar();

                bandLowerLinePoints[bandLowerLinePoints.length - 2] = pointX[pointX.length - 1];
                bandLowerLinePoints[bandLowerLinePoints.length - 1] = bandValues.getLowerLine();
                bandLowerBarPoints[bandLowerBarPoints.length - 2]   = pointY[pointY.length - 1];
                bandLowerBarPoints[bandLowerBarPoints.length - 1]   = bandValues.getLowerBar();
            } else {// 中间点
                bandUpperLinePoints[i * 4] =
                bandUpperLinePoints[i * 4 - 2] = pointX[i];
                bandUpperLinePoints[i * 4 + 1] =
                bandUpperLinePoints[i * 4 - 1] = bandValues.getUpperLine();
                bandUpperBarPoints[i * 4] =
                bandUpperBarPoints[i * 4 - 2] = pointY[i];
                bandUpperBarPoints[i * 4 + 1] =
                bandUpperBarPoints[i * 4 - 1] = bandValues.getUpperBar();

                bandMiddleLinePoints[i * 4] =
                bandMiddleLinePoints[i * 4 - 2] = pointX[i];
                bandMiddleLinePoints[i * 4 + 1] =
                bandMiddleLinePoints[i * 4 - 1] = bandValues.getMiddleLine();
                bandMiddleBarPoints[i * 4] =
                bandMiddleBarPoints[i * 4 - 2] = pointY[i];
                bandMiddleBarPoints[i * 4 + 1] =
                bandMiddleBarPoints[i * 4 - 1] = bandValues.getMiddleBar();

                bandLowerLinePoints[i * 4] =
                bandLowerLinePoints[i * 4 - 2] = pointX[i];
                bandLowerLinePoints[i * 4 + 1] =
                bandLowerLinePoints[i * 4 - 1] = bandValues.getLowerLine();
                bandLowerBarPoints[i * 4] =
                bandLowerBarPoints[i * 4 - 2] = pointY[i];
                bandLowerBarPoints[i * 4 + 1] =
                bandLowerBarPoints[i * 4 - 1] = bandValues.getLowerBar();
            }
        }
    }

    /**
     * Scans K, D and J for each series' highest and lowest value, then folds the three into one
     * overall high in maxTemp1 and one low in minTemp1. data.get(0) seeds every running value, so
     * the list must not be empty; buildCandleLines checks that before calling.
     */
    private static void computeKdjRange(List<KLineData> data) {
        double maxNumber1 = data.get(0).getK();
        double minNumber1 = data.get(0).getK();
        double maxNumber2 = data.get(0).getD();
        double minNumber2 = data.get(0).getD();
        double maxNumber3 = data.get(0).getJ();
        double minNumber3 = data.get(0).getJ();
        double[] targetNumbers1 = new double[3];
        double[] targetNumbers2 = new double[3];
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getK() > maxNumber1){
                maxNumber1 = data.get(i).getK();
            }
            if (data.get(i).getK() < minNumber1){
                minNumber1 = data.get(i).getK();
            }

            if (data.get(i).getD() > maxNumber2){
                maxNumber2 = data.get(i).getD();
            }
            if (data.get(i).getD() < minNumber2){
                minNumber2 = data.get(i).getD();

            }

            if (data.get(i).getJ() > maxNumber3){
                maxNumber3 = data.get(i).getJ();

            }
            if (data.get(i).getJ() < minNumber3){
                minNumber3 = data.get(i).getJ();
            }
        }
        targetNumbers1[0] = maxNumber1;
        targetNumbers1[1] = maxNumber2;
        targetNumbers1[2] = maxNumber3;

        targetNumbers2[0] = minNumber1;
        targetNumbers2[1] = minNumber2;
        targetNumbers2[2] = minNumber3;

        double maxTemp1 = targetNumbers1[0];
        double minTemp1 = targetNumbers2[0];
        // Example: K from 20 to 80, D from 30 to 70 and J from -5 to 105 fold to a high of 105 and
        // a low of -5.
        for (int n = 0; n < targetNumbers1.length; n++){
            if(maxTemp1 <  targetNumbers1[n]){
                maxTemp1 = targetNumbers1[n];
            }

            if(minTemp1 > targetNumbers2[n]){
                minTemp1 = targetNumbers2[n];
            }
        }
    }

    /**
     * Converts the visible candles' MACD, DIF and DEA values through toScreenY type 0 and passes
     * them to setQuoteLines. The visible list must be non-null and non-empty, because
     * computePriceLabels reads data.get(0) before the loop.
     */
    private static void buildMacdLines() {
        List<KLineData> data = ChartDataCache.getInstance().getVisibleKlines(
                ChartConfig.exchangeCode, ChartConfig.commodityCode, chartConfig);
        ArrayList<QuoteData> contents = new ArrayList<>();
        // Must run before the loop, since it sets the maxValue and minValue that every toScreenY
        // type 0 call here divides by.
        computePriceLabels(data);
        for (int i = 0; i < data.size(); i++) {
            QuoteData quoteData = new QuoteData();
            KLineData kLineData = data.get(i);

            String time = kLineData.getTime();
            quoteData.setTime(time);
            // The setter names do not match the data: VolumeLine carries MACD, OpenInterestLine
            // DIF and TurnoverLine DEA, with tag 1 for Line and tag 3 for Bar.
            quoteData.setVolumeLine(toScreenY((float)kLineData.getMacd(),0,1));
            quoteData.setOpenInterestLine(toScreenY((float)kLineData.getDif(),0,1));
            quoteData.setTurnoverLine(toScreenY((float)kLineData.getDea(),0,1));
            quoteData.setVolumeBar(toScreenY((float)kLineData.getMacd(),0,3));
            quoteData.setOpenInterestBar(toScreenY((float)kLineData.getDif(),0,3));
            quoteData.setTurnoverBar(toScreenY((float)kLineData.getDea(),0,3));

            contents.add(quoteData);
        }
        setQuoteLines(contents);
    }

    /**
     * Converts the open, high, low and close and the three Bollinger bands of the visible candles
     * through toScreenY type 3 and passes them to setMultiLines. computeFieldLabels must run first
     * because it sets the static maxPrice and minPrice that type 3 divides by.
     */
    private static void buildMultiLines() {
        List<KLineData> data  = ChartDataCache.getInstance().getVisibleKlines(ChartConfig.exchangeCode, ChartConfig.commodityCode, chartConfig);
        ArrayList<IndicatorValues> res = new ArrayList<>();
        computeFieldLabels(data);
        for (int i = 0; i < data.size(); i++) {
            IndicatorValues indicatorValues = new IndicatorValues();
            KLineData kLineData = data.get(i);
            // Tag 1 values go to the Line setters and tag 3 values to the Bar setters; Value3
            // carries the middle band, High2 the upper and Low2 the lower.
            indicatorValues.setOpenLine(toScreenY((float)kLineData.getOpen(),3,1));
            indicatorValues.setCloseLine(toScreenY((float)kLineData.getClose(),3,1));
            indicatorValues.setHighLine(toScreenY((float)kLineData.getHigh(),3,1));
            indicatorValues.setLowLine(toScreenY((float)kLineData.getLow(),3,1));
            indicatorValues.setValue3Line(toScreenY((float)kLineData.getBollMid(),3,1));
            indicatorValues.setHigh2Line(toScreenY((float)kLineData.getBollUpper(),3,1));
            indicatorValues.setLow2Line(toScreenY((float)kLineData.getBollLower(),3,1));

            indicatorValues.setOpenBar(toScreenY((float)kLineData.getOpen(),3,3));
            indicatorValues.setCloseBar(toScreenY((float)kLineData.getClose(),3,3));
            indicatorValues.setHighBar(toScreenY((float)kLineData.getHigh(),3,3));
            indicatorValues.setLowBar(toScreenY((float)kLineData.getLow(),3,3));
            indicatorValues.setValue3Bar(toScreenY((float)kLineData.getBollMid(),3,3));
            indicatorValues.setHigh2Bar(toScreenY((float)kLineData.getBollUpper(),3,3));
            indicatorValues.setLow2Bar(toScreenY((float)kLineData.getBollLower(),3,3));
            res.add(indicatorValues);
        }
        setMultiLines(res);
    }

    /**
     * Produces two kinds of output: per-candle arrays macdValue1 to macdValue8 with one entry per
     * candle, and segment arrays for the three Bollinger bands in the four-float layout used by
     * setCandleLines. On a null or empty list the previous arrays stay.
     */
    private static void setMultiLines(ArrayList<IndicatorValues> contents) {
        if (contents == null || contents.size() == 0) {
            return;
        }
        // With one candle the per-candle arrays hold that single entry and the segment arrays hold
        // one x and y pair.
        if (contents.size() == 1) {
            //如果此时仅有一条数据，无法连接画线；
            macdValue1 = new float[contents.size()];
            macdValue2 = new float[contents.size()];
            macdValue3 = new float[contents.size()];
            macdValue4 = new float[contents.size()];
            macdValue5 = new float[contents.size()];
            macdValue6 = new float[contents.size()];
            macdValue7 = new float[contents.size()];
            macdValue8 = new float[contents.size()];

            macdLine1Points = new float[2];
            macdLine2Points = new float[2];
            macdLine3Points = new float[2];
            macdBar1Points   = new float[2];
            macdBar2Points   = new float[2];
            macdBar3Points   = new float[2];
        } else {
            // The per-candle arrays keep one entry per candle, while the segment arrays take (n -
            // 1) * 4 floats; for example, 10 candles give 10 entries and 36 floats.
            macdValue1 = new float[contents.size()];
            macdValue2 = new float[contents.size()];
            macdValue3 = new float[contents.size()];
            macdValue4 = new float[contents.size()];
            macdValue5 = new float[contents.size()];
            macdValue6 = new float[contents.size()];
            macdValue7 = new float[contents.size()];
            macdValue8 = new float[contents.size()];

            macdLine1Points = new float[(contents.size() - 1) * 4];
            macdBar1Points   = new float[(contents.size() - 1) * 4];

            macdLine2Points = new float[(contents.size() - 1) * 4];
            macdBar2Points   = new float[(contents.size() - 1) * 4];


            macdLine3Points = new float[(contents.size() - 1) * 4];
            macdBar3Points   = new float[(contents.size() - 1) * 4];
        }

        // In the last-point branch, index length - 1 of the per-candle arrays equals i, so every
        // candle lands at its own index there.
        for (int i = 0; i < contents.size(); i++) {
            IndicatorValues indicatorValues = contents.get(i);
            if (i == 0) {
                // 第一个点

                //用于画bar的点
                macdValue1[0] = indicatorValues.getHighLine();
                macdValue2[0] = indicatorValues.getLowLine();
                macdValue3[0] = indicatorValues.getOpenLine();
                macdValue4[0] = indicatorValues.getCloseLine();
                macdValue5[0] = indicatorValues.getHighBar();
                macdValue6[0] = indicatorValues.getLowBar();
                macdValue7[0] = indicatorValues.getOpenBar();
                macdValue8[0] = indicatorValues.getCloseBar();

                macdLine1Points[0] = pointX[0];
                macdLine1Points[1] = indicatorValues.getValue3Line();
                macdBar1Points[0] = pointY[0];
                macdBar1Points[1] = indicatorValues.getValue3Bar();

                macdLine2Points[0] = pointX[0];
                macdLine2Points[1] = indicatorValues.getHigh2Line();
                macdBar2Points[0] = pointY[0];
                macdBar2Points[1] = indicatorValues.getHigh2Bar();

                macdLine3Points[0] = pointX[0];
                macdLine3Points[1] = indicatorValues.getLow2Line();
                macdBar3Points[0] = pointY[0];
                macdBar3Points[1] = indicatorValues.getLow2Bar();

            } else if (i == contents.size() - 1) {
                // 最后一个点

                //用于画bar的点
                macdValue1[macdValue1.length - 1] = indicatorValues.getHighLine();
                macdValue2[macdValue2.length - 1] = indicatorValues.getLowLine();
                macdValue3[macdValue3.length - 1] = indicatorValues.getOpenLine();
                macdValue4[macdValue4.length - 1] = indicatorValues.getCloseLine();
                macdValue5[macdValue5.length - 1] = indicatorValues.getHighBar();
                macdValue6[macdValue6.length - 1] = indicatorValues.getLowBar();
                macdValue7[macdValue7.length - 1] = indicatorValues.getOpenBar();
                macdValue8[macdValue8.length - 1] = indicatorValues.getCloseBar();

                // As in the other segment builders, the end x comes from the last entries of
                // pointX and pointY.
                macdLine1Points[macdLine1Points.length - 2] = pointX[pointX.length - 1];
                macdLine1Points[macdLine1Points.length - 1] = indicatorValues.getValue3Line();
                macdBar1Points[macdBar1Points.length - 2] = pointY[pointY.length - 1];
                macdBar1Points[macdBar1Points.length - 1] = indicatorValues.getValue3Bar();

                macdLine2Points[macdLine2Points.length - 2] = pointX[pointX.length - 1];
                macdLine2Points[macdLine2Points.length - 1] = indicatorValues.getHigh2Line();
                macdBar2Points[macdBar2Points.length - 2] = pointY[pointY.length - 1];
                macdBar2Points[macdBar2Points.length - 1] = indicatorValues.getHigh2Bar();

                macdLine3Points[macdLine3Points.length - 2] = pointX[pointX.length - 1];
                macdLine3Points[macdLine3Points.length - 1] = indicatorValues.getLow2Line();
                macdBar3Points[macdBar3Points.length - 2] = pointY[pointY.length - 1];
                macdBar3Points[macdBar3Points.length - 1] = indicatorValues.getLow2Bar();
            } else {
                // 中间点
                //用于画bar点
                macdValue1[i] = indicatorValues.getHighLine();
                macdValue2[i] = indicatorValues.getLowLine();
                macdValue3[i] = indicatorValues.getOpenLine();
                macdValue4[i] = indicatorValues.getCloseLine();
                macdValue5[i] = indicatorValues.getHighBar();
                macdValue6[i] = indicatorValues.getLowBar();
                macdValue7[i] = indicatorValues.getOpenBar();
                macdValue8[i] = indicatorValues.getCloseBar();

                // Inner candles write their own index in the per-candle arrays and two slots in
                // each segment array, as in setCandleLines.
                macdLine1Points[i * 4] =
                macdLine1Points[i * 4 - 2] = pointX[i];
                macdLine1Points[i * 4 + 1] =
                macdLine1Points[i * 4 - 1] = indicatorValues.getValue3Line();
                macdBar1Points[i * 4] =
                macdBar1Points[i * 4 - 2] = pointY[i];
                macdBar1Points[i * 4 + 1] =
                macdBar1Points[i * 4 - 1] = indicatorValues.getValue3Bar();

                macdLine2Points[i * 4] =
                macdLine2Points[i * 4 - 2] = pointX[i];
                macdLine2Points[i * 4 + 1] =
                macdLine2Points[i * 4 - 1] = indicatorValues.getHigh2Line();
                macdBar2Points[i * 4] =
                macdBar2Points[i * 4 - 2] = pointY[i];
                macdBar2Points[i * 4 + 1] =
                macdBar2Points[i * 4 - 1] = indicatorValues.getHigh2Bar();

                macdLine3Points[i * 4] =
                macdLine3Points[i * 4 - 2] = pointX[i];
                macdLine3Points[i * 4 + 1] =
                macdLine3Points[i * 4 - 1] = indicatorValues.getLow2Line();
                macdBar3Points[i * 4] =
                macdBar3Points[i * 4 - 2] = pointY[i];
                macdBar3Points[i * 4 + 1] =
                macdBar3Points[i * 4 - 1] = indicatorValues.getLow2Bar();
            }
        }
    }

    /**
     * Finds the highest of high and upper band and the lowest of low and lower band over the
     * visible candles, stores them in the static maxPrice and minPrice, and formats three labels
     * from them.
     */
    private static void computeFieldLabels(List<KLineData> data) {
        // Starting from the extreme doubles means no entry is read before the loop, so an empty
        // list passes through; the casts below then turn -Double.MAX_VALUE and Double.MAX_VALUE
        // into float infinities.
        double maxNumber = -java.lang.Double.MAX_VALUE;
        double minNumber = java.lang.Double.MAX_VALUE;

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getHigh() > maxNumber) {
                maxNumber = data.get(i).getHigh();
            }
            if (data.get(i).getLow() < minNumber) {
                minNumber = data.get(i).getLow();
            }
            if (data.get(i).getBollUpper() > maxNumber) {
                maxNumber = data.get(i).getBollUpper();
            }
            if (data.get(i).getBollLower() < minNumber) {
                minNumber = data.get(i).getBollLower();
            }
        }
        maxPrice = (float)maxNumber;
        minPrice = (float)minNumber;

        // Labels are the maximum, the minimum and the midpoint, each formatted with the "0.00"
        // pattern; for example, a maximum of 12.34 and a minimum of 11.00 give 12.34, 11.00 and
        // 11.67.
        fieldLabels = new String[3];
        fieldLabels[0] = CommonUtils.formatDecimalWithScale(maxPrice + "", "0.00");
        fieldLabels[1] = CommonUtils.formatDecimalWithScale(minPrice + "", "0.00");
        fieldLabels[2] = CommonUtils.formatDecimalWithScale((maxPrice + minPrice) / 2 + "", "0.00");
    }

    /**
     * Finds the overall highest and lowest of MACD, DIF and DEA across the visible candles,
     * widened to include zero, stores them in maxValue and minValue, and builds the three MACD
     * labels. The list must be non-empty because data.get(0) seeds every running value.
     */
    private static void computePriceLabels(List<KLineData> data) {
        double maxNumber1 = data.get(0).getMacd();
        double minNumber1 = data.get(0).getMacd();
        double maxNumber2 = data.get(0).getDif();
        double minNumber2 = data.get(0).getDif();
        double maxNumber3 = data.get(0).getDea();
        double minNumber3 = data.get(0).getDea();

        // 数组的第4个元素保持为0，最大值和最小值的范围总包含0
        double[] targetNumbers1 = new double[4];
        double[] targetNumbers2 = new double[4];
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getMacd() > maxNumber1){
                maxNumber1 = data.get(i).getMacd();
            }
            if (data.get(i).getMacd() < minNumber1){
                minNumber1 = data.get(i).getMacd();
            }

            if (data.get(i).getDif() > maxNumber2){
                maxNumber2 = data.get(i).getDif();
            }
            if (data.get(i).getDif() < minNumber2){
                minNumber2 = data.get(i).getDif();
            }

            if (data.get(i).getDea() > maxNumber3){
                maxNumber3 = data.get(i).getDea();
            }
            if (data.get(i).getDea() < minNumber3){
                minNumber3 = data.get(i).getDea();
            }
        }
        targetNumbers1[0] = maxNumber1;
        targetNumbers1[1] = maxNumber2;
        targetNumbers1[2] = maxNumber3;

        targetNumbers2[0] = minNumber1;
        targetNumbers2[1] = minNumber2;
        targetNumbers2[2] = minNumber3;


        double maxTemp1 = targetNumbers1[0];
        double minTemp1 = targetNumbers2[0];

        // Example: MACD from -0.4 to 0.3, DIF from 0.1 to 0.5 and DEA from 0.2 to 0.4 give a
        // maxValue of 0.5 and a minValue of -0.4; if every value were positive, the zero fourth
        // entry would pull minValue down to 0.
        for (int n = 0; n < targetNumbers1.length; n++){
            if(maxTemp1 <  targetNumbers1[n]){
                maxTemp1 = targetNumbers1[n];
            }
            if(minTemp1 > targetNumbers2[n]){
                minTemp1 = targetNumbers2[n];
            }
        }
        maxValue = (float)maxTemp1;
        minValue = (float)minTemp1;

        // The middle label is always zero, matching the zero that the widened range guarantees
        // lies between maxValue and minValue.
        priceLabels = new String[3];
        priceLabels[0] = CommonUtils.formatDecimalWithScale(maxValue + "", "0.00");
        priceLabels[1] = CommonUtils.formatDecimalWithScale("0", "0.00");
        priceLabels[2] = CommonUtils.formatDecimalWithScale(minValue + "", "0.00");
    }

    /**
     * Packs the MACD values into per-candle arrays and the DIF and DEA values into segment arrays,
     * each in both layouts; null or empty input keeps the previous arrays.
     */
    private static void setQuoteLines(ArrayList<QuoteData> contents) {
        if (contents == null || contents.size() == 0) {
            return;
        }
        // With one candle the MACD arrays hold its single value, and the DIF and DEA arrays hold
        // one x and y pair each.
        if (contents.size() == 1) {
            //如果此时仅有一条数据，无法连接画线；
            quoteVolumeLine = new float[contents.size()];
            quoteVolumeBar = new float[contents.size()];

            quoteOpenInterestLine = new float[2];
            quoteTurnoverBar = new float[2];

            quoteOpenInterestBarPoints = new float[2];
            quoteTurnoverLine = new float[2];
        } else {
            quoteVolumeLine = new float[contents.size()];
            quoteVolumeBar = new float[contents.size()];

            quoteOpenInterestLine = new float[(contents.size() - 1) * 4];
            quoteTurnoverBar = new float[(contents.size() - 1) * 4];

            quoteOpenInterestBarPoints = new float[(contents.size() - 1) * 4];
            quoteTurnoverLine = new float[(contents.size() - 1) * 4];
        }

        // Index handling matches setMultiLines: the MACD arrays take one entry per candle, and the
        // DIF and DEA segment arrays take two slots per inner candle.
        for (int i = 0; i < contents.size(); i++) {
            QuoteData quoteData = contents.get(i);
            if (i == 0) {
                // 第一个点
                quoteVolumeLine[0] = quoteData.getVolumeLine();
                quoteVolumeBar[0] = quoteData.getVolumeBar();

                quoteOpenInterestLine[0] = pointX[0];
                quoteOpenInterestLine[1] = quoteData.getOpenInterestLine();
                quoteOpenInterestBarPoints[0] = pointY[0];
                quoteOpenInterestBarPoints[1] = quoteData.getOpenInterestBar();

                quoteTurnoverLine[0] = pointX[0];
                quoteTurnoverLine[1] = quoteData.getTurnoverLine();
                quoteTurnoverBar[0] = pointY[0];
                quoteTurnoverBar[1] = quoteData.getTurnoverBar();

            } else if (i == contents.size() - 1) {
                // 最后一个点
                quoteVolumeLine[quoteVolumeLine.length - 1] = quoteData.getVolumeLine();
                quoteVolumeBar[quoteVolumeBar.length - 1] = quoteData.getVolumeBar();

                quoteOpenInterestLine[quoteOpenInterestLine.length - 2] = pointX[pointX.length - 1];
                quoteOpenInterestLine[quoteOpenInterestLine.length - 1] = quoteData.getOpenInterestLine();
                quoteOpenInterestBarPoints[quoteOpenInterestBarPoints.length - 2] = pointY[pointY.length - 1];
                quoteOpenInterestBarPoints[quoteOpenInterestBarPoints.length - 1] = quoteData.getOpenInterestBar();

                quoteTurnoverLine[quoteTurnoverLine.length - 2] = pointX[pointX.length - 1];
                quoteTurnoverLine[quoteTurnoverLine.length - 1] = quoteData.getTurnoverLine();
                quoteTurnoverBar[quoteTurnoverBar.length - 2] = pointY[pointY.length - 1];
                quoteTurnoverBar[quoteTurnoverBar.length - 1] = quoteData.getTurnoverBar();
            } else {
                // 中间点
                quoteVolumeLine[i] = quoteData.getVolumeLine();
                quoteVolumeBar[i] = quoteData.getVolumeBar();

                quoteOpenInterestLine[i * 4] =
                quoteOpenInterestLine[i * 4 - 2] = pointX[i];
                quoteOpenInterestLine[i * 4 + 1] =
                quoteOpenInterestLine[i * 4 - 1] = quoteData.getOpenInterestLine();

                quoteOpenInterestBarPoints[i * 4] =
                quoteOpenInterestBarPoints[i * 4 - 2] = pointY[i];
                quoteOpenInterestBarPoints[i * 4 + 1] =
                quoteOpenInterestBarPoints[i * 4 - 1] = quoteData.getOpenInterestBar();

                quoteTurnoverLine[i * 4] =
                quoteTurnoverLine[i * 4 - 2] = pointX[i];
                quoteTurnoverLine[i * 4 + 1] =
                quoteTurnoverLine[i * 4 - 1] = quoteData.getTurnoverLine();
                quoteTurnoverBar[i * 4] =
                quoteTurnoverBar[i * 4 - 2] = pointY[i];
                quoteTurnoverBar[i * 4 + 1] =
                quoteTurnoverBar[i * 4 - 1] = quoteData.getTurnoverBar();
            }
        }
    }


    /**
     * Builds the four moving-average segment arrays from buildChartData's groups, pairing pointX
     * with each Coordinate's X and pointY with its Y. Unlike the other packers, null or empty
     * input resets every array to length zero instead of keeping the old ones.
     */
    private static void setIndicatorLines(ArrayList<IndicatorGroup> contents) {
        if (contents == null || contents.size() == 0) {
            ma5XPoints = new float[0];
            ma10XPoints = new float[0];
            ma20XPoints = new float[0];
            ma30XPoints = new float[0];

            ma5YPoints = new float[0];
            ma10YPoints = new float[0];
            ma20YPoints = new float[0];
            ma30YPoints = new float[0];
            return;
        }

        // A single group yields one x and y pair per array.
        if (contents.size() == 1) {
            //如果此时仅有一条数据，无法连接画线；
            ma5XPoints = new float[2];
            ma10XPoints = new float[2];
            ma20XPoints = new float[2];
            ma30XPoints = new float[2];

            ma5YPoints = new float[2];
            ma10YPoints = new float[2];
            ma20YPoints = new float[2];
            ma30YPoints = new float[2];
        } else{
            ma5XPoints = new float[(contents.size() - 1) * 4];
            ma10XPoints = new float[(contents.size() - 1) * 4];
            ma20XPoints = new float[(contents.size() - 1) * 4];
            ma30XPoints = new float[(contents.size() - 1) * 4];

            ma5YPoints = new float[(contents.size() - 1) * 4];
            ma10YPoints = new float[(contents.size() - 1) * 4];
            ma20YPoints = new float[(contents.size() - 1) * 4];
            ma30YPoints = new float[(contents.size() - 1) * 4];
        }
        for (int i = 0; i < contents.size(); i++) {
            IndicatorGroup indicatorGroup = contents.get(i);
            if (i == 0) {// 第一个点
                ma5XPoints[0] = pointX[0];
                ma5XPoints[1] = indicatorGroup.getMa5().getX();
                ma10XPoints[0] = pointX[0];
                ma10XPoints[1] = indicatorGroup.getMa10().getX();
                ma20XPoints[0] = pointX[0];
                ma20XPoints[1] = indicatorGroup.getMa20().getX();
                ma30XPoints[0] = pointX[0];
                ma30XPoints[1] = indicatorGroup.getMa30().getX();

                ma5YPoints[0] = pointY[0];
                ma5YPoints[1] = indicatorGroup.getMa5().getY();
                ma10YPoints[0] = pointY[0];
                ma10YPoints[1] = indicatorGroup.getMa10().getY();
                ma20YPoints[0] = pointY[0];
                ma20YPoints[1] = indicatorGroup.getMa20().getY();
                ma30YPoints[0] = pointY[0];
                ma30YPoints[1] = indicatorGroup.getMa30().getY();

            } else if (i == contents.size() - 1) {// 最后一个点
                // ma5XPoints.length and ma5YPoints.length serve as the index base for all four
                // series, which holds because every X array and every Y array here gets the same
                // length.
                ma5XPoints[ma5XPoints.length - 2] = pointX[pointX.length - 1];
                ma5XPoints[ma5XPoints.length - 1] = indicatorGroup.getMa5().getX();
                ma10XPoints[ma5XPoints.length - 2] = pointX[pointX.length - 1];
                ma10XPoints[ma5XPoints.length - 1] = indicatorGroup.getMa10().getX();
                ma20XPoints[ma5XPoints.length - 2] = pointX[pointX.length - 1];
                ma20XPoints[ma5XPoints.length - 1] = indicatorGroup.getMa20().getX();
                ma30XPoints[ma5XPoints.length - 2] = pointX[pointX.length - 1];
                ma30XPoints[ma5XPoints.length - 1] = indicatorGroup.getMa30().getX();

                ma5YPoints[ma5YPoints.length - 2] = pointY[pointY.length - 1];
                ma5YPoints[ma5YPoints.length - 1] = indicatorGroup.getMa5().getY();
                ma10YPoints[ma5YPoints.length - 2] = pointY[pointY.length - 1];
                ma10YPoints[ma5YPoints.length - 1] = indicatorGroup.getMa10().getY();
                ma20YPoints[ma5YPoints.length - 2] = pointY[pointY.length - 1];
                ma20YPoints[ma5YPoints.length - 1] = indicatorGroup.getMa20().getY();
                ma30YPoints[ma5YPoints.length - 2] = pointY[pointY.length - 1];
                ma30YPoints[ma5YPoints.length - 1] = indicatorGroup.getMa30().getY();
            } else {// 中间点
                // Inner groups write slots 4i - 2 through 4i + 1, as in setCandleLines.
                ma5XPoints[i * 4] =
                        ma5XPoints[i * 4 - 2] = pointX[i];
                ma5XPoints[i * 4 + 1] =
                        ma5XPoints[i * 4 - 1] = indicatorGroup.getMa5().getX();
                ma10XPoints[i * 4] =
                        ma10XPoints[i * 4 - 2] = pointX[i];
                ma10XPoints[i * 4 + 1] =
                        ma10XPoints[i * 4 - 1] = indicatorGroup.getMa10().getX();
                ma20XPoints[i * 4] =
                        ma20XPoints[i * 4 - 2] = pointX[i];
                ma20XPoints[i * 4 + 1] =
                        ma20XPoints[i * 4 - 1] = indicatorGroup.getMa20().getX();
                ma30XPoints[i * 4] =
                        ma30XPoints[i * 4 - 2] = pointX[i];
                ma30XPoints[i * 4 + 1] =
                        ma30XPoints[i * 4 - 1] = indicatorGroup.getMa30().getX();



                ma5YPoints[i * 4] =
                        ma5YPoints[i * 4 - 2] = pointY[i];
                ma5YPoints[i * 4 + 1] =
                        ma5YPoints[i * 4 - 1] = indicatorGroup.getMa5().getY();
                ma10YPoints[i * 4] =
                        ma10YPoints[i * 4 - 2] = pointY[i];
                ma10YPoints[i * 4 + 1] =
                        ma10YPoints[i * 4 - 1] = indicatorGroup.getMa10().getY();
                ma20YPoints[i * 4] =
                        ma20YPoints[i * 4 - 2] = pointY[i];
                ma20YPoints[i * 4 + 1] =
                        ma20YPoints[i * 4 - 1] = indicatorGroup.getMa20().getY();
                ma30YPoints[i * 4] =
                        ma30YPoints[i * 4 - 2] = pointY[i];
                ma30YPoints[i * 4 + 1] =
                        ma30YPoints[i * 4 - 1] = indicatorGroup.getMa30().getY();
            }
        }
    }

    /**
     * 刷新图表
     */
    public static void refreshChart(Context context) {
        // Only chart types 1 and 3 are passed on to ChartConfig.refreshChart; any other type makes
        // this call do nothing.
        if (ChartConfig.currentChartType == 1 || ChartConfig.currentChartType == 3) {
            ChartConfig.refreshChart(context);
        }
    }

    /**
     * 右侧数据数量比上次加载数量少一时，继续加载下一页数据
     */
    public static void loadMoreData(Context context) {
        // Returns at once when ChartDataCache holds no buffer for the current exchange, commodity
        // and chartConfig.
        ChartDataBuffer<KLineData> buffer = ChartDataCache.getInstance().getChartBuffer(ChartConfig.exchangeCode,
                ChartConfig.commodityCode, chartConfig);
        if (buffer == null) {
            return;
        }
        // Shifts by one when the right-hand item count is exactly one short of the last load size:
        // with a last load of 30, 29 right items trigger it, while 28 or 30 do not. The current
        // right-hand count is passed along with the shift of 1.
        if (buffer.getRightItems().size() == buffer.getLastLoadCount() - 1) {
            ChartDataCache.getInstance().shiftData(ChartConfig.exchangeCode,
                    ChartConfig.commodityCode, chartConfig, 1,
                    buffer.getRightItems().size(), context);
        }
    }

    /**
     * 选中某按钮
     * int indicatorIndex
     * Button[] buttons
     */
    public static void selectButton(int indicatorIndex, Button[] buttons, Context context) {
        // Highlights the button at indicatorIndex with white text on the period background and
        // resets every other one to gray text on color 0, which Android treats as fully
        // transparent. A null array is ignored, an index outside the array leaves every button
        // unselected, and the array's elements must not be null.
        if (buttons != null) {
            Resources r = context.getResources();
            for (int j = 0; j < buttons.length; j++) {
                if (j == indicatorIndex) {
                    buttons[j].setTextColor(r.getColor(ColorResources.v3_white));
                    buttons[j].setBackgroundColor(r.getColor(ColorResources.v3_period_bg));
                } else {
                    buttons[j].setBackgroundColor(0);
                    buttons[j].setTextColor(r.getColor(ColorResources.v3_gray));
                }
            }
        }
    }
    /**
     * Maps a value linearly onto a vertical span, with the largest value at the top edge and the
     * smallest at the bottom. type picks the value range: 0 uses maxValue and minValue, 1 the
     * fixed 0 to 100 index range, 2 the fixed 0 to 100 range used for RSI, and 3 the static
     * maxPrice and minPrice. tag picks the span: 1 runs from macdTop to unusedSubChartValue, and 3
     * from bollTop to chartBodyHeight. Any other type or tag returns NaN.
     */
    public static float toScreenY(float value,int type,int tag){
        float screenY = Float.NaN;
        // Example for type 1, tag 1: with macdTop 577 and unusedSubChartValue 772, a value of 100
        // gives 577, 0 gives 772, and 25 gives 577 + 75 * 195 / 100 = 723.25.
        if(type == 1){
            switch (tag) {
                case 1:
                    screenY = (ChartConfig.macdTop) + (maxIndexValue - (value)) * ((ChartConfig.unusedSubChartValue - ChartConfig.macdTop)) / (maxIndexValue - (minIndexValue));
                    break;
                case 3:
                    screenY = ChartConfig.bollTop + ((maxIndexValue) - (value)) * ((ChartConfig.chartBodyHeight - ChartConfig.bollTop)) / ((maxIndexValue) - (minIndexValue));
                    break;
            }
        }else if(type == 0){
            // Type 0 depends on computePriceLabels having run; if maxValue equals minValue, which
            // happens when every MACD, DIF and DEA value is 0, the division becomes 0 / 0 and
            // yields NaN.
            switch (tag) {
                case 1:
                    screenY = (ChartConfig.macdTop) + (maxValue - (value)) * ((ChartConfig.unusedSubChartValue - ChartConfig.macdTop)) / (maxValue - (minValue));
                    break;
                case 3:
                    screenY = ChartConfig.bollTop + ((maxValue) - (value)) * ((ChartConfig.chartBodyHeight - ChartConfig.bollTop)) / ((maxValue) - (minValue));
                    break;
            }
        }else if(type == 2){
            // Type 2 has the same fixed bounds as type 1 but reads its own fields, maxKdjValue and
            // minKdjValue.
            switch (tag) {
                case 1:
                    screenY = (ChartConfig.macdTop) + (maxKdjValue - (value)) * ((ChartConfig.unusedSubChartValue - ChartConfig.macdTop)) / (maxKdjValue - (minKdjValue));
                    break;
                case 3:
                    screenY = ChartConfig.bollTop + ((maxKdjValue) - (value)) * ((ChartConfig.chartBodyHeight - ChartConfig.bollTop)) / ((maxKdjValue) - (minKdjValue));
                    break;
            }
        }else if(type == 3){
            // Type 3 reads the bounds left by the latest computeFieldLabels call.
            switch (tag) {
                case 1:
                    screenY = (ChartConfig.macdTop) + (maxPrice- (value)) * ((ChartConfig.unusedSubChartValue - ChartConfig.macdTop)) / (maxPrice - (minPrice));
                    break;
                case 3:
                    // Example for type 3, tag 3: maxPrice 110, minPrice 100, bollTop 20 and
                    // chartBodyHeight 220 map a price of 105 to 20 + 5 * 200 / 10 = 120, halfway
                    // down the span.
                    screenY = ChartConfig.bollTop + ((maxPrice) - (value)) * ((ChartConfig.chartBodyHeight - ChartConfig.bollTop)) / ((maxPrice) - (minPrice));
                    break;
            }

        }
          return screenY;
    }

    /**
     * Derives the first layout's vertical edges from chartWidth and then lets ChartConfig finish
     * the indicator layout, so chartWidth must be set before calling. The products use int
     * arithmetic and truncate: a chartWidth of 1080 gives macdTop 1080 * 577 / 772 = 807 and
     * macdBottom 1080 * 33 / 772 = 46, with unusedSubChartValue set to 1080.
     */
    public static void initLayout(Context context){
        ChartConfig.macdTop = chartWidth * 577 / 772;
        ChartConfig.macdBottom = chartWidth * 33 / 772;
        ChartConfig.unusedSubChartValue =chartWidth;
        ChartConfig.computeIndicatorLayout(context);
    }
}

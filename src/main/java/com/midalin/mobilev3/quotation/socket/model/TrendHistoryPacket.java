/*
 * Decodes a trend history packet for one contract and merges its points into the PriceSeries that
 * MarketDataManager holds for that market and subscription key. Previous and latest prices from
 * ContractCache set the series labels and each point's change percent. Once the chart layout is
 * known, the points either fill an empty series or replace its last point. The price range is then
 * recomputed, and a padded axis range with seven labels is derived from it. Finally each point
 * gets screen coordinates from ChartConfig.
 */
package com.midalin.mobilev3.quotation.socket.model;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.utils.CommonUtils;
import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.adapter.MarketDataManager;
import com.midalin.mobilev3.quotation.adapter.QuotationManager;
import com.midalin.mobilev3.quotation.chart.model.QuoteInfo;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.data.model.PriceSeries;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrendHistoryPacket extends InboundHandler {
    @Override
    public void handle() {
        try {
            // The header is 7 bytes: a market id byte, a variety id int and a skipped 2-byte
            // contract id; the variety id is mapped back to the key that both caches use.
            int marketId = buffer.readByte();     // 市场ID               1byte
            int contractVarietyId = buffer.readInt();   // 品种ID               4byte
            buffer.readShort();        // 合约ID               2byte
            String subscribeKey = ChartDataCache.getInstance().findKeyById(contractVarietyId);

            PriceSeries series = MarketDataManager.getInstance().getQuoteData(String.valueOf(marketId), subscribeKey);
            // Without a series the packet is dropped and no message is posted.
            if (series == null) {
                return;
            }

            ContractCache cache = CacheManager.getInstance().getContractCache();

            List<QuoteInfo> points = new ArrayList<>();

            String format = cache.getPriceFormat(subscribeKey);
            double prev = -1.0d;
            double last = -1.0d;
            // The cached list is read as previous price at index 0 and latest price at index 1; -1
            // marks a price that is not known.
            List<Double> list = cache.getPrices(String.valueOf(marketId), subscribeKey);
            if (list != null) {
                prev = list.get(0);
                last = list.get(1);
            }

            // A missing latest price falls back to the previous one, so both labels then show the
            // same value and the sign index is 0.
            if (last == -1.0d) {
                last = prev;
            }

            final String previousLabel = (prev != -1.0d) ? CommonUtils.formatDecimalWithScale(String.valueOf(prev), format) : "--";
            final String latestLabel = (last != -1.0d) ? CommonUtils.formatDecimalWithScale(String.valueOf(last), format) : "--";
            int index = 0;
            // The index is the sign of prev minus last: prev 10.5 and last 10.2 give 1, a higher
            // last gives -1, and equal or unknown prices give 0.
            if (prev != -1.0d && last != -1.0d) {
                double change = prev - last;
                index = (int) (change > 0.0d ? 1 : (change < 0.0d ? -1 : 0));
            }
            series.setLastValue(last);
            series.setLatestLabel(latestLabel);
            series.setPrevValue(prev);
            series.setPreviousLabel(previousLabel);
            series.setIndex(index);

            // Each point is 16 bytes: epoch seconds as an int, price and average as floats, and
            // two skipped ints.
            int quoteCount = buffer.readUnsignedShort();
            for (int i = 0; i < quoteCount; i++) {
                QuoteInfo quoteData = new QuoteInfo();
                int sec = buffer.readInt();
                // Seconds are turned into milliseconds and formatted as text; this text is later
                // compared with the label of the series' last point.
                Date date = new Date(Long.valueOf(sec) * 1000L);
                quoteData.setTime(CommonUtils.formatDateWithPattern(date, "yyyy-MM-dd HH:mm:ss"));
                quoteData.setPrice((double) buffer.readFloat());
                quoteData.setPriceLabel(CommonUtils.formatDecimalWithScale(String.valueOf(quoteData.getPrice()), format));
                quoteData.setAveragePrice((double) buffer.readFloat());
                quoteData.setAveragePriceLabel(CommonUtils.formatDecimalWithScale(String.valueOf(quoteData.getAveragePrice()), format));
                buffer.readInt();
                buffer.readInt();
                double rate = 0.0d;
                // The rate is the percent change from last, and it stays 0 when last is 0 or
                // unknown, so there is no division by zero. For example, price 10.3 with last 10
                // gives 3.00 and "+3.00%".
                if (!(last == -1.0d || last == 0.0d)) {
                    rate = ((quoteData.getPrice() - last) / last) * 100.0d;
                }
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String per = decimalFormat.format(rate);
                if (rate > 0.0d) {
                    quoteData.setTrend(1);
                    quoteData.setChangePercent("+" + per + "%");
                } else if (rate < 0.0d) {
                    quoteData.setTrend(-1);
                    quoteData.setChangePercent(per + "%");
                } else {
                    quoteData.setTrend(0);
                    quoteData.setChangePercent(per + "%");
                }

                points.add(quoteData);
            }

            // An empty list posts message 8 and leaves the stored points untouched, although the
            // series labels were already updated above.
            if (points.size() == 0) {
                QuotationManager.getInstance().postMessage(8);
                return;
            }

            // Blocks this thread until both ChartConfig.mainXStart and mainXEnd are nonzero, so
            // coordinates are computed only after that.
            waitForChartLayout();

            // An empty series takes all incoming points and is marked loaded. Otherwise the first
            // incoming time must equal the stored last label, and then that stored point is
            // replaced by the incoming list. On a mismatch, message 3 is posted and the packet is
            // discarded.
            final String label = (series.getPoints().size() > 0) ? series.getLastPointLabel() : "";
            if (series.getPoints().size() == 0) {
                series.getPoints().addAll(points);
                series.setLoaded(true);
            } else if (!label.equals(points.get(0).getTime())) {
                QuotationManager.getInstance().postMessage(3);
                return;
            } else {
                series.getPoints().remove(series.getPoints().size() - 1);
                series.getPoints().addAll(points);
            }

            final float lastPixel = Double.valueOf(series.getLastValue()).floatValue();
            String format2 = cache.getPriceFormat(subscribeKey);
            double priceMinTemp = series.getPriceMin();
            double priceMaxTemp = series.getPriceMax();

            List<QuoteInfo> newPoints = series.getPoints();
            // Min and max are recomputed over every stored point, seeded from the first one.
            if (newPoints.size() > 0) {
                series.setPriceMin((float) newPoints.get(0).getPrice());
                series.setPriceMax((float) newPoints.get(0).getPrice());
                for (int i = 1; i < newPoints.size(); i++) {
                    if (series.getPriceMin() > newPoints.get(i).getPrice()) {
                        series.setPriceMin((float) newPoints.get(i).getPrice());
                    }
                    if (series.getPriceMax() < newPoints.get(i).getPrice()) {
                        series.setPriceMax((float) newPoints.get(i).getPrice());
                    }
                }
            }

            // The axis range and labels are rebuilt only when min or max changed; otherwise only
            // the incoming points get new coordinates.
            if (series.getPriceMax() != priceMaxTemp || series.getPriceMin() != priceMinTemp) {

                // The range is symmetric around last, with 10% padding on the farther side. For
                // example, last 10, min 9 and max 10.5 give 0.5 < 1, so the range is 8.9 to 11.1.
                // A flat series at 10 gives 9 to 11.
                if (series.getPriceMax() == lastPixel && series.getPriceMin() == lastPixel) {
                    series.setVolumeMin(series.getPriceMin() * 0.9f);
                    series.setVolumeMax((lastPixel - (series.getPriceMin() * 0.9f)) + lastPixel);
                } else if ((series.getPriceMax() - lastPixel) < (lastPixel - series.getPriceMin())) {

                    series.setVolumeMin(series.getPriceMin() - ((lastPixel - series.getPriceMin()) * 0.1f));
                    series.setVolumeMax(lastPixel + (lastPixel - series.getPriceMin()) + ((lastPixel - series.getPriceMin()) * 0.1f));
                } else {
                    series.setVolumeMax(series.getPriceMax() + ((series.getPriceMax() - lastPixel) * 0.1f));
                    series.setVolumeMin(lastPixel - (series.getPriceMax() - lastPixel) - ((series.getPriceMax() - lastPixel) * 0.1f));
                }

                // Seven labels split the range into six equal steps. Slot 3 is pinned to last and
                // 0.00%; the others are min plus step times j. For example, 8.9 to 11.1 gives slot
                // 0 at 8.9 (-11.00%) and slot 6 at 11.1 (11.00%).
                series.getValues()[3] = CommonUtils.formatDecimalWithScale(last + "", format2);
                series.getPercents()[3] = "0.00%";
                for (int j = 0; j < 7; j++) {
                    if (j != 3) {
                        series.getValues()[j] = CommonUtils.formatDecimalWithScale(
                                ((((series.getVolumeMax() - series.getVolumeMin()) / 6f) * j) + series.getVolumeMin()) + "", format2);
                        if (last != 0.0d) {
                            series.getPercents()[j] = CommonUtils.formatDecimalWithScale(
                                    "" + (((((((series.getVolumeMax() - series.getVolumeMin()) / 6f) * j)
                                            + series.getVolumeMin()) - last) / last) * 100d), "0.00") + "%";
                        } else {
                            series.getPercents()[j] = "0.00%";
                        }
                    }
                }
                // After a rebuild every stored point is repositioned, because the range behind all
                // y values has changed.
                points = series.getPoints();
            }
            // Each point gets x and y values for variants 0 and 2 of ChartConfig's mappings, using
            // the padded range for the price and average lines.
            for (int i = 0; i < points.size(); i++) {
                QuoteInfo pd = points.get(i);
                pd.setX(ChartConfig.timeToX(pd.getTime(), 0));
                pd.setX2(ChartConfig.timeToX(pd.getTime(), 2));
                pd.setPriceY(ChartConfig.priceToY((float) pd.getPrice(), 0,
                        series.getVolumeMax(), series.getVolumeMin()));
                pd.setPriceY2(ChartConfig
                        .priceToY((float) pd.getPrice(), 2, series.getVolumeMax(),
                                series.getVolumeMin()));
                pd.setAverageY(ChartConfig.priceToY((float) pd.getAveragePrice(), 0,
                        series.getVolumeMax(), series.getVolumeMin()));
                pd.setAverageY2(ChartConfig
                        .priceToY((float) pd.getAveragePrice(), 2, series.getVolumeMax(),
                                series.getVolumeMin()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached after normal completion or a caught exception, but not after the early
        // returns.
        QuotationManager.getInstance().postMessage(3);
    }

    /**
     * Polls every 100 ms in a loop with no timeout. An interrupt is
     * printed and polling continues.
     */
    public void waitForChartLayout() {
        while (ChartConfig.mainXStart == 0 || ChartConfig.mainXEnd == 0) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Computes MACD values on candlestick items: 12- and 26-period exponential averages of the close,
 * their difference, a 9-period average of that difference, and twice the gap between the two.
 * Every item's values depend on the item before it. calculate seeds the first item and runs
 * forward. calculateMerged either continues from the existing series or reseeds and recomputes a
 * bounded stretch of it; any where other than 0 or 1 leaves everything unchanged.
 */
package com.midalin.mobilev3.quotation.data.model;

import com.midalin.mobilev3.quotation.chart.model.KLineData;

import java.util.ArrayList;
import java.util.List;

public class MacdIndicator implements Indicator {

    /**
     * Caps how many existing items after a prepended batch are recomputed; items past this count
     * keep their previous values.
     */
    private int lookbackCount = 1000;

    @Override
    public void calculate(List<KLineData> dataList) {

        KLineData last = null;
        for (int i = 0; i < dataList.size(); i++) {
            KLineData data = dataList.get(i);
            if (i == 0) {
                initMacd(data);
            } else {
                applyMacd(data, last);
            }
            last = data;
        }
    }


    @Override
    public void calculateMerged(List<KLineData> cache, List<KLineData> dataList, int where) {
        KLineData last = null;

        // When appending, the chain continues from the snapshot's last item. With no history, the
        // batch is seeded from its own first item.
        if (where == 1) {// back
            if (cache.size() > 0) {
                last = cache.get(cache.size() - 1);
                for (int i = 0; i < dataList.size(); i++) {
                    KLineData data = dataList.get(i);
                    applyMacd(data, last);
                    last = data;
                }
            } else {
                for (int i = 0; i < dataList.size(); i++) {
                    KLineData data = dataList.get(i);
                    if (i == 0) {
                        initMacd(data);
                    } else {
                        applyMacd(data, last);
                    }
                    last = data;
                }
            }
        } else if (where == 0) {// forward
            // When prepending, the chain must restart at the new earliest item, so the batch plus
            // up to lookbackCount following items are reseeded and recomputed in order.
            List<KLineData> tmp = new ArrayList<>();
            tmp.addAll(dataList);
            int count = lookbackCount > cache.size() ? cache.size() : lookbackCount;
            for (int i = 0; i < count; i++) {
                tmp.add(cache.get(i));
            }
            for (int i = 0; i < tmp.size(); i++) {
                KLineData data = tmp.get(i);
                if (i == 0) {
                    initMacd(data);
                } else {
                    applyMacd(data, last);
                }
                last = data;
            }
        }
    }


    private void applyMacd(KLineData data, KLineData lastData) {
        double ema12 = ema(data.getClose(), lastData.getEma12(), 12);
        double ema26 = ema(data.getClose(), lastData.getEma26(), 26);
        double dif = ema12 - ema26;
        double dea = ema(dif, lastData.getDea(), 9);
        double macdHist = (dif - dea) * 2;
        data.setEma12(ema12);
        data.setEma26(ema26);
        data.setDif(dif);
        data.setDea(dea);
        data.setMacd(macdHist);
    }

    /**
     * Seeds both averages with the close, so dif, dea and the histogram all start at zero.
     */
    private void initMacd(KLineData data) {
        double ema12 = data.getClose();
        double ema26 = data.getClose();
        double dif = ema12 - ema26;
        double dea = 0;
        double macdHist = (dif - dea) * 2;
        data.setEma12(ema12);
        data.setEma26(ema26);
        data.setDif(dif);
        data.setDea(dea);
        data.setMacd(macdHist);
    }

    /**
     * Uses a smoothing weight of 2/(day+1). Example: day 12, close 13 and a previous average of 12
     * give (26 + 132) / 13 ≈ 12.1538.
     */
    private double ema(double current, double yesterday, int day) {
        return (2 * current + (day - 1) * yesterday) / (day + 1);
    }
}

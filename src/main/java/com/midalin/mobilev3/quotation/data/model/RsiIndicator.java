/*
 * Computes 6-, 12- and 24-period relative strength values for candlestick items. Each item stores,
 * per period, a smoothed average gain and a smoothed average absolute move carried on from the
 * previous item; the RSI is their ratio times 100. calculate zeroes the first item and runs
 * forward. calculateMerged continues from history when appending and recomputes from the new first
 * item when prepending.
 */
package com.midalin.mobilev3.quotation.data.model;

import com.midalin.mobilev3.quotation.chart.model.KLineData;

import java.util.ArrayList;
import java.util.List;

public class RsiIndicator implements Indicator {

    @Override
    public void calculate(List<KLineData> dataList) {

        // The first item has no previous close, so its RSI values and running averages are zeroed
        // as the seed. An empty list goes straight to computeRsi, whose loop then does nothing.
        if (dataList.size() != 0) {
            KLineData zeroData = dataList.get(0);
            zeroData.setRsi6(0);
            zeroData.setRsi12(0);
            zeroData.setRsi24(0);
            zeroData.setRsi6Move(0);
            zeroData.setRsi12Move(0);
            zeroData.setRsi24Move(0);
            zeroData.setRsi6Gain(0);
            zeroData.setRsi12Gain(0);
            zeroData.setRsi24Gain(0);
        }
        computeRsi(dataList);
    }

    @Override
    public void calculateMerged(List<KLineData> cache, List<KLineData> dataList, int where) {
        if (cache.size() == 0) {
            calculate(dataList);
        } else {
            // Appending: the last existing item is added only as the seed, and its own values are
            // not recomputed.
            if (where == 1) {// back
                List<KLineData> tmp = new ArrayList<>();
                tmp.add(cache.get(cache.size() - 1));
                tmp.addAll(dataList);
                computeRsi(tmp);
            } else if (where == 0) {
                // Prepending: the batch and the whole existing history are recomputed from a zero
                // seed, because every later average depends on the earlier items.
                List<KLineData> tmp = new ArrayList<>();
                tmp.addAll(dataList);
                for (int i = 0, l = cache.size(); i < l; i++) {
                    tmp.add(cache.get(i));
                }
                calculate(tmp);
            }
        }
    }

    private void computeRsi(List<KLineData> items) {
        // Each smoothed value is (move + (n − 1) · previous) / n. Example for n = 6: previous gain
        // 1, previous move 2 and a close up 4 give gain 9/6 = 1.5, move 14/6 ≈ 2.333 and RSI ≈
        // 64.29.
        for (int i = 1, l = items.size(); i < l; i++) {
            KLineData today = items.get(i);
            KLineData yesterday = items.get(i - 1);
            double m6a = Math.max(0, today.getClose() - yesterday.getClose());
            double m6b = Math.abs(today.getClose() - yesterday.getClose());
            double m12a = Math.max(0, today.getClose() - yesterday.getClose());
            double m12b = Math.abs(today.getClose() - yesterday.getClose());
            double m24a = Math.max(0, today.getClose() - yesterday.getClose());
            double m24b = Math.abs(today.getClose() - yesterday.getClose());
            double S6A = (m6a + 5 * yesterday.getRsi6Gain()) / 6;
            double S6B = (m6b + 5 * yesterday.getRsi6Move()) / 6;
            double S12A = (m12a + 11 * yesterday.getRsi12Gain()) / 12;
            double S12B = (m12b + 11 * yesterday.getRsi12Move()) / 12;
            double S24A = (m24a + 23 * yesterday.getRsi24Gain()) / 24;
            double S24B = (m24b + 23 * yesterday.getRsi24Move()) / 24;
            today.setRsi6Gain(S6A);
            today.setRsi6Move(S6B);
            today.setRsi12Gain(S12A);
            today.setRsi12Move(S12B);
            today.setRsi24Gain(S24A);
            today.setRsi24Move(S24B);
            // A zero smoothed move yields RSI 0 instead of dividing by zero.
            if (today.getRsi6Move() != 0) {
                today.setRsi6(today.getRsi6Gain() / today.getRsi6Move() * 100);
            } else {
                today.setRsi6(0);
            }
            if (today.getRsi12Move() != 0) {
                today.setRsi12(today.getRsi12Gain() / today.getRsi12Move() * 100);
            } else {
                today.setRsi12(0);
            }
            if (today.getRsi24Move() != 0) {
                today.setRsi24(today.getRsi24Gain() / today.getRsi24Move() * 100);
            } else {
                today.setRsi24(0);
            }
        }
    }
}

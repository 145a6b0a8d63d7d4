/*
 * Checks indicator values on a synthetic series. series(n) makes n bars with open and close equal
 * to i, high i + 1, low i - 1 and times that increase. prependItems on a ChartDataProcessor fills
 * in moving averages, change, MACD, KDJ, RSI and BOLL on the same bar objects, which the test then
 * reads back. A second test checks that RsiIndicator zeroes preset values on the first bar; a
 * third merges an older, overlapping page on the left.
 */
package com.midalin.mobilev3.quotation.data.model;

import static org.junit.Assert.assertEquals;

import com.midalin.mobilev3.quotation.chart.model.KLineData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.junit.Test;

/** MA, MACD, KDJ, RSI and BOLL on closes 1..30 (high = close + 1, low = close - 1). */
public class IndicatorTest {

    static List<KLineData> series(int n) {
        List<KLineData> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            KLineData k = new KLineData();
            k.setTime("2026-01-" + (10 + i) + " 00:00:00");
            k.setOpen(i);
            k.setClose(i);
            k.setHigh(i + 1);
            k.setLow(i - 1);
            list.add(k);
        }
        return list;
    }

    @Test
    public void indicatorsOnKnownSeries() {
        List<KLineData> bars = series(30);
        ChartDataProcessor processor = new ChartDataProcessor(new ReentrantReadWriteLock());
        processor.prependItems(bars, true);
        assertEquals(30, processor.totalSize());
        // MA5 at index 4 averages closes 1 to 5, giving 3. Index 3 has fewer than five bars, so
        // its MA5 stays 0. A close of 2 after 1 is a change of +100.00% with an upward trend.
        assertEquals(3.0, bars.get(4).getMa5(), 1e-9);
        assertEquals(5.5, bars.get(9).getMa10(), 1e-9);
        assertEquals(10.5, bars.get(19).getMa20(), 1e-9);
        assertEquals(15.5, bars.get(29).getMa30(), 1e-9);
        assertEquals(0.0, bars.get(3).getMa5(), 0);
        assertEquals("+100.00%", bars.get(1).getChangePercent());
        assertEquals(1, bars.get(1).getCloseTrend());

        // MACD: EMA12/EMA26 seeded with the first close, DEA over 9
        double dif = 15.0 / 13 - 29.0 / 27;
        assertEquals(dif, bars.get(1).getDif(), 1e-9);
        assertEquals(dif / 5, bars.get(1).getDea(), 1e-9);
        assertEquals((dif - dif / 5) * 2, bars.get(1).getMacd(), 1e-9);

        // KDJ: K = D = 50 on the first bar; RSV of bar 2 = 100 * (2 - 0) / (3 - 0)
        assertEquals(50, bars.get(0).getK(), 1e-9);
        // Bar 2 has RSV = 100 * 2 / 3. K = 50 * 2/3 + RSV/3, about 33.33 + 22.22 = 55.56. D = 50 *
        // 2/3 + K/3, and J = 3K - 2D.
        double k = 200.0 / 3 / 3 + 50 * 2.0 / 3;
        double d = 50 * 2.0 / 3 + k / 3;
        assertEquals(k, bars.get(1).getK(), 1e-9);
        assertEquals(d, bars.get(1).getD(), 1e-9);
        assertEquals(3 * k - 2 * d, bars.get(1).getJ(), 1e-9);

        // RSI: every change is a rise
        assertEquals(100, bars.get(29).getRsi6(), 1e-9);
        // Every close rises by 1 and there is no loss, so RSI6 and RSI24 on the last bar are both
        // 100.
        assertEquals(100, bars.get(29).getRsi24(), 1e-9);

        // BOLL(20, 2): mid = MA20, band = 2 * population deviation of closes 1..20
        double sd = Math.sqrt(665.0 / 20);
        assertEquals(10.5, bars.get(19).getBollMid(), 1e-9);
        assertEquals(10.5 + 2 * sd, bars.get(19).getBollUpper(), 1e-9);
        assertEquals(10.5 - 2 * sd, bars.get(19).getBollLower(), 1e-9);
    }

    @Test
    public void rsiSeedBarIsReset() {
        List<KLineData> bars = series(3);
        bars.get(0).setRsi6(50);
        bars.get(0).setRsi12(50);
        bars.get(0).setRsi24(50);
        // Preset values of 50 on the first bar must come back as 0, since that bar has no earlier
        // close to compare with.
        new RsiIndicator().calculate(bars);
        assertEquals(0, bars.get(0).getRsi6(), 0);
        assertEquals(0, bars.get(0).getRsi12(), 0);
        assertEquals(0, bars.get(0).getRsi24(), 0);
    }

    @Test
    public void pageBeforeMergesAtTheLeft() {
        List<KLineData> all = series(30);
        ChartDataProcessor processor = new ChartDataProcessor(new ReentrantReadWriteLock());
        // The buffer is first given indices 15 to 29. The older page holds indices 0 to 15 and
        // shares index 15 with it, so the merge must give 30 bars, not 31. MA30 on the last bar
        // must then average closes 1 to 30, which is 15.5.
        processor.prependItems(new ArrayList<>(all.subList(15, 30)), true);
        processor.setUpdated(true);
        // an older page shares its last bar with the buffer's first
        processor.mergeItems(2, new ArrayList<>(all.subList(0, 16)));
        assertEquals(30, processor.totalSize());
        assertEquals(15.5, all.get(29).getMa30(), 1e-9);
    }
}

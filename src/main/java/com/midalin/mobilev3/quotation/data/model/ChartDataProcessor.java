/*
 * Prepares candlestick items for the chart buffer. For each item it sets trend flags and a signed
 * change percent against the previous close, four moving averages of the close, and then the
 * values of each registered indicator. prependItems does this for a whole first batch under the
 * write lock. mergeItems joins a later batch to either end of the buffered series and recomputes
 * only the items near the join. Both take the lock passed to the constructor, which the caller can
 * also hold.
 */
package com.midalin.mobilev3.quotation.data.model;

import com.midalin.mobilev3.quotation.chart.components.MaPeriod;
import com.midalin.mobilev3.quotation.chart.model.KLineData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ChartDataProcessor extends ChartDataBuffer<KLineData> {

    /**
     * Run in insertion order after the moving averages, all over the same items; MacdIndicator and
     * RsiIndicator chain each item's values from the item before it.
     */
    private List<Indicator> indicators = new ArrayList<>();

    /**
     * The lock comes from the caller rather than being created here, so the caller can coordinate
     * its own reads of the buffer with these updates.
     */
    public ChartDataProcessor(ReentrantReadWriteLock rwl) {
        super();
        this.externalLock = rwl;
        indicators.add(new KdjIndicator());
        indicators.add(new MacdIndicator());
        indicators.add(new RsiIndicator());
        indicators.add(new BollingerIndicator());
    }

    @Override
    public void prependItems(List<KLineData> items, boolean calcChanges) {
        // The emptiness check runs under the write lock, so nothing can fill the buffer between
        // the check and the insert. If items are already visible, the batch is dropped and the
        // lock is released.
        externalLock.writeLock().lock();
        if (getVisibleItems().size() != 0) {
            externalLock.writeLock().unlock();
            return;
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Starts at 1 because each item is compared with the previous close; the first item's
        // trends and percent are left untouched. Example: previous close 10.00 and close 10.50
        // give a spread of 0.50, closeTrend 1 and "+5.00%". A drop already gets its minus sign
        // from the formatter.
        for (int i = 1; i < items.size(); i++) {
            KLineData data = items.get(i);
            double close = data.getClose();
            double lastClose = items.get(i - 1).getClose();
            double spread = close - lastClose;
            data.setCloseTrend(spread < 0 ? -1 : spread > 0 ? 1 : 0);
            String spreadPercent = decimalFormat.format(spread / lastClose * 100);
            if (spread < 0) {
                data.setChangePercent(spreadPercent + "%");
            } else if (spread > 0) {
                data.setChangePercent("+" + spreadPercent + "%");
            } else {
                data.setChangePercent(spreadPercent + "%");
            }

            // Open, high and low trends are all measured against the previous close, not against
            // this item's own open.
            spread = data.getOpen() - lastClose;
            data.setOpenTrend(spread < 0 ? -1 : spread > 0 ? 1 : 0);
            spread = data.getHigh() - lastClose;
            data.setHighTrend(spread < 0 ? -1 : spread > 0 ? 1 : 0);
            spread = data.getLow() - lastClose;
            data.setLowTrend(spread < 0 ? -1 : spread > 0 ? 1 : 0);
        }

        double total;
        // Each pass averages the period closes ending at i, walking i down to period − 1. Earlier
        // items lack a full window and keep their old value. With a period of 5 and 7 items,
        // indices 6, 5 and 4 are set, and index 4 averages closes 0..4. The MA20, MA10 and MA5
        // loops below follow the same pattern.
        for (int i = items.size() - 1; i > MaPeriod.MA4.getPeriod() - 2; i--) {
            total = 0;
            for (int j = i; j > i - MaPeriod.MA4.getPeriod(); j--) {
                total += items.get(j).getClose();
            }
            double ma = total / MaPeriod.MA4.getPeriod();
            items.get(i).setMa30(ma);
        }
        for (int i = items.size() - 1; i > MaPeriod.MA3.getPeriod() - 2; i--) {
            total = 0;
            for (int j = i; j > i - MaPeriod.MA3.getPeriod(); j--) {
                total += items.get(j).getClose();
            }
            double ma = total / MaPeriod.MA3.getPeriod();
            items.get(i).setMa20(ma);
        }

        for (int i = items.size() - 1; i > MaPeriod.MA2.getPeriod() - 2; i--) {
            total = 0;
            for (int j = i; j > i - MaPeriod.MA2.getPeriod(); j--) {
                total += items.get(j).getClose();
            }
            double ma = total / MaPeriod.MA2.getPeriod();
            items.get(i).setMa10(ma);
        }

        for (int i = items.size() - 1; i > MaPeriod.MA1.getPeriod() - 2; i--) {
            total = 0;
            for (int j = i; j > i - MaPeriod.MA1.getPeriod(); j--) {
                total += items.get(j).getClose();
            }
            double ma = total / MaPeriod.MA1.getPeriod();
            items.get(i).setMa5(ma);
        }

        // calculate the indicator data
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).calculate(items);
        }
        // The caller's calcChanges is replaced by false, since the change values were filled
        // above. The lock is released only after the buffer holds the items.
        super.prependItems(items, false);
        externalLock.writeLock().unlock();
    }

    /**
     * merge the left and right items
     *
     * @param where ignored; the side is detected from the items' time labels
     *              (1: after the last item, 0: before the first item)
     * @param items the items to merge
     */
    @Override
    public void mergeItems(int where, List<KLineData> items) {
        // A buffer not yet marked updated, or an empty batch, makes this a no-op; both checks run
        // before the lock is taken.
        if (!isUpdated() || items.size() == 0) {
            return;
        }
        externalLock.readLock().lock();

        // The series spans from the first left item (else the first visible item) to the last
        // right item (else the last visible item). This requires at least one visible item.
        String first = getVisibleItems().get(0).getTime();
        String last = getVisibleItems().get(getVisibleItems().size() - 1).getTime();
        if (getLeftItems().size() > 0) {
            first = getLeftItems().getFirst().getTime();
        }
        if (getRightItems().size() > 0) {
            last = getRightItems().getLast().getTime();
        }
        // A batch joins only when it overlaps the series by one time label. If its first item
        // repeats the series' last label, it is appended (where = 1). If its last item repeats the
        // series' first label, it is prepended (where = 0). Any other batch is discarded, and the
        // caller's where is always overwritten.
        if (items.get(0).getTime().equals(last)) {
            where = 1;
        } else if (items.get(items.size() - 1).getTime().equals(first)) {
            where = 0;
        } else {
            externalLock.readLock().unlock();
            return;
        }

        // Snapshot of the whole series in time order, taken before the merge; it serves as history
        // for the averages and the indicators.
        List<KLineData> indicatorData = new ArrayList<>();
        indicatorData.addAll(getLeftItems());
        indicatorData.addAll(getVisibleItems());
        indicatorData.addAll(getRightItems());

        super.mergeItems(where, items);

        List<KLineData> datas = new ArrayList<>();
        datas.addAll(items);
        // The snapshot item whose label the batch repeats is removed. Then the nearest remaining
        // neighbour is placed beside the batch, after it when prepending and before it when
        // appending, so the trend loop compares closes across the join.
        if (where == 0) {
            indicatorData.remove(0);
            if (indicatorData.size() > 0) {
                // 判断涨跌的时候 需要昨天的收盘数据
                // 涨幅的时候需要昨天的收盘数据
                datas.add(indicatorData.get(0));
            }
        } else {
            indicatorData.remove(indicatorData.size() - 1);
            if (indicatorData.size() > 0) {
                // 判断涨跌的时候 需要昨天的收盘数据
                // 涨幅的时候需要昨天的收盘数据
                datas.add(0, indicatorData.get(indicatorData.size() - 1));
            }
        }

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // datas[0] has no predecessor here. When prepending, the earliest new item keeps its own
        // trend values, and the existing neighbour is recomputed against the batch's last close.
        for (int i = 1; i < datas.size(); i++) {
            KLineData data = datas.get(i);
            double close = data.getClose();
            double lastClose = datas.get(i - 1).getClose();
            double spread = close - lastClose;
            data.setCloseTrend(spread < 0 ? -1 : spread > 0 ? 1 : 0);
            String spreadPercent = decimalFormat.format(spread / lastClose * 100);
            if (spread < 0) {
                data.setChangePercent(spreadPercent + "%");
            } else if (spread > 0) {
                data.setChangePercent("+" + spreadPercent + "%");
            } else {
                data.setChangePercent(spreadPercent + "%");
            }

            spread = data.getOpen() - lastClose;
            data.setOpenTrend(spread < 0 ? -1 : spread > 0 ? 1 : 0);
            spread = data.getHigh() - lastClose;
            data.setHighTrend(spread < 0 ? -1 : spread > 0 ? 1 : 0);
            spread = data.getLow() - lastClose;
            data.setLowTrend(spread < 0 ? -1 : spread > 0 ? 1 : 0);
        }

        // Up to period − 1 existing neighbours of the longest average are attached on the join
        // side, in time order, so the windows can reach across the join. When prepending, those
        // neighbours get their averages recomputed too. When appending, the code inserts at 0
        // while walking back from the snapshot's end, which keeps the oldest item first.
        List<KLineData> maData = new ArrayList<>();
        maData.addAll(items);
        if (where == 0) {
            for (int i = 0; i < MaPeriod.MA4.getPeriod() - 1; i++) {
                if (indicatorData.size() > i) {
                    maData.add(indicatorData.get(i));
                }
            }
        } else if (where == 1) {
            for (int i = 0; i < MaPeriod.MA4.getPeriod() - 1; i++) {
                if (indicatorData.size() > i) {
                    maData.add(0, indicatorData.get(indicatorData.size() - 1 - i));
                }
            }
        }

        double total;
        // Same trailing-window averages as in prependItems, applied to the batch plus its attached
        // neighbours.
        for (int i = maData.size() - 1; i > MaPeriod.MA4.getPeriod() - 2; i--) {
            total = 0;
            for (int j = i; j > i - MaPeriod.MA4.getPeriod(); j--) {
                total += maData.get(j).getClose();
            }
            double ma = total / MaPeriod.MA4.getPeriod();
            maData.get(i).setMa30(ma);
        }
        for (int i = maData.size() - 1; i > MaPeriod.MA3.getPeriod() - 2; i--) {
            total = 0;
            for (int j = i; j > i - MaPeriod.MA3.getPeriod(); j--) {
                total += maData.get(j).getClose();
            }
            double ma = total / MaPeriod.MA3.getPeriod();
            maData.get(i).setMa20(ma);
        }

        for (int i = maData.size() - 1; i > MaPeriod.MA2.getPeriod() - 2; i--) {
            total = 0;
            for (int j = i; j > i - MaPeriod.MA2.getPeriod(); j--) {
                total += maData.get(j).getClose();
            }
            double ma = total / MaPeriod.MA2.getPeriod();
            maData.get(i).setMa10(ma);
        }

        for (int i = maData.size() - 1; i > MaPeriod.MA1.getPeriod() - 2; i--) {
            total = 0;
            for (int j = i; j > i - MaPeriod.MA1.getPeriod(); j--) {
                total += maData.get(j).getClose();
            }
            double ma = total / MaPeriod.MA1.getPeriod();
            maData.get(i).setMa5(ma);
        }

        // calculate the indicator data
        for (int i = 0; i < indicators.size(); i++) {
            // Each indicator gets the pre-merge snapshot without the overlapping item, the new
            // batch and the detected side. The read lock stays held until all of them finish.
            indicators.get(i).calculateMerged(indicatorData, items, where);
        }
        externalLock.readLock().unlock();
    }
}

/*
 * Computes K, D and J onto candles from a 9-candle stochastic window. Each candle's RSV is
 * smoothed into K with weight 1/3 against the previous K, D smooths K the same way, and J = 3K −
 * 2D; the first candle of a run is seeded at 50 for all three. calculate covers a whole history.
 * calculateMerged either continues forward from the last existing candle on the right side, or
 * recomputes from a fresh seed over the new candles followed by existing ones on the left side.
 */
package com.midalin.mobilev3.quotation.data.model;

import com.midalin.mobilev3.quotation.chart.model.KLineData;

import java.util.ArrayList;
import java.util.List;

public class KdjIndicator implements Indicator {
	/**
	 * Cap on how many existing candles a left-side merge recomputes; each left merge stores the
	 * smaller of the cap and the existing size back here, so for this instance it can only shrink.
	 */
	private int maxPoints = 1000;
	@Override
	public void calculate(List<KLineData> historyData) {
		KLineData lastData = null;
		for (int i = 0; i < historyData.size(); i++) {
			KLineData thisData = historyData.get(i);
			// With i - 8 as the start, the window holds up to 9 candles ending at i, and fewer
			// near the beginning.
			int start = 0;
			// The RSV for a particular series is equal to the difference between
			// the latest value and the lowest value over a N day period,
			// and then divided by the highest value minus the lowest value
			// over the same period
			if (i < 8)
				start = 0;
			else
				start = i - 8;
			if (i == 0) {
				// Initialise the variables.
				thisData.setK(50);
				thisData.setD(thisData.getK());
				thisData.setJ(thisData.getK() * 3 - thisData.getD() * 2); // j
			} else {
				// KDJ is a modification of the Stochastic Oscillator.
				// Stochastic Oscillator provides two indicators %K and %D, KDJ
				// adds to these a third indicator, J.
				// J = 3 * K - 2 * D
				thisData.setK(computeRsv(thisData,
						historyData.subList(start, i + 1)) / 3.0
						+ lastData.getK() * 2.0 / 3.0);
				// With previous K and D both 50 and an RSV of 80, K above is 80/3 + 100/3 = 60, so
				// D = 33.33 + 20 = 53.33 and J = 180 − 106.67 = 73.33.
				thisData.setD(lastData.getD() * 2.0 / 3.0
						+ thisData.getK() / 3.0);
				thisData.setJ(thisData.getK() * 3 - thisData.getD() * 2); // j
			}
			lastData = thisData;
		}
	}

	@Override
	public void calculateMerged(List<KLineData> existingData,
			List<KLineData> newData, int position) {
		if (position == 1) { // 右边
			List<KLineData> tempData = new ArrayList<KLineData>();
			tempData.addAll(existingData);
			tempData.addAll(newData);
			KLineData lastData = null;
			if (existingData.size() > 0) { // 从已有数据之后继续计算
				// This loop only picks the last existing candle, whose K and D seed the new ones.
				for (int i = existingData.size() - 1; i < existingData.size(); i++) {
					lastData = existingData.get(i);
				}
				// Only new candles are written, but their windows come from the joined list, so up
				// to 8 existing candles feed each early window.
				for (int i = existingData.size(); i < tempData.size(); i++) {
					KLineData thisData = tempData.get(i);
					int start = 0;
					if (i < 8)
						start = 0;
					else
						start = i - 8;
					thisData.setK(computeRsv(thisData,
							tempData.subList(start, i + 1)) / 3.0
							+ lastData.getK() * 2.0 / 3.0);
					thisData.setD(lastData.getD() * 2.0 / 3.0
							+ thisData.getK() / 3.0);
					thisData.setJ(3 * thisData.getK() - 2 * thisData.getD()); // j
					lastData = thisData;
				}
			} else {
				// 最初的数据
				lastData = null;
				for (int i = 0; i < tempData.size(); i++) {
					KLineData thisData = tempData.get(i);
					int start = 0;
					if (i < 8)
						start = 0;
					else
						start = i - 8;
					if (i == 0) {
						// Initialise the variables.
						thisData.setK(50);
						thisData.setD(thisData.getK());
						thisData.setJ(thisData.getK() * 3 - thisData.getD() * 2); // j
					} else {
						thisData.setK(computeRsv(thisData,
								tempData.subList(start, i + 1)) / 3.0
								+ lastData.getK() * 2.0 / 3.0);
						thisData.setD(lastData.getD() * 2.0 / 3.0
								+ thisData.getK() / 3.0);
						thisData.setJ(3 * thisData.getK() - 2 * thisData.getD()); // j
					}
					lastData = thisData;
				}
			}
		} else if (position == 0) {
			List<KLineData> tempData = new ArrayList<KLineData>();
			tempData.addAll(newData);
			// Existing candles after the new batch are recomputed too, because their K and D now
			// chain from the new seed.
			maxPoints = maxPoints>existingData.size()?existingData.size():maxPoints;
			for (int i = 0; i < maxPoints; i++) {
				tempData.add(existingData.get(i));
			}

			KLineData lastData = null;
			for (int i = 0; i < tempData.size(); i++) {
				KLineData thisData = tempData.get(i);
				int start = 0;
				if (i < 8)
					start = 0;
				else
					start = i - 8;
				if (i == 0) {
					// Initialise the variables.
					thisData.setK(50);
					thisData.setD(thisData.getK());
					thisData.setJ(thisData.getK() * 3 - thisData.getD() * 2); // j
				} else {
					thisData.setK(computeRsv(thisData,
							tempData.subList(start, i + 1)) / 3.0
							+ lastData.getK() * 2.0 / 3.0);
					thisData.setD(lastData.getD() * 2.0 / 3.0
							+ thisData.getK() / 3.0);
					thisData.setJ(3 * thisData.getK() - 2 * thisData.getD()); // j
				}
				lastData = thisData;
			}
		}
	}

	/**
	 * RSV = 100 × (close − lowest low) / (highest high − lowest low) over the window. Example: low
	 * 10, high 20 and close 18 give 80. A flat window, where high equals low, yields 100 instead
	 * of dividing by zero.
	 */
	private double computeRsv(KLineData thisData, List<KLineData> subList) {
		double ld, hd, maxHv, minLv, rsv = 0.0;
		ld = lowestLow(subList);
		hd = highestHigh(subList);
		maxHv = hd;
		minLv = ld;

		// avoid dividing by zero
		if (maxHv != minLv)
			rsv = 100d * (thisData.getClose() - minLv) / (maxHv - minLv);
		else
			rsv = 100;
		return rsv;
	}
	
	private  double highestHigh(List<KLineData> subRange) {
		double highest = 0;
		for (int i = 0; i < subRange.size(); i++) {
			KLineData candle = subRange.get(i);
			double currentCandleHigh = candle.getHigh();
			if (currentCandleHigh > highest) {
				highest = currentCandleHigh;
			}
		}
		return highest;
	}

	private double lowestLow(List<KLineData> subRange) {
		// Starts at Double.MAX_VALUE so that any candle's low replaces it; an empty range returns
		// that value.
		double lowest = Double.MAX_VALUE;
		for (int i = 0; i < subRange.size(); i++) {
			KLineData candle = subRange.get(i);
			double currentCandleLow = candle.getLow();
			if (currentCandleLow < lowest) {
				lowest = currentCandleLow;
			}
		}
		return lowest;
	}
}

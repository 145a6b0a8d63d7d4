/*
 * Fills Bollinger mid, upper and lower values onto candles from a 20-candle window, using each
 * candle's already-set 20-period moving average as the middle line. calculate covers a whole
 * history when it holds at least 20 candles. calculateMerged recomputes around newly loaded
 * candles by building a temporary list that joins them with up to 19 neighbouring existing
 * candles, so windows that cross the seam see both sides.
 */
package com.midalin.mobilev3.quotation.data.model;

import com.midalin.mobilev3.quotation.chart.model.KLineData;

import java.util.ArrayList;
import java.util.List;

public class BollingerIndicator implements Indicator {
	@Override
	public void calculate(List<KLineData> historyData) {
		// 计算Bollinger
		if(historyData.size()>= 20){
			computeBollinger(historyData);
		}
	}
	@Override
	public void calculateMerged(List<KLineData> existingData,
			List<KLineData> newData, int position) {
		if(existingData.size()==0){
			calculate(newData);
		}else if(position == 1){ //右边
			//计算前面的数据
			List<KLineData> tempData = new ArrayList<KLineData>();
			// Takes the last 19 existing candles, or all of them if there are fewer; with 19
			// available, the first new candle lands at index 19, the first index computeBollinger
			// fills, with a full window.
			for(int i = Math.max(0, existingData.size()-Math.min(existingData.size(), 19));i<existingData.size();i++){
				tempData.add(existingData.get(i));
			}
			tempData.addAll(newData);
			computeBollinger(tempData);
		}else if(position == 0){
			//计算后面的数据
			List<KLineData> tempData = new ArrayList<KLineData>();
			tempData.addAll(newData);
			for(int i =0;i<Math.min(existingData.size(), 19);i++){
				tempData.add(existingData.get(i));
			}
			// Only entries from index 19 on are filled, and these can include the first existing
			// candles whose windows now reach into the new data; going through calculate means
			// fewer than 20 candles leave everything untouched.
			calculate(tempData);
		}
	}
	
	/**
	 * Takes the population deviation of closes around the candle's own MA20 over the window ending
	 * at i, and puts the bands two deviations away. Example: if all 20 closes equal the MA, the
	 * deviation is 0 and upper, mid and lower coincide.
	 */
	private void computeBollinger(List<KLineData> historyData) {
		// Bollinger period on number of candle
		int bollingerPeriod = 20;
		for (int i = bollingerPeriod - 1; i < historyData.size(); i++) {
			KLineData thisData = historyData.get(i);
			double movingAverage = thisData.getMa20();

			// stdDeviation pow
			double stdDeviation = 0.0;
			for (int j = (i - bollingerPeriod + 1); j < i + 1; j++) {
				stdDeviation += Math.pow(
						(historyData.get(j).getClose() - movingAverage), 2);
			}
			stdDeviation = Math.sqrt(stdDeviation / bollingerPeriod);
			thisData.setBollMid(thisData.getMa20());
			thisData.setBollUpper(thisData.getBollMid() + 2 * stdDeviation);
			thisData.setBollLower(thisData.getBollMid() - 2
					* stdDeviation);
		}

	}
}

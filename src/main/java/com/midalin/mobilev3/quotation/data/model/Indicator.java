/*
 * Common contract for indicators that compute values onto candles, either over a full history or
 * around newly loaded candles.
 */
package com.midalin.mobilev3.quotation.data.model;

import com.midalin.mobilev3.quotation.chart.model.KLineData;

import java.util.List;

public interface Indicator {
	public void calculate(List<KLineData> historyData);
	public void calculateMerged(List<KLineData> existingData,List<KLineData> newData,int position);
}

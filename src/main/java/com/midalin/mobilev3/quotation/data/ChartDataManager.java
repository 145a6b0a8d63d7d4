/*
 * Keeps named candle series for one chart component and routes scrolling, zooming and list lookups
 * to the series registered under a key. createSeries builds a series, gives the same component to
 * both the series and its buffer, and stores it in a map keyed by name. Every other method then
 * looks the series up by that key.
 */
package com.midalin.mobilev3.quotation.data;

import com.midalin.mobilev3.quotation.chart.components.ChartComponent;
import com.midalin.mobilev3.quotation.chart.model.KLineData;
import com.midalin.mobilev3.quotation.data.model.ChartDataBuffer;
import com.midalin.mobilev3.quotation.data.model.ChartSeries;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartDataManager {
	private ChartComponent context;
	private Map<String,ChartSeries> seriesMap = new HashMap<String,ChartSeries>();
	
	public ChartDataManager(ChartComponent context){
		this.context = context;
	}

	public void createSeries(String seriesName){
		ChartSeries series = new ChartSeries();
		series.setContext(context);
		series.getBuffer().setContext(context);
		series.setName(seriesName);
		series.getBuffer().setKey(seriesName);
		// Re-creating an existing name replaces the old series and drops its buffered candles.
		seriesMap.put(seriesName,series);
	}

	public void shiftItems(int direction, int amount,String key){
		seriesMap.get(key).shiftItems(direction, amount);		
	}

	public void rescale(double scale,int pinchX,String key){
		seriesMap.get(key).rescale(scale, pinchX);
	}
	/**
	 * Only this lookup returns null for an unknown key; the other methods use the map result
	 * directly, so createSeries must have run for the key first.
	 */
	public ChartDataBuffer<KLineData> getBuffer(String key){
		ChartSeries series = null;
		if(seriesMap != null ){
			series = seriesMap.get(key);
		} 
		return null == series?null:series.getBuffer();
	}
	
	public ChartSeries getSeries(String key){
		return seriesMap.get(key);
	}
	
	public List<KLineData> getVisibleItems(String key){
		return seriesMap.get(key).getBuffer().getVisibleItems();
	}
	public List<KLineData> getLeftItems(String key){
		return seriesMap.get(key).getBuffer().getLeftItems();
	}
	public List<KLineData> getRightItems(String key){
		return seriesMap.get(key).getBuffer().getRightItems();
	}
}

/*
 * Holds one named series of quote points with its price and volume ranges. It also keeps seven
 * display value strings, seven percent strings, a latest and previous value, two labels and a
 * current index. It only stores state: other code fills the points and sets the rest through the
 * accessors, and clear returns part of it to the starting values.
 */
package com.midalin.mobilev3.quotation.data.model;

import com.midalin.mobilev3.quotation.chart.model.QuoteInfo;

import java.util.ArrayList;
import java.util.List;

public class PriceSeries {

    // price data
    private List<QuoteInfo> points = new ArrayList<>();

    // min price value
    private float priceMin = 100000;

    // max price value
    private float priceMax = -100000;

    // min volume value
    private float volumeMin = 100000;

    // max volume value
    private float volumeMax = -100000;

    private boolean loaded = false;

    /**
     * Seven entries each. clear swaps in fresh arrays instead of refilling these, so arrays
     * fetched earlier through the getters keep their old contents.
     */
    private String[] values = new String[]{"0", "0", "0", "0",
            "0", "0", "0"};
    private String[] percents = new String[]{"0.00%", "0.00%", "0.00%", "0.00%"
            , "0.00%", "0.00%", "0.00%"};
    // last value for the series
    private double lastValue = -1;
    /**
     * Both values start at −1; prevValue can be set but has no getter in this class.
     */
    private double prevValue = -1;

    /**
     * Both labels read "--" until set.
     */
    private String latestLabel = "--";
    private String previousLabel = "--";

    // current index of data
    private int index = 0;

    // the series name
    private String seriesName;

    public PriceSeries(String seriesName) {
        this.seriesName = seriesName;
    }

    /**
     * reset the points, the value ranges, the loaded flag and the value strings
     */
    public void clear() {
        // lastValue, prevValue, both labels, index and seriesName are not reset here.
        points.clear();
        priceMin = 100000;
        priceMax = -100000;
        volumeMin = 100000;
        volumeMax = -100000;
        loaded = false;
        this.values = new String[]{"0", "0", "0",
                "0", "0", "0", "0"};
        this.percents = new String[]{"0.00%", "0.00%", "0.00%", "0.00%"
                , "0.00%", "0.00%", "0.00%"};
    }

    public String[] getPercents() {
        return percents;
    }

    /**
     * Returns the time of the last point, or an empty string when there are no points.
     */
    public synchronized String getLastPointLabel() {
        if (points.size() == 0) {
            return "";
        } else {
            return points.get(points.size() - 1).getTime();
        }
    }

    /**
     * Returns the internal list itself, so changes made through it alter this series. The lock
     * covers only this call, not later use of the list.
     */
    public synchronized List<QuoteInfo> getPoints() {
        return points;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public float getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(float priceMin) {
        this.priceMin = priceMin;
    }

    public float getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(float priceMax) {
        this.priceMax = priceMax;
    }

    public float getVolumeMin() {
        return volumeMin;
    }

    public void setVolumeMin(float volumeMin) {
        this.volumeMin = volumeMin;
    }

    public float getVolumeMax() {
        return volumeMax;
    }

    public void setVolumeMax(float volumeMax) {
        this.volumeMax = volumeMax;
    }

    public String[] getValues() {
        return values;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public double getLastValue() {
        return lastValue;
    }

    public void setLastValue(double lastValue) {
        this.lastValue = lastValue;
    }

    public void setPrevValue(double prevValue) {
        this.prevValue = prevValue;
    }

    public String getLatestLabel() {
        return latestLabel;
    }

    public void setLatestLabel(String latestLabel) {
        this.latestLabel = latestLabel;
    }

    public String getPreviousLabel() {
        return previousLabel;
    }

    public void setPreviousLabel(String previousLabel) {
        this.previousLabel = previousLabel;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

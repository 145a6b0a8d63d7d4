/*
 * Stores one bar's sub-chart positions as three Line/Bar float pairs for high, low and close, with
 * plain accessors and 0.0f for any value never set.
 */
package com.midalin.mobilev3.quotation.chart.model;

/**
 * KDJ 副图一根K线的屏幕坐标（Line 竖屏，Bar 横屏）
 */
public class PriceLevels {
    private float highLine;
    private float highBar;
    private float lowLine;
    private float lowBar;
    /**
     * Unlike IndicatorGroup and IndicatorValues, there is no open pair here; only high, low and
     * close are stored.
     */
    private float closeLine;
    private float closeBar;

    public float getHighLine() {
        return highLine;
    }

    public void setHighLine(float highLine) {
        this.highLine = highLine;
    }

    public float getHighBar() {
        return highBar;
    }

    public void setHighBar(float highBar) {
        this.highBar = highBar;
    }

    public float getLowLine() {
        return lowLine;
    }

    public void setLowLine(float lowLine) {
        this.lowLine = lowLine;
    }

    public float getLowBar() {
        return lowBar;
    }

    public void setLowBar(float lowBar) {
        this.lowBar = lowBar;
    }

    public float getCloseLine() {
        return closeLine;
    }

    public void setCloseLine(float closeLine) {
        this.closeLine = closeLine;
    }

    public float getCloseBar() {
        return closeBar;
    }

    public void setCloseBar(float closeBar) {
        this.closeBar = closeBar;
    }
}

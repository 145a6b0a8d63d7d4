/*
 * Stores one bar's time text and three Line/Bar float pairs for volume, open interest and
 * turnover, with no behaviour beyond field access. The floats default to 0.0f and the time to
 * null. A fresh instance therefore plots every value at position 0 until each setter has run.
 */
package com.midalin.mobilev3.quotation.chart.model;

/**
 * MACD 副图一根K线的屏幕坐标（Line 竖屏，Bar 横屏）
 */
public class QuoteData {
    private String time;
    private float volumeLine;
    private float volumeBar;
    /**
     * Each pair is written separately; setting volumeLine leaves volumeBar untouched, so both
     * members must be set for both layouts to be right.
     */
    private float openInterestLine;
    private float openInterestBar;
    private float turnoverLine;
    private float turnoverBar;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getVolumeLine() {
        return volumeLine;
    }

    public void setVolumeLine(float volumeLine) {
        this.volumeLine = volumeLine;
    }

    public float getVolumeBar() {
        return volumeBar;
    }

    public void setVolumeBar(float volumeBar) {
        this.volumeBar = volumeBar;
    }

    public float getOpenInterestLine() {
        return openInterestLine;
    }

    public void setOpenInterestLine(float openInterestLine) {
        this.openInterestLine = openInterestLine;
    }

    public float getOpenInterestBar() {
        return openInterestBar;
    }

    public void setOpenInterestBar(float openInterestBar) {
        this.openInterestBar = openInterestBar;
    }

    public float getTurnoverLine() {
        return turnoverLine;
    }

    public void setTurnoverLine(float turnoverLine) {
        this.turnoverLine = turnoverLine;
    }

    public float getTurnoverBar() {
        return turnoverBar;
    }

    public void setTurnoverBar(float turnoverBar) {
        this.turnoverBar = turnoverBar;
    }
}

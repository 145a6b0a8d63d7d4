/*
 * Holds six independent floats in Line/Bar pairs for upper, middle and lower values. Each setter
 * writes only its own field, and any field never set reads 0.0f.
 */
package com.midalin.mobilev3.quotation.chart.model;

/**
 * RSI 副图一根K线的屏幕坐标（Line 竖屏，Bar 横屏）
 */
public class BandValues {
    /**
     * A Line field and its Bar partner are written separately, so code filling one layout must set
     * that member of every pair it later reads.
     */
    private float upperLine;
    private float upperBar;
    private float middleLine;
    private float middleBar;
    private float lowerLine;
    private float lowerBar;

    public float getUpperLine() {
        return upperLine;
    }

    public void setUpperLine(float upperLine) {
        this.upperLine = upperLine;
    }

    public float getUpperBar() {
        return upperBar;
    }

    public void setUpperBar(float upperBar) {
        this.upperBar = upperBar;
    }

    public float getMiddleLine() {
        return middleLine;
    }

    public void setMiddleLine(float middleLine) {
        this.middleLine = middleLine;
    }

    public float getMiddleBar() {
        return middleBar;
    }

    public void setMiddleBar(float middleBar) {
        this.middleBar = middleBar;
    }

    public float getLowerLine() {
        return lowerLine;
    }

    public void setLowerLine(float lowerLine) {
        this.lowerLine = lowerLine;
    }

    public float getLowerBar() {
        return lowerBar;
    }

    public void setLowerBar(float lowerBar) {
        this.lowerBar = lowerBar;
    }
}

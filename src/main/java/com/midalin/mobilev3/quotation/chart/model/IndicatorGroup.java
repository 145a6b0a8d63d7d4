/*
 * Holds one bar's main-chart screen positions: eight floats forming Line/Bar pairs for high, low,
 * open and close, plus four Coordinate objects for the moving averages. The floats default to
 * 0.0f, but the Coordinate fields stay null until set. Calling getMa5().getX() before setMa5
 * therefore throws a NullPointerException.
 */
package com.midalin.mobilev3.quotation.chart.model;

/**
 * 主图一根K线及均线的屏幕坐标（Line 竖屏，Bar 横屏）
 */
public class IndicatorGroup {
    private float highLine;
    private float highBar;
    private float lowLine;
    private float lowBar;
    private float openLine;
    private float openBar;
    private float closeLine;
    private float closeBar;
    /**
     * The four names line up with MaPeriod's 5, 10, 20 and 30 bar counts, but nothing here ties a
     * field to an enum constant.
     */
    private Coordinate ma5;
    private Coordinate ma10;
    private Coordinate ma20;
    private Coordinate ma30;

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

    public float getOpenLine() {
        return openLine;
    }

    public void setOpenLine(float openLine) {
        this.openLine = openLine;
    }

    public float getOpenBar() {
        return openBar;
    }

    public void setOpenBar(float openBar) {
        this.openBar = openBar;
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

    public Coordinate getMa5() {
        return ma5;
    }

    /**
     * Keeps the passed reference, so the group and the caller share one Coordinate; changing that
     * object afterwards moves this point too.
     */
    public void setMa5(Coordinate ma5) {
        this.ma5 = ma5;
    }

    public Coordinate getMa10() {
        return ma10;
    }

    public void setMa10(Coordinate ma10) {
        this.ma10 = ma10;
    }

    public Coordinate getMa20() {
        return ma20;
    }

    public void setMa20(Coordinate ma20) {
        this.ma20 = ma20;
    }

    public Coordinate getMa30() {
        return ma30;
    }

    public void setMa30(Coordinate ma30) {
        this.ma30 = ma30;
    }
}

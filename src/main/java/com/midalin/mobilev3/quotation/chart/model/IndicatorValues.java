/*
 * Stores one bar's sub-chart positions as seven Line/Bar float pairs: open, close, high, low,
 * value3, high2 and low2. There is no logic, and each setter writes one field. A field never set
 * reads 0.0f, which a renderer cannot tell apart from a real position at 0.
 */
package com.midalin.mobilev3.quotation.chart.model;

/**
 * BOLL 副图一根K线的屏幕坐标（Line 竖屏，Bar 横屏）
 */
public class IndicatorValues {
    /**
     * Fourteen floats form seven pairs; each pair's Line and Bar members are set independently, so
     * one layout can be filled while the other stays at 0.0f.
     */
    private float openLine;
    private float openBar;
    private float closeLine;
    private float closeBar;
    private float highLine;
    private float highBar;
    private float lowLine;
    private float lowBar;
    /**
     * value3 is used as it stands; the class stores it like every other pair and gives it no
     * meaning beyond storage.
     */
    private float value3Line;
    private float value3Bar;
    /**
     * high2 and low2 are separate from high and low; setting one never changes the other, so both
     * sets must be written if both are drawn.
     */
    private float high2Line;
    private float high2Bar;
    private float low2Line;
    private float low2Bar;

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

    public float getValue3Line() {
        return value3Line;
    }

    public void setValue3Line(float value3Line) {
        this.value3Line = value3Line;
    }

    public float getValue3Bar() {
        return value3Bar;
    }

    public void setValue3Bar(float value3Bar) {
        this.value3Bar = value3Bar;
    }

    public float getHigh2Line() {
        return high2Line;
    }

    public void setHigh2Line(float high2Line) {
        this.high2Line = high2Line;
    }

    public float getHigh2Bar() {
        return high2Bar;
    }

    public void setHigh2Bar(float high2Bar) {
        this.high2Bar = high2Bar;
    }

    public float getLow2Line() {
        return low2Line;
    }

    public void setLow2Line(float low2Line) {
        this.low2Line = low2Line;
    }

    public float getLow2Bar() {
        return low2Bar;
    }

    public void setLow2Bar(float low2Bar) {
        this.low2Bar = low2Bar;
    }
}

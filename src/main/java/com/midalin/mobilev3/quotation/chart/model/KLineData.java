/*
 * Carries one bar's prices, derived indicator values, formatted text and per-field trend flags as
 * plain mutable state. Every setter stores its argument, and no getter computes anything.
 * Indicator fields are filled in by callers, so any consistency between them, such as dif against
 * ema12 and ema26, holds only if the caller keeps it. Unset doubles and ints read 0 and the two
 * String fields read null. A bar whose indicator was never computed therefore looks the same as
 * one whose value is really 0.
 */
package com.midalin.mobilev3.quotation.chart.model;

/**
 * 一根K线及其指标（均线、MACD、KDJ、RSI、BOLL）
 */
public class KLineData {
    /**
     * Stored as the caller's String with no parsing or format check; null until setTime runs.
     */
    private String time;
    /**
     * The four prices are stored as given; nothing here checks that low is at most open and close,
     * or that high is at least both.
     */
    private double open;
    private double high;
    private double low;
    private double close;
    /**
     * These four averages are only stored here, not computed from close. They read 0.0 until set,
     * including for early bars that have too few predecessors for the period.
     */
    private double ma5;
    private double ma10;
    private double ma20;
    private double ma30;
    /**
     * ema12, ema26, dif, dea and macd are independent fields. No setter recomputes another, so
     * updating ema12 leaves dif and macd unchanged until the caller sets them too.
     */
    private double ema12;
    private double ema26;
    private double dif;
    private double dea;
    private double macd;
    /**
     * k, d and j are stored without any range check, so values outside 0 to 100 pass through
     * unchanged.
     */
    private double k;
    private double d;
    private double j;
    private double rsi6;
    private double rsi12;
    private double rsi24;
    /**
     * Each RSI period keeps its own Gain and Move values beside its result. The three are set
     * independently, and nothing here keeps rsi6 consistent with rsi6Gain or rsi6Move.
     */
    private double rsi6Gain;
    private double rsi6Move;
    private double rsi12Gain;
    private double rsi12Move;
    private double rsi24Gain;
    private double rsi24Move;
    /**
     * Upper, mid and lower are stored as given; no ordering between the three is enforced.
     */
    private double bollUpper;
    private double bollMid;
    private double bollLower;
    /**
     * The four trend ints default to 0; this class gives no meaning to any particular value.
     */
    private int openTrend;
    private int highTrend;
    private int lowTrend;
    private int closeTrend;
    /**
     * Kept as ready-made text rather than a number, so it is not recomputed when close changes;
     * null until set.
     */
    private String changePercent;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public double getMa5() {
        return ma5;
    }

    public void setMa5(double ma5) {
        this.ma5 = ma5;
    }

    public double getMa10() {
        return ma10;
    }

    public void setMa10(double ma10) {
        this.ma10 = ma10;
    }

    public double getMa20() {
        return ma20;
    }

    public void setMa20(double ma20) {
        this.ma20 = ma20;
    }

    public double getMa30() {
        return ma30;
    }

    public void setMa30(double ma30) {
        this.ma30 = ma30;
    }

    public double getEma12() {
        return ema12;
    }

    public void setEma12(double ema12) {
        this.ema12 = ema12;
    }

    public double getEma26() {
        return ema26;
    }

    public void setEma26(double ema26) {
        this.ema26 = ema26;
    }

    public double getDif() {
        return dif;
    }

    public void setDif(double dif) {
        this.dif = dif;
    }

    public double getDea() {
        return dea;
    }

    public void setDea(double dea) {
        this.dea = dea;
    }

    public double getMacd() {
        return macd;
    }

    public void setMacd(double macd) {
        this.macd = macd;
    }

    public double getK() {
        return k;
    }

    public void setK(double k) {
        this.k = k;
    }

    public double getD() {
        return d;
    }

    public void setD(double d) {
        this.d = d;
    }

    public double getJ() {
        return j;
    }

    public void setJ(double j) {
        this.j = j;
    }

    public double getRsi6() {
        return rsi6;
    }

    public void setRsi6(double rsi6) {
        this.rsi6 = rsi6;
    }

    public double getRsi12() {
        return rsi12;
    }

    public void setRsi12(double rsi12) {
        this.rsi12 = rsi12;
    }

    public double getRsi24() {
        return rsi24;
    }

    public void setRsi24(double rsi24) {
        this.rsi24 = rsi24;
    }

    public double getRsi6Gain() {
        return rsi6Gain;
    }

    public void setRsi6Gain(double rsi6Gain) {
        this.rsi6Gain = rsi6Gain;
    }

    public double getRsi6Move() {
        return rsi6Move;
    }

    public void setRsi6Move(double rsi6Move) {
        this.rsi6Move = rsi6Move;
    }

    public double getRsi12Gain() {
        return rsi12Gain;
    }

    public void setRsi12Gain(double rsi12Gain) {
        this.rsi12Gain = rsi12Gain;
    }

    public double getRsi12Move() {
        return rsi12Move;
    }

    public void setRsi12Move(double rsi12Move) {
        this.rsi12Move = rsi12Move;
    }

    public double getRsi24Gain() {
        return rsi24Gain;
    }

    public void setRsi24Gain(double rsi24Gain) {
        this.rsi24Gain = rsi24Gain;
    }

    public double getRsi24Move() {
        return rsi24Move;
    }

    public void setRsi24Move(double rsi24Move) {
        this.rsi24Move = rsi24Move;
    }

    public double getBollUpper() {
        return bollUpper;
    }

    public void setBollUpper(double bollUpper) {
        this.bollUpper = bollUpper;
    }

    public double getBollMid() {
        return bollMid;
    }

    public void setBollMid(double bollMid) {
        this.bollMid = bollMid;
    }

    public double getBollLower() {
        return bollLower;
    }

    public void setBollLower(double bollLower) {
        this.bollLower = bollLower;
    }

    public int getOpenTrend() {
        return openTrend;
    }

    public void setOpenTrend(int openTrend) {
        this.openTrend = openTrend;
    }

    public int getHighTrend() {
        return highTrend;
    }

    public void setHighTrend(int highTrend) {
        this.highTrend = highTrend;
    }

    public int getLowTrend() {
        return lowTrend;
    }

    public void setLowTrend(int lowTrend) {
        this.lowTrend = lowTrend;
    }

    public int getCloseTrend() {
        return closeTrend;
    }

    public void setCloseTrend(int closeTrend) {
        this.closeTrend = closeTrend;
    }

    public String getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(String changePercent) {
        this.changePercent = changePercent;
    }
}

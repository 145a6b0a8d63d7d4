/*
 * Stores one point of a price series: raw price and average price as doubles, ready-made label
 * strings, a trend flag and precomputed screen positions for two layouts. Every field is set
 * independently, so a number agrees with its label or y positions only if the caller sets them
 * together. One x per layout is shared by the price and average y values, so both series plot at
 * the same horizontal position.
 */
package com.midalin.mobilev3.quotation.chart.model;

/**
 * 分时图的一个点：价格、均价及其竖屏(x, priceY, averageY)和横屏(x2, priceY2, averageY2)坐标
 */
public class QuoteInfo {
    private String time;
    /**
     * price and priceLabel are separate fields; setting one does not update the other, so the
     * label can disagree with the number until both are set.
     */
    private double price;
    private String priceLabel;
    private double averagePrice;
    private String averagePriceLabel;
    /**
     * An int defaulting to 0; the class itself gives no meaning to its values.
     */
    private int trend;
    private String changePercent;
    private float x;
    private float x2;
    private float priceY;
    private float priceY2;
    private float averageY;
    private float averageY2;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public double getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(double averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getAveragePriceLabel() {
        return averagePriceLabel;
    }

    public void setAveragePriceLabel(String averagePriceLabel) {
        this.averagePriceLabel = averagePriceLabel;
    }

    public int getTrend() {
        return trend;
    }

    public void setTrend(int trend) {
        this.trend = trend;
    }

    public String getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(String changePercent) {
        this.changePercent = changePercent;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getX2() {
        return x2;
    }

    public void setX2(float x2) {
        this.x2 = x2;
    }

    public float getPriceY() {
        return priceY;
    }

    public void setPriceY(float priceY) {
        this.priceY = priceY;
    }

    public float getPriceY2() {
        return priceY2;
    }

    public void setPriceY2(float priceY2) {
        this.priceY2 = priceY2;
    }

    public float getAverageY() {
        return averageY;
    }

    public void setAverageY(float averageY) {
        this.averageY = averageY;
    }

    public float getAverageY2() {
        return averageY2;
    }

    public void setAverageY2(float averageY2) {
        this.averageY2 = averageY2;
    }
}

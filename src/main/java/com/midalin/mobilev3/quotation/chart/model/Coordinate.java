/*
 * A mutable pair of floats; both start at 0.0f and change only through their setters.
 */
package com.midalin.mobilev3.quotation.chart.model;

/**
 * 一个点的两种屏幕坐标：x 为竖屏，y 为横屏
 */
public class Coordinate {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}

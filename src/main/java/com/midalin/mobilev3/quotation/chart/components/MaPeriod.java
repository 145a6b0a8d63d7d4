/*
 * Each constant stores one int, read back through getPeriod; ordinal order matches ascending
 * period.
 */
package com.midalin.mobilev3.quotation.chart.components;

/**
 * 主图的四条均线周期：MA5、MA10、MA20、MA30
 */
public enum MaPeriod {
    MA1(5), MA2(10), MA3(20), MA4(30);

    private final int period;

    MaPeriod(int period) {
        this.period = period;
    }

    public int getPeriod() {
        return period;
    }
}

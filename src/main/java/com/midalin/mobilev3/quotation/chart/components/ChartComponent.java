/*
 * Describes one candlestick period as a fixed set of strings: its code, its display name, and the
 * date patterns for the two crosshair lines, the start and end labels, and the numeric request
 * anchor key. All fields are private and have no setters, so an instance never changes after it is
 * built.
 */
package com.midalin.mobilev3.quotation.chart.components;

/**
 * K线周期描述：周期代码、名称及各处使用的日期格式
 */
public class ChartComponent {
    private String periodCode;
    private String name;
    private String typeLetter;
    private String primaryPattern;
    private String secondaryPattern;
    private String datePattern;
    private String keyPattern;

    /**
     * @param primaryPattern 十字线第一行日期格式
     * @param secondaryPattern 十字线第二行时间格式，日线以上为空
     * @param datePattern 起止时间标签格式
     * @param keyPattern 请求锚点时间转成数字时的格式
     */
    public ChartComponent(String periodCode, String name, String typeLetter, String primaryPattern,
            String secondaryPattern, String datePattern, String keyPattern) {
        // All seven parameters are Strings and are stored without checks, so the compiler cannot
        // catch two swapped arguments, and null is accepted for any of them.
        this.periodCode = periodCode;
        this.name = name;
        this.typeLetter = typeLetter;
        this.primaryPattern = primaryPattern;
        this.secondaryPattern = secondaryPattern;
        this.datePattern = datePattern;
        this.keyPattern = keyPattern;
    }

    public String getPeriodCode() {
        return periodCode;
    }

    public String getName() {
        return name;
    }

    public String getPrimaryPattern() {
        return primaryPattern;
    }

    public String getSecondaryPattern() {
        return secondaryPattern;
    }

    public String getDatePattern() {
        return datePattern;
    }

    /**
     * 锚点时间转数字的格式（yyyyMMdd 或 yyyyMMddHHmm）
     */
    public String getTimeZone() {
        // Despite its name this returns keyPattern, the constructor's seventh argument. For
        // example, yyyyMMdd produces an eight-digit key and yyyyMMddHHmm a twelve-digit one.
        return keyPattern;
    }
}

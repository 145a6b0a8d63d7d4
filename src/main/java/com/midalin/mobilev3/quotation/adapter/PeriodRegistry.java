/*
 * Holds the fixed set of chart periods, built once in the private constructor as an ordered list
 * of period codes and a map from each code to its ChartComponent. getPeriodCodes gives the order
 * and getPeriodMap gives the lookup. Both return the live collections, so any change a caller
 * makes is seen by every later caller.
 */
package com.midalin.mobilev3.quotation.adapter;

import com.midalin.mobilev3.quotation.chart.components.ChartComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 周期注册表单例，管理所有图表周期配置 */
public class PeriodRegistry {

    private static PeriodRegistry instance;
    /**
     * Kept in insertion order rather than numeric order: 5, 9, 4, 1, 2, 3, 6, 7, 8, with the daily
     * period first.
     */
    private List<String> periodCodes;
    private Map<String, ChartComponent> periodMap;

    /**
     * Each code is added to both collections so that every entry in periodCodes has a map entry,
     * and a new period must be added to both in the same way.
     */
    private PeriodRegistry() {
        periodCodes = new ArrayList<>();
        periodMap = new HashMap<>();

        // 日K
        periodCodes.add("5");
        // The day, week, month and year periods pass an empty fourth argument and date-only
        // patterns. The intraday periods pass "HH:mm" and patterns with hours and minutes.
        periodMap.put("5", new ChartComponent("5", "日", "D",
                "yyyy-MM-dd", "", "yyyy-MM-dd", "yyyyMMdd"));

        // 4小时
        periodCodes.add("9");
        periodMap.put("9", new ChartComponent("9", "4小时", "F",
                "yyyy-MM-dd", "HH:mm", "yyyy-MM-dd HH:mm", "yyyyMMddHHmm"));

        // 60分钟
        periodCodes.add("4");
        periodMap.put("4", new ChartComponent("4", "60分", "F",
                "yyyy-MM-dd", "HH:mm", "yyyy-MM-dd HH:mm", "yyyyMMddHHmm"));

        // 5分钟
        periodCodes.add("1");
        periodMap.put("1", new ChartComponent("1", "5分", "F",
                "yyyy-MM-dd", "HH:mm", "yyyy-MM-dd HH:mm", "yyyyMMddHHmm"));

        // 15分钟
        periodCodes.add("2");
        periodMap.put("2", new ChartComponent("2", "15分", "F",
                "yyyy-MM-dd", "HH:mm", "yyyy-MM-dd HH:mm", "yyyyMMddHHmm"));

        // 30分钟
        periodCodes.add("3");
        periodMap.put("3", new ChartComponent("3", "30分", "F",
                "yyyy-MM-dd", "HH:mm", "yyyy-MM-dd HH:mm", "yyyyMMddHHmm"));

        // 周K
        periodCodes.add("6");
        periodMap.put("6", new ChartComponent("6", "周", "W",
                "yyyy-MM-dd", "", "yyyy-MM-dd", "yyyyMMdd"));

        // 月K
        periodCodes.add("7");
        periodMap.put("7", new ChartComponent("7", "月", "M",
                "yyyy-MM-dd", "", "yyyy-MM-dd", "yyyyMMdd"));

        // 年K
        periodCodes.add("8");
        periodMap.put("8", new ChartComponent("8", "年", "Y",
                "yyyy-MM-dd", "", "yyyy-MM-dd", "yyyyMMdd"));
    }

    public static PeriodRegistry getInstance() {
        if (instance == null) {
            instance = new PeriodRegistry();
        }
        return instance;
    }

    public List<String> getPeriodCodes() {
        return periodCodes;
    }

    public Map<String, ChartComponent> getPeriodMap() {
        return periodMap;
    }
}

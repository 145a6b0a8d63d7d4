package com.midalin.core.pvuv;

/**
 * 用户浏览历程映射对象
 */
public class PvUvRecord {

	/**
	 * 浏览的模块名称
	 */
    private String key;
    
    /**
     * 浏览模块的时间
     */
    private String value;

    /**
     * 
     * @param key  访问的模块 
     * @param value 浏览的时间片段
     */
    public PvUvRecord(String key, String value) {
        // The key is kept but not read here; drainRecords takes the grouping key from the map
        // instead.
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }


}

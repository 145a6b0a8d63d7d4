/*
 * Collects page-view records in memory, grouped by screen key, and hands them out as two delimited
 * strings for reporting. A single lazily created instance is shared. addRecord and drainRecords
 * both lock the same static object, so a drain never runs while a list is being appended to.
 * ReportTask drains it on each timer tick.
 */
package com.midalin.core.pvuv;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 客户端访问历程日志保存类
 */
public class PvUvRecorder {

    /**
     * 浏览历程记录
     */
    private Map<String, List<PvUvRecord>> records;


    private static PvUvRecorder instance;

    private static Object lock = new Object();
    
    private PvUvRecorder()
    {
    	records = new ConcurrentHashMap<String, List<PvUvRecord>>();
    }
    public static PvUvRecorder getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PvUvRecorder();
                }
            }
        }
        return instance;
    }

    public void addRecord(String screenKey, String screenId) {
    	
    	synchronized(lock)
    	{
    		// A null or empty key or id is dropped without error, so it never produces an empty
    		// group in the drained output.
    		if (screenKey == null || "".equals(screenKey) || screenId == null  || "".equals(screenId)) {
    			return;
    		}
    		
    		//将记录放入对应 screenKey 的列表中
    		PvUvRecord r = new PvUvRecord(screenKey, screenId);
    		
	        List<PvUvRecord> recordList = records.get(screenKey);
	        if (recordList == null)
	        {
	        	recordList = new ArrayList<PvUvRecord>();
	        	records.put(screenKey, recordList);
	        }
	        
	        recordList.add(r);
    	}
        
    }

    /**
     * 将浏览的模块数据返回,并清除之前保存的浏览时间(待上报)
     */
    public String [] drainRecords()
    {
    	synchronized(lock)
    	{
    		    		
    		// For key A with values x and y and key B with value z, the result is ["A|B",
    		// "x,y|z"]. Both strings are built in the same key walk, so the nth key matches the
    		// nth comma group. With no records, both strings are empty.
    		String [] s = new String[2];
    		
			StringBuffer sb = new StringBuffer();
			StringBuffer sb1 = new StringBuffer();
				
			Set<String> set = records.keySet();
			int flag = 1;
			for (String str: set)
			{
				
				sb.append(str);
					
				List<PvUvRecord> ss = records.get(str);
				for (int i = 0; i < ss.size(); i++)
				{
					sb1.append(ss.get(i).getValue());
					if (i != ss.size()-1)
					{
						sb1.append(",");
					}
				}
					
				// flag counts the keys visited, so a separator follows every key except the last.
				if (flag != set.size())
				{
					sb.append("|");
					sb1.append("|");
				}
	
				flag++;
			}

			s[0] = sb.toString();
			s[1] = sb1.toString();
    		
			// Clearing inside the lock means each record is returned by exactly one drain.
			records.clear();

    		return s;
    	}
    	
    }
}

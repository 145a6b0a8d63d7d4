/*
 * Decodes a K-line history reply: a header with request id and period, then count bars. Each bar
 * holds time, open, high, low, close, volume and amount. The period selects a chart component in
 * PeriodRegistry, and the component plus request id select the ChartSeries that receives the bars.
 * Message code 4 is posted afterwards. Any exception is printed and the whole batch is dropped.
 */
package com.midalin.mobilev3.quotation.socket.model;

import com.midalin.core.utils.CommonUtils;
import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.adapter.PeriodRegistry;
import com.midalin.mobilev3.quotation.adapter.QuotationManager;
import com.midalin.mobilev3.quotation.chart.components.ChartComponent;
import com.midalin.mobilev3.quotation.chart.model.KLineData;
import com.midalin.mobilev3.quotation.data.model.ChartSeries;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 响应K线行情数据
 */
public class KlineHistoryHandler extends InboundHandler {
    
    @Override
    public void handle() {
        try {        // 跳过首字节
            buffer.readByte();
            // 请求ID
            int reqId = buffer.readInt();
            // The period is looked up as a string key, so period 5 maps to the entry "5".
            short period = buffer.readShort();
            ChartComponent component = (ChartComponent) PeriodRegistry.getInstance()
                    .getPeriodMap().get(String.valueOf(period));
            ChartSeries series =  ChartDataCache.getInstance()
                    .getManager(component).getSeries(String.valueOf(reqId));
            List<KLineData> klineDataList = new ArrayList<>();
            // A two-byte field read only to reach the bar count.
            buffer.readShort();
            // An unsigned 16-bit count; zero appends an empty list.
            int count = buffer.readUnsignedShort();
            for (int i = 0; i < count; i++) {
                KLineData kLineData = new KLineData();
                int second = buffer.readInt();
                // Seconds are widened to long before multiplying by 1000 to get milliseconds, so
                // large values cannot overflow int; for example, 60 becomes 60000.
                kLineData.setTime(CommonUtils.formatDateWithPattern(new Date(Long.valueOf(second) * 1000),
                        "yyyy-MM-dd HH:mm:ss"));
                double open = Double.valueOf(buffer.readFloat());
                kLineData.setOpen(open);
                //最高价
                double high = Double.valueOf(buffer.readFloat());
                kLineData.setHigh(high);
                //最低价
                double low = Double.valueOf(buffer.readFloat());
                kLineData.setLow(low);
                //收盘价
                double close = Double.valueOf(buffer.readFloat());
                kLineData.setClose(close);
                //成交量
                buffer.readInt();
                //成交额
                float amount = buffer.readFloat();
                klineDataList.add(kLineData);
            }
            // Bars are appended in one call after the loop, so a read failure part-way through
            // appends none of them.
            series.append(klineDataList);
            QuotationManager.getInstance().postMessage(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Decodes a list of market records from the inbound buffer and stores each one in QuotationCache,
 * keyed by market id. Each record has a fixed layout of 158 bytes: GBK text fields, integers and
 * ten session start and end times. Before a record replaces its cached entry, the old and new
 * values are compared. A status change to 50 triggers a market data refresh, a chart selection
 * reset, message 3 and a commodity request. A higher contract count also sends a commodity
 * request.
 */
package com.midalin.mobilev3.quotation.socket.model;

import java.nio.charset.Charset;

import com.midalin.mobilev3.quotation.adapter.MarketDataManager;
import com.midalin.mobilev3.quotation.adapter.QuotationCache;
import com.midalin.mobilev3.quotation.adapter.QuotationManager;
import com.midalin.mobilev3.quotation.chart.utils.ChartData;
import com.midalin.mobilev3.quotation.socket.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

public class QuoteListPacket extends InboundHandler {

	public QuoteListPacket() {
		this.setPacketType(80);
	}

	@Override
	public void handle() {
		try {
			// The record count is an unsigned 16-bit value, from 0 to 65535, and each record
			// consumes 158 bytes, so 3 records read 474 bytes after the count.
			int contentLength = buffer.readUnsignedShort();

			for (int i = 0; i < contentLength; i++) {
				MarketInfo marketInfo = new MarketInfo();
				marketInfo.setParentMarketId(buffer.readByte());   //1 父市场Id
				marketInfo.setMarketId(buffer.readByte());        //1 市场Id
				marketInfo.setShortName(buffer.readCharSequence(8,
						Charset.forName("GBK")).toString()); // 8 市场名称
				marketInfo.setMarketName(buffer.readCharSequence(32,
						Charset.forName("GBK")).toString()); // 32 市场名称
				marketInfo.setTradeDate(buffer.readInt());     // 4 交易日
				marketInfo.setMarketStatus(buffer.readByte());  // 1 市场状态
				List<Integer> tSet = new ArrayList<>();
				// These ten 4-byte ints are read so that the following fields stay aligned; they
				// are kept only in this local list.
				for (int j = 0;j < 10;j++) {
					tSet.add(buffer.readInt());
				}
				marketInfo.setContractCount(buffer.readInt());  // 4 行情个数
				marketInfo.setFinanceDataCount(buffer.readInt()); // 4 资讯个数
				marketInfo.setRightsDataCount(buffer.readInt()); // 4 资金个数
				marketInfo.setCoreProductCode(buffer.readCharSequence(7, Charset.forName("GBK")).toString());
				marketInfo.setSourceUrl(buffer.readCharSequence(32,
						Charset.forName("GBK")).toString());
				marketInfo.setSession1StartTime(buffer.readShort()); // 2 第一节开始时间
				marketInfo.setSession2StartTime(buffer.readShort());
				marketInfo.setSession3StartTime(buffer.readShort());
				marketInfo.setSession4StartTime(buffer.readShort());
				marketInfo.setSession5StartTime(buffer.readShort());
				marketInfo.setSession1EndTime(buffer.readShort()); // 2 第一节结束时间
				marketInfo.setSession2EndTime(buffer.readShort());
				marketInfo.setSession3EndTime(buffer.readShort());
				marketInfo.setSession4EndTime(buffer.readShort());
				marketInfo.setSession5EndTime(buffer.readShort());

				// The lookup comes before the put below so that the old status and contract count
				// can be compared with the new record; a market seen for the first time sends no
				// requests.
				MarketInfo cachedMarketInfo = QuotationCache.getInstance()
						.get(String.valueOf(marketInfo.getMarketId()));
				if (cachedMarketInfo != null) {
					int marketStatus = cachedMarketInfo.getMarketStatus(); // 原来市场状态
					int stock = cachedMarketInfo.getContractCount(); // 原来的合约个数
					if (marketStatus != 50
							&& marketInfo.getMarketStatus() == 50) {
						MarketDataManager.getInstance().refreshByCode(
								String.valueOf(marketInfo.getMarketId()));
						ChartData.selectedPointIndex = -1;
						QuotationManager.getInstance().postMessage(3);
						CommodityRequest commodityRequest = new CommodityRequest(
								marketInfo.getMarketId());
						ConnectionManager.getInstance().sendMessage(commodityRequest);
					}
					// This check is independent of the status check, so one record can send two
					// commodity requests when its status turns 50 and its count also grows.
					if (marketInfo.getContractCount() > stock) {
						CommodityRequest commodityRequest = new CommodityRequest(
								marketInfo.getMarketId());
						ConnectionManager.getInstance().sendMessage(commodityRequest);
					}
				}
				QuotationCache.getInstance().put(marketInfo);
			}
		} catch (Exception ex) {
			// a malformed packet is silently ignored
		}
	}
}

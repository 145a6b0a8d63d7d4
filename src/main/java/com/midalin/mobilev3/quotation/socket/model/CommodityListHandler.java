/*
 * Decodes a contract-list reply into ContractInfo objects, reading each record field by field at
 * fixed widths with GBK text. For each contract it seeds ContractCache prices and records the
 * request id in ChartDataCache. It then sorts the ids and splits them so contracts with trade flag
 * "1" come first. The market id of the last record decides where the map is stored, which market
 * is subscribed, and whether the reorder runs. After that, message code 1 is posted. Any exception
 * is printed and ends handling, so nothing after the failing read is stored.
 */
package com.midalin.mobilev3.quotation.socket.model;

import java.nio.charset.Charset;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.mobilev3.control.QuoteSubscriptionManager;
import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.adapter.QuotationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 响应商品列表信息
 */
public class CommodityListHandler extends InboundHandler {
    
    /**
     * Registers packet type 101 with the base class, the same code CommodityRequest sends.
     */
    public CommodityListHandler() {
        setPacketType(101);
    }
    
    @Override
    public void handle() {
        try{
            // 获取缓存类
            final ContractCache contractCache = CacheManager.getInstance().getContractCache();
            // 创建数据对象
            Map<String, ContractInfo> contracts = new ConcurrentHashMap<>();
            //合约id
            List<String> contractIds = new ArrayList<>();
            List<ContractInfo> sortedContracts = new ArrayList<>();
            // The count is an unsigned 16-bit value (0 to 65535). With zero records the loop is
            // skipped and an empty map is stored and subscribed under market "0".
            int count = buffer.readUnsignedShort();
            // Overwritten by every record, so after the loop it holds the last record's market id;
            // all later cache, reorder and subscribe calls use that single value.
            String rawMarketId ="0";
            for (int i = 0; i < count; i++) {
                final ContractInfo contractInfo = new ContractInfo();
                // 数据请求ID
                int requestId = buffer.readInt();
                // 市场ID
                rawMarketId = String.valueOf(buffer.readByte());
                contractInfo.setMarketId(rawMarketId);
                // 合约代码
                String code = buffer.readCharSequence(7, Charset.forName("GBK")).toString().trim();
                contractInfo.setCode(code);
                // These reads (a byte, a short and a float) only advance the reader; removing any
                // of them shifts every later field of the record.
                buffer.readByte();
                buffer.readShort();
                buffer.readFloat();
                //合约名称
                contractInfo.setName(buffer.readCharSequence(65, Charset.forName("GBK")).toString().trim());
                //最小变化单位
                contractInfo.setUnit(buffer.readCharSequence(5, Charset.forName("GBK")).toString().trim());
                buffer.readByte();
                //小数后位数
                byte priceDecimalCount = buffer.readByte();
                // Builds a decimal pattern from the digit count: 0 gives "0", 2 gives "0.00". A
                // negative byte leaves "0" because the loop does not run.
                String priceFormat = "0";
                for (int j = 0; j < priceDecimalCount; j++) {
                    if (j == 0) {
                        priceFormat = priceFormat + ".";
                    }
                    priceFormat = priceFormat + "0";
                }
                contractInfo.setPriceFormat(priceFormat);
                // Consumed only to keep the next field aligned.
                buffer.readInt();
                //合成代码
                contractInfo.setSymbol(buffer.readCharSequence(7, Charset.forName("GBK")).toString().trim());
                //合约英文名
                contractInfo.setEnglishName(buffer.readCharSequence(65, Charset.forName("GBK")).toString().trim());
                //合约交易属性: 挂牌方向 (1 收货, 2 交货), 未登录时详情与挂牌信息读它
                String tradeAttribute = String.valueOf(buffer.readByte());
                contractInfo.setDirection(tradeAttribute);
                //交易标识
                String tradeFlag = String.valueOf(buffer.readByte());
                contractInfo.setTradeFlag(tradeFlag);
                //撤单标识: 回购标志 (0 不可回购)
                String settleFlag = String.valueOf(buffer.readByte());
                contractInfo.setBuyBackFlag(settleFlag);
                //涨停板价
                double upperLimit = buffer.readFloat();
                //跌停板价
                double lowerLimit = buffer.readFloat();
                //合约名称
                String name = buffer.readCharSequence(65, Charset.forName("GBK")).toString().trim();
                contractInfo.setFullName(name);
                // This int and the next 17 bytes are skipped to reach the contract id.
                buffer.readInt();
                buffer.readBytes(17);
                //合约代码
                contractInfo.setContractId(String.valueOf(buffer.readInt()));
                // Two ints are skipped before the 17-byte description.
                buffer.readInt();
                buffer.readInt();
                //合约说明
                contractInfo.setDescription(buffer.readCharSequence(17, Charset.forName("GBK")).toString().trim());

                float lastPriceTmp = buffer.readFloat();

                float openPriceTmp = buffer.readFloat();

                List<Double> prices = new ArrayList<>();

                // Seeds the cached list as [-1, last price]. QuoteUpdateHandler replaces index 0
                // and keeps index 1 as the reference price unless it is -1.
                prices.add(-1D);
                prices.add((double) lastPriceTmp);

                contractCache.setPrices(rawMarketId,code,prices)
                ;
                // A repeated contract id overwrites its map entry but is still appended to
                // sortedContracts, so the id list can hold it twice.
                contracts.put(contractInfo.getContractId(), contractInfo);
                sortedContracts.add(contractInfo);

                // Stores the request id under market and contract id; QuoteUpdateHandler maps
                // incoming request ids back to contracts through this cache.
                ChartDataCache.getInstance().putRequestId(String.valueOf(rawMarketId), contractInfo.getContractId(), requestId);
            }

            // Orders by ContractInfo's own compareTo before the trading split.
            Collections.sort(sortedContracts);
            for (int v=0;v<sortedContracts.size();v++){
                contractIds.add(sortedContracts.get(v).getContractId());
            }

            List<String> listY = new ArrayList<>();
            List<String> listN = new ArrayList<>();
            String id;
            // A stable split that keeps the sorted order inside each group. For example, sorted
            // A(flag 1), B(flag 0), C(flag 1) becomes A, C, B.
            for (int u = 0; u < contractIds.size(); u++) {
                id = contractIds.get(u);
                //交易合约在前，非交易合约在后
                if (contracts.get(id).getTradeFlag().equals("1")) {
                    listY.add(contractIds.get(u));
                } else {
                    listN.add(contractIds.get(u));
                }
            }
            contractIds.clear();
            contractIds.addAll(listY);
            contractIds.addAll(listN);
            // Only the market matching AppConfig.marketId gets reordered, and it receives the
            // trading subset listY as well.
            if (AppConfig.marketId.equals(rawMarketId)){
                contractCache.reorderContracts(contracts, contractIds, listY);
            }
            // 缓存合约信息
            contractCache.storeContracts(String.valueOf(rawMarketId), contracts);
            // Runs after the contracts are stored, so the subscription and the posted message find
            // the new entries in the cache.
            QuoteSubscriptionManager.getInstance().subscribe(rawMarketId, true);
            QuotationManager.getInstance().postMessage(1);
            System.out.println("commodity---marketId"+rawMarketId+",size:"+contracts.size());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

/*
 * Decodes a pushed batch of quote records. Each request id is mapped back to a contract id through
 * ChartDataCache. The handler updates the cached price pair for that contract, then fills a
 * QuoteSnapshot with prices formatted to the contract's pattern. Change and percent are computed
 * against the reference price. The price pair holds the latest settle price at index 0 and a
 * reference price at index 1, with -1 meaning unset. Message code 2 is posted once after the
 * batch; an exception stops the loop, leaving earlier records already stored.
 */
package com.midalin.mobilev3.quotation.socket.model;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.QuoteCache;
import com.midalin.core.model.http.QuoteSnapshot;
import com.midalin.core.utils.CommonUtils;
import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.adapter.QuotationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 响应订阅行情数据
 */
public class QuoteUpdateHandler extends InboundHandler {

    @Override
    public void handle() {

        try {
            QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
            ContractCache contractCache = CacheManager.getInstance().getContractCache();
            // An unsigned 16-bit count of records, each 55 bytes long.
            final int count = buffer.readUnsignedShort();
            for (int i = 0; i < count; i++) {
                // 请求ID列表中的请求ID
                int requestId = buffer.readInt();
                // 市场ID
                String marketId = String.valueOf(buffer.readByte());
                //请求ID对应的合约ID
                String contractId = ChartDataCache.getInstance().findKeyById(requestId);
                int time_stamp = buffer.readInt();
                int bid_qty = buffer.readInt();
                //合约交易状态
                int states = buffer.readShort();
                //开盘价
                float openPrice = buffer.readFloat();
                //最新
                float lastPrice = buffer.readFloat();
                //当场的结算价
                float last_settle = buffer.readFloat();
                //更新缓存中的价格列表
                List<Double> prices = contractCache.getPrices(marketId,contractId);
                // On first sight the pair is [settle, -1], so no change is computed for this
                // record.
                if (prices==null){
                    prices = new ArrayList<>();
                    prices.add((double) last_settle);
                    prices.add(-1D);
                    contractCache.setPrices(marketId,contractId,prices);
                }else{
                    // Index 0 becomes the new settle price and index 1 is kept. An unset -1 is
                    // filled with the settle price, so [10.0, -1] becomes [settle, settle], while
                    // [-1, 12.5] keeps 12.5.
                    List<Double> newPrices = new ArrayList<>();
                    newPrices.add((double) last_settle);
                    double lastQuoPrice1 =  prices.get(1);
                    if (lastQuoPrice1 == -1){
                        lastQuoPrice1 = last_settle;
                    }
                    newPrices.add(lastQuoPrice1);
                    contractCache.setPrices(marketId,contractId,newPrices);
                }
                //卖盘价(卖1)
                float ask_price1 = buffer.readFloat();
                //买盘价(买1)
                float bid_price1 = buffer.readFloat();
                //平均价
                float average = buffer.readFloat();
                //涨速
                float increase_rate = buffer.readFloat();
                //持仓量
                int interest = buffer.readInt();
                //最高价
                float highest = buffer.readFloat();
                //最低价
                float lowest = buffer.readFloat();
                // This pattern sets the decimals for every price and change string below.
                String pattern = contractCache.getPriceFormat(String.valueOf(contractId));
                // 同编号的挂牌另有交易服务器的买卖价, 在同一条行情上更新
                QuoteSnapshot quote = quoteCache.getQuote(contractId);
                if (quote == null) {
                    quote = new QuoteSnapshot();
                }
                quote.setMarketId(marketId);
                quote.setLastPrice(CommonUtils.formatDecimalWithScale(String.valueOf(lastPrice), pattern));
                quote.setOpenPrice(CommonUtils.formatDecimalWithScale(String.valueOf(openPrice), pattern));
                quote.setSellPrice(CommonUtils.formatDecimalWithScale(String.valueOf(ask_price1), pattern));
                quote.setCode(contractId);
                quote.setTotalVolume((long) interest);
                // The two numbers are joined with no separator, so bid_qty 12 and states 3 give
                // "123".
                quote.setVolumeInfo("" + bid_qty + states);

                if (contractCache.getContract(contractId)!=null){
                    contractCache.getContract(contractId).setTotalVolume(interest);
                }

                double lastQuoPrice = contractCache.getPrices(marketId, contractId).get(1);
                // Skipped when the reference is 0, which avoids division by zero, or -1 (unset);
                // the snapshot then keeps its previous change fields.
                if (lastQuoPrice != 0 && lastQuoPrice != -1) {
                    // For example, last 10.5 against reference 10.0 gives a change of 0.5 and 5.0
                    // percent, so the strings are "+" plus the formatted change and "+5.00%", with
                    // trend 1.
                    double change = lastPrice - lastQuoPrice;
                    double changePercent = change / lastQuoPrice * 100;
                    if (change < 0) {
                        quote.setChange(CommonUtils.formatDecimalWithScale("" + change, pattern));
                    } else {
                        quote.setChange("+" + CommonUtils.formatDecimalWithScale("" + change, pattern));
                    }
                    if (changePercent < 0) {
                        quote.setChangePercent(CommonUtils.formatDecimalWithScale("" + changePercent, "0.00") + "%");
                        quote.setTrend(-1);
                    } else if (changePercent > 0) {
                        quote.setChangePercent("+" + CommonUtils.formatDecimalWithScale("" + changePercent, "0.00") + "%");
                        quote.setTrend(1);
                    } else {
                        // A zero change still gets the "+" prefix, with trend 0.
                        quote.setChangePercent("+" + CommonUtils.formatDecimalWithScale("" + changePercent, "0.00") + "%");
                        quote.setTrend(0);
                    }
                }
                //将数据记录到cache中
                quoteCache.addSnapshot(quote);
            }
            // 通知行情数据已更新
            QuotationManager.getInstance().postMessage(2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

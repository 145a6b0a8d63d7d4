/*
 * Turns trading-server replies into model objects: every parser first runs the bytes through the
 * inherited decryptIfNeeded and parseXmlRoot, then readCode stores retcode and message and reports
 * success, and only on success are the payload elements copied over. Exceptions are printed and
 * swallowed, so a caller always gets an object back, possibly half filled. Cached objects outlive
 * each call, which makes call order matter: products must be parsed before listings and trade
 * limits look them up, and a failed reply leaves the previous lists in place while the retcode
 * changes.
 */
package com.midalin.core.utils.procotol;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import com.midalin.core.model.http.AccountStatusCache;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.CaptchaResult;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.CurrencyResponse;
import com.midalin.core.model.http.ETrustBillResponse;
import com.midalin.core.model.http.HeartState;
import com.midalin.core.model.http.HoldingCache;
import com.midalin.core.model.http.HoldingInfo;
import com.midalin.core.model.http.HoldingItem;
import com.midalin.core.model.http.HoldingListResponse;
import com.midalin.core.model.http.PhoneBindingInfo;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.model.http.ProductListResponse;
import com.midalin.core.model.http.PushMessage;
import com.midalin.core.model.http.QuoteCache;
import com.midalin.core.model.http.QuoteSnapshot;
import com.midalin.core.model.http.RiskItem;
import com.midalin.core.model.http.RiskResponse;
import com.midalin.core.model.http.TrustBill;
import com.midalin.core.model.http.TurnoverRecord;
import com.midalin.core.model.http.TurnoverResponse;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.XmlUtils;
import com.midalin.core.utils.encryption.HexUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 交易服务器应答的解析 (OrderProtocol 的各操作). Replies are &lt;REP retcode= message=&gt; with
 * scalar elements and RESULTLIST/REC records; retcode "0" is success. Cached replies are filled
 * in place in CacheManager, the others are new objects.
 */
public class ResponseParser3 extends BaseProtocol {

    /** 只有返回码和信息的应答 */
    public static BaseResponse parseBaseResponse(byte[] response) {
        // A fresh object each call; only its retcode and message are filled.
        BaseResponse ret = new BaseResponse();
        try {
            // Decryption comes before XML parsing, the same two steps every parser here starts
            // with.
            readCode(parseXmlRoot(decryptIfNeeded(response)), ret);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to decrypt or parse is reported as retcode -1, so callers can treat it
            // like a server error; the other parsers do not set this.
            ret.setRetcode(-1);
        }
        return ret;
    }

    /** trade_captcha: 校验键与 PNG 图片 (Base64) */
    public static CaptchaResult parseCaptcha(byte[] response) {
        // New object per call, so nothing from an earlier captcha survives.
        CaptchaResult ret = new CaptchaResult();
        try {
            Element repNode = parseXmlRoot(decryptIfNeeded(response));
            // Key and image are read only when retcode is "0"; otherwise the result holds just the
            // code and message.
            if (readCode(repNode, ret)) {
                ret.setKey(XmlUtils.getElementText(repNode, "CAPTCHA_KEY"));
                // IMAGE is decoded from Base64 and then as a bitmap; a failure in either is caught
                // below, after the key has already been set.
                byte[] png = Base64.decode(XmlUtils.getElementText(repNode, "IMAGE"), Base64.DEFAULT);
                ret.setImage(new BitmapDrawable(null, BitmapFactory.decodeByteArray(png, 0, png.length)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /** trade_logon: 会话与账户资料, 填入缓存的 UserInfo */
    public static UserInfo parseLogin(byte[] response) {
        // The cached UserInfo is reused, so a failed login keeps the previous user's session and
        // keys while retcode and message change; check the code before using them.
        UserInfo ret = cache.getUserInfo();
        try {
            Element repNode = parseXmlRoot(decryptIfNeeded(response));
            // Nothing below runs unless retcode is "0", so account data from an error reply is
            // never stored.
            if (readCode(repNode, ret)) {
                ret.setUserId(XmlUtils.getElementText(repNode, "USER_ID"));
                ret.setSessionId(XmlUtils.getElementText(repNode, "SESSION_ID"));
                ret.setAccountName(XmlUtils.getElementText(repNode, "ACCOUNT_NAME"));
                ret.setBrokerId(XmlUtils.getElementText(repNode, "BROKER_ID"));
                // Only the exact text "1" turns listing mode on; any other value turns it off.
                ret.setListingMode("1".equals(XmlUtils.getElementText(repNode, "LISTING_MODE")));
                ret.setLastLoginSource(XmlUtils.getElementText(repNode, "LAST_LOGIN_SOURCE"));
                ret.setLastLoginIp(XmlUtils.getElementText(repNode, "LAST_LOGIN_IP"));
                ret.setLastLoginTime(XmlUtils.getElementText(repNode, "LAST_LOGIN_TIME"));
                // The key and token arrive as hex text and are stored as bytes; a malformed hex
                // string throws after the earlier fields are already written.
                ret.setEncryptKey(HexUtil.fromHex(XmlUtils.getElementText(repNode, "ENCRYPT_KEY")));
                ret.setTokenBytes(HexUtil.fromHex(XmlUtils.getElementText(repNode, "TOKEN")));
                // 应答本身未加密; 之后的请求按此标志加密
                ret.setEncryptionEnabled("1".equals(XmlUtils.getElementText(repNode, "ENCRYPT")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same instance is returned on every call, so callers holding an earlier reference see
        // the new values.
        return ret;
    }

    /** trade_heartbeat: 标志读出时不论返回码 (会话失效时带 LOGOUT_FLAG) */
    public static HeartState parseHeartState(byte[] response) {
        // The cached heart state carries over between calls: hasNewNotice, timerChanged and
        // newMessageFlag are only ever raised here, never lowered.
        HeartState ret = cache.getHeartState();
        try {
            Element repNode = parseXmlRoot(decryptIfNeeded(response));
            readCode(repNode, ret);
            // Both flags are written on every call, true only for the exact text "1".
            ret.setLoggedOut("1".equals(XmlUtils.getElementText(repNode, "LOGOUT_FLAG")));
            ret.setForcedOut("1".equals(XmlUtils.getElementText(repNode, "FORCE_FLAG")));
            // Everything below is read only when getCode() is 0; a number that fails to parse
            // stops the block there and leaves later fields as they were.
            if (ret.getCode() == 0) {
                // TRADE_STATUS is an integer code; DirectionUtils.getStatusText turns 1 to 3 into
                // text and shows anything else as 未开市.
                ret.setTradeStatus(Integer.parseInt(XmlUtils.getElementText(repNode, "TRADE_STATUS")));
                if ("1".equals(XmlUtils.getElementText(repNode, "TIMER_FLAG"))) {
                    ret.setTimerChanged(true);
                    // The timer value is read only when TIMER_FLAG is "1", so without it the
                    // previous value stays.
                    ret.setTimerValue(Long.parseLong(XmlUtils.getElementText(repNode, "TIMER_VALUE")));
                }
                long newest = Long.parseLong(XmlUtils.getElementText(repNode, "NEWEST_BROAD_ID"));
                // Notices count as new only when the id rises: cached 40 and reply 42 set the flag
                // and store 42, while a second reply of 42 leaves everything unchanged, the flag
                // included.
                if (newest > ret.getNewestBroadId()) {
                    ret.setHasNewNotice(true);
                    ret.setNewestBroadId(newest);
                    // BROAD_NUM is read only together with a newer id.
                    ret.setBroadNum(Long.parseLong(XmlUtils.getElementText(repNode, "BROAD_NUM")));
                }
                if ("1".equals(XmlUtils.getElementText(repNode, "NEW_MESSAGE"))) {
                    ret.setNewMessageFlag(1);
                    // Messages are appended to the existing list, which this method never clears.
                    for (Element rec : records(repNode)) {
                        ret.getMessages().add(new PushMessage(XmlUtils.getElementText(rec, "TITLE"),
                                XmlUtils.getElementText(rec, "CONTENT")));
                    }
                }
                // Unlike the timer flag, the status flag is overwritten on every successful beat,
                // true or false.
                ret.setStatusChanged("1".equals(XmlUtils.getElementText(repNode, "STATUS_FLAG")));
                // UPDATE_TIME is read last, so any earlier parse failure leaves the previous
                // update time in place.
                ret.setServerUpdateTime(Long.parseLong(XmlUtils.getElementText(repNode, "UPDATE_TIME")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /** trade_commodity_query: 商品及本账户的权限, 填入缓存 */
    public static ProductListResponse parsePositions(byte[] response) {
        // The new product list is built first and swapped in only after every record is read, so
        // an exception mid-way leaves the old list untouched.
        ProductListResponse ret = cache.getProductCache();
        try {
            Element repNode = parseXmlRoot(decryptIfNeeded(response));
            if (readCode(repNode, ret)) {
                List<ProductInfo> list = new ArrayList<ProductInfo>();
                // Each REC becomes one ProductInfo; all values are copied as text, including rates
                // and tick counts.
                for (Element rec : records(repNode)) {
                    ProductInfo info = new ProductInfo();
                    info.setCode(XmlUtils.getElementText(rec, "CODE"));
                    info.setName(XmlUtils.getElementText(rec, "NAME"));
                    info.setState(XmlUtils.getElementText(rec, "STATE"));
                    info.setUnitAmount(XmlUtils.getElementText(rec, "UNIT_AMOUNT"));
                    info.setUnitName(XmlUtils.getElementText(rec, "UNIT_NAME"));
                    info.setPriceUnit(XmlUtils.getElementText(rec, "PRICE_UNIT"));
                    info.setDefaultDiff(XmlUtils.getElementText(rec, "DEFAULT_DIFF"));
                    info.setMinDiff(XmlUtils.getElementText(rec, "MIN_DIFF"));
                    info.setMaxDiff(XmlUtils.getElementText(rec, "MAX_DIFF"));
                    info.setMinQuantity(XmlUtils.getElementText(rec, "MIN_QUANTITY"));
                    info.setMaxQuantity(XmlUtils.getElementText(rec, "MAX_QUANTITY"));
                    info.setMaxHoldingQuantity(XmlUtils.getElementText(rec, "MAX_HOLDING_QUANTITY"));
                    info.setMinReverseCount(XmlUtils.getElementText(rec, "MIN_REVERSE_COUNT"));
                    info.setMaxReverseCount(XmlUtils.getElementText(rec, "MAX_REVERSE_COUNT"));
                    info.setLowerRangeTicks(XmlUtils.getElementText(rec, "LOWER_RANGE_TICKS"));
                    info.setUpperRangeTicks(XmlUtils.getElementText(rec, "UPPER_RANGE_TICKS"));
                    info.setStopLossTicks(XmlUtils.getElementText(rec, "STOP_LOSS_TICKS"));
                    info.setStopProfitTicks(XmlUtils.getElementText(rec, "STOP_PROFIT_TICKS"));
                    info.setMarginAlgorithm(XmlUtils.getElementText(rec, "MARGIN_ALGORITHM"));
                    info.setMarginRate(XmlUtils.getElementText(rec, "MARGIN_RATE"));
                    info.setDeliveryMarginRatio(XmlUtils.getElementText(rec, "DELIVERY_MARGIN_RATIO"));
                    info.setFeeAlgorithm(XmlUtils.getElementText(rec, "FEE_ALGORITHM"));
                    info.setDelistingFeeRate(XmlUtils.getElementText(rec, "DELISTING_FEE_RATE"));
                    info.setBuybackFeeRate(XmlUtils.getElementText(rec, "BUYBACK_FEE_RATE"));
                    info.setQualityStandard(XmlUtils.getElementText(rec, "QUALITY_STANDARD"));
                    info.setMinDeliveryUnits(XmlUtils.getElementText(rec, "MIN_DELIVERY_UNITS"));
                    info.setReceivePermission(XmlUtils.getElementText(rec, "RECEIVE_PERMISSION"));
                    info.setDeliverPermission(XmlUtils.getElementText(rec, "DELIVER_PERMISSION"));
                    info.setReceiveBuyBackRight(XmlUtils.getElementText(rec, "RECEIVE_BUY_BACK_RIGHT"));
                    info.setDeliverBuyBackRight(XmlUtils.getElementText(rec, "DELIVER_BUY_BACK_RIGHT"));
                    info.setReceiveStopLossRight(XmlUtils.getElementText(rec, "RECEIVE_STOP_LOSS_RIGHT"));
                    info.setReceiveStopProfitRight(XmlUtils.getElementText(rec, "RECEIVE_STOP_PROFIT_RIGHT"));
                    info.setDeliverStopLossRight(XmlUtils.getElementText(rec, "DELIVER_STOP_LOSS_RIGHT"));
                    info.setDeliverStopProfitRight(XmlUtils.getElementText(rec, "DELIVER_STOP_PROFIT_RIGHT"));
                    info.setCancelStopLossRight(XmlUtils.getElementText(rec, "CANCEL_STOP_LOSS_RIGHT"));
                    info.setCancelStopProfitRight(XmlUtils.getElementText(rec, "CANCEL_STOP_PROFIT_RIGHT"));
                    info.setCancelReferDelistRight(XmlUtils.getElementText(rec, "CANCEL_REFER_DELIST_RIGHT"));
                    list.add(info);
                }
                ret.setProducts(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /** trade_listing_query: 挂牌, 填入缓存 */
    public static ContractCache parseOrders(byte[] response) {
        // Same build-then-swap as the products: the cached listings change only when the whole
        // reply parses.
        ContractCache ret = cache.getContractCache();
        try {
            Element repNode = parseXmlRoot(decryptIfNeeded(response));
            if (readCode(repNode, ret)) {
                List<ContractInfo> list = new ArrayList<ContractInfo>();
                // One ContractInfo per REC, built fresh, so nothing carries over from the previous
                // listing objects.
                for (Element rec : records(repNode)) {
                    ContractInfo info = new ContractInfo();
                    info.setCode(XmlUtils.getElementText(rec, "CODE"));
                    info.setName(XmlUtils.getElementText(rec, "NAME"));
                    info.setProductId(XmlUtils.getElementText(rec, "PRODUCT_ID"));
                    info.setDirection(XmlUtils.getElementText(rec, "DIRECTION"));
                    info.setOtherId(XmlUtils.getElementText(rec, "OTHER_ID"));
                    info.setBuyBackFlag(XmlUtils.getElementText(rec, "BUY_BACK_FLAG"));
                    info.setBrand(XmlUtils.getElementText(rec, "BRAND"));
                    info.setSurplusCount(XmlUtils.getElementText(rec, "SURPLUS_COUNT"));
                    info.setLastDeliveryDate(XmlUtils.getElementText(rec, "LAST_DELIVERY_DATE"));
                    // 挂牌属交易市场; 价格格式取其商品的最小变动价位 (如 "0.01"), 商品应答先于挂牌应答
                    info.setMarketId(AppConfig.marketId);
                    // A listing whose product is not in the product cache keeps its default price
                    // format.
                    ProductInfo product = cache.getProductCache().getProduct(info.getProductId());
                    if (product != null) {
                        info.setPriceFormat(product.getPriceUnit());
                    }
                    list.add(info);
                }
                ret.setContracts(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /** trade_hold_query: 持牌明细, 填入缓存 */
    public static HoldingCache parseHoldingDetail(byte[] response) {
        // Holding details are replaced as a whole on success; on failure the old list stays while
        // retcode and message change.
        HoldingCache ret = cache.getHoldingCache();
        try {
            Element repNode = parseXmlRoot(decryptIfNeeded(response));
            if (readCode(repNode, ret)) {
                List<HoldingInfo> list = new ArrayList<HoldingInfo>();
                for (Element rec : records(repNode)) {
                    HoldingInfo info = new HoldingInfo();
                    info.setHoldingId(XmlUtils.getElementText(rec, "HOLDING_ID"));
                    info.setCode(XmlUtils.getElementText(rec, "CODE"));
                    info.setProductId(XmlUtils.getElementText(rec, "PRODUCT_ID"));
                    info.setDirection(XmlUtils.getElementText(rec, "DIRECTION"));
                    info.setQuantity(XmlUtils.getElementText(rec, "QUANTITY"));
                    info.setOQty(XmlUtils.getElementText(rec, "O_QTY"));
                    info.setCQty(XmlUtils.getElementText(rec, "C_QTY"));
                    info.setHoldPrice(XmlUtils.getElementText(rec, "HOLD_PRICE"));
                    info.setCutPrice(XmlUtils.getElementText(rec, "CUT_PRICE"));
                    info.setOtherId(XmlUtils.getElementText(rec, "OTHER_ID"));
                    info.setOrderNo(XmlUtils.getElementText(rec, "ORDER_NO"));
                    info.setUserNo(XmlUtils.getElementText(rec, "USER_NO"));
                    info.setOrderTime(XmlUtils.getElementText(rec, "ORDER_TIME"));
                    info.setLatestApplyTime(XmlUtils.getElementText(rec, "LATEST_APPLY_TIME"));
                    info.setStopLoss(XmlUtils.getElementText(rec, "STOP_LOSS"));
                    info.setStopProfit(XmlUtils.getElementText(rec, "STOP_PROFIT"));
                    info.setMargin(XmlUtils.getElementText(rec, "MARGIN"));
                    info.setMarginRate(XmlUtils.getElementText(rec, "MARGIN_RATE"));
                    list.add(info);
                }
                ret.setHoldings(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /** trade_hold_summary: 持牌汇总, 填入缓存 */
    public static HoldingListResponse parseHoldingList(byte[] response) {
        // The summary list is replaced wholesale, separately from the detail list in the holding
        // cache.
        HoldingListResponse ret = cache.getHoldingList();
        try {
            Element repNode = parseXmlRoot(decryptIfNeeded(response));
            if (readCode(repNode, ret)) {
                List<HoldingItem> list = new ArrayList<HoldingItem>();
                for (Element rec : records(repNode)) {
                    HoldingItem info = new HoldingItem();
                    info.setListingId(XmlUtils.getElementText(rec, "LISTING_ID"));
                    info.setProductCode(XmlUtils.getElementText(rec, "PRODUCT_CODE"));
                    info.setDirection(XmlUtils.getElementText(rec, "DIRECTION"));
                    info.setQty(XmlUtils.getElementText(rec, "QTY"));
                    info.setAvgPrice(XmlUtils.getElementText(rec, "AVG_PRICE"));
                    info.setAvgHoldPrice(XmlUtils.getElementText(rec, "AVG_HOLD_PRICE"));
                    info.setMargin(XmlUtils.getElementText(rec, "MARGIN"));
                    info.setOtherId(XmlUtils.getElementText(rec, "OTHER_ID"));
                    info.setCurrencyId(XmlUtils.getElementText(rec, "CURRENCY_ID"));
                    list.add(info);
                }
                ret.setList(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /** trade_trust_query: 委托, 填入缓存 */
    public static ETrustBillResponse parseTrustBills(byte[] response) {
        // Trust bills are replaced as a whole on success; values stay text, so state and type
        // codes need parsing before DirectionUtils can name them.
        ETrustBillResponse ret = cache.getTrustBills();
        try {
            Element repNode = parseXmlRoot(decryptIfNeeded(response));
            if (readCode(repNode, ret)) {
                List<TrustBill> list = new ArrayList<TrustBill>();
                for (Element rec : records(repNode)) {
                    TrustBill info = new TrustBill();
                    info.setTrustBillNo(XmlUtils.getElementText(rec, "TRUST_BILL_NO"));
                    info.setListingParty(XmlUtils.getElementText(rec, "LISTING_PARTY"));
                    info.setProductCode(XmlUtils.getElementText(rec, "PRODUCT_CODE"));
                    info.setDirection(XmlUtils.getElementText(rec, "DIRECTION"));
                    info.setQuantity(XmlUtils.getElementText(rec, "QUANTITY"));
                    info.setPrice(XmlUtils.getElementText(rec, "PRICE"));
                    info.setStopLossPrice(XmlUtils.getElementText(rec, "STOP_LOSS_PRICE"));
                    info.setTakeProfitPrice(XmlUtils.getElementText(rec, "TAKE_PROFIT_PRICE"));
                    info.setFrozenMargin(XmlUtils.getElementText(rec, "FROZEN_MARGIN"));
                    info.setFrozenFee(XmlUtils.getElementText(rec, "FROZEN_FEE"));
                    info.setTrustBillType(XmlUtils.getElementText(rec, "TRUST_BILL_TYPE"));
                    info.setTrustBillState(XmlUtils.getElementText(rec, "TRUST_BILL_STATE"));
                    info.setTrustTime(XmlUtils.getElementText(rec, "TRUST_TIME"));
                    info.setTradeType(XmlUtils.getElementText(rec, "TRADE_TYPE"));
                    info.setHoldNo(XmlUtils.getElementText(rec, "HOLD_NO"));
                    info.setTrader(XmlUtils.getElementText(rec, "TRADER"));
                    list.add(info);
                }
                ret.setItems(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /** trade_deal_query: 成交, 填入缓存 */
    public static TurnoverResponse parseTurnoverList(byte[] response) {
        // Deals follow the same pattern: a new list per successful reply, the old one kept
        // otherwise.
        TurnoverResponse ret = cache.getTurnoverBills();
        try {
            Element repNode = parseXmlRoot(decryptIfNeeded(response));
            if (readCode(repNode, ret)) {
                List<TurnoverRecord> list = new ArrayList<TurnoverRecord>();
                for (Element rec : records(repNode)) {
                    TurnoverRecord info = new TurnoverRecord();
                    info.setTurnoverId(XmlUtils.getElementText(rec, "TURNOVER_ID"));
                    info.setFirmId(XmlUtils.getElementText(rec, "FIRM_ID"));
                    info.setGoodsId(XmlUtils.getElementText(rec, "GOODS_ID"));
                    info.setDirection(XmlUtils.getElementText(rec, "DIRECTION"));
                    info.setTransactionType(XmlUtils.getElementText(rec, "TRANSACTION_TYPE"));
                    info.setEntrustType(XmlUtils.getElementText(rec, "ENTRUST_TYPE"));
                    info.setAmount(XmlUtils.getElementText(rec, "AMOUNT"));
                    info.setPrice(XmlUtils.getElementText(rec, "PRICE"));
                    info.setProfit(XmlUtils.getElementText(rec, "PROFIT"));
                    info.setTime(XmlUtils.getElementText(rec, "TIME"));
                    info.setTrustNo(XmlUtils.getElementText(rec, "TRUST_NO"));
                    info.setHoldNo(XmlUtils.getElementText(rec, "HOLD_NO"));
                    info.setFee(XmlUtils.getElementText(rec, "FEE"));
                    info.setDealType(XmlUtils.getElementText(rec, "DEAL_TYPE"));
                    list.add(info);
                }
                ret.setItems(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /** trade_risk_query: 待确认的风险揭示 */
    public static RiskResponse parseRiskResponse(byte[] response) {
        // Not cached: each call returns a new object, so risks are not remembered between queries.
        RiskResponse ret = new RiskResponse();
        try {
            Element repNode = parseXmlRoot(decryptIfNeeded(response));
            if (readCode(repNode, ret)) {
                List<RiskItem> list = new ArrayList<RiskItem>();
                // Each REC yields id, title, URL and confirm type, all as text.
                for (Element rec : records(repNode)) {
                    RiskItem info = new RiskItem();
                    info.setId(XmlUtils.getElementText(rec, "ID"));
                    info.setTitle(XmlUtils.getElementText(rec, "TITLE"));
                    info.setUrl(XmlUtils.getElementText(rec, "URL"));
                    info.setConfirmType(XmlUtils.getElementText(rec, "CONFIRM_TYPE"));
                    list.add(info);
                }
                ret.setRisks(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /** trade_quotation_query: 各挂牌的摘牌价与回购价, 填入缓存 */
    public static QuoteCache parseQuotation(byte[] response) {
        // Unlike the list parsers this one merges: snapshots for codes missing from the reply stay
        // in the cache.
        QuoteCache ret = cache.getQuoteCache();
        try {
            Element repNode = parseXmlRoot(decryptIfNeeded(response));
            if (readCode(repNode, ret)) {
                for (Element rec : records(repNode)) {
                    // 行情推送已有的同编号行情保留其最新价, 只更新买卖价
                    QuoteSnapshot quote = ret.getQuote(XmlUtils.getElementText(rec, "CODE"));
                    // A new snapshot is made only for a code not seen before.
                    if (quote == null) {
                        quote = new QuoteSnapshot();
                    }
                    quote.setCode(XmlUtils.getElementText(rec, "CODE"));
                    quote.setBuyPrice(XmlUtils.getElementText(rec, "BUY_PRICE"));
                    quote.setSellPrice(XmlUtils.getElementText(rec, "SELL_PRICE"));
                    // upToDate is true only for the exact text "1".
                    quote.setUpToDate("1".equals(XmlUtils.getElementText(rec, "UP_TO_DATE")));
                    ret.addSnapshot(quote);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /** 行情应答中的挂牌编号 */
    public static List<String> parseCodeList(byte[] response) throws Exception {
        // Unlike the other parsers this one lets exceptions reach the caller; a non-zero retcode
        // gives an empty list, not an error.
        List<String> codes = new ArrayList<String>();
        Element repNode = parseXmlRoot(decryptIfNeeded(response));
        // A throwaway BaseResponse receives the code, so retcode and message are not kept
        // anywhere.
        if (readCode(repNode, new BaseResponse())) {
            for (Element rec : records(repNode)) {
                // Each record contributes its CODE text, duplicates included, in document order.
                codes.add(XmlUtils.getElementText(rec, "CODE"));
            }
        }
        return codes;
    }

    /** trade_account_query: REP 下的每个元素为一项 (键 → 值), REC 为各挂牌的可摘数量 */
    public static AccountStatusCache parseAccountQuery(byte[] response) {
        // Status entries are added by tag name and never cleared here, so keys from an older reply
        // remain unless the new reply overwrites them.
        AccountStatusCache ret = cache.getAccountStatusCache();
        try {
            Element repNode = parseXmlRoot(decryptIfNeeded(response));
            if (readCode(repNode, ret)) {
                // getChildNodes returns only direct children, and the instanceof test skips
                // whitespace text nodes; for example <KEY>5</KEY> directly under REP becomes the
                // entry KEY with value 5.
                NodeList children = repNode.getChildNodes();
                for (int i = 0; i < children.getLength(); i++) {
                    Node n = children.item(i);
                    // RESULTLIST is excluded because its records are stored separately as tradable
                    // quantities just below.
                    if (n instanceof Element && !"RESULTLIST".equals(n.getNodeName())) {
                        // getTextContent joins all nested text, so an element with children would
                        // be stored as their concatenated text.
                        ret.putStatus(n.getNodeName(), n.getTextContent());
                    }
                }
                // putTradable pairs each record's CODE with its TRADABLE text.
                for (Element rec : records(repNode)) {
                    ret.putTradable(XmlUtils.getElementText(rec, "CODE"),
                            XmlUtils.getElementText(rec, "TRADABLE"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /** trade_setting_query: REC 的 KIND 为 CURRENCY (ID, NAME), TRADE_TYPE 或 HOLDER (NAME) */
    public static CurrencyResponse parseSettings(byte[] response) {
        // Trade types and holder names are cleared and refilled, but currency entries added by
        // putEntry are not cleared here.
        CurrencyResponse ret = cache.getCurrencyResponse();
        try {
            Element repNode = parseXmlRoot(decryptIfNeeded(response));
            if (readCode(repNode, ret)) {
                ret.getTradeTypeList().clear();
                ret.getHolderNames().clear();
                for (Element rec : records(repNode)) {
                    // Records with any other KIND are skipped silently.
                    String kind = XmlUtils.getElementText(rec, "KIND");
                    String name = XmlUtils.getElementText(rec, "NAME");
                    if ("CURRENCY".equals(kind)) {
                        // Currency records use ID as the key and NAME as the value; the other
                        // kinds keep only NAME.
                        ret.putEntry(XmlUtils.getElementText(rec, "ID"), name);
                    } else if ("TRADE_TYPE".equals(kind)) {
                        ret.getTradeTypeList().add(name);
                    } else if ("HOLDER".equals(kind)) {
                        ret.getHolderNames().add(name);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /** trade_limit_query: 各商品的持有上限, 记入缓存的商品 */
    public static BaseResponse parseTradeLimit(byte[] response) {
        // The reply only updates products already cached; a code not found is skipped, so parse
        // the commodity reply first.
        BaseResponse ret = new BaseResponse();
        try {
            Element repNode = parseXmlRoot(decryptIfNeeded(response));
            if (readCode(repNode, ret)) {
                for (Element rec : records(repNode)) {
                    // Lookup goes by the record's CODE against product codes in the product cache.
                    ProductInfo info = cache.getProductCache().getProduct(XmlUtils.getElementText(rec, "CODE"));
                    if (info != null) {
                        info.setMaxHoldingQuantity(XmlUtils.getElementText(rec, "MAX_HOLDING_QUANTITY"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The returned object carries only retcode and message; the limits themselves live in the
        // cached products.
        return ret;
    }

    /** trade_status_query: 交易状态, 记入缓存的心跳状态 */
    public static BaseResponse parseStatus(byte[] response) {
        // The status lands in the shared heart state, the same object parseHeartState fills, so
        // either reply updates the value the other reads.
        BaseResponse ret = new BaseResponse();
        try {
            Element repNode = parseXmlRoot(decryptIfNeeded(response));
            if (readCode(repNode, ret)) {
                // A non-numeric TRADE_STATUS throws and is caught, leaving the stored status
                // unchanged while retcode still reads success.
                cache.getHeartState().setTradeStatus(Integer.parseInt(XmlUtils.getElementText(repNode, "TRADE_STATUS")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Like parseTradeLimit, the result only reports the code; the data goes into the cache.
        return ret;
    }

    /** trade_phone_query: 绑定状态 ("1" 已绑定) 与手机号 */
    public static PhoneBindingInfo parsePhoneBindingInfo(byte[] response) {
        // New object each call; nothing is cached.
        PhoneBindingInfo ret = new PhoneBindingInfo();
        try {
            Element repNode = parseXmlRoot(decryptIfNeeded(response));
            if (readCode(repNode, ret)) {
                // BINDING_STATE and PHONE are read straight from REP, not from records.
                ret.setBindingState(XmlUtils.getElementText(repNode, "BINDING_STATE"));
                ret.setPhone(XmlUtils.getElementText(repNode, "PHONE"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    // retcode and message into ret; true when retcode is "0"
    private static boolean readCode(Element repNode, BaseResponse ret) {
        // Example: retcode "0" stores 0 and returns true, while "00" also stores 0 but returns
        // false, because success compares the text; a non-numeric retcode throws before message is
        // set.
        String retcode = repNode.getAttribute("retcode");
        ret.setRetcode(Long.parseLong(retcode));
        // message is stored whatever the code, so error text is available on failure.
        ret.setMessage(repNode.getAttribute("message"));
        return retcode.equals("0");
    }

    // REC elements of the first RESULTLIST, none when it is absent
    private static List<Element> records(Element repNode) {
        List<Element> list = new ArrayList<Element>();
        // getElementsByTagName searches all descendants, so RESULTLIST may sit at any depth, and a
        // second RESULTLIST is ignored.
        NodeList lists = repNode.getElementsByTagName("RESULTLIST");
        if (lists.getLength() > 0) {
            // REC is also matched at any depth under that list, in document order.
            NodeList recs = ((Element) lists.item(0)).getElementsByTagName("REC");
            for (int i = 0; i < recs.getLength(); i++) {
                // The cast holds since getElementsByTagName returns only elements.
                list.add((Element) recs.item(i));
            }
        }
        // An absent list yields an empty list, never null, so callers can loop without checks.
        return list;
    }
}

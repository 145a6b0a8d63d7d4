/*
 * Parses replies for the query screens into newly created response objects: parameter list, trade
 * summary, holding summary, fund summary, fund flow and notices. Each parser decrypts, reads
 * retcode and message from root attributes, and only when retcode is exactly "0" reads root-level
 * summary fields and then one bean per REC element under the first RESULTLIST. Every catch block
 * is empty, so a failure returns the response with whatever fields were set before the exception.
 * parseFundSummary calls isInterestEnabled for each record, which reads the parameter list held by
 * CacheManager, so INTEREST is read only when that list has the matching entry set to "1".
 */
package com.midalin.core.utils.procotol;

import android.text.TextUtils;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.DealRecord;
import com.midalin.core.model.http.FundFlowItem;
import com.midalin.core.model.http.FundFlowResponse;
import com.midalin.core.model.http.FundRecord;
import com.midalin.core.model.http.FundSummaryResponse;
import com.midalin.core.model.http.HoldRecord;
import com.midalin.core.model.http.HoldingSummaryResponse;
import com.midalin.core.model.http.InstitutionNotice;
import com.midalin.core.model.http.NoticeResponse;
import com.midalin.core.model.http.ParamItem;
import com.midalin.core.model.http.ParamListResponse;
import com.midalin.core.model.http.TradeSummaryResponse;
import com.midalin.core.utils.XmlUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QueryResponseParser extends BaseProtocol {

    /**
     * Each REC becomes a ParamItem with TYPE, KEYWORD and VALUE text; isInterestEnabled searches
     * ParamItem lists of this shape by keyword and type.
     */
    public static ParamListResponse parseParamList(byte[] responseBytes) {
        // A new response per call, unlike the money parsers, so a failed parse never carries
        // values over from an earlier call.
        ParamListResponse response = new ParamListResponse();
        try {
            byte[] xmlBytes = decryptIfNeeded(responseBytes);
            Element root = parseXmlRoot(xmlBytes);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            // A missing or non-numeric retcode makes parseLong throw before message is set, and
            // the caller sees the response's initial retcode.
            response.setRetcode(Long.parseLong(retcode));
            response.setMessage(message);
            if (retcode.equals("0")) {
                // VERSION is read before RESULTLIST, so a reply without RESULTLIST still keeps its
                // version but gets no items.
                response.setVersion(XmlUtils.getElementText(root, "VERSION"));
                List<ParamItem> items = new ArrayList<ParamItem>();

                // The first RESULTLIST anywhere under root is used; if there is none, item(0) is
                // null, the next call throws, and the empty catch returns a response without
                // items.
                Element element_recores = (Element) root.getElementsByTagName(
                        "RESULTLIST").item(0);
                NodeList elementsRec = element_recores
                        .getElementsByTagName("REC");
                // getElementsByTagName matches descendants at any depth, so REC elements nested
                // inside another REC are counted as well.
                int cout = elementsRec.getLength();
                for (int i = 0; i < cout; i++) {
                    Element element_rec = (Element) elementsRec.item(i);
                    ParamItem item = new ParamItem();
                    item.setType(XmlUtils.getElementText(element_rec, "TYPE"));
                    item.setKeyword(XmlUtils.getElementText(element_rec, "KEYWORD"));
                    item.setValue(XmlUtils.getElementText(element_rec, "VALUE"));
                    items.add(item);
                }
                // Items are set only after every REC is read; a failure midway leaves items unset.
                response.setItems(items);
            }
        } catch (Exception e) {
        }
        return response;
    }

    /**
     * Fills the trade summary from root-level sums and one DealRecord per REC, then replaces
     * MARGIN_SUM with the total of the record margins rounded to two places.
     */
    public static TradeSummaryResponse parsePositionSummary(byte[] responseBytes) {
        TradeSummaryResponse response = new TradeSummaryResponse();
        try {
            byte[] xmlBytes = decryptIfNeeded(responseBytes);

            Element root = parseXmlRoot(xmlBytes);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            response.setRetcode(Long.parseLong(retcode));
            response.setMessage(message);
            if (retcode.equals("0")) {
                // Root-level sums are stored as sent, except MARGIN_SUM, which is overwritten
                // after the loop by a total computed from the records.
                response.setTotalRecords(XmlUtils.getElementText(root, "TTLREC"));
                response.setTradeFundsSum(XmlUtils.getElementText(root, "TRADEFUNDS_SUM"));
                response.setQuantitySum(XmlUtils.getElementText(root, "QUANTITY_SUM"));
                response.setTradeFeeSum(XmlUtils.getElementText(root, "TRADEFEE_SUM"));
                response.setMarginSum(XmlUtils.getElementText(root, "MARGIN_SUM"));
                response.setClosePlSum(XmlUtils.getElementText(root, "CLOSEPL_SUM"));
                response.setRealPlSum(XmlUtils.getElementText(root, "REALPL_SUM"));

                List<DealRecord> dealRecords = new ArrayList<DealRecord>();

                Element element_recores = (Element) root.getElementsByTagName(
                        "RESULTLIST").item(0);
                NodeList elementsRec = element_recores
                        .getElementsByTagName("REC");
                int cout = elementsRec.getLength();
                // The margin total starts at 0.00, so a reply with no REC entries ends with
                // "0.00".
                BigDecimal sumMargin = new BigDecimal("0.00");
                for (int i = 0; i < cout; i++) {
                    Element element_rec = (Element) elementsRec.item(i);
                    DealRecord dealRecord = new DealRecord();
                    dealRecord.setClearDate(XmlUtils.getElementText(element_rec,
                            "CLEAR_DATE")); // 清算日期
                    dealRecord.setSMemberNo(XmlUtils.getElementText(element_rec,
                            "SMEMBERNO")); // 特殊会员号
                    dealRecord.setFirmTypeHang(XmlUtils.getElementText(element_rec,
                            "FIRMTYPE_HANG")); // 挂单客户类别
                    dealRecord.setSMemberName(XmlUtils
                            .getElementText(element_rec, "SMEMBERNAME")); // 特殊会员名称
                    dealRecord.setTradeType(XmlUtils
                            .getElementText(element_rec, "TRADE_TYPE")); // 交易类型
                    dealRecord.setBsFlag(XmlUtils
                            .getElementText(element_rec, "BS_FLAG")); // 买卖标志
                    dealRecord
                            .setOcFlag(XmlUtils.getElementText(element_rec, "OC_FLAG")); // 开平仓标志
                    dealRecord.setTradeNo(XmlUtils.getElementText(element_rec, "TRADE_NO")); // 成交号
                    dealRecord.setDeliveryNo(XmlUtils.getElementText(element_rec,
                            "DELIVERY_NO")); // 交收号
                    dealRecord.setOrderNo(XmlUtils
                            .getElementText(element_rec, "ORDER_NO")); // 报单号
                    dealRecord.setHoldNo(XmlUtils.getElementText(element_rec, "HOLD_NO"));
                    dealRecord.setHoldTime(XmlUtils.getElementText(element_rec,
                            "HOLD_TIME")); // 持仓时间
                    dealRecord.setCommodityName(XmlUtils.getElementText(element_rec,
                            "COMMODITY_NAME"));
                    dealRecord.setQuantity(XmlUtils.getElementText(element_rec,
                            "QUANTITY")); // 成交手数
                    dealRecord.setTradeFunds(XmlUtils.getElementText(element_rec,
                            "TRADE_FUNDS")); // 成交金额
                    dealRecord
                            .setMargin(XmlUtils.getElementText(element_rec, "MARGIN")); // 保证金
                    // TextUtils.isEmpty skips a null or empty MARGIN, so a blank field adds
                    // nothing. A non-numeric value makes the BigDecimal constructor throw, which
                    // ends the loop and leaves records and the recomputed sum unset while the
                    // root-level sums stay set.
                    if (!TextUtils.isEmpty(dealRecord.getMargin())) {
                        // BigDecimal addition is exact, so summing many margins adds no binary
                        // rounding error before the final rounding.
                        sumMargin = sumMargin.add(new BigDecimal(dealRecord.getMargin()));
                    }
                    dealRecord.setMarginLevel(XmlUtils.getElementText(element_rec,
                            "MARGIN_LEVEL")); // 保证金级别
                    dealRecord.setOpenPrice(XmlUtils.getElementText(element_rec,
                            "OPEN_PRICE")); // 开仓价格
                    dealRecord.setHoldPrice(XmlUtils.getElementText(element_rec,
                            "HOLD_PRICE")); // 持仓价
                    dealRecord.setPrice(XmlUtils
                            .getElementText(element_rec, "PRICE")); // 当前价
                    dealRecord.setClosePl(XmlUtils
                            .getElementText(element_rec, "CLOSE_PL")); // 平仓盈亏
                    dealRecord
                            .setRealPl(XmlUtils.getElementText(element_rec, "REAL_PL")); // 实现盈亏
                    dealRecord.setTradeFee(XmlUtils.getElementText(element_rec,
                            "TRADE_FEE")); // 手续费
                    dealRecord.setOperateType(XmlUtils.getElementText(element_rec,
                            "OPERATE_TYPE")); // 操作类型
                    dealRecord
                            .setOperator(XmlUtils.getElementText(element_rec, "OPERATOR")); // 操作者ID

                    dealRecords.add(dealRecord);
                }
                response.setRecords(dealRecords);
                // Worked example: margins "10.005", "" and "2.1" add up to 12.105, which
                // setScale(2, ROUND_HALF_UP) turns into "12.11", replacing the server's MARGIN_SUM
                // text.
                response.setMarginSum(sumMargin.setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toString());
            }
        } catch (Exception e) {

        }
        return response;
    }

    /**
     * Copies the holding sums and one HoldRecord per REC; unlike parsePositionSummary, nothing is
     * computed here.
     */
    public static HoldingSummaryResponse parseHoldingSummary(byte[] responseBytes) {
        HoldingSummaryResponse response = new HoldingSummaryResponse();
        try {
            byte[] xmlBytes = decryptIfNeeded(responseBytes);
            Element root = parseXmlRoot(xmlBytes);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            response.setRetcode(Long.parseLong(retcode));
            response.setMessage(message);
            if (retcode.equals("0")) {
                // HOLDQTY_SUM, HOLDPL_SUM, HOLDMARGIN_SUM and DELAYFEE_SUM are kept exactly as the
                // server sent them and are not checked against the records.
                response.setTotalRecords(XmlUtils.getElementText(root, "TTLREC"));
                response.setHoldQtySum(XmlUtils.getElementText(root, "HOLDQTY_SUM"));
                response.setHoldPlSum(XmlUtils.getElementText(root, "HOLDPL_SUM"));
                response.setHoldMarginSum(XmlUtils.getElementText(root, "HOLDMARGIN_SUM"));
                response.setDelayFeeSum(XmlUtils.getElementText(root, "DELAYFEE_SUM"));

                List<HoldRecord> holdRecords = new ArrayList<HoldRecord>();

                // A missing RESULTLIST throws here, after the summary fields are set, so the
                // caller gets the sums without records.
                Element element_recores = (Element) root.getElementsByTagName(
                        "RESULTLIST").item(0);
                NodeList elementsRec = element_recores
                        .getElementsByTagName("REC");
                int cout = elementsRec.getLength();
                for (int i = 0; i < cout; i++) {
                    Element element_rec = (Element) elementsRec.item(i);
                    HoldRecord holdRecord = new HoldRecord();
                    holdRecord.setClearDate(XmlUtils.getElementText(element_rec,
                            "CLEAR_DATE")); // 交易日期
                    holdRecord.setFirmTypeHang(XmlUtils.getElementText(element_rec,
                            "FIRMTYPE_HANG")); // 挂单客户类别
                    holdRecord.setSMemberNo(XmlUtils.getElementText(element_rec,
                            "SMEMBERNO")); // 特殊会员号
                    holdRecord
                            .setSMemberName(XmlUtils.
                                    getElementText(element_rec, "SMEMBERNAME")); // 特殊会员名称
                    holdRecord.setHoldNo(XmlUtils.getElementText(element_rec,
                            "HOLD_NO")); // 持仓号
                    holdRecord.setHoldTime(XmlUtils.getElementText(element_rec,
                            "HOLD_TIME")); // 持仓时间
                    holdRecord.setCommodityName(XmlUtils.getElementText(element_rec,
                            "COMMODITY_NAME"));
                    holdRecord
                            .setBsFlag(XmlUtils.getElementText(element_rec, "BS_FLAG")); // 买卖标志
                    holdRecord.setHoldQty(XmlUtils.getElementText(element_rec,
                            "HOLD_QTY")); // 持仓数量
                    holdRecord.setOpenPrice(XmlUtils.getElementText(element_rec,
                            "OPEN_PRICE")); // 开仓价
                    holdRecord.setHoldPrice(XmlUtils.getElementText(element_rec,
                            "HOLD_PRICE")); // 持仓价
                    holdRecord
                            .setClearPrice(XmlUtils.getElementText(element_rec, "CLEAR_PRICE")); // 清算价
                    holdRecord.setHoldPl(XmlUtils.getElementText(element_rec,
                            "HOLD_PL")); // 持仓盈亏
                    holdRecord.setHoldMargin(XmlUtils.getElementText(element_rec,
                            "HOLD_MARGIN")); // 持仓保证金
                    holdRecord.setHoldMarginRate(XmlUtils.getElementText(element_rec,
                            "HOLD_MARGIN_RATE")); // 持仓保证金率
                    holdRecord.setDelayFee(XmlUtils.getElementText(element_rec,
                            "DELAY_FEE")); // 延期费
                    holdRecord.setLastDeliveryDate(XmlUtils.getElementText(element_rec,
                            "LAST_DELIVERY_DATE")); // 最后交收日

                    holdRecords.add(holdRecord);
                }
                // Records are attached only once every REC has been read.
                response.setRecords(holdRecords);
            }
        } catch (Exception e) {
        }
        return response;
    }

    /**
     * 缓存参数中 KEYWORD 为 "Interest"、TYPE 为 "Def_C_Customer" 的参数值为 "1" 时返回 true，
     * 表示资金记录需要显示利息。
     */
    public static boolean isInterestEnabled() {
        // The scan stops at the first item that matches both keyword and type, so a later
        // duplicate with another value is never looked at. If the cached list or its items are
        // null the call throws; inside parseFundSummary the empty catch takes that exception, and
        // the records are not set.
        for (ParamItem item : CacheManager.getInstance().getParamList().getItems()) {
            // Both tests call equals on the constant, so items with a null keyword or type are
            // skipped without throwing; matching is exact and case-sensitive.
            if ("Interest".equals(item.getKeyword()) && "Def_C_Customer".equals(item.getType())) {
                // Only the text "1" enables interest; "0", " 1" and null all give false.
                return "1".equals(item.getValue());
            }
        }
        // 未找到该参数时不显示利息
        return false;
    }

    /**
     * Copies the root-level fund sums and one FundRecord per REC; whether each record's INTEREST
     * is read depends on the cached parameter list.
     */
    public static FundSummaryResponse parseFundSummary(byte[] responseBytes) {
        FundSummaryResponse response = new FundSummaryResponse();
        try {
            // If decryption or XML parsing throws, nothing is set, not even retcode, and the
            // caller gets the new response with its initial values.
            byte[] xmlBytes = decryptIfNeeded(responseBytes);

            Element root = parseXmlRoot(xmlBytes);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            response.setRetcode(Long.parseLong(retcode));
            response.setMessage(message);
            if (retcode.equals("0")) {
                // TTLREC and the root-level sums are copied as text; none is recomputed from the
                // records, unlike MARGIN_SUM in parsePositionSummary.
                response.setTotalRecords(XmlUtils.getElementText(root, "TTLREC"));
                response.setFundIoSum(XmlUtils.getElementText(root, "FUNDIO_SUM"));
                response.setClosePlSum(XmlUtils.getElementText(root, "CLOSEPL_SUM"));
                response.setHoldPlSum(XmlUtils.getElementText(root, "HOLDPL_SUM"));
                response.setDeliveryPlSum(XmlUtils.getElementText(root, "DELIVERYPL_SUM"));
                response.setSumPlSum(XmlUtils.getElementText(root, "SUMPL_SUM"));
                response.setTradeFeeSum(XmlUtils.getElementText(root, "TRADEFEE_SUM"));
                response.setDelayFeeSum(XmlUtils.getElementText(root, "DELAYFEE_SUM"));
                response.setDefaultFineSum(XmlUtils.getElementText(root, "DEFAULTFINE_SUM"));
                response.setPaymentSum(XmlUtils.getElementText(root, "PAYMENT_SUM"));
                response.setMarginSum(XmlUtils.getElementText(root, "MARGIN_SUM"));
                response.setDeliveryMarginSum(XmlUtils
                        .getElementText(root, "DELIVERYMARGIN_SUM"));

                List<FundRecord> fundRecords = new ArrayList<FundRecord>();

                // As in the other parsers, a missing RESULTLIST throws here after every summary
                // field has been set.
                Element element_recores = (Element) root.getElementsByTagName(
                        "RESULTLIST").item(0);
                NodeList elementsRec = element_recores
                        .getElementsByTagName("REC");
                int cout = elementsRec.getLength();
                for (int i = 0; i < cout; i++) {
                    Element element_rec = (Element) elementsRec.item(i);
                    FundRecord fundRecord = new FundRecord();
                    fundRecord.setClearDate(XmlUtils.getElementText(element_rec,
                            "CLEAR_DATE")); // 交易日期
                    fundRecord.setLastCapital(XmlUtils.getElementText(element_rec,
                            "LAST_CAPITAL")); // 昨日资金
                    fundRecord.setFundOut(XmlUtils.getElementText(element_rec,
                            "FUNDOUT")); // 出金
                    fundRecord
                            .setFundIn(XmlUtils.getElementText(element_rec, "FUNDIN")); // 入金
                    fundRecord.setFundIo(XmlUtils
                            .getElementText(element_rec, "FUNDIO")); // 出入金
                    fundRecord.setQuotePointFee(XmlUtils.getElementText(element_rec,
                            "QUOTEPOINTFEE")); // 报价点差
                    fundRecord.setClosePlHang(XmlUtils.getElementText(element_rec,
                            "CLOSEPL_HANG")); // 平仓盈亏挂单
                    fundRecord.setClosePlTake(XmlUtils.getElementText(element_rec,
                            "CLOSEPL_TAKE")); // 平仓盈亏实盘
                    fundRecord
                            .setClosePl(XmlUtils.getElementText(element_rec, "CLOSE_PL")); // 平仓实盈亏
                    fundRecord.setHoldPlHang(XmlUtils
                            .getElementText(element_rec, "HOLDPL_HANG")); // 持仓盈亏挂单
                    fundRecord.setHoldPlTake(XmlUtils.getElementText(element_rec,
                            "HOLDPL_TAKE")); // 持仓盈亏实盘
                    fundRecord
                            .setHoldPl(XmlUtils.getElementText(element_rec, "HOLD_PL")); // 持仓实盈亏
                    fundRecord.setSettlePlHang(XmlUtils.getElementText(element_rec,
                            "SETTLEPL_HANG")); // 交收盈亏挂单
                    fundRecord.setSettlePlTake(XmlUtils.getElementText(element_rec,
                            "SETTLEPL_TAKE")); // 交收盈亏实盘
                    fundRecord.setDeliveryPl(XmlUtils.getElementText(element_rec,
                            "DELIVERY_PL")); // 交收实盈亏
                    fundRecord
                            .setSumPl(XmlUtils.getElementText(element_rec, "SUM_PL")); // 盈亏合计
                    fundRecord.setTradeFee(XmlUtils.getElementText(element_rec,
                            "TRADE_FEE")); // 手续费
                    fundRecord.setDelayFeePay(XmlUtils.getElementText(element_rec,
                            "DELAYFEE_PAY")); // 延期费支出
                    fundRecord.setDelayFeeTake(XmlUtils.getElementText(element_rec,
                            "DELAYFEE_TAKE")); // 延期费收入
                    fundRecord.setDelayFee(XmlUtils.getElementText(element_rec, "DELAY_FEE")); // 延期费
                    fundRecord.setDefaultFinePay(XmlUtils.getElementText(element_rec,
                            "DEFAULTFINE_P")); // 支付违约金
                    fundRecord.setDefaultFineGet(XmlUtils.getElementText(element_rec,
                            "DEFAULTFINE_G")); // 收取违约金
                    fundRecord.setDefaultFine(XmlUtils.getElementText(element_rec,
                            "DEFAULTFINE")); // 违约金
                    fundRecord.setPaymentPay(XmlUtils.getElementText(element_rec,
                            "PAYMENT_P")); // 支付货款
                    fundRecord.setPaymentGet(XmlUtils.getElementText(element_rec,
                            "PAYMENT_G")); // 收取货款
                    fundRecord.setPayment(XmlUtils.getElementText(element_rec,
                            "PAYMENT")); // 货款
                    fundRecord
                            .setMargin(XmlUtils.getElementText(element_rec, "MARGIN")); // 保证金
                    fundRecord.setDeliveryMargin(XmlUtils.getElementText(element_rec,
                            "DELIVERY_MARGIN")); // 交收保证金
                    fundRecord
                            .setCapital(XmlUtils.getElementText(element_rec, "CAPITAL")); // 资金
                    fundRecord.setRiskRate(XmlUtils.getElementText(element_rec,
                            "RISK_RATE")); // 风险率
                    // isInterestEnabled runs for every record and scans the cached parameter list
                    // each time, so all records of one reply get the same flag unless that list
                    // changes during the loop.
                    boolean isShowInterest = isInterestEnabled();
                    fundRecord.setShowInterest(isShowInterest);
                    // When interest is off, the record's interest is set to the empty string, not
                    // null, and any INTEREST element the server sent is ignored.
                    if (fundRecord.isShowInterest()) {//准备使用利息功能 的逻辑处理
                        fundRecord.setInterest(XmlUtils.getElementText(element_rec, "INTEREST"));
                    } else {
                        fundRecord.setInterest("");
                    }
                    // MOENYAMOUNT and FROZENTRANSFER are read whatever the interest flag says.
                    fundRecord.setMoneyAmount(XmlUtils.getElementText(element_rec, "MOENYAMOUNT"));  //开平利息收入收益
                    fundRecord.setFrozenTransfer(XmlUtils.getElementText(element_rec, "FROZENTRANSFER"));  //冻结保证金

                    fundRecords.add(fundRecord);
                }
                // Records are set only after the loop, so an exception in any record, including
                // one from isInterestEnabled, leaves them unset.
                response.setRecords(fundRecords);
            }
        } catch (Exception e) {

        }
        return response;
    }

    /**
     * Fills the fund flow reply: the total count, AMOUNT_SUM and one FundFlowItem per REC.
     */
    public static FundFlowResponse parseFundFlow(byte[] responseBytes) {
        FundFlowResponse response = new FundFlowResponse();
        try {
            byte[] xmlBytes = decryptIfNeeded(responseBytes);
            Element root = parseXmlRoot(xmlBytes);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            response.setRetcode(Long.parseLong(retcode));
            response.setMessage(message);
            if (retcode.equals("0")) {
                response.setTotalRecords(XmlUtils.getElementText(root, "TTLREC"));
                // AMOUNT_SUM is kept as sent and is not recomputed from the AMOUNT values below.
                response.setAmountSum(XmlUtils.getElementText(root, "AMOUNT_SUM"));

                List<FundFlowItem> fundFlows = new ArrayList<FundFlowItem>();

                Element element_recores = (Element) root.getElementsByTagName(
                        "RESULTLIST").item(0);
                NodeList elementsRec = element_recores
                        .getElementsByTagName("REC");
                int cout = elementsRec.getLength();
                for (int i = 0; i < cout; i++) {
                    Element element_rec = (Element) elementsRec.item(i);
                    FundFlowItem item = new FundFlowItem();
                    // Every field is stored as raw text; dates, amounts and balances are not
                    // parsed, so their format is whatever the server sends.
                    item.setClearDate(XmlUtils.getElementText(element_rec, "CLEAR_DATE")); // 交易日期
                    item.setAmount(XmlUtils.getElementText(element_rec, "AMOUNT")); // 金额
                    item.setBalance(XmlUtils.getElementText(element_rec, "BALANCE")); // 余额
                    item.setFundFlow(XmlUtils.getElementText(element_rec, "FUND_FLOW")); // 资金流水
                    item.setVoucherNo(XmlUtils.getElementText(element_rec, "VOUCHER_NO")); // 凭证号
                    item.setOprCode(XmlUtils.getElementText(element_rec, "OPR_CODE")); // 业务代码
                    item.setCreateTime(XmlUtils.getElementText(element_rec, "CREATE_TIME"));
                    fundFlows.add(item);
                }
                // The list is attached after the loop; a failure in any REC leaves records unset.
                response.setRecords(fundFlows);
            }
        } catch (Exception e) {
        }
        return response;
    }

    /**
     * Fills the notices into the response's own list; apart from retcode and message, no
     * root-level element is read.
     */
    public static NoticeResponse parseNotices(byte[] responseBytes) {
        NoticeResponse response = new NoticeResponse();
        try {
            byte[] xmlBytes = decryptIfNeeded(responseBytes);

            Element root = parseXmlRoot(xmlBytes);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            response.setRetcode(Long.parseLong(retcode));
            response.setMessage(message);
            if (retcode.equals("0")) {

                // Notices are added to the list returned by getNotices() and no setter follows, so
                // they reach the response only through that list. If it is null and a REC exists,
                // add throws and the empty catch returns the response without notices.
                List<InstitutionNotice> items = response.getNotices();

                Element element_recores = (Element) root.getElementsByTagName(
                        "RESULTLIST").item(0);
                NodeList elementsRec = element_recores
                        .getElementsByTagName("REC");
                int cout = elementsRec.getLength();
                for (int i = 0; i < cout; i++) {
                    Element element_rec = (Element) elementsRec.item(i);
                    InstitutionNotice item = new InstitutionNotice();
                    item.setInstitutionId(XmlUtils.getElementText(element_rec, "INSTITUTION_ID"));
                    item.setInstitutionContent(XmlUtils.getElementText(element_rec, "INSTITUTION_CONTENT")); // 内容
                    item.setPublish(XmlUtils.getElementText(element_rec, "PUBLISH")); // 是否发布
                    item.setSendTime(XmlUtils.getElementText(element_rec, "SEND_TIME"));
                    item.setTitle(XmlUtils.getElementText(element_rec, "TITLE"));

                    // Entries keep document order. Because they are added one by one instead of
                    // being set at the end, a failure midway leaves the notices read so far in the
                    // list.
                    items.add(item);
                }


            }
        } catch (Exception e) {

        }
        return response;
    }
}

/*
 * Plain holder for one market's descriptive fields: ids, names, trading date, status, counts and
 * five session start and end times. Callers fill it through setters. Only market id, status and
 * contract count can be read back individually; toString prints every field on its own labelled
 * line.
 */
package com.midalin.mobilev3.quotation.socket.model;

/**
 * 市场信息
 */
public class MarketInfo {

    /**
     * Fields without a getter are visible only through toString.
     */
    private int parentMarketId;//父市场ID
    private int marketId;//市场ID
    private String shortName;//市场简称
    private String marketName;//市场名称
    private int tradeDate;//交易日期
    private int marketStatus;//市场状态
    private int contractCount;//合约个数
    private int financeDataCount;//财务数据个数
    private int rightsDataCount;//权息数据个数
    private String coreProductCode;//核心商品和指数代码
    private String sourceUrl;//基本面和或者资讯信息来源url
    /**
     * Session times are stored as raw ints with no conversion or range check, so their encoding is
     * whatever the caller passes in.
     */
    private int session1StartTime;//第1节开始时间
    private int session2StartTime;//第2节开始时间
    private int session3StartTime;//第3节开始时间
    private int session4StartTime;//第4节开始时间
    private int session5StartTime;//第5节开始时间
    private int session1EndTime;//第1节结束时间
    private int session2EndTime;//第2节结束时间
    private int session3EndTime;//第3节结束时间
    private int session4EndTime;//第4节结束时间
    private int session5EndTime;//第5节结束时间

    public void setParentMarketId(int parentMarketId) {
        this.parentMarketId = parentMarketId;
    }

    /**
     * Together with getMarketStatus and getContractCount, this is one of the three values readable
     * outside toString.
     */
    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setTradeDate(int tradeDate) {
        this.tradeDate = tradeDate;
    }

    public int getMarketStatus() {
        return marketStatus;
    }

    public void setMarketStatus(int marketStatus) {
        this.marketStatus = marketStatus;
    }

    public int getContractCount() {
        return contractCount;
    }

    public void setContractCount(int contractCount) {
        this.contractCount = contractCount;
    }

    public void setFinanceDataCount(int financeDataCount) {
        this.financeDataCount = financeDataCount;
    }

    public void setRightsDataCount(int rightsDataCount) {
        this.rightsDataCount = rightsDataCount;
    }

    public void setSession1StartTime(int session1StartTime) {
        this.session1StartTime = session1StartTime;
    }

    public void setSession2StartTime(int session2StartTime) {
        this.session2StartTime = session2StartTime;
    }

    public void setSession3StartTime(int session3StartTime) {
        this.session3StartTime = session3StartTime;
    }

    public void setSession4StartTime(int session4StartTime) {
        this.session4StartTime = session4StartTime;
    }

    public void setSession5StartTime(int session5StartTime) {
        this.session5StartTime = session5StartTime;
    }

    public void setCoreProductCode(String coreProductCode) {
        this.coreProductCode = coreProductCode;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setSession1EndTime(int session1EndTime) {
        this.session1EndTime = session1EndTime;
    }

    public void setSession2EndTime(int session2EndTime) {
        this.session2EndTime = session2EndTime;
    }

    public void setSession3EndTime(int session3EndTime) {
        this.session3EndTime = session3EndTime;
    }

    public void setSession4EndTime(int session4EndTime) {
        this.session4EndTime = session4EndTime;
    }

    public void setSession5EndTime(int session5EndTime) {
        this.session5EndTime = session5EndTime;
    }

    @Override
    public String toString() {
        // Builds one line per field in declaration order, each ending with a newline, so the
        // result always finishes with a line break.
        return "父市场ID" + parentMarketId + "\n" +
                "市场ID:" + marketId + "\n" +
                "市场简称:" + shortName + "\n" +
                "市场名称:" + marketName + "\n" +
                "交易日期:" + tradeDate + "\n" +
                "市场状态:" + marketStatus + "\n" +
                "合约个数:" + contractCount + "\n" +
                "财务数据个数:" + financeDataCount + "\n" +
                "权息数据个数:" + rightsDataCount + "\n" +
                "核心商品和指数代码:" + coreProductCode + "\n" +
                "基本面和或者资讯信息来源url:" + sourceUrl + "\n" +
                "第1节开始时间:" + session1StartTime + "\n" +
                "第2节开始时间:" + session2StartTime + "\n" +
                "第3节开始时间:" + session3StartTime + "\n" +
                "第4节开始时间:" + session4StartTime + "\n" +
                "第5节开始时间:" + session5StartTime + "\n" +
                "第1节结束时间:" + session1EndTime + "\n" +
                "第2节结束时间:" + session2EndTime + "\n" +
                "第3节结束时间:" + session3EndTime + "\n" +
                "第4节结束时间:" + session4EndTime + "\n" +
                "第5节结束时间:" + session5EndTime + "\n";
    }
}

/*
 * Bean for one row of the fund-status report, filled through setters and read through getters.
 * Apart from the showInterest switch, every value is a String with no default. This class
 * therefore does no arithmetic, and callers must parse the text and handle null.
 */
package com.midalin.core.model.http;

/**
 * 资金状况报表记录
 */
public class FundRecord {

	private String clearDate;
	private String lastCapital;
	private String fundOut;
	private String fundIn;
	private String fundIo;
	private String quotePointFee;
	/**
	 * The Hang, Take and combined closePl fields are stored side by side. The combined value is
	 * set on its own and never computed from the other two, so the three agree only if whoever
	 * fills the record makes them agree.
	 */
	private String closePlHang;
	private String closePlTake;
	private String closePl;
	/**
	 * The hold profit fields follow the same pattern: the parts and the total are set separately,
	 * with no check between them.
	 */
	private String holdPlHang;
	private String holdPlTake;
	private String holdPl;
	/**
	 * Settlement profit has only its two parts and no combined field here, while deliveryPl that
	 * follows is a single value.
	 */
	private String settlePlHang;
	private String settlePlTake;
	private String deliveryPl;
	private String sumPl;
	private String tradeFee;
	/**
	 * Delay fee, default fine and payment each come as two separately set parts plus a total, and
	 * no sum is computed here.
	 */
	private String delayFeePay;
	private String delayFeeTake;
	private String delayFee;
	private String defaultFinePay;
	private String defaultFineGet;
	private String defaultFine;
	private String paymentPay;
	private String paymentGet;
	private String payment;
	/**
	 * margin and deliveryMargin are set independently, and this class never adds them together.
	 */
	private String margin;
	private String deliveryMargin;
	private String capital;
	/**
	 * riskRate is text too, so any percent sign or scale is whatever the setter was given.
	 */
	private String riskRate;
	/**
	 * showInterest is the only non-string field and defaults to false. interest is still stored
	 * when the flag is false, so display code decides whether to read it.
	 */
	private boolean showInterest;
	private String interest;
	private String moneyAmount;
	private String frozenTransfer;

	public String getClearDate() {
		return clearDate;
	}

	public void setClearDate(String clearDate) {
		this.clearDate = clearDate;
	}

	public String getLastCapital() {
		return lastCapital;
	}

	public void setLastCapital(String lastCapital) {
		this.lastCapital = lastCapital;
	}

	public String getFundOut() {
		return fundOut;
	}

	public void setFundOut(String fundOut) {
		this.fundOut = fundOut;
	}

	public String getFundIn() {
		return fundIn;
	}

	public void setFundIn(String fundIn) {
		this.fundIn = fundIn;
	}

	public String getFundIo() {
		return fundIo;
	}

	public void setFundIo(String fundIo) {
		this.fundIo = fundIo;
	}

	public String getQuotePointFee() {
		return quotePointFee;
	}

	public void setQuotePointFee(String quotePointFee) {
		this.quotePointFee = quotePointFee;
	}

	public String getClosePlHang() {
		return closePlHang;
	}

	public void setClosePlHang(String closePlHang) {
		this.closePlHang = closePlHang;
	}

	public String getClosePlTake() {
		return closePlTake;
	}

	public void setClosePlTake(String closePlTake) {
		this.closePlTake = closePlTake;
	}

	public String getClosePl() {
		return closePl;
	}

	public void setClosePl(String closePl) {
		this.closePl = closePl;
	}

	public String getHoldPlHang() {
		return holdPlHang;
	}

	public void setHoldPlHang(String holdPlHang) {
		this.holdPlHang = holdPlHang;
	}

	public String getHoldPlTake() {
		return holdPlTake;
	}

	public void setHoldPlTake(String holdPlTake) {
		this.holdPlTake = holdPlTake;
	}

	public String getHoldPl() {
		return holdPl;
	}

	public void setHoldPl(String holdPl) {
		this.holdPl = holdPl;
	}

	public String getSettlePlHang() {
		return settlePlHang;
	}

	public void setSettlePlHang(String settlePlHang) {
		this.settlePlHang = settlePlHang;
	}

	public String getSettlePlTake() {
		return settlePlTake;
	}

	public void setSettlePlTake(String settlePlTake) {
		this.settlePlTake = settlePlTake;
	}

	public String getDeliveryPl() {
		return deliveryPl;
	}

	public void setDeliveryPl(String deliveryPl) {
		this.deliveryPl = deliveryPl;
	}

	public String getSumPl() {
		return sumPl;
	}

	public void setSumPl(String sumPl) {
		this.sumPl = sumPl;
	}

	public String getTradeFee() {
		return tradeFee;
	}

	public void setTradeFee(String tradeFee) {
		this.tradeFee = tradeFee;
	}

	public String getDelayFeePay() {
		return delayFeePay;
	}

	public void setDelayFeePay(String delayFeePay) {
		this.delayFeePay = delayFeePay;
	}

	public String getDelayFeeTake() {
		return delayFeeTake;
	}

	public void setDelayFeeTake(String delayFeeTake) {
		this.delayFeeTake = delayFeeTake;
	}

	public String getDelayFee() {
		return delayFee;
	}

	public void setDelayFee(String delayFee) {
		this.delayFee = delayFee;
	}

	public String getDefaultFinePay() {
		return defaultFinePay;
	}

	public void setDefaultFinePay(String defaultFinePay) {
		this.defaultFinePay = defaultFinePay;
	}

	public String getDefaultFineGet() {
		return defaultFineGet;
	}

	public void setDefaultFineGet(String defaultFineGet) {
		this.defaultFineGet = defaultFineGet;
	}

	public String getDefaultFine() {
		return defaultFine;
	}

	public void setDefaultFine(String defaultFine) {
		this.defaultFine = defaultFine;
	}

	public String getPaymentPay() {
		return paymentPay;
	}

	public void setPaymentPay(String paymentPay) {
		this.paymentPay = paymentPay;
	}

	public String getPaymentGet() {
		return paymentGet;
	}

	public void setPaymentGet(String paymentGet) {
		this.paymentGet = paymentGet;
	}

	public String getPayment() {
		return payment;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public String getMargin() {
		return margin;
	}

	public void setMargin(String margin) {
		this.margin = margin;
	}

	public String getDeliveryMargin() {
		return deliveryMargin;
	}

	public void setDeliveryMargin(String deliveryMargin) {
		this.deliveryMargin = deliveryMargin;
	}

	public String getCapital() {
		return capital;
	}

	public void setCapital(String capital) {
		this.capital = capital;
	}

	public String getRiskRate() {
		return riskRate;
	}

	public void setRiskRate(String riskRate) {
		this.riskRate = riskRate;
	}

	public boolean isShowInterest() {
		return showInterest;
	}

	public void setShowInterest(boolean showInterest) {
		this.showInterest = showInterest;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getMoneyAmount() {
		return moneyAmount;
	}

	public void setMoneyAmount(String moneyAmount) {
		this.moneyAmount = moneyAmount;
	}

	public String getFrozenTransfer() {
		return frozenTransfer;
	}

	public void setFrozenTransfer(String frozenTransfer) {
		this.frozenTransfer = frozenTransfer;
	}
}

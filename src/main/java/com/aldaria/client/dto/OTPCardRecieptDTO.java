/*
 * Holds receipt data for one card operation as strings, such as bank, merchant, card number,
 * amount, balance and trace and reference numbers, plus status and kind bytes. It extends
 * BaseActivity, so each instance is also that type, yet its own methods only store and return
 * fields. Values are kept as given, with no parsing of amounts or dates. The trace and reference
 * numbers are read back through hideSmsButton and startIdleTimer rather than through getters with
 * matching names.
 */
package com.aldaria.client.dto;

import com.aldaria.client.Activity.BaseActivity;

public class OTPCardRecieptDTO extends BaseActivity {
	/**
	 * status and kind have setters but no getters here and start at 0.
	 */
	private byte       status;
	private byte       kind;
	private String 	  bankName;
	private String    merchant;
	private String    dateTime;
	private String    traceNumber;
	private String    refNumber;
	private String    cardNumber;
	private String    expiry;
	private String    amount;
	private String    balance;
	private String    terminalId;
	private String    receiptNumber;

	/**
	 * Returns traceNumber, as stored by setTraceNumber, and changes no state.
	 */
	public final String hideSmsButton() {
		return traceNumber;
	}
	public final void setStatus(byte status) {
		this.status = status;
	}
	/**
	 * Returns refNumber, as stored by setRefNumber, and changes no state.
	 */
	public final String startIdleTimer() {
		return refNumber;
	}
	public final void setKind(byte kind) {
		this.kind = kind;
	}
	public final void setTraceNumber(String traceNumber) {
		this.traceNumber = traceNumber;
	}
	public final String getAmount() {
		return amount;
	}
	public final void setRefNumber(String refNumber) {
		this.refNumber = refNumber;
	}
	public final String getBalance() {
		return balance;
	}
	public final void setAmount(String amount) {
		this.amount = amount;
	}
	public final String getBankName() {
		return bankName;
	}
	public final void setBalance(String balance) {
		this.balance = balance;
	}
	public final void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public final void setMerchant(String merchant) {
		this.merchant = merchant;
	}
	public final String getMerchant() {
		return merchant;
	}
	public final void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public final String getDateTime() {
		return dateTime;
	}
	public final void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}
	public final String getTerminalId() {
		return terminalId;
	}
	public final void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	public final String getCardNumber() {
		return cardNumber;
	}
	public final void setExpiry(String expiry) {
		this.expiry = expiry;
	}
	public final String getExpiry() {
		return expiry;
	}
	public final void setReceiptNumber(String receiptNumber) {
		this.receiptNumber = receiptNumber;
	}
	public final String getReceiptNumber() {
		return receiptNumber;
	}
}

/*
 * A mutable transaction record of two bytes, a confirmed flag and eleven strings, each set through
 * its own setter. Most strings have a matching getter that returns the stored reference; amounts
 * such as fee and balance are text and are never parsed here.
 */
package com.aldaria.client.dto;

public final class TransactionInfo {
	/**
	 * status and channel have setters but no getters here and start at 0.
	 */
	private byte    status;
	private byte    channel;
	/**
	 * Starts false and is the only field read through a boolean getter, isConfirmed.
	 */
	private boolean confirmed;
	private String token;
	private String reference;
	private String date;
	private String time;
	private String account;
	private String code;
	private String description;
	private String fee;
	/**
	 * currency has a setter but no getter here, so a stored currency cannot be read back through
	 * this class and is not combined with fee or balance.
	 */
	private String currency;
	private String balance;
	private String message;

	public final String getMessage() {
		return message;
	}
	public final void setChannel(byte channel) {
		this.channel = channel;
	}
	public final void setMessage(String message) {
		this.message = message;
	}
	public final void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}
	public final String getToken() {
		return token;
	}
	public final void setStatus(byte status) {
		this.status = status;
	}
	public final void setToken(String token) {
		this.token = token;
	}
	public final String getCode() {
		return code;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final String getAccount() {
		return account;
	}
	public final void setAccount(String account) {
		this.account = account;
	}
	public final String getReference() {
		return reference;
	}
	public final void setReference(String reference) {
		this.reference = reference;
	}
	public final String getDate() {
		return date;
	}
	public final void setDate(String date) {
		this.date = date;
	}
	public final String getTime() {
		return time;
	}
	public final void setTime(String time) {
		this.time = time;
	}
	public final String getDescription() {
		return description;
	}
	public final void setDescription(String description) {
		this.description = description;
	}
	public final String getBalance() {
		return balance;
	}
	public final void setBalance(String balance) {
		this.balance = balance;
	}
	public final String getFee() {
		return fee;
	}
	public final void setFee(String fee) {
		this.fee = fee;
	}
	public final void setCurrency(String currency) {
		this.currency = currency;
	}
	public final boolean isConfirmed() {
		return confirmed;
	}
}

/*
 * A mutable order summary whose numeric parts are held as strings, each starting as "0", with note
 * and memo starting empty. Nothing here parses or totals them, so total is whatever the caller
 * stores, not a sum of amount, tax, shipping and discount.
 */
package com.aldaria.client.dto;

public final class OrderSummary {
	/**
	 * kind and step start at 0; step has no setter, and only resetStep changes it.
	 */
	private byte kind = 0;
	private byte step = 0;
	private String amount = "0";
	private String quantity = "0";
	private String total = "0";
	private String discount = "0";
	private String tax = "0";
	private String note = "";
	private String memo = "";
	private String shipping = "0";
	
	public final String getQuantity() {
		return quantity;
	}
	public final void setKind(byte kind) {
		this.kind = kind;
	}
	public final void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public final String getAmount() {
		return amount;
	}
	public final void setAmount(String amount) {
		this.amount = amount;
	}
	public final String getTotal() {
		return total;
	}
	public final void setTotal(String total) {
		this.total = total;
	}
	public final String getDiscount() {
		return discount;
	}
	public final void setDiscount(String discount) {
		this.discount = discount;
	}
	public final byte getKind() {
		return kind;
	}
	public final void setTax(String tax) {
		this.tax = tax;
	}
	public final byte getStep() {
		return step;
	}
	public final void setShipping(String shipping) {
		this.shipping = shipping;
	}
	/**
	 * Sets step to 6, which differs from the 0 the field starts with; calling it again leaves 6.
	 */
	public final void resetStep() {
		this.step = (byte)0x06;
	}
	public final void setNote(String note) {
		this.note = note;
	}
	public final String getTax() {
		return tax;
	}
	public final void setMemo(String memo) {
		this.memo = memo;
	}
	public final String getShipping() {
		return shipping;
	}
	public final String getNote() {
		return note;
	}
	public final String getMemo() {
		return memo;
	}
}

/*
 * A mutable payment record of a kind and status byte and nine strings, filled through setters and
 * read back through getters that return the stored references unchanged.
 */
package com.aldaria.client.dto;

public final class PaymentDetails {
	/**
	 * kind and status start at 0 until their setters run.
	 */
	private byte kind;
	private byte status;
	private String code;
	private String name;
	private String label;
	private String title;
	/**
	 * note and remark have setters but no getters here, so values stored in them cannot be read
	 * back through this class.
	 */
	private String note;
	private String remark;
	private String comment;
	private String memo;
	private String tag;

	public final byte getKind() {
		return kind;
	}
	public final void setKind(byte kind) {
		this.kind = kind;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final byte getStatus() {
		return status;
	}
	public final void setStatus(byte status) {
		this.status = status;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getCode() {
		return code;
	}
	public final void setLabel(String label) {
		this.label = label;
	}
	public final String getName() {
		return name;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getLabel() {
		return label;
	}
	public final void setNote(String note) {
		this.note = note;
	}
	public final String getTitle() {
		return title;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	public final String getComment() {
		return comment;
	}
	public final void setComment(String comment) {
		this.comment = comment;
	}
	public final String getMemo() {
		return memo;
	}
	public final void setMemo(String memo) {
		this.memo = memo;
	}
	public final String getTag() {
		return tag;
	}
	public final void setTag(String tag) {
		this.tag = tag;
	}
}

/*
 * A mutable transfer note of a kind and status byte and six strings, each written by a setter and
 * returned unchanged by its getter.
 */
package com.aldaria.client.dto;

public final class TransferNote {
	/**
	 * kind and status start at 0; any byte value is accepted.
	 */
	private byte kind;
	private byte status;
	private String code;
	private String label;
	/**
	 * note and the other String fields start null until set.
	 */
	private String note;
	private String name;
	private String title;
	private String remark;

	public final String getNote() {
		return note;
	}
	public final void setKind(byte kind) {
		this.kind = kind;
	}
	public final void setNote(String note) {
		this.note = note;
	}
	public final String getRemark() {
		return remark;
	}
	public final void setStatus(byte status) {
		this.status = status;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	public final byte getKind() {
		return kind;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final byte getStatus() {
		return status;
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
	public final String getTitle() {
		return title;
	}
}

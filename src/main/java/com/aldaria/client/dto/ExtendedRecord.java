/*
 * A mutable record of a byte kind, an int count and nine strings, each set and read through plain
 * accessors that store and return the argument reference without checks. It holds no derived
 * state, so fields can be set in any order.
 */
package com.aldaria.client.dto;

public final class ExtendedRecord {

	private byte   kind;
	/**
	 * count starts at 0 and any int, negatives included, is stored; it has a setter but no getter
	 * here.
	 */
	private int    count;
	/**
	 * All String fields start null until their setter runs, so getters can return null.
	 */
	private String name;
	private String code;
	private String title;
	private String label;
	private String hint;
	private String value;
	private String note;
	private String detail;
	private String remark;

	public final byte getKind() {
		return kind;
	}
	public final void setKind(byte kind) {
		this.kind = kind;
	}
	public final void setCount(int count) {
		this.count = count;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getName() {
		return name;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final String getCode() {
		return code;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getTitle() {
		return title;
	}
	public final void setLabel(String label) {
		this.label = label;
	}
	public final String getLabel() {
		return label;
	}
	public final void setHint(String hint) {
		this.hint = hint;
	}
	public final String getHint() {
		return hint;
	}
	public final void setValue(String value) {
		this.value = value;
	}
	public final String getValue() {
		return value;
	}
	public final void setNote(String note) {
		this.note = note;
	}
	public final String getNote() {
		return note;
	}
	public final void setDetail(String detail) {
		this.detail = detail;
	}
	public final String getDetail() {
		return detail;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	public final String getRemark() {
		return remark;
	}
}

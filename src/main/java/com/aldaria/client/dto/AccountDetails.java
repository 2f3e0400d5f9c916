/*
 * A mutable holder for one account's text fields plus a byte kind, filled through setters and read
 * back through getters. Every setter stores its argument as given and every getter returns the
 * stored reference, so no field is checked, trimmed or copied.
 */
package com.aldaria.client.dto;

public final class AccountDetails {
	/**
	 * Starts at 0 until setKind is called; any byte value from -128 to 127 is accepted.
	 */
	private byte kind;
	/**
	 * Every String field starts null, so a getter called before its setter returns null and
	 * callers must handle that.
	 */
	private String name;
	private String code;
	private String label;
	private String title;
	private String value;
	private String note;
	private String detail;
	private String hint;
	private String unit;

	public final String getHint() {
		return hint;
	}
	public final void setKind(byte kind) {
		this.kind = kind;
	}
	public final void setHint(String hint) {
		this.hint = hint;
	}
	public final String getDetail() {
		return detail;
	}
	public final void setDetail(String detail) {
		this.detail = detail;
	}
	public final byte getKind() {
		return kind;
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
	public final void setValue(String value) {
		this.value = value;
	}
	public final String getValue() {
		return value;
	}
	public final void setUnit(String unit) {
		this.unit = unit;
	}
	public final String getUnit() {
		return unit;
	}
	public final void setNote(String note) {
		this.note = note;
	}
	public final String getNote() {
		return note;
	}
}

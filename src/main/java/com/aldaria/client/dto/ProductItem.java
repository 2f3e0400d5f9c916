/*
 * Each field is reached through plain accessors that store and return the value unchanged, with
 * kind and status as bytes starting at 0 and the seven strings starting null.
 */
package com.aldaria.client.dto;

/**
 * Holds one product's fields.
 */
public final class ProductItem {
	/**
	 * kind has a setter but no getter here, while status has both.
	 */
	private byte kind;
	private byte status;
	private String name;
	private String code;
	/**
	 * value is a String, so numeric content is neither parsed nor range-checked here; unit is a
	 * separate field that nothing ties to it.
	 */
	private String value;
	private String note;
	private String label;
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
	public final String getLabel() {
		return label;
	}
	public final void setStatus(byte status) {
		this.status = status;
	}
	public final void setLabel(String label) {
		this.label = label;
	}
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final byte getStatus() {
		return status;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final String getCode() {
		return code;
	}
	public final void setNote(String note) {
		this.note = note;
	}
	public final String getNote() {
		return note;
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
}

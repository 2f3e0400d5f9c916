/*
 * A mutable layout record of a byte kind and fourteen strings. Setters store the given reference
 * and getters return it unchanged, so null is accepted and returned. No field depends on another,
 * so they can be set in any order.
 */
package com.aldaria.client.dto;

public final class ReportLayout {
	/**
	 * kind starts at 0 until setKind is called.
	 */
	private byte kind;
	private String name;
	private String code;
	private String label;
	private String title;
	private String value;
	private String note;
	private String detail;
	private String remark;
	/**
	 * Every String field starts null, so a getter called before its setter returns null.
	 */
	private String subtitle;
	private String hint;
	private String caption;
	private String unit;
	/**
	 * header and footer have setters but no getters here, so what is stored in them cannot be read
	 * back through this class.
	 */
	private String header;
	private String footer;

	public final byte getKind() {
		return kind;
	}
	public final void setKind(byte kind) {
		this.kind = kind;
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
	public final void setHint(String hint) {
		this.hint = hint;
	}
	public final String getHint() {
		return hint;
	}
	public final void setDetail(String detail) {
		this.detail = detail;
	}
	public final String getDetail() {
		return detail;
	}
	public final void setHeader(String header) {
		this.header = header;
	}
	public final String getSubtitle() {
		return subtitle;
	}
	public final void setFooter(String footer) {
		this.footer = footer;
	}
	public final String getCaption() {
		return caption;
	}
	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public final String getRemark() {
		return remark;
	}
	public final void setCaption(String caption) {
		this.caption = caption;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
}

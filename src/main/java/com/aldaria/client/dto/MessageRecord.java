/*
 * A mutable message record of a byte kind and eight strings, with a getter and setter for each
 * field. Setters store the given reference and getters return it, so a null argument is kept and
 * later returned as null.
 */
package com.aldaria.client.dto;

public final class MessageRecord {
	/**
	 * Starts at 0 until setKind runs; any byte value is accepted.
	 */
	private byte kind;
	private String code;
	private String name;
	private String label;
	private String title;
	private String remark;
	private String summary;
	private String detail;
	/**
	 * Like the other String fields, description starts null.
	 */
	private String description;

	public final String getTitle() {
		return title;
	}
	public final void setKind(byte kind) {
		this.kind = kind;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getRemark() {
		return remark;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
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
	public final void setLabel(String label) {
		this.label = label;
	}
	public final String getLabel() {
		return label;
	}
	public final void setSummary(String summary) {
		this.summary = summary;
	}
	public final String getSummary() {
		return summary;
	}
	public final void setDetail(String detail) {
		this.detail = detail;
	}
	public final String getDetail() {
		return detail;
	}
	public final void setDescription(String description) {
		this.description = description;
	}
	public final String getDescription() {
		return description;
	}
}

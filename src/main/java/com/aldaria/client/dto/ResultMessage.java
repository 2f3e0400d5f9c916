/*
 * A mutable result message holding a kind and status byte and seven strings, each stored by its
 * setter and returned by its getter unchanged.
 */
package com.aldaria.client.dto;

public final class ResultMessage {
	/**
	 * kind and status have setters but no getters here; both start at 0.
	 */
	private byte kind;
	private byte status;
	private String code;
	/**
	 * text and the other String fields start null, so readers must handle null before any setter
	 * runs.
	 */
	private String text;
	private String detail;
	private String footer;
	private String title;
	private String hint;
	private String extra;

	public final String getCode() {
		return code;
	}
	public final void setKind(byte kind) {
		this.kind = kind;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final String getText() {
		return text;
	}
	public final void setStatus(byte status) {
		this.status = status;
	}
	public final void setText(String text) {
		this.text = text;
	}
	public final String getDetail() {
		return detail;
	}
	public final void setDetail(String detail) {
		this.detail = detail;
	}
	public final String getFooter() {
		return footer;
	}
	public final void setFooter(String footer) {
		this.footer = footer;
	}
	public final String getHint() {
		return hint;
	}
	public final void setHint(String hint) {
		this.hint = hint;
	}
	public final String getExtra() {
		return extra;
	}
	public final void setExtra(String extra) {
		this.extra = extra;
	}
	public final String getTitle() {
		return title;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
}

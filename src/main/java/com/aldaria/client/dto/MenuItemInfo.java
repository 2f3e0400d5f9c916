/*
 * A mutable menu entry holding a kind and level byte, a title and subtitle, and an items array
 * stored and returned by reference.
 */
package com.aldaria.client.dto;

public final class MenuItemInfo {
	private byte kind;
	private byte level;
	private String title;
	private String subtitle;
	private String[] items;

	public final void setKind(byte kind) {
		this.kind = kind;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final void setItems(String[] items) {
		this.items = items;
	}
	public final String[] getItems() {
		return items;
	}
	public final byte getKind() {
		return kind;
	}
	/**
	 * level has a setter but no getter here and starts at 0.
	 */
	public final void setLevel(byte level) {
		this.level = level;
	}
	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public final String getTitle() {
		return title;
	}
	public final String getSubtitle() {
		return subtitle;
	}
}

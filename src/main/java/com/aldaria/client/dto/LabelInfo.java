/*
 * A mutable label description with a mode and state byte and six strings, where the constructor
 * fills five of the strings with empty text so their getters return non-null values until a setter
 * stores something else.
 */
package com.aldaria.client.dto;

public final class LabelInfo {
	private byte   mode;
	private byte   state;
	private String name;
	private String title;
	private String prefix;
	private String suffix;
	private String caption;
	private String subtitle;

	/**
	 * name is left out, so getName returns null until setName is called. A setter given null
	 * replaces the empty default with null.
	 */
	public LabelInfo() {
		prefix = "";
		suffix = "";
		title  = "";
		subtitle = "";
		caption  = "";
	}

	public final String getCaption() {
		return caption;
	}

	public final void setMode(byte mode) {
		this.mode = mode;
	}

	public final void setCaption(String caption) {
		this.caption = caption;
	}

	public final String getName() {
		return name;
	}

	public final void setState(byte state) {
		this.state = state;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final byte getMode() {
		return mode;
	}

	public final void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public final byte getState() {
		return state;
	}

	public final void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public final String getPrefix() {
		return prefix;
	}

	public final String getSuffix() {
		return suffix;
	}
}

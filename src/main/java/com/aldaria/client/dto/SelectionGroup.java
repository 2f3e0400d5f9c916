/*
 * A mutable group of a name, title, kind and level plus values and options arrays, which are
 * stored and returned as the same references rather than copies.
 */
package com.aldaria.client.dto;

public final class SelectionGroup {

	private byte     kind;
	private byte     level;
	private String   name;
	private String   title;
	/**
	 * Nothing keeps values and options the same length; either is null until set.
	 */
	private String[] values;
	private String[] options;

	public final void setKind(byte kind) {
		this.kind = kind;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setOptions(String[] options) {
		this.options = options;
	}
	public final String[] getOptions() {
		return options;
	}
	public final byte getKind() {
		return kind;
	}
	public final void setLevel(byte level) {
		this.level = level;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final void setValues(String[] values) {
		this.values = values;
	}
	public final String getName() {
		return name;
	}
	public final String getTitle() {
		return title;
	}
	public final String[] getValues() {
		return values;
	}
}

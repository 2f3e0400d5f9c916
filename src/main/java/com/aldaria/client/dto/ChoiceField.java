/*
 * A mutable description of one choice input: a name, title and label, a kind and status byte, and
 * two string arrays. The arrays are stored and returned as the same references, so changing an
 * element through a getter's result changes what this object holds.
 */
package com.aldaria.client.dto;

public final class ChoiceField {

	private byte     kind;
	private byte     status;
	private String   name;
	/**
	 * values and options are separate arrays; nothing here keeps their lengths equal or pairs
	 * their elements.
	 */
	private String[] values;
	private String   title;
	private String[] options;
	private String   label;

	public final byte getKind() {
		return kind;
	}
	public final void setKind(byte kind) {
		this.kind = kind;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setOptions(String[] options) {
		this.options = options;
	}
	public final String getName() {
		return name;
	}
	public final void setStatus(byte status) {
		this.status = status;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final void setValues(String[] values) {
		this.values = values;
	}
	public final byte getStatus() {
		return status;
	}
	public final void setLabel(String label) {
		this.label = label;
	}
	public final String getTitle() {
		return title;
	}
	public final String getLabel() {
		return label;
	}
	public final String[] getOptions() {
		return options;
	}
	public final String[] getValues() {
		return values;
	}
}

/*
 * A mutable holder for one displayed field: a type and priority byte plus label, value, hint and
 * unit strings, each stored and returned unchanged.
 */
package com.aldaria.client.dto;

public final class DisplayField {
	private byte type;
	/**
	 * priority starts at 0 and has a setter but no getter here, so it cannot be read back through
	 * this class.
	 */
	private byte priority;
	private String label;
	private String value;
	private String hint;
	private String unit;

	public final String getValue() {
		return value;
	}
	public final void setType(byte type) {
		this.type = type;
	}
	public final void setValue(String value) {
		this.value = value;
	}
	public final String getHint() {
		return hint;
	}
	public final void setPriority(byte priority) {
		this.priority = priority;
	}
	public final void setHint(String hint) {
		this.hint = hint;
	}
	public final String getUnit() {
		return unit;
	}
	public final void setUnit(String unit) {
		this.unit = unit;
	}
	public final byte getType() {
		return type;
	}
	public final void setLabel(String label) {
		this.label = label;
	}
	public final String getLabel() {
		return label;
	}
}

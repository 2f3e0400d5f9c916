/*
 * Holds a per-instance key and value plus a static labels array and enabled flag that every
 * instance shares.
 */
package com.aldaria.client.dto;

public final class DisplayConfig {

	private String key;
	private String value;

	private static String[] labels;
	/**
	 * Starts false and changes only through setEnabled.
	 */
	private static boolean enabled;

	public final void setKey(String key) {
		this.key = key;
	}
	public final void setValue(String value) {
		this.value = value;
	}
	public static void setLabels(String[] labels) {
		DisplayConfig.labels = labels;
	}
	public static String[] getLabels() {
		return labels;
	}
	public static boolean isEnabled() {
		return enabled;
	}
	public static void setEnabled(boolean enabled) {
		DisplayConfig.enabled = enabled;
	}
}

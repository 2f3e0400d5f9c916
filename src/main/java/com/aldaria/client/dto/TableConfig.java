/*
 * Holds a per-instance key and a static two-dimensional string table plus a ready flag shared by
 * every caller.
 */
package com.aldaria.client.dto;

public final class TableConfig {
	private String key;

	/**
	 * Rows are stored as given and may differ in length.
	 */
	private static String[][] table;
	private static boolean ready;

	public final void setKey(String key) {
		this.key = key;
	}
	public static void setTable(String[][] table) {
		TableConfig.table = table;
	}
	public static String[][] getTable() {
		return table;
	}
	public static boolean isReady() {
		return ready;
	}
}

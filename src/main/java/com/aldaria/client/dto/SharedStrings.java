package com.aldaria.client.dto;

/**
 * Process-wide string tables kept in static fields. Every caller shares one copy, and a setter
 * replaces the array for all readers at once.
 */
public final class SharedStrings {
	
	private static String[] keys;
	private static String[] names;
	private static String[] codes;
	private static String[] messages;
	private static String[] items;
	/**
	 * True when the last load found no stored accounts. Starts false and is only changed through
	 * setEmpty. The setters for the arrays never touch it, so callers must set it themselves after
	 * filling the tables.
	 */
	private static boolean empty;

	public static void setEmpty(boolean empty) {
		SharedStrings.empty = empty;
	}
	public static void setKeys(String[] keys) {
		SharedStrings.keys = keys;
	}
	public static boolean isEmpty() {
		return empty;
	}
	public static void setNames(String[] names) {
		SharedStrings.names = names;
	}
	/**
	 * Returns the stored array itself, so writing into it changes the shared table. It is null
	 * until setKeys is called.
	 */
	public static String[] getKeys() {
		return keys;
	}
	public static void setCodes(String[] codes) {
		SharedStrings.codes = codes;
	}
	public static String[] getNames() {
		return names;
	}
	public static void setMessages(String[] messages) {
		SharedStrings.messages = messages;
	}
	public static String[] getCodes() {
		return codes;
	}
	public static void setItems(String[] items) {
		SharedStrings.items = items;
	}
	public static String[] getMessages() {
		return messages;
	}
	public static String[] getItems() {
		return items;
	}
}

/*
 * Wraps a DatabaseAccess opened from a Context and keeps one string array in a static field shared
 * by all instances.
 */
package com.aldaria.client.dto;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;

public final class ConfigHolder {

	private static String[] items;
	private DatabaseAccess store;

	public ConfigHolder(Context context) {
		store = new DatabaseAccess(context, false);
	}

	public static void setItems(String[] items) {
		ConfigHolder.items = items;
	}
	public static String[] getItems() {
		return items;
	}

	/**
	 * Must not be called after release, since store is then null and this call throws
	 * NullPointerException.
	 */
	public final void saveValue(String value) {
		store.loadContacts(value);
	}

	public final void release() {
		store.release();
		store = null;
		System.gc();
	}
}

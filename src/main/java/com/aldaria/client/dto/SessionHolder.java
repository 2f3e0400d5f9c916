/*
 * Wraps a DatabaseAccess opened from a Context and shares a static items array and ready flag
 * across all instances.
 */
package com.aldaria.client.dto;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;

public final class SessionHolder {

	private static String[] items;
	private static boolean ready;
	private DatabaseAccess store;

	public SessionHolder(Context context) {
		store = new DatabaseAccess(context, false);
	}

	public static void setItems(String[] items) {
		SessionHolder.items = items;
	}
	public static boolean isReady() {
		return ready;
	}
	public static String[] getItems() {
		return items;
	}

	/**
	 * After release, store is null and this call throws NullPointerException.
	 */
	public final void refresh() {
		store.loadReminders();
	}

	public final void release() {
		store.release();
		store = null;
		System.gc();
	}

	/**
	 * True while no type-2 rows have been loaded into items.
	 */
	public static boolean isEmpty() {
		return items == null || items.length == 0;
	}
}

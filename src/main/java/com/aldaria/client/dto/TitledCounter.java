/*
 * A mutable pair of name and title strings with an int count that starts at 0 and accepts any int
 * value.
 */
package com.aldaria.client.dto;

public final class TitledCounter {

	private String name;
	private int    count;
	private String title;

	public final String getName() {
		return name;
	}
	public final void setCount(int count) {
		this.count = count;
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
	public final int getCount() {
		return count;
	}
}

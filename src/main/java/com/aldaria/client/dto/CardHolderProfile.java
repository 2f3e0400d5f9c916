/*
 * A mutable profile holding card, contact and address strings plus two bytes, kind and mode. All
 * fields have package access, so code in this package can bypass the accessors. Setters store the
 * argument reference unchanged and getters return it, with no format check on values such as
 * number, expiry or zip.
 */
package com.aldaria.client.dto;

public final class CardHolderProfile {
	/**
	 * kind and mode have setters but no getters here, so other classes read them only through
	 * package access.
	 */
	byte kind;
	byte mode;
	String code;
	String title;
	String owner;
	/**
	 * Starts null like the other String fields; getNumber returns null until setNumber is called.
	 */
	String number;
	String expiry;
	String phone;
	String email;
	String city;
	String region;
	String zip;

	public final String getNumber() {
		return number;
	}
	public final void setMode(byte mode) {
		this.mode = mode;
	}
	public final void setNumber(String number) {
		this.number = number;
	}
	public final String getCity() {
		return city;
	}
	public final void setKind(byte kind) {
		this.kind = kind;
	}
	public final void setCity(String city) {
		this.city = city;
	}
	public final String getZip() {
		return zip;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final String getTitle() {
		return title;
	}
	public final void setZip(String zip) {
		this.zip = zip;
	}
	public final String getPhone() {
		return phone;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getRegion() {
		return region;
	}
	public final void setPhone(String phone) {
		this.phone = phone;
	}
	public final String getOwner() {
		return owner;
	}
	public final void setRegion(String region) {
		this.region = region;
	}
	public final String getExpiry() {
		return expiry;
	}
	public final void setOwner(String owner) {
		this.owner = owner;
	}
	public final String getEmail() {
		return email;
	}
	public final void setExpiry(String expiry) {
		this.expiry = expiry;
	}
	public final void setEmail(String email) {
		this.email = email;
	}
}

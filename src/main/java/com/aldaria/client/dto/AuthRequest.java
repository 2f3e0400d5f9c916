/*
 * A mutable request holder for a kind, a mode and several strings; kind, mode, code, title and
 * label have package access, so other classes in this package can read or write them without the
 * accessors.
 */
package com.aldaria.client.dto;

public final class AuthRequest {
	byte   kind;
	byte   mode;
	String code;
	String title;
	private String token;
	private String secret;
	String label;

	/**
	 * Writes 0 into mode, the same value the field has when the object is created.
	 */
	public final void resetMode() {
		this.mode = (byte)0x00;
	}
	public final void setKind(byte kind) {
		this.kind = kind;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final String getSecret() {
		return secret;
	}
	public final void setSecret(String secret) {
		this.secret = secret;
	}
	public final String getToken() {
		return token;
	}
	public final void setToken(String token) {
		this.token = token;
	}
	public final String getTitle() {
		return title;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getLabel() {
		return label;
	}
	public final void setLabel(String label) {
		this.label = label;
	}
}

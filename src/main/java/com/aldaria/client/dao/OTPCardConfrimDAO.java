/*
 * The static parseCardConfirm reads a card confirm response string into a StatementRecord in one
 * pass. A byte cursor moves through fixed-width fields and two length-prefixed fields, and ends
 * with a 40-character text converted by ClientUtils.latinToPersian. The constructor opens a
 * DatabaseAccess, but the parser does not need an instance.
 */
package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.Activity.BaseActivity;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.StatementRecord;
import com.aldaria.client.layout.ClientUtils;

public class OTPCardConfrimDAO extends BaseActivity {

	private boolean released;
	private final int blockSize = 16;
	private DatabaseAccess database;

	public OTPCardConfrimDAO(Context context) {
		this.database = new DatabaseAccess(context, false);
		this.released = false;
	}

	public static StatementRecord parseCardConfirm(String buf) {

		StatementRecord statementRecord = new StatementRecord();
		byte position = 0;
		byte length = 0;

		// Both leading characters are read as hex and cast to byte, so values above 7F wrap
		// negative.
		statementRecord.setKind((byte) Integer.parseInt(buf.substring(0, 2), 16));
		position += 2;

		statementRecord.setLevel(Byte.parseByte(ClientUtils.substringRange(buf,
				position, 1)));
		position += 1;

		statementRecord.setBranch("610433"
				+ ClientUtils.normalizeDecimal(ClientUtils.substringRange(buf, position, 10)));
		position += 10;

		statementRecord.setReference(ClientUtils.normalizeDecimal(ClientUtils.substringRange(
				buf, position, 10)));
		position += 10;

		// The hex digit gives the balance width from 0 to 15. The balance starts at offset 24.
		length = Byte.parseByte(ClientUtils.substringRange(buf, position, 1), 16);
		position += 1;

		statementRecord.setBalance(ClientUtils.normalizeDecimal(ClientUtils.substringRange(buf,
				position, length)));
		position += length;

		statementRecord.setAccount(ClientUtils.normalizeDecimal(ClientUtils.substringRange(buf,
				position, 6)));
		position += 6;

		// With widths a and b from the two length digits, the date starts at 31+a+b. For a=5 and
		// b=7, the date is at 43, the time at 47 and the currency at 57.
		length = Byte.parseByte(ClientUtils.substringRange(buf, position, 1), 16);
		position += 1;

		statementRecord.setAmount(ClientUtils.normalizeDecimal(ClientUtils.substringRange(buf,
				position, length)));
		position += length;

		statementRecord.setDate(ClientUtils.substringRange(buf, position, 4));
		position += 4;

		// A leading "0" is prefixed to the 10 characters, so the stored time is 11 characters
		// long.
		statementRecord.setTime("0"
				+ ClientUtils.substringRange(buf, position, 10));
		position += 10;

		statementRecord.setCurrency(ClientUtils.latinToPersian(ClientUtils.substringRange(buf,
				position, 40)));

		return statementRecord;
	}
}

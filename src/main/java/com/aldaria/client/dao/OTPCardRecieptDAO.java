/*
 * Looks up one stored record by id and builds an OTPCardRecieptDTO. Header values come from the
 * record's mode, title, subtitle and state, and the normalized prefix becomes the card number. The
 * suffix is then read without any length checks: first a 10-character receipt number, then a
 * hex-length expiry, then six fixed-width fields. hideSmsButton releases the database.
 */
package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.Activity.BaseActivity;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.OTPCardRecieptDTO;
import com.aldaria.client.layout.ClientUtils;

public class OTPCardRecieptDAO extends BaseActivity {

	private boolean released;
	private final int blockSize = 16;
	private DatabaseAccess database;

	public OTPCardRecieptDAO(Context context) {
		this.database = new DatabaseAccess(context, false);
		this.released = false;
	}

	public final OTPCardRecieptDTO getReceipt(int recentReceiptsId) {
		LabelInfo list = new LabelInfo();
		OTPCardRecieptDTO recentReceipts = new OTPCardRecieptDTO();
		byte position = 0;
		byte length = 0;

		list = database.getRecord(recentReceiptsId);

		recentReceipts.setStatus(list.getMode());

		recentReceipts.setDateTime(list.getTitle());

		recentReceipts.setTerminalId(list.getSubtitle());

		recentReceipts.setKind(list.getState());

		String prefix = ClientUtils.normalizeDecimal(list.getPrefix());

		String suffix = list.getSuffix();

		int kind = list.getMode();

		recentReceipts.setCardNumber(prefix);

		recentReceipts.setReceiptNumber(ClientUtils.normalizeDecimal(ClientUtils
				.substringRange(suffix, position, 10)));
		position += 10;

		// The single hex digit gives the expiry width L. The fields after it take 42 more
		// characters.
		length = Byte.parseByte(ClientUtils.substringRange(suffix, position, 1), 16);
		position += 1;

		recentReceipts.setExpiry(ClientUtils.normalizeDecimal(ClientUtils
				.substringRange(suffix, position, length)));
		position += length;

		// For L=8, the merchant starts at 19, the bank name at 25, the trace number at 41, the
		// reference at 47, the balance at 51 and the amount at 57, ending at 61.
		recentReceipts.setMerchant(ClientUtils.normalizeDecimal(ClientUtils
				.substringRange(suffix, position, 6)));
		position += 6;

		recentReceipts.setBankName(ClientUtils.normalizeDecimal(ClientUtils
				.substringRange(suffix, position, 16)));
		position += 16;

		recentReceipts.setTraceNumber(ClientUtils.substringRange(suffix,
				position, 6));
		position += 6;

		recentReceipts.setRefNumber(ClientUtils.substringRange(suffix,
				position, 4));
		position += 4;

		recentReceipts.setBalance(ClientUtils.substringRange(suffix,
				position, 6));
		position += 6;

		recentReceipts.setAmount(ClientUtils.substringRange(suffix,
				position, 4));
		position += 4;

		return recentReceipts;
	}

	/**
	 * Despite its name, this releases the database once and then requests garbage collection on
	 * every call. It must come after getReceipt, because database is null afterwards.
	 */
	public final void hideSmsButton() {
		if (!released) {
			database.release();
			database = null;
			released = true;
		}
		System.gc();
	}
}

/*
 * Builds ExtendedRecord values in two ways. The static parseOtpDetail reads a raw response string.
 * getOtpDetail reads a stored record whose suffix holds only the code, title, label and hint
 * fields, at fixed offsets. Both read a 4-character code, an 8-character title, a 6-character
 * label, and a hex length digit followed by a hint of that width. A boolean lets the parser skip
 * the trailing detail and remark.
 */
package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.ExtendedRecord;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.layout.ClientUtils;

public final class OtpDetailDAO {

	private DatabaseAccess database;
	private boolean released;
	private final int blockSize = 16;

	public OtpDetailDAO(Context context) {
		this.database = new DatabaseAccess(context, false);
		this.released = false;
	}

	public static ExtendedRecord parseOtpDetail(String str, boolean type) {

		ExtendedRecord textInfo = new ExtendedRecord();
		// The count takes one or two characters; the fields after it always start at index 2.
		byte head = 2;
		byte length = 0;

		// Only a "0" in the second place selects the one-character hex count. Otherwise both
		// characters are parsed as hex without a byte cast, so "FF" gives 255.
		if (str.substring(1, 2).equals("0")) {
			textInfo.setCount(Byte.parseByte(str.substring(0, 1), 16));
		} else {
			textInfo.setCount(Integer.parseInt(str.substring(0, 2), 16));
		}

		textInfo.setKind(Byte.parseByte(ClientUtils.substringRange(str, head, 1)));
		head += 1;

		textInfo.setName(ClientUtils.substringRange(str, head, 10));
		head += 10;

		textInfo.setCode(ClientUtils.substringRange(str, head, 4));
		head += 4;

		textInfo.setTitle(ClientUtils.substringRange(str, head, 8));
		head += 8;

		textInfo.setLabel(ClientUtils.substringRange(str, head, 6));
		head += 6;

		// The fixed fields before this end at offset 31, so the length digit is at 31 and the hint
		// starts at 32.
		length = Byte.parseByte(ClientUtils.substringRange(str, head, 1), 16);
		head += 1;

		textInfo.setHint(ClientUtils.normalizeDecimal(ClientUtils.substringRange(str,
				head, length)));
		head += length;

		// When type is false, the 10-character detail starts at 32+L and the 40-character remark
		// at 42+L. For a hint of 6, the remark starts at 48.
		if (!type) {

			textInfo.setDetail(ClientUtils.substringRange(str, head, 10));
			head += 10;

			// str is reused to hold the remark slice, because the original input is not read
			// again.
			str = ClientUtils.substringRange(str, head, 40);

			textInfo.setRemark(ClientUtils.latinToPersian(str).trim());
		}

		return textInfo;
	}

	public final ExtendedRecord getOtpDetail(int otpDetailId) {
		LabelInfo list;
		ExtendedRecord otpDetail = new ExtendedRecord();
		byte length = 0;

		list = database.getRecord(otpDetailId);

		otpDetail.setValue(list.getTitle());

		otpDetail.setNote(list.getSubtitle());

		otpDetail.setCount((int) list.getMode());

		otpDetail.setKind(list.getState());

		otpDetail.setName(ClientUtils.normalizeDecimal(list.getPrefix()));

		String suffix = list.getSuffix();

		// These offsets match the parser's code, title, label and length sequence without the kind
		// and name fields. The code and title are normalized here but not in parseOtpDetail.
		otpDetail.setCode(ClientUtils.normalizeDecimal(ClientUtils.substringRange(
				suffix, (byte) 0, 4)));

		otpDetail.setTitle(ClientUtils.normalizeDecimal(ClientUtils.substringRange(
				suffix, (byte) 4, 8)));

		otpDetail.setLabel(ClientUtils.substringRange(
				suffix, (byte) 12, 6));

		// Offset 19 is where the hint begins. For example, a length digit "A" reads 10 hint
		// characters.
		length = Byte.parseByte(ClientUtils.substringRange(suffix, (byte) 18, 1),
				16);

		otpDetail.setHint(ClientUtils.normalizeDecimal(ClientUtils.substringRange(
				suffix, (byte) 19, length)));

		return otpDetail;
	}
}

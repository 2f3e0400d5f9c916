/*
 * Loads one record by page number into a TransactionInfo. Channel, token, message, status and
 * reference come from the LabelInfo. The caption holds fixed date, time and description fields, a
 * balance whose width is one hex digit, fixed fee and currency fields, a confirmation flag and a
 * 22-character account. The code field runs to the end.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.TransactionInfo;
import com.aldaria.client.layout.ClientUtils;

public final class PolicyDao {

		private  DatabaseAccess cacheStore ;
		private  final int recordLength = 16;
		private boolean closed;

public PolicyDao(Context context) {
		cacheStore = new DatabaseAccess(context, false);
		closed = false;
		}

public final TransactionInfo readPolicy (int pageNumber){

	LabelInfo f;
	TransactionInfo record = new TransactionInfo();

	f = cacheStore.getRecord(pageNumber);

	record.setChannel(f.getMode());
	record.setToken(f.getSubtitle());
	record.setMessage(f.getTitle());
	// Description is set from the title here, then replaced by the caption field at offset 14
	// below.
	record.setDescription(f.getTitle());
	record.setStatus(f.getState());
	record.setReference(ClientUtils.normalizeDecimal(f.getName()));

	String originalString = f.getCaption();

	// Fixed prefix: date 6, time 8 and description 6, ending at 20.
	String head1 = ClientUtils.substringRange(originalString,0,6);
	record.setDate(head1);

	String head2 = ClientUtils.substringRange(originalString,6,8);
	record.setTime(head2);
		
	String head3 = ClientUtils.substringRange(originalString,14,6);
	record.setDescription(head3);
		
	byte c = 20;
	// Example: digit '7' at 20 gives a 7-character balance starting at 21, which moves c to 28.
	byte length = Byte.parseByte(ClientUtils.substringRange(originalString, c, 1),16);
	String head4 = ClientUtils.substringRange(originalString, (byte) (c+1) , length);
	c = (byte) (c + 1 + length);
	record.setBalance(ClientUtils.normalizeDecimal(head4));

	String head5 = ClientUtils.substringRange(originalString,c,10);
	c = (byte) (c + 10);
	record.setFee(head5);

	String head6 = ClientUtils.substringRange(originalString,c,10);
	c = (byte) (c + 10);
	// A leading "0" is added to the 10 currency characters.
	record.setCurrency("0" + head6);

	// Only the character "1" sets confirmed; any other character gives false.
	boolean head7 = ClientUtils.substringRange(originalString,c,1).equals("1");
	c = (byte) (c + 1);
	record.setConfirmed(head7);

	String head8 = ClientUtils.substringRange(originalString,c,22);
	// the 22-character field is followed by 3 skipped characters
	c = (byte) (c + 25);
	record.setAccount(ClientUtils.latinToPersian(head8).trim());

	// Code takes every character from c to the end of the caption.
	String head9 = ClientUtils.substringRange(originalString,c, originalString.length() - c);
	record.setCode(head9);

return record;
	}
}

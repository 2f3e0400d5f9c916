/*
 * Loads one record by page number into a BatchRecord that holds a variable number of repeated
 * groups. Phone and email come from the LabelInfo. The first caption character, read as hex, gives
 * the group count. Each group fills one slot in four parallel arrays, which are then set on the
 * record.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.BatchRecord;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.layout.ClientUtils;

public final class ListDao {

		private  DatabaseAccess cacheStore ;
		private  final int recordLength = 16;
		private boolean closed;

public ListDao(Context context) {
		cacheStore = new DatabaseAccess(context, false);
			closed = false;
		}

public final BatchRecord readList (int pageNumber){

	LabelInfo f = new LabelInfo( );
	BatchRecord record = new BatchRecord();

	f = cacheStore.getRecord(pageNumber);

	record.setPhone (f.getTitle());
	record.setEmail (f.getSubtitle());

	String originalString = f.getCaption();

	// An empty caption leaves the count at 0. That yields empty arrays and a record whose priority
	// is 0.
	byte numberofpackets = 0;
	int g = 0;
	if (originalString.length() > 0) {

		String head1 = ClientUtils.substringRange(originalString, 0, 1);
		// One hex digit, so a record holds 0 to 15 groups.
		numberofpackets = Byte.parseByte(head1, 16);
		g = 1;

	}

	// The four arrays are parallel and indexed by group. Slots that the caption runs out before
	// stay null.
	String[] addresses = new String[numberofpackets];
	String[] faDeliverySection = new String[numberofpackets];
	String[] faDeliveryDate = new String[numberofpackets];
	String[] faPacketState = new String[numberofpackets];

	int length;
		// Each group is a 6-character address, a section with a 2-digit width, a date with a
		// 2-digit width, and a 1-character state. Example: "ABCDEF" + "03" + 3 characters + "02" +
		// 2 characters + "1" makes a group of 16 characters.
		for (byte i = 0; i < numberofpackets; i++) {

			if (originalString.length() > g) {
				addresses[i] = ClientUtils.substringRange(originalString, g, 6);
				g = g + 6;
			}
			if (originalString.length() > g) {

				// Two hex digits of length, up to 255, so they are parsed as an int.
				length = Integer.parseInt(ClientUtils.substringRange(originalString, g, 2), 16);
				faDeliverySection[i] = ClientUtils.normalizeDecimal(ClientUtils.substringRange(originalString, g + 2, length));
				g = g + 2 + length;
			}

			if (originalString.length() > g) {
				length = Integer.parseInt(ClientUtils.substringRange(originalString, g, 2), 16);
				faDeliveryDate[i] = ClientUtils.substringRange(originalString, g + 2, length);
				g = g + 2 + length;
			}
			if (originalString.length() > g) {
				faPacketState[i] = ClientUtils.substringRange(originalString, g, 1);
				g = g + 1;
			}
		}
	// The group count is stored as priority. The arrays fill addresses, names, titles and codes in
	// that order.
	record.setPriority((byte) numberofpackets);
	record.setAddresses(addresses);
	record.setNames(faDeliverySection);
	record.setTitles(faDeliveryDate);
	record.setCodes(faPacketState);

return record;
	}

public final void close (){

        if( ! closed ) {
            cacheStore.release();
            cacheStore = null;
            closed = true;
        }

        System.gc( );
    }
	}

/*
 * Parses a string into an AddressRecord through the static parseRecord: a hex mode, a code digit,
 * a ten-character detail, an item count, that many length-prefixed items and an optional
 * one-character title. parseRecord does not read the DatabaseAccess the constructor opens.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.AddressRecord;
import com.aldaria.client.layout.ClientUtils;

// ListItemDao : Data-access object.
public final class ListItemDao {
    private DatabaseAccess database;
    private boolean closed;
    private final int radix = 16;

    // ListItemDao : Constructor
    public ListItemDao(Context context) {
        database = new DatabaseAccess(context, false);
        closed = false;
    }

    public static AddressRecord parseRecord(String input) {
        final AddressRecord addressRecord = new AddressRecord();
        if (input.substring(1, 2).equals("0")) {
            addressRecord.setMode((byte)Byte.parseByte(input.substring(0, 1), 16));
        }
        else {
            addressRecord.setMode((byte)Integer.parseInt(input.substring(0, 2), 16));
        }
        addressRecord.setCode(Byte.parseByte(ClientUtils.substringRange(input, 2, 1)));
        addressRecord.setDetail(ClientUtils.normalizeDecimal(ClientUtils.substringRange(input, 3, 10)));
        addressRecord.setSummary(ClientUtils.substringRange(input, 13, 1));
        final String summary = addressRecord.getSummary();
        final String[] items = new String[5];
        int n = 14;
        // The summary digit is the item count; items go into a five-slot array, so the count must
        // not exceed 5, and items past the end of the input stay null.
        for (int i = 0; i < Integer.parseInt(summary); ++i) {
            if (input.length() > n && input.length() > n) {
                // each item is prefixed with its length as one hex digit
                final byte byte1 = Byte.parseByte(ClientUtils.substringRange(input, n, 1), 16);
                // With "3abc2xy" at 14, the first item is 15 to 17, n becomes 18, the second is 19
                // to 20, and n ends at 21, where the title is read.
                items[i] = ClientUtils.normalizeDecimal(ClientUtils.substringRange(input, (byte) ++n, byte1));
                n = (byte) ((byte) n + byte1);
            }
            addressRecord.setItems(items);
        }
        if (input.length() > n) {
            addressRecord.setTitle(ClientUtils.substringRange(input, n, 1));
        }
        return addressRecord;
    }
}

package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.ServiceRecord;
import com.aldaria.client.layout.ClientUtils;

// ListHeaderDao : Data-access object.
public final class ListHeaderDao {
    private DatabaseAccess database;
    private boolean closed;
    private final int radix = 16;

    // ListHeaderDao : Constructor
    public ListHeaderDao(Context context) {
        database = new DatabaseAccess(context, false);
        closed = false;
    }

    /**
     * Parses a raw string with a one- or two-hex-digit mode, a one-digit code, a 10-character
     * detail, a one-character summary, then 13-character items from offset 14.
     */
    public static ServiceRecord parseRecord(String input) {
            final ServiceRecord serviceRecord = new ServiceRecord();
            // A '0' in the second character means the mode is only the first hex digit; otherwise
            // the first two characters are read as one hex byte.
            if (input.substring(1, 2).equals("0")) {
                serviceRecord.setMode((byte)Byte.parseByte(input.substring(0, 1), 16));
            }
            else {
                serviceRecord.setMode((byte) Integer.parseInt(input.substring(0, 2), 16));
            }
            serviceRecord.setCode(Byte.parseByte(ClientUtils.substringRange(input, 2, 1)));
            serviceRecord.setDetail(ClientUtils.normalizeDecimal(ClientUtils.substringRange(input, 3, 10)));
            serviceRecord.setSummary(ClientUtils.substringRange(input, 13, 1));
            int b = 14;
            // The count is the number of 13-character items after offset 14, including a shorter
            // trailing one; for example a 40-character input gives 2.
            int count = (input.length() - b + 12) / 13;
            serviceRecord.setCount(count);
            // There are at least five item slots, and more when the input holds more items.
            String[] items = new String[Math.max(5, count)];
            for (int i = 0; i < count; i++) {
                if (input.length() > b) {
                    // items are fixed 13-character slices; the last one may be shorter
                    int length = Integer.parseInt(String.valueOf(13));
                    if (input.length() - b < length) {
                        items[i] = ClientUtils.normalizeDecimal(ClientUtils.substringRange(input, b, input.length() - b));
                    }
                    else {
                        items[i] = ClientUtils.normalizeDecimal(ClientUtils.substringRange(input, b, length));
                    }
                    b += length;
                }
            serviceRecord.setItems(items);
        }
        return serviceRecord;
    }

}

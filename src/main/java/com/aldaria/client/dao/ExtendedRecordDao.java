package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.BatchRequest;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.layout.ClientUtils;

/**
 * Decodes records whose layout depends on the record mode; modes other than -101 and 5 yield null.
 */
public final class ExtendedRecordDao {

    private DatabaseAccess helper;
    private int radix = 16;
    private boolean closed;

    public ExtendedRecordDao(Context context) {
        helper = new DatabaseAccess(context, false);
        closed = false;
    }

    public BatchRequest readExtended(int id) {
        byte index;
        int counter;
        LabelInfo info = new LabelInfo();

        BatchRequest request = new BatchRequest();
        info = helper.getRecord(id);
        request.setRegion(info.getTitle());
        request.setCity(info.getSubtitle());
        request.setMode(info.getState());
        String label = ClientUtils.normalizeDecimal(info.getPrefix());
        request.setLabel(label);
        String data = info.getSuffix();

        byte length;
        byte type = info.getMode();

        switch (type) {
            case -101:
                // The first hex digit gives the summary length, so "3abc" gives summary "abc" and
                // the next length digit at offset 4.
                length = Byte.parseByte(ClientUtils.substringRange(data, 0, 1), radix);
                String param = ClientUtils.substringRange(data, 1, length);

                int paramLen = 1 + length;
                request.setSummary(param);
                length = Byte.parseByte(ClientUtils.substringRange(data, paramLen, 1), radix);
                param = ClientUtils.substringRange(data, paramLen + 1, length);
                paramLen = paramLen + 1 + length;
                request.setStreet(param);

                byte count = 0;
                byte[] payloads = new byte[10];
                String[] items = new String[10];
                String[] tags = new String[10];
                String[] groups = new String[10];
                String[] options = new String[10];

                // Up to ten entries, each a 6-character tag, 4-character group, one decimal
                // payload digit and a hex-length item.
                for (int i = 0; i < 10; i++) {
                    // Each check leaves the last character unread, unlike the mode-5 layout below.
                    if ((data.length() - 1 > paramLen)) {
                        tags[i] = ClientUtils.substringRange(data, paramLen, 6);
                        paramLen += 6;
                    }
                    if ((data.length() - 1 > paramLen)) {
                        groups[i] = ClientUtils.substringRange(data, paramLen, 4);
                        paramLen += 4;
                    }
                    if ((data.length() - 1 > paramLen)) {
                        payloads[i] = Byte.parseByte(ClientUtils.substringRange(data, paramLen, 1));
                        paramLen++;
                    }
                    if ((data.length() - 1 > paramLen)) {
                        length = Byte.parseByte(ClientUtils.substringRange(data, paramLen, 1), radix);
                        paramLen += 1;
                        items[i] = ClientUtils.normalizeDecimal(ClientUtils.substringRange(data, paramLen, length));
                        paramLen = paramLen + length;
                        // Priority counts only entries whose item was read; options are never
                        // filled in this mode and remain null.
                        count++;
                    }
                }
                request.setPriority(count);
                request.setTags(tags);
                request.setGroups(groups);
                request.setPayload(payloads);
                request.setItems(items);
                // Arrays are fixed at ten, so unread slots stay null or zero.
                request.setOptions(options);
                break;

            case 5:
                length = Byte.parseByte(ClientUtils.substringRange(data, 0, 1), radix);
                param = ClientUtils.substringRange(data, 1, length);

                request.setSummary(param);
                // offsets in this layout are kept as int character positions
                counter = 1 + length;
                index = 0;

                payloads = new byte[3];
                items = new String[3];
                tags = new String[3];
                groups = new String[3];
                options = new String[3];

                // Up to three entries, each ending with a hex-length option field.
                for (int i = 0; i < 3; i++) {
                    if (data.length() > counter) {
                        tags[i] = ClientUtils.substringRange(data, counter, 6);
                        counter = counter + 6;
                    }
                    if (data.length() > counter) {
                        groups[i] = ClientUtils.substringRange(data, counter, 4);
                        counter = counter + 4;
                    }
                    if (data.length() > counter) {
                        payloads[i] = Byte.parseByte(ClientUtils.substringRange(data, counter, 1));
                        counter = counter + 1;
                    }
                    if (data.length() > counter) {
                        length = Byte.parseByte(ClientUtils.substringRange(data, counter, 1), radix);
                        counter = counter + 1;
                        items[i] = ClientUtils.normalizeDecimal(ClientUtils.substringRange(data, counter, length));
                        counter = counter + length;
                    }
                    if (data.length() > counter) {
                        length = Byte.parseByte(ClientUtils.substringRange(data, counter, 1), radix);
                        counter = counter + 1;
                        options[i] = ClientUtils.substringRange(data, counter, length);
                        counter = counter + length;
                        // Priority counts only entries whose option was read.
                        index++;
                    }
                }
                request.setPriority(index);
                request.setTags(tags);
                request.setGroups(groups);
                request.setPayload(payloads);
                request.setItems(items);
                request.setOptions(options);
                break;

            default:
                // Callers must handle a null result for unknown modes.
                request = null;
                break;
        }
        return request;
    }

    public void close() {
        if (!closed) {
            helper.release();
            helper = null;
            closed = true;
        }
        System.gc();
    }
}

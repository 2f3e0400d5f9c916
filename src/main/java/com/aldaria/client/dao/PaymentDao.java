package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.LoanRecord;
import com.aldaria.client.layout.ClientUtils;

/**
 * Decodes records into LoanRecord objects; mode -81 and 25 use a different layout from the rest.
 */
public final class PaymentDao {

    private DatabaseAccess helper;
    private final int radix = 16;
    private boolean closed;

    public PaymentDao(Context context) {
        helper = new DatabaseAccess(context, false);
        closed = false;
    }

    public LoanRecord readPayment(int id) {
        int startIndex;
        byte paramLen;
        LabelInfo info = new LabelInfo();
        LoanRecord details = new LoanRecord();
        info = helper.getRecord(id);

        details.setCode(info.getMode());
        details.setRemark(info.getTitle());
        details.setTag(info.getSubtitle());
        details.setLevel(info.getState());

        String label = ClientUtils.normalizeDecimal(info.getPrefix());
        String data = info.getSuffix();

        String param2Value;
        String param4Value;
        byte type = info.getMode();

        // These modes begin with a 19-character value and get the fixed prefix on the label; other
        // modes begin with a kind digit and a 10-character value.
        if (type == -81 || type == 25) {
            label = "610433" + label;
            param2Value = ClientUtils.normalizeDecimal(ClientUtils.substringRange(data, 0, 19));
            startIndex = 19;
            paramLen = 0;
        } else {

            paramLen = Byte.parseByte(ClientUtils.substringRange(data, 0, 1));
            param2Value = ClientUtils.normalizeDecimal(ClientUtils.substringRange(data, 1, 10));
            startIndex = 11;
        }
        details.setKind(paramLen);
        details.setTitle(label);
        details.setDetail(param2Value);

        // startIndex is moved past the 25-character status first, and the status is read from
        // startIndex - 25.
        startIndex = (byte) (startIndex + 25);
        details.setStatus(ClientUtils.latinToPersian(ClientUtils.substringRange(data, startIndex - 25, 25)));

        // One hex digit gives the next field length, so "C" reads 12 characters.
        byte len = Byte.parseByte(ClientUtils.substringRange(data, startIndex, 1), radix);

        param4Value = ClientUtils.normalizeDecimal(ClientUtils.substringRange(data, startIndex + 1, len));
        // The byte casts make positions wrap negative past 127, which limits the record length.
        startIndex = (byte) (startIndex + 1 + len);

        details.setNote(param4Value);

        // for these types the value is computed instead of read from the record
        String param5Value;
        if (type == -81 || type == 25) {
            param5Value = ClientUtils.normalizeDecimal(ClientUtils.getCommission(param2Value, param4Value));
        } else {
            param5Value = ClientUtils.normalizeDecimal(ClientUtils.substringRange(data, startIndex, 5));
            startIndex = (byte) (startIndex + 5);
        }
        details.setFooter(param5Value);

        String param6 = ClientUtils.normalizeDecimal(ClientUtils.substringRange(data, startIndex, 12));
        startIndex = (byte) (startIndex + 12);
        details.setHeader(param6);

        String strVal = ClientUtils.substringRange(data, startIndex, 6);
        startIndex = (byte) (startIndex + 6);
        details.setExtra(strVal);

        String levelVal = ClientUtils.substringRange(data, startIndex, 4);
        startIndex = (byte) (startIndex + 4);
        details.setRegion(levelVal);

        String topicVal;
        // Anything left after the fixed fields becomes the subject.
        if (data.length() > startIndex) {
            topicVal = data.substring(startIndex);
            details.setSubject(ClientUtils.normalizeDecimal(topicVal));
        }

        return details;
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

package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.ReportLayout;
import com.aldaria.client.layout.ClientUtils;

/**
 * Decodes records fetched through DatabaseAccess.getRecord into ReportLayout objects; call close
 * once the instance is no longer needed.
 */
public final class TransactionRecordDao {

    private DatabaseAccess helper;
    private final int recordLength = 16;
    private boolean closed;

    public TransactionRecordDao(Context context) {
        helper = new DatabaseAccess(context, false);
        closed = false;
    }

    public ReportLayout readTransaction(int id) {
        int startIndex;
        int param1Len;
        long amount;
        int param2Len;
        int param3Len;
        int param4Len;
        LabelInfo info = new LabelInfo();

        ReportLayout details = new ReportLayout();
        info = helper.getRecord(id);
        details.setHeader(info.getTitle());
        details.setFooter(info.getSubtitle());
        String data = info.getSuffix();
        details.setKind(info.getState());
        details.setName(info.getPrefix());

        // An empty suffix skips the 18-character code, so all later fields start at offset 0 and
        // are absent.
        if (data.length() > 0) {
            details.setCode(ClientUtils.substringRange(data, 0, 18));
            startIndex = 18;
        } else {
            startIndex = 0;
        }

        // Each later field is read only while data remains, so a short suffix leaves trailing
        // fields unset instead of failing.
        if (data.length() > startIndex) {
            details.setTitle(ClientUtils.substringRange(data, startIndex, 10));
            startIndex += 10;
        }
        if (data.length() > startIndex) {
            details.setLabel(ClientUtils.substringRange(data, startIndex, 2));
            startIndex += 2;
        }

        // up to four amounts follow, each prefixed by a one-digit hex length; their sum is stored as the detail
        amount = 0;
        if (data.length() > startIndex) {
            // The length digit is hex, so "A" means a 10-character amount; a non-hex character
            // throws NumberFormatException.
            param1Len = Byte.parseByte(ClientUtils.substringRange(data, startIndex, 1), 16);
            startIndex++;
            // If the suffix ends right after a length digit, that amount is skipped and adds
            // nothing to the sum.
            if (data.length() > startIndex) {
                String param1 = ClientUtils.substringRange(data, startIndex, param1Len);
                details.setValue(param1);
                // Each amount must parse as a long; a blank or non-digit slice throws here.
                amount += Long.parseLong(param1);
                startIndex += param1Len;
            }
        }

        if (data.length() > startIndex) {
            param2Len = Byte.parseByte(ClientUtils.substringRange(data, startIndex, 1), 16);
            startIndex++;
            if (data.length() > startIndex) {
                String param2 = ClientUtils.substringRange(data, startIndex, param2Len);
                details.setUnit(param2);
                startIndex += param2Len;
                amount += Long.parseLong(param2);
            }
        }

        if (data.length() > startIndex) {
            param3Len = Byte.parseByte(ClientUtils.substringRange(data, startIndex, 1), 16);
            startIndex++;
            if (data.length() > startIndex) {
                String param3 = ClientUtils.substringRange(data, startIndex, param3Len);
                details.setNote(param3);
                startIndex += param3Len;
                amount += Long.parseLong(param3);
            }
        }

        if (data.length() > startIndex) {
            param4Len = Byte.parseByte(ClientUtils.substringRange(data, startIndex, 1), 16);
            startIndex++;
            if (data.length() > startIndex) {
                String param4 = ClientUtils.substringRange(data, startIndex, param4Len);
                details.setHint(param4);
                startIndex += param4Len;
                amount += Long.parseLong(param4);
            }
        }

        // Set even when no amounts were present, in which case the detail is "0".
        details.setDetail(String.valueOf(amount));

        if (data.length() > startIndex) {
            details.setSubtitle(ClientUtils.substringRange(data, startIndex, 6));
            startIndex += 6;
        }
        if (data.length() > startIndex) {
            details.setCaption(ClientUtils.substringRange(data, startIndex, 4));
            startIndex += 4;
        }
        if (data.length() > startIndex) {
            // The remark is the final field, so startIndex is not advanced.
            details.setRemark(ClientUtils.latinToPersian(ClientUtils.substringRange(data, startIndex, 40)));
        }

        return details;
    }

    /**
     * Repeated calls release the helper only once; any read after close fails because helper is
     * null.
     */
    public void close() {
        if (!closed) {
            helper.release();
            helper = null;
            closed = true;
        }
        System.gc();
    }
}

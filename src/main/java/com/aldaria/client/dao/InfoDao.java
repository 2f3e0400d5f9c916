package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.CardHolder;
import com.aldaria.client.layout.ClientUtils;

/**
 * Decodes records into CardHolder objects built with the last context passed to any
 * constructor.
 */
public final class InfoDao {

    private DatabaseAccess helper;
    private boolean closed;

    public static Context appContext;

    public InfoDao(Context context) {
        helper = new DatabaseAccess(context, false);
        closed = false;
        // Stored statically, so a later instance replaces the context every reader uses.
        appContext = context;
    }

    public CardHolder readInfo(int id) {
        LabelInfo info;
        CardHolder toolInfo = new CardHolder(appContext);

        info = helper.getRecord(id);

        toolInfo.setType(info.getState());
        toolInfo.setLabel2(ClientUtils.normalizeDecimal(info.getPrefix()));

        String data = info.getSuffix();

        toolInfo.setLabel3(ClientUtils.normalizeDecimal(ClientUtils.substringRange(data, 0, 13)));

        String label1 = ClientUtils.substringRange(data, 13, 1);
        // Must be one decimal digit; Byte.parseByte rejects anything else.
        toolInfo.setLabel1(String.valueOf(Byte.parseByte(label1)));
        toolInfo.setLabel4(ClientUtils.substringRange(data, 14, 1));

        toolInfo.setLabel9(ClientUtils.substringRange(data, 15, 1));

        toolInfo.setLabel6(ClientUtils.substringRange(data, 16, 6));

        String infoStr = ClientUtils.substringRange(data, 22, 1);
        // One hex digit sets the variable field length, so "B" reads 11 characters starting at
        // offset 23.
        int infLen = Integer.parseInt(infoStr, 16);
        String infoNum = ClientUtils.substringRange(data, 23, infLen);

        // With infLen at most 15, the offset stays at or below 38 and fits in a byte.
        byte addressIndex = (byte) (23 + infLen);
        toolInfo.setLabel5(infoNum);

        toolInfo.setLabel7(ClientUtils.normalizeDecimal(ClientUtils.substringRange(data, addressIndex, 12)));
        // Reads the 25 characters that follow the 12-character field.
        toolInfo.setLabel8(ClientUtils.substringRange(data, addressIndex + 12, 25));

        return toolInfo;
    }

}

/*
 * Loads one stored record by page number through DatabaseAccess and unpacks it into a
 * ReportRecord. Four fields are copied straight from the LabelInfo. The caption string is cut into
 * fields: fixed widths first, then fields whose width comes from a single hex digit just before
 * them. Every position after the first such digit comes from a running cursor, so one wrong width
 * shifts all later fields. The store is opened in the constructor and set to null by close, so
 * readAccount must be called before close.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.ReportRecord;
import com.aldaria.client.layout.ClientUtils;

public final class AccountDao {

    /**
     * Opened in the constructor and released once by close. readAccount fetches its LabelInfo
     * through it.
     */
    private DatabaseAccess cacheStore;
    private final int recordLength = 16;
    /**
     * Stops close from releasing the store a second time.
     */
    private boolean closed;

    public AccountDao (Context context) {

        cacheStore = new DatabaseAccess(context, false);
        closed = false;
    }

    public final ReportRecord readAccount (int pageNumber){

        LabelInfo f = new LabelInfo( );
        ReportRecord record = new ReportRecord();

        // The LabelInfo built above is replaced; the record for this page comes from the store.
        f = cacheStore.getRecord(pageNumber);
        record.setDescription(f.getTitle());
        record.setLabel(f.getSubtitle());
        record.setKind(f.getState());
        record.setCode(ClientUtils.normalizeDecimal(f.getName()));

        String originalString = f.getCaption( );

        // The caption starts with fixed fields at offsets 0, 3, 4 and 5, with widths 3, 1, 1 and
        // 10, so the fixed part ends at 15.
        String label = ClientUtils.substringRange(originalString,0,3);
        record.setName(label);

        String title = ClientUtils.substringRange(originalString,3,1);
        record.setTitle(title);

        String address = ClientUtils.substringRange(originalString,4,1);
        record.setAddress(address);

        String phone = ClientUtils.substringRange(originalString,5,10);
        record.setPhone(phone);

        // From offset 15, one hex digit gives the next field's width. Example: digit 'A' means 10
        // characters taken from 16, and c moves to 26.
        byte c = 15;
        byte length = Byte.parseByte(ClientUtils.substringRange(originalString, c, 1), 16);
        record.setEmail(ClientUtils.normalizeDecimal(ClientUtils.substringRange(originalString, (byte) (c + 1), length)));
        c = (byte) (c + 1 + length);

        // Six fixed characters follow the variable field. c is advanced at once so that the next
        // length digit is found at the right place.
        String email = ClientUtils.substringRange(originalString,c,6);
        c = (byte) (c + 6);
        record.setRegion(email);

        length = Byte.parseByte(ClientUtils.substringRange(originalString, c, 1), 16);
        record.setNote(ClientUtils.normalizeDecimal(ClientUtils.substringRange(originalString, (byte) (c + 1), length)));
        c = (byte) (c + 1 + length);

        // Fixed widths of 5 and 12 sit between the second and third length-prefixed fields.
        String reference = ClientUtils.substringRange(originalString,c,5);
        c = (byte) (c + 5);
        record.setReference(ClientUtils.normalizeDecimal(reference));

        String address2 = ClientUtils.substringRange(originalString,c,12);
        c = (byte) (c + 12);
        record.setRemark(ClientUtils.normalizeDecimal(address2));

        // Last field. c is not advanced because nothing is read after it.
        length = Byte.parseByte(ClientUtils.substringRange(originalString, c, 1), 16);
        String city = ClientUtils.substringRange(originalString, (byte) (c + 1), length);
        record.setCity(ClientUtils.normalizeDecimal(city));

        return record;
    }

    public final void close (){

        // The store is released only on the first call; later calls go straight to the System.gc
        // request.
        if( ! closed ) {
            cacheStore.release();
            cacheStore = null;
            closed = true;
        }

        System.gc( );
    }
}

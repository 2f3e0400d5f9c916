/*
 * Loads one record by page number into a ProductRecord. Reference, code, type code and name come
 * from the LabelInfo. The caption holds a 3-character title, a phone whose width is one hex digit,
 * an address and an email whose widths are two hex digits each, and then fixed region, city, note
 * and remark fields. A single int cursor carries the position from each field to the next.
 */
package com.aldaria.client.dao;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.ProductRecord;
import com.aldaria.client.layout.ClientUtils;

public final class ItemDao2 {

    private DatabaseAccess cacheStore;
    private final int recordLength = 16;
    private boolean closed;

    public ItemDao2 (Context context) {
        cacheStore = new DatabaseAccess(context, false);
        closed = false;
    }

    public final ProductRecord readItem (int pageNumber) {

        LabelInfo f = new LabelInfo();
        ProductRecord record = new ProductRecord();

        // The LabelInfo built above is replaced by the record the store returns for this page.
        f = cacheStore.getRecord(pageNumber);
        record.setReference(f.getTitle());
        record.setCode(f.getSubtitle());
        record.setTypeCode(f.getState());
        record.setName(ClientUtils.normalizeDecimal(f.getName()));

        String originalString = f.getCaption();

		String head1 = ClientUtils.substringRange(originalString, 0, 3);
		record.setTitle(head1);

		// Example: digit 'C' at offset 3 means the phone is 12 characters starting at 4, which
		// puts c at 16.
		int tempByte = Byte.parseByte(ClientUtils.substringRange(originalString, 3, 1), 16);
		String head2 = ClientUtils.substringRange(originalString, 4, tempByte);
		// Offsets are kept in an int; every field after this
		// depends on the running offset being exact.
		int c = 4 + tempByte;
		record.setPhone(head2);

		// Address and email carry two hex digits of length, up to 255, so they are parsed
		// as an int.
		tempByte = Integer.parseInt(ClientUtils.substringRange(originalString, c, 2), 16);
		// Example: "1F" at c gives 31 characters starting at c+2, and c moves to c+33.
		String head3 = ClientUtils.substringRange(originalString, c + 2, tempByte);
		c = c + 2 + tempByte;
		record.setAddress(head3);

		tempByte = Integer.parseInt(ClientUtils.substringRange(originalString, c, 2), 16);
		String head4 = ClientUtils.substringRange(originalString, c + 2, tempByte);
		c = c + 2 + tempByte;
		record.setEmail(head4);

		// The remaining widths are fixed: region 9, city 12, note 6, remark 4.
		String head5 = ClientUtils.substringRange(originalString, c, 9);
		c = c + 9;
		record.setRegion(ClientUtils.normalizeDecimal(head5));

		String head6 = ClientUtils.substringRange(originalString, c, 12);
		c = c + 12;
		record.setCity(ClientUtils.normalizeDecimal(head6));

		String meldatzoodi = ClientUtils.substringRange(originalString, c, 6);
		c = c + 6;
		record.setNote(meldatzoodi);

		// Last field, so c is not advanced.
		String semat = ClientUtils.substringRange(originalString, c, 4);
		record.setRemark(semat);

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

/*
 * Decodes a top-up reply string into a ShipmentRecord through the static parseRecord;
 * hideSmsButton releases the DatabaseAccess helper opened by the constructor. Fixed fields occupy
 * offsets 0 to 30. They are followed by a phone and a city, each starting with one hex length
 * digit.
 */
package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.Activity.BaseActivity;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.ShipmentRecord;
import com.aldaria.client.layout.ClientUtils;

public class ChargeBuyTopUpConfirmationDAO extends BaseActivity
{
    private DatabaseAccess helper;
    private boolean closed;
    private final int size = 16;

    public ChargeBuyTopUpConfirmationDAO(Context context)
    {
        this.helper = new DatabaseAccess(context, false);
        this.closed = false;
    }

    public static ShipmentRecord parseRecord(String data)
    {
        ShipmentRecord result = new ShipmentRecord();

        byte priority = 0;
        String buff = data.substring(1, 2);
        // The second character alone picks one or two hex digits, so "30" gives 3 and "3C" gives
        // 60.
        if (buff.equals("0") == false)
            priority = (byte) Integer.parseInt(data.substring(0, 2), 16);
        else
            priority = (byte) Byte.parseByte(data.substring(0, 1), 16);
        priority = (byte) ClientUtils.toUnsignedByte(priority);
        result.setPriority(priority);

        byte kind = (byte) Byte.parseByte(ClientUtils.substringRange(data, 2, 1));
        result.setStatusCode(kind);

        String customerCode = ClientUtils.substringRange(data, 3, 10);
        customerCode = ClientUtils.normalizeDecimal(customerCode);
        result.setName(customerCode);

        String eventCode = ClientUtils.substringRange(data, 13, 3);
        result.setTitle(eventCode);


        String orderCode = ClientUtils.substringRange(data, 16, 1);
        result.setNote(orderCode);


        String amount = ClientUtils.substringRange(data, 17, 2);
        result.setRegion(amount);


        String balance = ClientUtils.substringRange(data, 19, 11);
        result.setAddress(balance);


        String errorCode = ClientUtils.substringRange(data, 30, 1);
        result.setEmail(errorCode);


        // The phone length is one hex digit at offset 31; a digit "B" puts the phone at 32 to 42,
        // the city length digit at 43 and the city from 44 onward.
        byte phoneLen = (byte) Byte.parseByte(ClientUtils.substringRange(data, 31, 1), 16);
        String title = ClientUtils.substringRange(data, 32, phoneLen);
        title = ClientUtils.normalizeDecimal(title);
        result.setPhone(title);

        // At most 32 + 15 + 1 + 15 = 63 is reached, so the byte position cannot overflow.
        byte position = (byte) (32 + phoneLen);
        byte locLen = (byte) Byte.parseByte(ClientUtils.substringRange(data, position, 1), 16);
        position++;
        String daccount = ClientUtils.substringRange(data, position, locLen);
        daccount = ClientUtils.normalizeDecimal(daccount);
        result.setCity(daccount);

        return result;
    }

    /**
     * The closed flag limits release to one call; later calls only request garbage collection.
     */
    public final void hideSmsButton()
    {
        if (this.closed == false)
        {
            this.helper.release();

            this.helper = null;
            this.closed = true;
        }
        System.gc();
    }

}

/*
 * Decodes a bank-payment reply string into an OrderRecord2 through the static parseRecord;
 * hideSmsButton releases the DatabaseAccess helper opened by the constructor. Fixed fields run up
 * to offset 28, followed by four fields that each start with a single hex length digit, with a
 * 6-character transaction number after the first. A running byte position tracks where the next
 * field starts.
 */
package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.Activity.BaseActivity;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.OrderRecord2;
import com.aldaria.client.layout.ClientUtils;

public class ChargeBuyBankPaymentConfirmationDAO extends BaseActivity
{
    private DatabaseAccess helper;
    private boolean closed;
    private final int size = 16;

    public ChargeBuyBankPaymentConfirmationDAO(Context context)
    {
        this.helper = new DatabaseAccess(context, false);
        this.closed = false;
    }

    public static OrderRecord2 parseRecord(String data)
    {
        OrderRecord2 result = new OrderRecord2();

        byte priority = 0;
        String buff = data.substring(1, 2);
        // Only the second character decides here: "3C" reads two hex digits and gives 60, while
        // "30" reads just "3" and gives 3; a leading "5" gets no special case.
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


        String cardType = ClientUtils.substringRange(data, 16, 1);
        result.setEmail(cardType);


        String paymentCode = ClientUtils.substringRange(data, 17, 1);
        result.setRemark(paymentCode);

        String transactionDate = ClientUtils.substringRange(data, 18, 10);
        result.setAddress(transactionDate);


        // variable-length fields are prefixed with a one-digit hex length
        byte locLen = (byte) Byte.parseByte(ClientUtils.substringRange(data, 28, 1), 16);
        String location = ClientUtils.substringRange(data, 29, locLen);
        location = ClientUtils.normalizeDecimal(location);
        result.setCity(location);

        // Each length is one hex digit, so each variable field holds at most 15 characters and the
        // furthest offset, 29 + 15 + 6 + 1 + 15 + 1 + 15 + 1 + 15 = 98, fits the byte position.
        // With a location length of "5", the location is at 29 to 33, the transaction number at 34
        // to 39, the description length digit at 40, and the description starts at 41.
        byte position = (byte) (29 + locLen);
        String transactionNumber = ClientUtils.substringRange(data, position, 6);
        result.setReference(transactionNumber);

        position += 6;

        byte discLen = (byte) Byte.parseByte(ClientUtils.substringRange(data, position, 1), 16);
        // The position steps over each length digit before the field that digit measures is read.
        position++;
        String description = ClientUtils.substringRange(data, position, discLen);
        description = ClientUtils.normalizeDecimal(description);
        result.setRegion(description);

        position += discLen;
        byte errLen = (byte) Byte.parseByte(ClientUtils.substringRange(data, position, 1), 16);
        position++;
        String errorCode = ClientUtils.substringRange(data, position, errLen);
        errorCode = ClientUtils.normalizeDecimal(errorCode);
        result.setPhone(errorCode);

        position += errLen;
        byte titleLen = (byte) Byte.parseByte(ClientUtils.substringRange(data, position, 1), 16);
        position++;

        String title = ClientUtils.substringRange(data, position, titleLen);
        title = ClientUtils.normalizeDecimal(title);
        result.setNote(title);

        return result;
    }

    /**
     * Releases the helper at most once: the closed flag turns repeat calls into no-ops apart from
     * the System.gc request, and the helper field is null afterwards, so nothing may use it after
     * this call.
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

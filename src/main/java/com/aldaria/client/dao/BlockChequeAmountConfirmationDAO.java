/*
 * Decodes one fixed-layout character string into a CustomerRecord2 through the static parseRecord.
 * It reads fields at set offsets up to 33, then a comment whose length is given by one hex digit,
 * and from there it advances a running position through the later fields. Because parseRecord is
 * static, callers can decode without constructing the DAO.
 */
package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.Activity.BaseActivity;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.CustomerRecord2;
import com.aldaria.client.layout.ClientUtils;

public class BlockChequeAmountConfirmationDAO extends BaseActivity
{
    private DatabaseAccess helper;
    private boolean closed;
    private final int size = 16;

    public BlockChequeAmountConfirmationDAO(Context context)
    {
        this.helper = new DatabaseAccess(context, false);
        this.closed = false;
    }

    public static CustomerRecord2 parseRecord(String data)
    {
        CustomerRecord2 result = new CustomerRecord2();

        // priority is one or two hex digits depending on the leading characters
        byte priority = 0;
        String buff = data.substring(1, 2);
        // A leading "5" or a second character of "0" reads only the first hex digit, so "5A..."
        // gives 5 and "30..." gives 3; otherwise two digits are read, so "3C" gives 60 and "C8"
        // gives 200, which the byte cast wraps to -56.
        if (buff.equals("0") || data.substring(0, 1).equals("5"))
            priority = (byte) Byte.parseByte(data.substring(0, 1), 16);
        else
            priority = (byte) Integer.parseInt(data.substring(0, 2), 16);

        result.setPriority(priority);

        // The kind is a single decimal digit at offset 2, so a hex letter here throws
        // NumberFormatException.
        byte kind = (byte) Byte.parseByte(ClientUtils.substringRange(data, 2, 1));
        result.setKind(kind);

        String customerCode = ClientUtils.substringRange(data, 3, 10);
        customerCode = ClientUtils.normalizeDecimal(customerCode);
        result.setName(customerCode);

        String eventCode = ClientUtils.substringRange(data, 13, 6);
        eventCode = ClientUtils.normalizeDecimal(eventCode);
        result.setTitle(eventCode);

        String accountCode = ClientUtils.substringRange(data, 19, 8);
        accountCode = ClientUtils.normalizeDecimal(accountCode);
        result.setAddress(accountCode);

        String location = ClientUtils.substringRange(data, 27, 6);
        result.setCity(location);

        // One hex digit at offset 33 sets the comment length, so the comment spans 0 to 15
        // characters; a digit "A" puts the comment at 34 to 43 and the region at 44 to 53.
        byte commentLen = (byte) Byte.parseByte(ClientUtils.substringRange(data, 33, 1), 16);
        String comment = ClientUtils.substringRange(data, 34, commentLen);
        comment = ClientUtils.normalizeDecimal(comment);
        result.setNote(comment);

        // The furthest offset reached is 49 + 10 + 22 + 22 + 6 = 109, so the byte position never
        // overflows.
        byte position = (byte) (commentLen + 34);

        result.setRegion(ClientUtils.substringRange(data, position, 10));
        position += 10;

        // Email and phone are optional trailing blocks of 22 characters each; when the string
        // reaches past the position it must hold all 22, since substring throws on a shorter tail.
        if (data.length() > position)
        {
            String temp = data.substring(position, position + 22);
            result.setEmail(ClientUtils.latinToPersian(temp));
        }
        else
            result.setEmail("");
        // The position advances even when the email is absent, so remark and amount keep fixed
        // offsets after the region.
        position += 22;
        if (data.length() > position)
        {
            String temp = data.substring(position, position + 22);
            result.setPhone(ClientUtils.latinToPersian(temp));
        }
        else
            result.setPhone("");
        position += 22;

        String remark = ClientUtils.substringRange(data, position, 6);
        remark = ClientUtils.normalizeDecimal(remark);
        result.setRemark(remark);
        position += 6;

        String amount = ClientUtils.substringRange(data, position, 12);
        amount = ClientUtils.normalizeDecimal(amount);
        result.setCode(amount);

        return result;
    }
}

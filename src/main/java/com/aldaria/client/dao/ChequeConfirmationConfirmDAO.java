/*
 * Decodes a cheque confirmation string into an ApplicationRecord through the static parseRecord.
 * Fixed fields run up to offset 33, followed by one field that starts with a hex length digit.
 * After it come a 10-character balance, an enabled flag, and an optional free-text tail that
 * becomes the address.
 */
package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.Activity.BaseActivity;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.ApplicationRecord;
import com.aldaria.client.layout.ClientUtils;

public class ChequeConfirmationConfirmDAO extends BaseActivity
{
    private DatabaseAccess helper;
    private boolean closed;
    private final int size = 16;

    public ChequeConfirmationConfirmDAO(Context context)
    {
        this.helper = new DatabaseAccess(context, false);
        this.closed = false;
    }

    public static ApplicationRecord parseRecord(String data)
    {
        ApplicationRecord result = new ApplicationRecord();

        // priority is one or two hex digits depending on the leading characters
        byte priority = 0;
        String buff = data.substring(1, 2);
        // A second character of "0", or a leading "5", means one hex digit; two-digit values above
        // 7F wrap to negative bytes.
        if (buff.equals("0") || data.substring(0, 1).equals("5"))
            priority = (byte) Byte.parseByte(data.substring(0, 1), 16);
        else
            priority = (byte) Integer.parseInt(data.substring(0, 2), 16);

        result.setPriority(priority);

        byte kind = (byte) Byte.parseByte(ClientUtils.substringRange(data, 2, 1));
        result.setStatusCode(kind);

        String customerCode = ClientUtils.substringRange(data, 3, 10);
        customerCode = ClientUtils.normalizeDecimal(customerCode);
        result.setCode(customerCode);

        String eventCode = ClientUtils.substringRange(data, 13, 6);
        result.setName(eventCode);

        String accountCode = ClientUtils.substringRange(data, 19, 8);
        result.setTitle(accountCode);

        String chequeSeries = ClientUtils.substringRange(data, 27, 6);
        result.setPhone(chequeSeries);

        byte comLen = (byte) Byte.parseByte(ClientUtils.substringRange(data, 33, 1), 16);
        String factorNo = ClientUtils.substringRange(data, 34, comLen);
        factorNo = ClientUtils.normalizeDecimal(factorNo);
        result.setEmail(factorNo);

        // With a length digit of "4", the factor number occupies offsets 34 to 37 and the balance
        // 38 to 47.
        byte location = (byte) (34 + comLen);
        String balance = ClientUtils.substringRange(data, location, 10);
        result.setCity(balance);

        // Adding 20 from the balance start means the 10 characters after the balance are not read;
        // in the same example the flag sits at 58.
        location += 20;
        String enabled = ClientUtils.substringRange(data, location, 1);

        // Only the exact string "1" enables the record; any other character, including "0",
        // disables it.
        result.setEnabled(enabled.equals("1"));
        location += 1;
        // Everything after the flag goes to the address; when nothing follows, setAddress is not
        // called at all.
        if (data.length() > location)
            result.setAddress(ClientUtils.latinToPersian(data.substring(location, data.length())));

        return result;
    }

}

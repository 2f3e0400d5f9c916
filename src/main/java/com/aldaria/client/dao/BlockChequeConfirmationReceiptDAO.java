/*
 * Builds a PaymentRecord2 from the LabelInfo that the DatabaseAccess helper returns for the given
 * id. Title, subtitle, mode and state are copied directly, and the prefix is normalized into the
 * code. The suffix is then split into name, title, an address preceded by one hex length digit,
 * and a 6-character phone.
 */
package com.aldaria.client.dao;

import android.content.Context;

import com.aldaria.client.Activity.BaseActivity;
import com.aldaria.client.data.DatabaseAccess;
import com.aldaria.client.dto.LabelInfo;
import com.aldaria.client.dto.PaymentRecord2;
import com.aldaria.client.layout.ClientUtils;

public class BlockChequeConfirmationReceiptDAO extends BaseActivity
{

    private DatabaseAccess helper;
    private boolean closed;
    private final int size = 16;

    public BlockChequeConfirmationReceiptDAO(Context context)
    {

        this.helper = new DatabaseAccess(context, false);
        this.closed = false;
    }

    public final PaymentRecord2 loadReceipt(int id)
    {
        PaymentRecord2 result = new PaymentRecord2();

        LabelInfo data = this.helper.getRecord(id);

        result.setEmail(data.getTitle());
        result.setCity(data.getSubtitle());
        result.setPriority(data.getMode());
        result.setStatusCode(data.getState());

        result.setCode(ClientUtils.normalizeDecimal(data.getPrefix()));

        String labelData = data.getSuffix();
        String customerCode = ClientUtils.substringRange(labelData, 0, 6);
        customerCode = ClientUtils.normalizeDecimal(customerCode);
        result.setName(customerCode);

        String eventCode = ClientUtils.substringRange(labelData, 6, 8);
        eventCode = ClientUtils.normalizeDecimal(eventCode);
        result.setTitle(eventCode);

        // The suffix holds 6 name characters, 8 title characters, a hex length digit at offset 14,
        // the address, then 6 phone characters; a digit "C" puts the address at 15 to 26 and the
        // phone at 27 to 32.
        byte address_len = (byte) Byte.parseByte(ClientUtils.substringRange(labelData, 14, 1), 16);
        String address = ClientUtils.substringRange(labelData, 15, address_len);
        address = ClientUtils.normalizeDecimal(address);
        result.setAddress(address);

        byte position = (byte) (15 + address_len);

        String phone = ClientUtils.substringRange(labelData, position, 6);
        phone = ClientUtils.normalizeDecimal(phone);
        result.setPhone(phone);

        return result;
    }

}

/*
 * Joins the destination from seven fields on a focus change and, once it is 24 characters long,
 * checks its bank code against the activity's bank validator. For a code the validator does not
 * know, it builds a short packet from the source account, appends the three-byte code and sends
 * the result by SMS or GPRS, depending on the app's level setting.
 */
package com.aldaria.client.Activity;

import android.os.Bundle;
import android.view.View;

import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.gprs.GprsClient;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.sms.SmsPacketBuilder;
import com.aldaria.client.sms.SmsSender;

final class PayaTransferFocusListener
  implements View.OnFocusChangeListener
{
  final PayaTransferActivity activity;

  PayaTransferFocusListener(PayaTransferActivity paramPayaTransferActivity)
  {
    this.activity = paramPayaTransferActivity;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    String src = this.activity.accountFields[0].getText().toString().trim();
    String dest = this.activity.ibanPrefixFields[0].getText().toString().trim() + this.activity.ibanPrefixFields[1].getText().toString().trim() + this.activity.ibanPrefixFields[2].getText().toString().trim() + this.activity.ibanPrefixFields[3].getText().toString().trim() + this.activity.ibanSuffixFields[0].getText().toString().trim() + this.activity.ibanSuffixFields[1].getText().toString().trim() + this.activity.ibanSuffixFields[2].getText().toString().trim();
    // Runs on both gaining and losing focus; it stops unless the joined destination has exactly 24
    // characters and dateAmountFields[0] is focusable.
    if ((dest.length() != 24) || (!this.activity.dateAmountFields[0].isFocusable()))
      return;

    // bank code taken from the third to fifth character of the IBAN
    int CRRY = Integer.parseInt(dest.substring(2,5));
    String host = AppSettings.getHost();
    try {
        // Nothing is sent when the validator already knows the code.
        if (!this.activity.bankValidator.existsBc(CRRY)) {
            String strCRRY = String.valueOf(CRRY);
            byte[] Message = SmsPacketBuilder.buildShortPacket( (byte) -4, host, this.activity.srcAccType, src);
            // The extra length is 24 / 8 = 3, which matches the three code bytes copied right
            // after the packet.
            byte[] obj = new byte[ Message.length+ dest.length()/8];
            System.arraycopy(Message, 0, obj, 0, Message.length);
            System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(strCRRY, 3)), 0, obj, Message.length, 3);
            Bundle smsBundle = new Bundle();
            smsBundle.putByteArray("smsMessage", obj);
            // Level 2 sends by SMS and level 1 by GPRS; any other level builds the packet but
            // sends nothing, and send errors are only printed.
            byte levelType = AppSettings.getLevel();
            if (levelType == 2) {
                SmsSender sms = new SmsSender(this.activity, (byte) 0);
                try {
                    sms.sendReply(smsBundle.getByteArray("smsMessage"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (levelType  == 1) {
                GprsClient g = new GprsClient(this.activity);
                try {
                    g.sendExecuteRequest(smsBundle.getByteArray("smsMessage"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    } catch ( Exception e) {
        e.printStackTrace();
    }
  }
}

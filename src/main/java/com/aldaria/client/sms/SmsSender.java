/*
 * Sends packets as data SMS to port 5000 of a fixed destination number. Each packet goes through
 * ClientUtils.decompress, then CryptoUtils.encryptBytes, and becomes a trimmed hex string sent one
 * byte per character. The Context-only constructor registers the sent and delivered receivers, and
 * sendMessage unregisters both before sending. sendMessage therefore needs an instance built that
 * way and works once per instance, since unregisterReceiver throws IllegalArgumentException for a
 * receiver that is not registered. The constructor with a mode byte registers nothing, and
 * sendReply never touches the receivers.
 */
package com.aldaria.client.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;

import com.aldaria.client.Activity.BaseActivity;
import com.aldaria.client.Activity.MessageActivity;
import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.PersianTextShaper;
import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.security.CryptoUtils;

/**
 * Outbound SMS: encrypts and writes data-message bytes via {@link SmsManager}
 * and manages the paired Sent/Delivered receivers.
 */
public final class SmsSender {

    /**
     * Each receiver is built with a reference to this sender.
     */
    private BroadcastReceiver SMSSentReceiver = new SmsSentReceiver(this);
    private BroadcastReceiver SMSDeliveredReceiver = new SmsDeliveredReceiver(this);
    private Context context;

    public SmsSender(Context context) {
        this.context = context;
        context.registerReceiver(SMSSentReceiver, new IntentFilter("SMS_SENT"));
        context.registerReceiver(SMSDeliveredReceiver, new IntentFilter("SMS_DELIVERED"));
    }

    public SmsSender(Context context,byte mode) {
    	this.context = context;
    }

    /** sendMessage: encrypts the packet with the stored key and sends it as a data SMS,
     *	prefixed with {@code phoneNo}.
     */
    public final void sendMessage(String phoneNo, byte[] myByte) {
        context.unregisterReceiver(SMSSentReceiver);
        context.unregisterReceiver(SMSDeliveredReceiver);
        SmsManager smsManager = SmsManager.getDefault();
        // phoneNo is prepended to the hex ciphertext, so the number travels inside the message
        // body itself.
        String sText = phoneNo.concat(ClientUtils.toHexString(CryptoUtils.encryptBytes(ClientUtils.decompress(myByte), AppSettings.getKey())).trim());
        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent("SMS_SENT"), 0);
        PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0, new Intent("SMS_DELIVERED"), 0);
        // At most 160 characters are sent; a 200-character text is cut to its first 160 bytes.
        // Casting each char to a byte keeps ASCII digits and hex letters unchanged.
        byte[] data = new byte[Math.min(sText.length(), 160)];
        for (int i = 0; i < sText.length() && i < 160; ++i) {
            data[i] = (byte) sText.charAt(i);
        }
        smsManager.sendDataMessage("30001234", null, (short) 5000, data, sentPI, deliveredPI);
    }

    /** sendReply: like sendMessage, but encrypts with the key derived from the shared seed.
     *	If the text is too long for an SMS, shows a message asking to switch to GPRS instead.
     *	@param myByte : SMS bytes to be sent
     */
    public final void sendReply(byte[] myByte) {
        SmsManager smsManager = SmsManager.getDefault();
        byte[] key1 = myByte;
        // Needs a numeric key seed in BaseActivity.sharedState; a null or non-numeric seed makes
        // Integer.parseInt throw NumberFormatException. The key derived from that seed replaces
        // the stored key that sendMessage uses.
        key1 = CryptoUtils.encryptBytes(ClientUtils.decompress(key1), CryptoUtils.deriveKeyFromSeed(AppSettings.getKey() , Integer.parseInt(BaseActivity.sharedState.getKeySeed())));

        String sText = ClientUtils.toHexString(key1).trim();
        // Above 140 hex characters, i.e. 70 encrypted bytes, nothing is sent. MessageActivity is
        // started with archiveID -1 and a shaped notice text, and the caller finishes. context
        // must be an Activity here, or the cast throws ClassCastException.
        if (sText.length() > 140) {
            Intent intent = new Intent(context, MessageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("archiveID", -1);
            bundle.putString("message",
                    PersianTextShaper.shapeText("\u06a9\u0627\u0631\u0628\u0631 \u06af\u0631\u0627\u0645\u06cc \u0627\u0645\u06a9\u0627\u0646 \u0627\u0631\u0633\u0627\u0644 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u067e\u06cc\u0627\u0645\u06a9 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f \u0644\u0637\u0641\u0627 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u062a\u0628\u0627\u062f\u0644 \u067e\u06cc\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0628\u0647 GPRS \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0647\u06cc\u062f \u0648 \u0645\u062c\u062f\u062f\u0627 \u0633\u0639\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f"));
            intent.putExtras(bundle);
            context.startActivity(intent);
            ((Activity) context).finish();

        } else {
            PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent("SMS_SENT"), 0);
            PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0, new Intent("SMS_DELIVERED"), 0);

            // In this branch sText has at most 140 characters, so the 160 bound in the loop never
            // cuts it.
            byte[] data = new byte[sText.length()];
            for (int i = 0; i < sText.length() && i < 160; ++i) {
                data[i] = (byte) sText.charAt(i);
            }
            smsManager.sendDataMessage("30001234", null, (short) 5000, data, sentPI, deliveredPI);
        }
    }

}

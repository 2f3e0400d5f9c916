package bank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsManager;

import com.aldaria.client.layout.ClientUtils;
import com.aldaria.client.security.CryptoUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Stand-in for the bank's server (the real one can't be had here): its two lines to the phone.
 * SMS: each data message the program sends (Robolectric's SmsManager shadow records it) is read
 * as the bank's short code gets it, and the answer comes back as a real SMS-DELIVER PDU (8-bit
 * data, port 5000) from that short code, broadcast as DATA_SMS_RECEIVED the way the phone
 * delivers it; its user data is the hex text of the answer. HTTP: GprsClient's /ms/verify,
 * /ms/activate and /ms/execute/ on 127.0.0.1 at a free port ({@link #url}).
 */
public final class BankLine implements AutoCloseable {

    private final Bank bank;
    private final String phone;
    private final HttpServer server;
    /** The base address of the HTTP side, for AppSettings.setServer. */
    public final String url;
    /** Line faults for tests: answers go under a key the phone doesn't have, or are cut to this many characters. */
    public volatile boolean wrongKey;
    public volatile int cutTo = -1;

    /** @param phone the number of the phone on this line (the network tells the bank who sends an SMS) */
    public BankLine(Bank bank, String phone) throws IOException {
        this.bank = bank;
        this.phone = phone;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ms/", this::serve);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Answers the data SMS the program sent last, if any; true when there was one. */
    public boolean pumpSms() {
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        ShadowSmsManager.DataMessageParams sent = sms.getLastSentDataMessageParams();
        if (sent == null) {
            return false;
        }
        sms.clearLastSentDataMessageParams();
        String text = new String(sent.getData(), StandardCharsets.US_ASCII).trim();
        Bank.Answer answer;
        if (text.equals("VERIFY")) {
            answer = bank.verify(phone);
        } else if (text.startsWith("ACTIVE")) {
            answer = bank.activate(phone, hex(text.substring(6)));
        } else {
            answer = bank.execute(phone, hex(text));
        }
        byte[] bytes;
        if (answer.isError()) {
            // A server message: ten zero bytes, one byte, the Latin text (SmsMessageHandler).
            byte[] message = answer.message.getBytes(StandardCharsets.US_ASCII);
            bytes = new byte[11 + message.length];
            bytes[10] = (byte) answer.command;
            System.arraycopy(message, 0, bytes, 11, message.length);
        } else if (!answer.parts.isEmpty()) {
            // A long answer: one text message a part.
            for (Bank.Answer part : answer.parts) {
                deliver(sent.getDestinationAddress(), wire(ClientUtils.toHexString(seal(part))));
            }
            return true;
        } else if (answer.text != null) {
            bytes = seal(answer);
        } else {
            return true;
        }
        deliver(sent.getDestinationAddress(), wire(ClientUtils.toHexString(bytes)));
        return true;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        Bank.Answer answer;
        String prefix = "";
        if (path.equals("/ms/verify")) {
            answer = bank.verify(query.get("phoneNumber"));
        } else if (path.equals("/ms/activate")) {
            answer = bank.activate(query.get("phoneNumber"), hex(query.get("data")));
            prefix = "ACTIVATED";
        } else if (path.equals("/ms/execute/")) {
            // Basic base64("1" + phone without its leading 0 + hex + ":NoPassword").
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            String user = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8);
            user = user.substring(0, user.indexOf(':'));
            answer = bank.execute("0" + user.substring(1, 11), hex(user.substring(11)));
        } else {
            answer = null;
        }
        String body;
        int status;
        if (answer == null) {
            status = 404;
            body = "";
        } else if (answer.isError()) {
            status = answer.status;
            body = answer.message;
        } else {
            status = 200;
            body = answer.text == null ? "" : wire(prefix + ClientUtils.toHexString(seal(answer)));
        }
        byte[] bytes = body.getBytes(StandardCharsets.US_ASCII);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private byte[] seal(Bank.Answer answer) {
        byte[] key = wrongKey ? CryptoUtils.deriveKeyFromSeed(answer.key, 1) : answer.key;
        return CryptoUtils.encryptBytes(answer.text.getBytes(StandardCharsets.US_ASCII), key);
    }

    private String wire(String text) {
        return cutTo >= 0 && cutTo < text.length() ? text.substring(0, cutTo) : text;
    }

    /** Sends the text as a data SMS from the short code to port 5000 of the phone. */
    private static void deliver(String shortCode, String text) {
        Application app = RuntimeEnvironment.getApplication();
        // A phone adds the data sms://localhost:5000, which the manifest's filter names; Robolectric
        // registers a manifest receiver by its actions alone, and such a filter takes no data.
        Intent intent = new Intent(Telephony.Sms.Intents.DATA_SMS_RECEIVED_ACTION);
        intent.putExtra("pdus", new Object[] {pdu(shortCode, 5000, text.getBytes(StandardCharsets.US_ASCII))});
        intent.putExtra("format", "3gpp");
        app.sendBroadcast(intent);
    }

    /** A GSM 03.40 SMS-DELIVER PDU: no SMSC, 8-bit data, user-data header with 16-bit ports. */
    static byte[] pdu(String from, int port, byte[] data) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                    // no SMSC address
        pdu.write(0x44);                    // SMS-DELIVER, no more messages, user-data header present
        pdu.write(from.length());
        pdu.write(0x81);                    // unknown numbering plan (short code)
        semiOctets(pdu, from);
        pdu.write(0x00);                    // protocol identifier
        pdu.write(0x04);                    // 8-bit data
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        semiOctets(pdu, String.format("%02d%02d%02d%02d%02d%02d00", now.get(Calendar.YEAR) % 100,
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE), now.get(Calendar.SECOND)));
        byte[] header = {0x05, 0x04, (byte) (port >> 8), (byte) port, (byte) (port >> 8), (byte) port};
        pdu.write(1 + header.length + data.length);
        pdu.write(header.length);
        pdu.write(header, 0, header.length);
        pdu.write(data, 0, data.length);
        return pdu.toByteArray();
    }

    private static void semiOctets(ByteArrayOutputStream out, String digits) {
        for (int i = 0; i < digits.length(); i += 2) {
            int low = digits.charAt(i) - '0';
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0x0f;
            out.write(high << 4 | low);
        }
    }

    private static byte[] hex(String text) {
        try {
            return ClientUtils.hexToBytes(text);
        } catch (RuntimeException e) {
            return new byte[0];
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }
}

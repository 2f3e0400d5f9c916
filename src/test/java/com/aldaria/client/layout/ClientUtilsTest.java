package com.aldaria.client.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aldaria.client.security.CryptoUtils;
import com.aldaria.client.sms.SmsPacketBuilder;
import java.util.Arrays;
import java.util.zip.Inflater;
import org.junit.Test;

public class ClientUtilsTest {

    @Test
    public void requestPacketComesBackOnTheOtherSide() throws Exception {
        byte[] packet = SmsPacketBuilder.buildShortPacket((byte) 2, "1234", (byte) 1, "987654");
        // the head's length is written as its decimal digits read as hex, the account padded to 10
        assertEquals(0x04, packet[1]);
        assertArrayEquals(new byte[] {0, 0, 0, 0, 9, 8, 7, 6, 5, 4}, Arrays.copyOfRange(packet, 7, 17));
        byte[] key = CryptoUtils.deriveKeyFromSeed(CryptoUtils.digest("ABCDEFGH12345678"), 4711);
        String hex = ClientUtils.toHexString(CryptoUtils.encryptBytes(ClientUtils.decompress(packet), key));

        Inflater inflater = new Inflater();
        inflater.setInput(CryptoUtils.decryptBytes(ClientUtils.hexToBytes(hex), key));
        byte[] back = new byte[200];
        int n = inflater.inflate(back);
        assertArrayEquals(packet, Arrays.copyOf(back, n));
    }

    @Test(expected = SecurityException.class)
    public void aWrongKeyDoesNotDecrypt() {
        byte[] cipher = CryptoUtils.encryptBytes(ClientUtils.decompress(new byte[] {2, 1, 5}),
                CryptoUtils.deriveKeyFromSeed(CryptoUtils.digest("ABCDEFGH12345678"), 1));
        CryptoUtils.decryptBytes(cipher, CryptoUtils.deriveKeyFromSeed(CryptoUtils.digest("ABCDEFGH12345678"), 2));
    }

    @Test
    public void sixMonthsLaterInTheJalaliCalendar() {
        // 1399/01/01 is the first day of the year; the first six months have 31 days each
        assertEquals("13990701", ClientUtils.getDateAfter186Days("990101"));
        // 1398/10/15 + 186 days crosses the year end (1398 has 365 days)
        assertEquals("13990419", ClientUtils.getDateAfter186Days("981015"));
    }

    @Test
    public void billCheckDigits() {
        assertTrue(ClientUtils.isValidNationalId("123455"));
        assertFalse(ClientUtils.isValidNationalId("123456"));
        // a remainder of 1 expects check digit 0: body 6 gives 6*2 = 12, 12 % 11 = 1
        assertTrue(ClientUtils.isValidNationalId("60"));
        assertFalse(ClientUtils.isValidNationalId("61"));
        assertFalse(ClientUtils.isValidNationalId("1x"));
        assertEquals(2, ClientUtils.getCheckDigitPart("1234567825"));
    }
}

/*
 * Builds the byte layouts of outgoing SMS packets; each build method returns a fresh array. Most
 * builders start from buildShortPacket: tag byte, hex-read length byte, head bytes, operation byte
 * and a 10-byte field. They then append fixed-width fields padded with ClientUtils.padWithZeros
 * and variable fields preceded by a one-byte length. Array sizes and cursor steps use
 * String.length(), so every field is expected to convert to one byte per character. Length bytes
 * are plain casts, so lengths over 127 come out negative and lengths over 255 keep only their low
 * 8 bits.
 */
package com.aldaria.client.sms;

import com.aldaria.client.layout.ClientUtils;

/**
 * SMS binary-packet templates. Each {@code build*} method turns operation-specific
 * fields into the byte layout expected by the wire protocol.
 */
public final class SmsPacketBuilder {

    /**
     * Uses time as the head and field1 as the 10-byte field of the short packet. It then appends
     * header3, field2 in 10 bytes, a length-prefixed field3, field4 in 3 bytes, a length-prefixed
     * field5, and field6 with no length byte.
     */
    public static byte[] buildTaggedPacket(byte header1, byte header2, byte header3, String time,
            String field1, String field2, String field3, String field4, String field5, String field6) {
        byte[] shortPkt = buildShortPacket(header1, time, header2, field1);
        // For example, a 6-byte time makes a 19-byte short packet. With field3 "AB", an empty
        // field5 and field6 "XY", the total is 19+1+10+1+2+3+1+0+2 = 39 bytes.
        byte[] retByte  = new byte[shortPkt.length + 1 + 10 + 1 + field3.length() + 3 + 1 + field5.length() + field6.length()];
        System.arraycopy(shortPkt, 0, retByte, 0, shortPkt.length);
        int curPos = shortPkt.length;
        retByte[curPos++] = header3;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(field2, 10)), 0, retByte, curPos, 10); curPos += 10;
        retByte[curPos++] = (byte) field3.length();
        System.arraycopy(ClientUtils.toByteArray(field3), 0, retByte, curPos, field3.length()); curPos += field3.length();
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(field4, 3)), 0, retByte, curPos, 3); curPos += 3;
        // The length byte is written even when field5 is empty, so an empty field5 still takes one
        // byte holding 0.
        retByte[curPos] = (byte) field5.length(); curPos += 1;
        if (field5.length() != 0) {
            System.arraycopy(ClientUtils.toByteArray(field5), 0, retByte, curPos, field5.length()); curPos += field5.length();
        }
        // field6 has no length byte of its own; its extent is implied only by the total packet
        // length.
        if (!field6.equals("")) {
            System.arraycopy(ClientUtils.toByteArray(field6), 0, retByte, curPos, field6.length());
        }
        return retByte;
    }

    /**
     * Common packet header: tag byte, length of {@code head}, {@code head}, operation byte
     * and a 10-character padded field. The length byte holds the decimal length read as hex.
     */
    public static byte[] buildShortPacket(byte header1, String head, byte header2, String operatorCode) {
        byte[] headBytes = ClientUtils.toByteArray(head);
        // The 13 fixed bytes are the tag, the length byte, the operation byte and the 10-byte
        // field.
        byte[] shortRetByte = new byte[headBytes.length + 13];
        shortRetByte[0] = header1;
        // The decimal length is read as hex, so a 12-byte head gives "12", which is 0x12 = 18.
        // Byte.parseByte rejects anything above 0x7F, so a head of 80 bytes or more throws
        // NumberFormatException.
        shortRetByte[1] = Byte.parseByte(String.valueOf(headBytes.length), 16);
        System.arraycopy(headBytes, 0, shortRetByte, 2, headBytes.length);
        shortRetByte[headBytes.length + 2] = header2;
        int k = headBytes.length + 2 + 1;
        // Exactly 10 bytes are taken from the converted, padded operatorCode.
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(operatorCode, 10)), 0, shortRetByte, k, 10);
        return shortRetByte;
    }

    /**
     * operatorCode is passed as the head and time as the 10-byte field. Appended after them are
     * personnelCode in 18 bytes, a length-prefixed personnelIDLen, then personnelID and timeEnded
     * in 6 bytes each.
     */
    public static byte[] buildPrintedPacket(byte printedField, byte header2,
            String time, String operatorCode, String personnelCode, String personnelIDLen,
            String personnelID, String timeEnded) {
        byte[] shortRetByte = buildShortPacket(printedField, operatorCode, header2, time);
        // With a 3-character personnelIDLen the tail is 18+1+3+6+6 = 34 bytes.
        byte[] retByte = new byte[shortRetByte.length + 18 + 1 + personnelIDLen.length() + 6 + 6];
        System.arraycopy(shortRetByte, 0, retByte, 0, shortRetByte.length);

        int curPos = shortRetByte.length;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(personnelCode, 18)), 0, retByte, curPos, 18); curPos += 18;
        retByte[curPos] = (byte) personnelIDLen.length(); curPos += 1;
        System.arraycopy(ClientUtils.toByteArray(personnelIDLen), 0, retByte, curPos, personnelIDLen.length()); curPos += personnelIDLen.length();
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(personnelID, 6)), 0, retByte, curPos, 6); curPos += 6;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(timeEnded, 6)), 0, retByte, curPos, 6);

        // Prints the whole packet to standard output, decoded with the platform default charset.
        String str = new String(retByte);
        System.out.println(str);
        return retByte;
    }

    /**
     * Has the same head and 10-byte field order as buildPrintedPacket: operatorCode is the head
     * and time fills the 10-byte field.
     */
    public static byte[] buildConditionalPacket(byte conditionalField, byte header2,
            String time, String operatorCode, String personnelCode, String personnelIDLen,
            String personnelID, String timeEnterd, String timeEnded) {
        byte[] shortRetByte = buildShortPacket(conditionalField, operatorCode, header2, time);
        byte[] retByte = new byte[shortRetByte.length + 40 + 18 + 1 + personnelIDLen.length() + 6 + 6 + 6];
        System.arraycopy(shortRetByte, 0, retByte, 0, shortRetByte.length);

        int curPos = shortRetByte.length;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(personnelCode, 18)), 0, retByte, curPos, 18); curPos += 18;
        retByte[curPos] = (byte) personnelIDLen.length(); curPos += 1;
        System.arraycopy(ClientUtils.toByteArray(personnelIDLen), 0, retByte, curPos, personnelIDLen.length()); curPos += personnelIDLen.length();
        // Only tag 0x2E writes personnelID, timeEnterd and timeEnded. With any other tag those
        // positions keep the zeros Java puts in a new array.
        if (conditionalField == (byte) 0x2E) {
        	System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(personnelID, 6)), 0, retByte, curPos, 6); curPos += 6;
        	System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(timeEnterd, 6)), 0, retByte, curPos, 6);
        	// curPos is not advanced after timeEnterd, so timeEnded is placed at curPos + 6 to
        	// follow it.
        	System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(timeEnded, 6)), 0, retByte, curPos + 6, 6);
        }

        String str = new String(retByte);
        System.out.println(str);
        return retByte;
    }

    /**
     * After the short packet, with operatorCode as head, come personnelCode in 13 bytes and
     * prevStatus in 1. Then one station byte, time2 in 6 bytes, a length-prefixed personnelIDLen
     * and personnelID in 12 bytes.
     */
    public static byte[] buildCodedPacket(byte codedField, byte header2,
            String time, String operatorCode, String personnelCode, String prevStatus,
            String station, String time2, String personnelIDLen, String personnelID) {
        byte[] shortRetByte = buildShortPacket(codedField, operatorCode, header2, time);
        // With a 2-character personnelIDLen the tail is 13+1+1+6+1+2+12 = 36 bytes.
        byte[] retByte = new byte[shortRetByte.length + 13 + 1 + 1 + 6 + 1 + personnelIDLen.length() + 12];
        System.arraycopy(shortRetByte, 0, retByte, 0, shortRetByte.length);

        int curPos = shortRetByte.length;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(personnelCode, 13)), 0, retByte, curPos, 13); curPos += 13;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(prevStatus, 1)), 0, retByte, curPos, 1); curPos += 1;
        // station is read as hex, so "1F" gives 31. The cast keeps the low 8 bits, so "1FF" gives
        // 0xFF and a non-hex string throws NumberFormatException.
        retByte[curPos] = (byte) Integer.parseInt(station, 16); curPos += 1;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(time2, 6)), 0, retByte, curPos, 6); curPos += 6;
        retByte[curPos] = (byte) personnelIDLen.length(); curPos += 1;
        System.arraycopy(ClientUtils.toByteArray(personnelIDLen), 0, retByte, curPos, personnelIDLen.length()); curPos += personnelIDLen.length();
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(personnelID, 12)), 0, retByte, curPos, 12);
        return retByte;
    }

    /**
     * Here time is the head and operatorCode is the 10-byte field. The tail is personnelCode in 19
     * bytes, a length-prefixed prevStatus, and personnelIDLen in 3 bytes. Then come a
     * length-prefixed personnelID, two 6-byte times with tag 0xAE only, and time2 last with no
     * length byte.
     */
    public static byte[] buildDumpedPacket(byte dumpedField1, byte header2,
            String time, String operatorCode, String personnelCode,
            String prevStatus, String personnelIDLen, String personnelID,
            String time2, String timeEnded, String netTime) {
        byte[] shortRetByte = buildShortPacket(dumpedField1, time, header2, operatorCode);
        int size = shortRetByte.length + 19 + 1 + prevStatus.length() + 3 + 1 + personnelID.length() + time2.length();
        // Only tag 0xAE reserves the extra 12 bytes for timeEnded and netTime.
        byte[] retByte = new byte[dumpedField1 == (byte) 0xAE ? size + 12 : size];
        System.arraycopy(shortRetByte, 0, retByte, 0, shortRetByte.length);

        int curPos = shortRetByte.length;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(personnelCode, 19)), 0, retByte, curPos, 19); curPos += 19;
        retByte[curPos] = (byte) prevStatus.length(); curPos += 1;
        System.arraycopy(ClientUtils.toByteArray(prevStatus), 0, retByte, curPos, prevStatus.length()); curPos += prevStatus.length();
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(personnelIDLen, 3)), 0, retByte, curPos, 3); curPos += 3;
        retByte[curPos] = (byte) personnelID.length(); curPos += 1;
        byte[] personnelIDBytes = ClientUtils.toByteArray(personnelID);
        // The copy uses the converted byte count, but the cursor moves by the character count.
        System.arraycopy(personnelIDBytes, 0, retByte, curPos,
                personnelIDBytes.length);	curPos += personnelID.length();
        if (dumpedField1 == (byte) 0xAE) {
            byte[] timeEndedBytes = ClientUtils.toByteArray(timeEnded);
            System.arraycopy(timeEndedBytes, 0, retByte, curPos,
                    timeEndedBytes.length);	curPos += 6;
            byte[] netTimeBytes = ClientUtils.toByteArray(netTime);
            System.arraycopy(netTimeBytes, 0, retByte, curPos,
                    netTimeBytes.length);	curPos += 6;
        }
        if (!time2.equals("")) {
            System.arraycopy(ClientUtils.toByteArray(time2), 0, retByte, curPos, time2.length());
        }

        System.out.println("---------------- retByte --------------------");
        // Prints every byte as a signed decimal on its own line.
        for (int i = 0; i < retByte.length; i++) {
            System.out.println(retByte[i]);
        }
        return retByte;
    }

    /**
     * Builds the short-packet layout inline rather than through buildShortPacket, with field1 as
     * head and personnelCode as the 10-byte field. It adds one trailing header3 byte, for a total
     * of field1 length + 14.
     */
    public static byte[] buildFlaggedPacket(byte flaggedField, String field1, byte header2,
            String personnelCode, byte header3) {
        byte[] field1Bytes = ClientUtils.toByteArray(field1);
        byte[] shortPkt = new byte[field1Bytes.length + 13 + 1];
        shortPkt[0] = flaggedField;
        // Same hex reading as buildShortPacket: a 9-byte field1 gives 0x09, and lengths of 80 or
        // more throw.
        shortPkt[1] = Byte.parseByte(String.valueOf(field1Bytes.length), 16);
        System.arraycopy(field1Bytes, 0, shortPkt, 2, field1Bytes.length);

        int curPos = field1Bytes.length + 2;
        shortPkt[curPos] = header2; curPos += 1;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(personnelCode, 10)), 0, shortPkt, curPos, 10); curPos += 10;
        shortPkt[curPos] = header3;
        return shortPkt;
    }

    /**
     * Always tags with 0x28, with header1 as the operation byte and header2 as the 10-byte field.
     * It appends header3 in 3 bytes, one byte derived from header3, and a length-prefixed header4.
     */
    public static byte[] buildPaddedPacket(byte header1, String header2, String head, String header3, String header4) {
        byte[] shortRetByte = buildShortPacket((byte) 0x28, head, header1, header2);
        byte[] reply = new byte[shortRetByte.length + 3 + 1 + 1 + header4.length()];
        System.arraycopy(shortRetByte, 0, reply, 0, shortRetByte.length);
        int i = shortRetByte.length;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(header3, 3)), 0, reply, i, 3);	i += 3;
        // This byte comes from header3 itself through ClientUtils.fromOperatorCode, so header3
        // fills two consecutive fields.
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(ClientUtils.fromOperatorCode(header3), 1)), 0, reply, i, 1);	i += 1;
        reply[i] = (byte) header4.length();	i += 1;
        System.arraycopy(ClientUtils.toByteArray(header4), 0, reply, i, header4.length());

        System.out.println("---------------- retByte --------------------");
        for (int j = 0; j < reply.length; j++) {
            System.out.println(reply[j]);
        }
        return reply;
    }

    /**
     * field6 picks the tag: true gives 0x8E and false gives 0x94; a null field6 throws
     * NullPointerException on unboxing. The 14-byte tail is field5 in 1 byte followed by field4 in
     * 13.
     */
    public static byte[] buildBooleanPacket(byte field1, String field2, String field3, String field4, String field5, Boolean field6) {
        byte[] shortPkt = buildShortPacket(((field6) ? (byte) 0x8E : (byte) 0x94), field3, field1, field2);
        byte[] retByte = new byte[shortPkt.length + 1 + 13];
        System.arraycopy(shortPkt, 0, retByte, 0, shortPkt.length);

        int curPos = shortPkt.length;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(field5, 1)), 0, retByte, curPos, 1); curPos += 1;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(field4, 13)), 0, retByte, curPos, 13);
        return retByte;
    }

    /**
     * Always tags with 0x9C. It then appends longField3 in 3 bytes, a byte derived from it,
     * longField4 in 2 bytes, longField6 in 11 bytes and a length-prefixed longField5.
     */
    public static byte[] buildLongPacket(byte longField, String longField2, String head,
            String longField3, String longField4, String longField5, String longField6) {
        byte[] shortRetByte = buildShortPacket((byte) 0x9C, head, longField, longField2);
        byte[] reply = new byte[shortRetByte.length + 3 + 1 + 2 + 11 + 1 + longField5.length()];
        System.arraycopy(shortRetByte, 0, reply, 0, shortRetByte.length);
        int i = shortRetByte.length;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(longField3, 3)), 0, reply, i, 3); i += 3;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(ClientUtils.fromOperatorCode(longField3), 1)), 0, reply, i, 1); i += 1;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(longField4, 2)), 0, reply, i, 2); i += 2;
        // A blank or whitespace-only longField6 becomes eleven '0' characters. Otherwise exactly
        // 11 bytes are copied, so a shorter non-blank value makes System.arraycopy throw.
        System.arraycopy(ClientUtils.toByteArray(longField6.trim().length() == 0 ? "00000000000" : longField6), 0, reply, i, 11); i += 11;
        reply[i] = (byte) longField5.length(); i += 1;
        System.arraycopy(ClientUtils.toByteArray(longField5), 0, reply, i, longField5.length());

        System.out.println("---------------- retByte --------------------");
        for (int j = 0; j < reply.length; j++) {
            System.out.println(reply[j]);
        }
        return reply;
    }


    /**
     * goal picks the tag: true gives 0x86 and false gives 0x8A. The tail is field4 in 4 bytes,
     * field5 in 8, field7 in 6, then a length byte and field6.
     */
    public static byte[] buildBoolPacket(byte field1, String field2, String field3, String field4, String field5, String field6,String field7, boolean goal) {
        byte[] shortPkt = buildShortPacket(((goal) ? (byte)0x86:(byte)0x8A), field3, field1, field2);
        byte[] retByte = new byte[shortPkt.length + 4 + 8 + 6 + 1 + field6.length()];
        System.arraycopy(shortPkt, 0, retByte, 0, shortPkt.length);
        int curPos = shortPkt.length;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(field4, 4)), 0, retByte, curPos, 4); curPos += 4;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(field5, 8)), 0, retByte, curPos, 8); curPos += 8;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(field7, 6)), 0, retByte, curPos, 6); curPos += 6;
        // A field6 of "0" is sent as length 0 with no content. The array was still sized with its
        // one character, so it ends in one extra zero byte.
        if(field6.equals("0")){
        	retByte[curPos] = 0;
        }else{
        	retByte[curPos] = (byte) field6.length();
        }
        if(field6.length() > 0 && !field6.equals("0")){
            // Only here does the pre-increment step past the length byte, because curPos was left
            // on it.
            System.arraycopy(ClientUtils.toByteArray(field6), 0, retByte, ++curPos, field6.length());
        }
        return retByte;
    }

    /**
     * field8 == 1 gives tag 0x98; any other value gives 0x70. The tail holds statusField in 6
     * bytes, field3 in 8, field4 in 6, a length-prefixed field5, field6 in 10, ten bytes from "0",
     * the field7 flag and a constant '1'.
     */
    public static byte[] buildStatusPacket(String headerField, byte statusField1, String header,
            String statusField, String field3, String field4, String field5, String field6, boolean field7, short field8) {
        byte statusField2 = (byte) 0x70;
        if (field8 == 1) {
            statusField2 = (byte) 0x98;
        }
        byte[] shortRetByte = buildShortPacket(statusField2, headerField, statusField1, header);
        // The sum reduces to 43 + field5 length, matching the bytes written; a 4-character field5
        // gives a 47-byte tail.
        byte[] fetchByte = new byte[shortRetByte.length + 6 + 8 + 6 + 10 + 11 - 1 + 1 + 1 + field5.length() +1];
        byte retByte[] = fetchByte;
        int i = shortRetByte.length;
        System.arraycopy(shortRetByte, 0, retByte, 0, i);
        // Left-pads with '0' to at least six characters before padWithZeros, so "42" becomes
        // "000042".
        while (statusField.length() < 6) {
            statusField = "0".concat(statusField);
        }

        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(statusField, 6)), 0, retByte, i, 6); i += 6;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(field3, 8)), 0, retByte, i, 8); i += 8;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(field4, 6)), 0, retByte, i, 6); i += 6;
        retByte[i] = (byte) field5.length(); i += 1;
        System.arraycopy(ClientUtils.toByteArray(field5), 0, retByte, i, field5.length()); i += field5.length();
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(field6, 10)), 0, retByte, i, 10); i += 10;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros("0", 10)), 0, retByte, i, 10); i += 10;
        // field7 becomes the character '1' or '0', and the last byte is always '1'.
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(field7 ? "1" : "0", 1)), 0, retByte, i, 1); i += 1;
        System.arraycopy(ClientUtils.toByteArray("1"), 0, retByte, i, 1);
        return retByte;
    }

    /**
     * Uses tag 0x76, operation byte 1 and the fixed 10-character field "4444444444", with header
     * as the head. It appends time left-padded to 6 bytes and head in 8, for a 14-byte tail.
     */
    public static byte[] buildZeroPaddedPacket(String header, String time, String head) {
        byte[] shortRetByte = buildShortPacket((byte) 0x76, header, (byte) 1, "4444444444");
        byte[] fetchByte = new byte[shortRetByte.length + 6 + 8];
        byte retByte[] = fetchByte;
        int i = shortRetByte.length;
        System.arraycopy(shortRetByte, 0, retByte, 0, i);
        while (time.length() < 6) {
            time = "0".concat(time);
        }

        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(time, 6)), 0, retByte, i, 6); i += 6;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(head, 8)), 0, retByte, i, 8);
        return retByte;
    }

    /**
     * Uses tag 0x72 with the same fixed operation byte and 10-character field as
     * buildZeroPaddedPacket. It writes time in 6 bytes, head in 8 and a length-prefixed message.
     */
    public static byte[] buildSizedPacket(String header, String time, String head, String message) {
        byte[] shortRetByte = buildShortPacket((byte) 0x72, header, (byte) 1, "4444444444");
        byte[] fetchByte = new byte[shortRetByte.length + 6 + 8 + 1 + 15 + message.length()];
        byte retByte[] = fetchByte;
        int i = shortRetByte.length;
        System.arraycopy(shortRetByte, 0, retByte, 0, i);
        while (time.length() < 6) {
            time = "0".concat(time);
        }

        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(time, 6)), 0, retByte, i, 6); i += 6;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(head, 8)), 0, retByte, i, 8); i += 8;
        retByte[i] = (byte) message.length(); i += 1;
        System.arraycopy(ClientUtils.toByteArray(message), 0, retByte, i, message.length());
        return retByte;
    }

    /**
     * Uses tag 0x74 and the fixed 10-character field. It writes mainID left-padded to 6 bytes,
     * message in 8 and a length-prefixed remain.
     */
    public static byte[] buildCountedPacket(String header, String field2, String mainID, String message, String remain) {
        byte[] shortRetByte = buildShortPacket((byte) 0x74, header, (byte) 1, "4444444444");
        byte[] fetchByte = new byte[shortRetByte.length + 6 + 8 + 1 + 15 +remain.length()];
        byte retByte[] = fetchByte;
        int i = shortRetByte.length;
        System.arraycopy(shortRetByte, 0, retByte, 0, i);
        while (mainID.length() < 6) {
            mainID = "0".concat(mainID);
        }

        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(mainID, 6)), 0, retByte, i, 6); i += 6;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(message, 8)), 0, retByte, i, 8); i += 8;
        retByte[i] = (byte) remain.length(); i += 1;
        System.arraycopy(ClientUtils.toByteArray(remain), 0, retByte, i, remain.length()); i += remain.length();
        // Only field2's character count is sent, never its content; a 12-character field2 writes
        // "12" padded to 6 bytes.
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(String.valueOf(field2.length()), 6)), 0, retByte, i, 6);
        return retByte;
    }

    /**
     * field4 picks the tag: true gives 0x84 and false gives 0x88. After the fixed header come
     * field2 left-padded to 4 bytes and header in 8, for a total of short packet + 12.
     */
    public static byte[] buildFlaggedSizePacket(String headerField, String field2, String header, boolean field4) {
        byte statusField2 = (field4) ? (byte) 0x84 : (byte) 0x88;
        byte[] shortRetByte = buildShortPacket(statusField2, headerField, (byte) 1, "4444444444");
        byte[] fetchByte = new byte[shortRetByte.length + 4 + 8];
        byte retByte[] = fetchByte;
        int i = shortRetByte.length;
        System.arraycopy(shortRetByte, 0, retByte, 0, i);
        while (field2.length() < 4) {
            field2 = "0".concat(field2);
        }

        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(field2, 4)), 0, retByte, i, 4); i += 4;
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(header, 8)), 0, retByte, i, 8);
        return retByte;
    }

    /**
     * Always tags with 0x50, with head as head, loggeField as the operation byte and header as the
     * 10-byte field. It appends length-prefixed operatorCode and ids, submitTime in 4 bytes and
     * the raw endTime bytes.
     */
    public static byte[] buildLoggedPacket(byte loggeField, String head, String header, String operatorCode, String ids, String submitTime, String endTime) {
        byte[] shortRetByte = buildShortPacket((byte) 0x50, head, loggeField, header);
        // The "11 - 1" leaves 10 bytes for endTime. With operatorCode "AB" and ids "123" the tail
        // is 1+2+1+3+4+10 = 21 bytes.
        byte[] reply = new byte[shortRetByte.length + 1 + operatorCode.length() + 1 + ids.length() + 4 + 11 - 1];
        System.arraycopy(shortRetByte, 0, reply, 0, shortRetByte.length);

        int curPos = shortRetByte.length;
        reply[curPos] = (byte) operatorCode.length(); curPos += 1;
        System.arraycopy(ClientUtils.toByteArray(operatorCode), 0, reply, curPos, operatorCode.length()); curPos += operatorCode.length();
        reply[curPos] = (byte) ids.length(); curPos += 1;
        System.arraycopy(ClientUtils.toByteArray(ids), 0, reply, curPos, ids.length()); curPos += ids.length();
        System.arraycopy(ClientUtils.toByteArray(ClientUtils.padWithZeros(submitTime, 4)), 0, reply, curPos, 4); curPos += 4;
        byte[] encMessage = ClientUtils.toByteArray(endTime);
        System.arraycopy(encMessage, 0, reply, curPos, encMessage.length);

        System.out.println("---------------- retByte --------------------");
        for (int i = 0; i < reply.length; i++) {
            System.out.println(reply[i]);
        }
        return reply;
    }
}

package com.aldaria.client.security;

import com.aldaria.client.dto.AppSettings;
import com.aldaria.client.layout.ClientUtils;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The exchange cipher and its keys. Requests and replies are enciphered with triple DES in CBC
 * mode with a zero IV and PKCS#5 padding: a key of 16 bytes (such as the digest of the
 * 16-character exchange key) is used as K1 K2 K1, so decryptBytes(encryptBytes(x, k), k) equals x
 * for every x, and the same bytes and key always give the same cipher text.
 */
public final class CryptoUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String CIPHER = "DESede/CBC/PKCS5Padding";
    private static final byte[] IV = new byte[8];
    private static final byte[] SALT = {0x13, 0x57, (byte) 0x9b, (byte) 0xdf, 0x24, 0x68, (byte) 0xac, (byte) 0xe0};
    private static final int ITERATIONS = 1000;

    private CryptoUtils() {
    }

    /**
     * MD5 of the UTF-8 text: 16 bytes, one two-key triple DES key.
     */
    public static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8));
        } catch (NoSuchAlgorithmException e) {
            throw new SecurityException(e);
        }
    }

    /**
     * A 16-byte key from a text (the password, or the hex form of the combined seeds): PBKDF2
     * with HMAC-SHA1 over a fixed salt, so the same text always gives the same key.
     */
    public static byte[] deriveKey(String text) throws NoSuchAlgorithmException, InvalidKeySpecException {
        PBEKeySpec spec = new PBEKeySpec(text.toCharArray(), SALT, ITERATIONS, 128);
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
    }

    /**
     * The session key: the first 16 bytes of SHA-256 over the key followed by the seed as four
     * big-endian bytes.
     */
    public static byte[] deriveKeyFromSeed(byte[] key, int seed) {
        checkKey(key);
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(key);
            md.update(new byte[] {(byte) (seed >>> 24), (byte) (seed >>> 16), (byte) (seed >>> 8), (byte) seed});
            byte[] derived = new byte[16];
            System.arraycopy(md.digest(), 0, derived, 0, derived.length);
            return derived;
        } catch (NoSuchAlgorithmException e) {
            throw new SecurityException(e);
        }
    }

    /**
     * XOR of the UTF-8 bytes of both texts over the longer length; the shorter one counts as
     * zero bytes past its end, and null counts as empty.
     */
    public static byte[] xorStrings(String first, String second) {
        byte[] a = first == null ? new byte[0] : first.getBytes(UTF8);
        byte[] b = second == null ? new byte[0] : second.getBytes(UTF8);
        byte[] result = new byte[Math.max(a.length, b.length)];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) ((i < a.length ? a[i] : 0) ^ (i < b.length ? b[i] : 0));
        }
        return result;
    }

    /**
     * Enciphers the UTF-8 text under the key.
     */
    public static byte[] encryptString(String text, byte[] key) {
        return encryptBytes(text.getBytes(UTF8), key);
    }

    /**
     * Enciphers the text under the digest of the exchange key (AppSettings' token) and gives the
     * cipher text in hex.
     */
    public static String encryptString(String text) {
        return ClientUtils.toHexString(encryptString(text, digest(AppSettings.getToken())));
    }

    public static byte[] encryptBytes(byte[] data, byte[] key) {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    /**
     * The inverse of encryptBytes. A wrong key or a damaged text throws SecurityException.
     */
    public static byte[] decryptBytes(byte[] data, byte[] key) {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] run(int mode, byte[] data, byte[] key) {
        checkKey(key);
        // The key bytes repeat to the 24 bytes triple DES takes: 16 bytes give K1 K2 K1.
        byte[] desKey = new byte[24];
        for (int i = 0; i < desKey.length; i++) {
            desKey[i] = key[i % key.length];
        }
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(mode, new SecretKeySpec(desKey, "DESede"), new IvParameterSpec(IV));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new SecurityException(e);
        }
    }

    private static void checkKey(byte[] key) {
        if (key == null || key.length == 0) {
            throw new SecurityException("no key");
        }
    }
}

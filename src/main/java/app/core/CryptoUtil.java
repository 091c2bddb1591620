package app.core;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    private static final String HEX_DIGITS = "0123456789ABCDEF";

    private static void appendHexByte(StringBuffer result, byte b) {
        result.append("0123456789ABCDEF".charAt((b >> 4) & 0x0F)).append("0123456789ABCDEF".charAt(b & 0x0F));
    }

    private static byte[] deriveKey(byte[] seed) throws Exception { //Generates a 128-bit key from a seed value
        KeyGenerator kgen = KeyGenerator.getInstance(PushHelper.unmaskText(""));
        SecureRandom sr = SecureRandom.getInstance(BuildInfo.unmaskText(""));
        sr.setSeed(seed);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }

    private static byte[] decryptBytes(byte[] keyBytes, byte[] cipherText) throws Exception { // Decrypts the given bytes using the given key
        SecretKeySpec skey = new SecretKeySpec(keyBytes, PushHelper.unmaskText(""));
        Cipher cipher = Cipher.getInstance(BuildInfo.unmaskText(""));
        cipher.init(Cipher.DECRYPT_MODE, skey);
        return cipher.doFinal(cipherText);
    }

    private static byte[] encryptBytes(byte[] keyBytes, byte[] plainText) throws Exception { // Encrypts the given bytes using the given key
        SecretKeySpec skey = new SecretKeySpec(keyBytes, PushHelper.unmaskText(""));
        Cipher cipher = Cipher.getInstance(BuildInfo.unmaskText(""));
        cipher.init(Cipher.ENCRYPT_MODE, skey);
        return cipher.doFinal(plainText);
    }

    public static byte[] hexToBytes(String input) {
        int length = input.length() / 2;
        byte[] buffer = new byte[length];
        for (int i = 0; i < length; i++) {
            buffer[i] = Integer.valueOf(input.substring(i * 2, i * 2 + 2), 16).byteValue();
        }
        return buffer;
    }

    public static String bytesToHex(byte[] bytes) {
        String result = "";
        if(bytes != null) {
            StringBuffer hex = new StringBuffer(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                appendHexByte(hex, bytes[i]);
            }
            result = hex.toString();
        }
        return result;
    }

    public static String decryptHex(String key, String encryptedText) throws Exception { // decrypts the given encrypted text into simple text with the given key as string
        return new String(decryptBytes(deriveKey(key.getBytes()), hexToBytes(encryptedText)));
    }

    public static String decodeHex(String input) { // Returns the text whose bytes the given hex string holds
        return new String(hexToBytes(input));
    }

    public static String encryptString(String key, String plainText) throws Exception { //Takes the input as plain text and key and returns the encrypted string in hex
        return bytesToHex(encryptBytes(deriveKey(key.getBytes()), plainText.getBytes()));
    }

    public static String toHex(String arg) { //Returns the bytes of the string as hex digits
        return bytesToHex(arg.getBytes());
    }

    public static String unmaskText(String text) {
        char[] elements = new char[text.length()];
        int i = elements.length;
        int i2 = i - 1;
        while (i2 >= 0) {
            int i3 = i2 - 1;
            elements[i2] = (char) (text.charAt(i2) ^ 114);
            if (i3 < 0) {
                break;
            }
            i2 = i3 - 1;
            elements[i3] = (char) (text.charAt(i3) ^ 39);
        }
        return new String(elements);
    }

}

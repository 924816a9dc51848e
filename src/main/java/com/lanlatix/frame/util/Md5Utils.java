/*
 * Returns the MD5 digest of a string as lowercase hexadecimal text. Each digest byte becomes two
 * characters from HEX_DIGITS. The result is null if no MD5 provider exists.
 */
package com.lanlatix.frame.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {
    
    public static final char[] HEX_DIGITS = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};

    public static final String md5(String str) {
        String md5 = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the result depends on it. A null
            // str throws NullPointerException.
            byte[] bytes = digest.digest(str.getBytes());
            // The array holds two hex characters per byte, so the 16-byte MD5 digest gives 32
            // characters.
            char[] charArray = new char[bytes.length << 1];
            int index = 0;
            for (byte b : bytes) {
                int next = index + 1;
                char[] digits = HEX_DIGITS;
                // Masking strips the sign extension of negative bytes. For example, 0xAB gives
                // (0xAB & 240) >>> 4 = 10 -> 'a', then 0xAB & 15 = 11 -> 'b'.
                charArray[index] = digits[(b & 240) >>> 4];
                index = next + 1;
                charArray[next] = digits[b & 15];
            }
            md5 = new String(charArray);
        } catch (NoSuchAlgorithmException e) {
        }
        return md5;
    }
}

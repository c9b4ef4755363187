/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters. md5
 * fixes the charset to UTF-8.
 */
package work.zs.mid.sdk.util;

import java.security.MessageDigest;

/**
 * MD5，小写十六进制
 */
public class MD5Util {

    public static String MD5Encode(String origin, String charsetName) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes(charsetName));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into the range 0 to 255, so %02x prints
                // exactly two digits; for example, byte -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String md5(String origin) {
        return MD5Encode(origin, "utf-8");
    }
}

/*
 * Hex-encodes the MD5 digest of a string's bytes in the platform default charset. Each call clones
 * the shared MessageDigest, so concurrent callers do not share its state.
 */
package app.network.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static MessageDigest digest;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();
        }
    }

    public static String md5(String src) {
        byte[] bytes = src.getBytes();
        MessageDigest clone = null;
        try {
            clone = (MessageDigest) digest.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
        clone.update(bytes);
        byte[] hash = clone.digest();
        String result = "";
        for (int i = 0; i < hash.length; i++) {
            String hex = Integer.toHexString(hash[i] & 0xff);
            // Pads single-digit bytes, so 0x0a gives "a" and then "0a", and each byte takes two
            // characters.
            if (hex.length() == 1) {
                result += "0";
            }
            result += hex;
        }
        return result;
    }
}

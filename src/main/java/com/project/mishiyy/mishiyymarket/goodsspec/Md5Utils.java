/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters. Errors are
 * passed on to the caller through throws Exception.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import java.security.MessageDigest;

public class Md5Utils {

    private static final String charset = "utf-8";

    /**
     * md5算法
     */
    public static String md5(String s) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        // An explicit UTF-8 gives the same hash for the same text on any device, whatever its
        // default charset.
        byte[] bytes = digest.digest(s.getBytes(charset));
        return toHex(bytes);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {

            // Masking with 0xFF stops sign extension, so byte -1 becomes "ff", not "ffffffff".
            String str = Integer.toHexString(bytes[i] & 0xFF);
            // 只有一位时前面补0
            if (str.length() == 1)
                result.append("0");
            result.append(str);
        }
        return result.toString();
    }
}

/*
 * Turns a byte array's MD5 digest into a 32-character lowercase hex string by looking up each
 * nibble in a table. Returns null if the digest cannot be computed.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import java.security.MessageDigest;

public class HexMd5 {

    /**
     * 计算字节数组的MD5，返回16进制的字符串。
     */
    public static final String toHexMd5(byte[] src) {
        final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String s = null;
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(src);

            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // >>> binds tighter than &, so the byte is shifted and then masked to its high
                // nibble; for example 0xab gives hexDigits[10] = 'a'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                // The low nibble; 0xab gives hexDigits[11] = 'b'.
                str[k++] = hexDigits[byte0 & 0xf];
            }
            s = new String(str);

        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Private so the class is only used through its static method.
     */
    private HexMd5() {
    }

}

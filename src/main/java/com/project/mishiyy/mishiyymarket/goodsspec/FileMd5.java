/*
 * Computes MD5 digests as 32-character lowercase hex strings, one method for a string's bytes and
 * one for a file's contents. Both catch their own errors and return null on failure. The only
 * exception they let through is the FileNotFoundException from opening the file.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class FileMd5 {

    /**
     * 计算哈希字符串
     *
     * @param text 明文.
     */
    public static String md5Text(String text) {

        String ret = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so for non-ASCII text the hash depends
            // on that charset.
            byte[] results = digest.digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte result : results) {
                // A byte below 0x10 gives one hex digit, so a zero is put in front, for example
                // 0x0a becomes "0a".
                if (Integer.toHexString(0xFF & result).length() == 1) {
                    sb.append(0).append(Integer.toHexString(0xFF & result));
                } else {
                    sb.append(Integer.toHexString(0xFF & result));
                }
            }
            ret = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 计算文件的哈希字符串
     *
     * @throws java.io.FileNotFoundException
     */
    public static String md5File(File f) throws FileNotFoundException {
        String ret = null;
        // Opened outside the try, so a missing file throws FileNotFoundException to the caller
        // instead of returning null.
        FileInputStream in = new FileInputStream(f);
        try {

            FileChannel ch = in.getChannel();
            // Maps the whole file read-only at the length File reports, so the digest reads it
            // without copying it into a byte array.
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, f.length());
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(byteBuffer);
            // Signum 1 makes the 16 digest bytes count as a positive number, so a leading byte
            // such as 0xff does not give a minus sign.
            BigInteger bi = new BigInteger(1, digest.digest());
            // Padded to 32 hex characters, so a digest starting with byte 0x0a keeps its zero.
            ret = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // null when mapping, hashing or formatting threw.
        return ret;
    }
}

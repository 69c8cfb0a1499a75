/*
 * Converts byte arrays to and from Base64 text with the standard alphabet (A–Z, a–z, 0–9, '+',
 * '/') and '=' padding. A static initializer fills ENCODE_TABLE (6-bit value to char) and
 * DECODE_TABLE (ASCII code to 6-bit value, -1 outside the alphabet) before any method runs. encode
 * turns each three input bytes into four characters and pads a final group of one or two bytes.
 * decode strips whitespace, decodes the full groups, then handles the last group on its own
 * because only it may hold padding. Malformed input is reported by returning null.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

/**
 * Base64编解码器
 */

public final class Base64Codec {
    /**
     * Base64解码表
     */
    private static byte[] DECODE_TABLE = null;
    /**
     * Base64编码表
     */
    private static char[] ENCODE_TABLE = null;
    /**
     * 填充标志字符
     */
    private static char PAD_CHAR = '=';
    /**
     * 解码表单元素大小
     */
    private static final int DECODE_SIZE = 128;
    /**
     * Base64编码表大小
     */
    private static final int ALPHABET_LENGTH = 64;
    /**
     * 一组的比特数
     */
    private static final int BITS_PER_GROUP = 24;
    /**
     * 一字节的比特数
     */
    private static final int BYTE_BITS = 8;
    /**
     * 双字节的比特数
     */
    private static final int TWO_BYTE_BITS = 16;
    /**
     * 一组的字符数
     */
    private static final int CHARS_PER_GROUP = 4;
    /**
     * 最小的字节值
     */
    private static final int MIN_BYTE = -128;

    /**
     * 是否为空白字符（空格、回车、换行、水平制表符）
     * @param c 待判断字符
     * @return 是否为空白字符
     */
    private static boolean isWhitespace(char c) {
        return (c == ' ') || (c == '\r') || (c == '\n') || (c == '\t');
    }

    /**
     * 判断特定字符是否填充标志字符
     * @param c 待判断字符
     * @return 是否填充标志字符
     */
    private static boolean isPad(char c) {
        return (c == PAD_CHAR);
    }

    /**
     * 判断字符是否为有效可解码字符
     * @param c 待判断字符
     * @return 是否为有效可解码字符
     */
    private static boolean isValidBase64Char(char c) {
        // The c < 128 test keeps the lookup inside the 128-entry table; '=' and every other
        // character outside the alphabet map to -1 and so count as invalid.
        return c < 128 && DECODE_TABLE[c] != -1;
    }

    /**
     * 对特定二进制类型数据进行Base64编码
     * @param source 原数据二进制值
     * @return Base64编码后的字符串
     */
    public static String encode(byte[] source) {
        if (source == null)
            return null;
        // A non-null empty array encodes to the empty string.
        if (source.length * BYTE_BITS == 0)
            return "";

        // The leftover bits can only be 0, 8 or 16. Example: 4 bytes give 32 bits, so one full
        // group plus 8 extra bits, and dest holds 8 characters ending in "==".
        int numberGroups = (source.length * BYTE_BITS) / BITS_PER_GROUP;
        int numExtraBits = (source.length * BYTE_BITS) % BITS_PER_GROUP;
        // 如果不是一整组则额外叠加编码
        char[] dest = new char[numExtraBits != 0 ? (numberGroups + 1) * CHARS_PER_GROUP
                : numberGroups * CHARS_PER_GROUP];

        byte byte1;
        byte byte2;
        byte byte3;
        byte splitByte1;
        byte splitByte2;
        byte tmp;
        int sourceIndex = 0;
        int destIndex = 0;
        // Example: bytes 77, 97, 110 give indexes 19, 22, 5, 46, which encode as "TWFu".
        for (int i = 0; i < numberGroups; i++) {
            byte1 = source[sourceIndex++];
            byte2 = source[sourceIndex++];
            byte3 = source[sourceIndex++];
            // 掩码
            splitByte1 = (byte) (byte2 & 0x0F);
            splitByte2 = (byte) (byte1 & 0x03);
            // 第一个字节的高6位作为第一个字符
            tmp = (byte1 & -128) == 0 ? (byte) (byte1 >> 2)
                    : (byte) ((byte1 >> 2) ^ 0xC0);
            // For a negative byte the arithmetic shift copies the sign bit into the top bits, and
            // the XOR in the ternary above clears them, so the index stays in 0..63; byte1 = -1
            // gives 63.
            dest[destIndex++] = ENCODE_TABLE[tmp];
            // 第一个字节的低2位与第二个字节的高4位组成第二个字符
            tmp = (byte2 & -128) == 0 ? (byte) (byte2 >> 4)
                    : (byte) ((byte2 >> 4) ^ 0xF0);
            // byte1's low 2 bits, shifted left 4, sit above byte2's top nibble to form a 6-bit
            // index; 0xF0 clears the sign extension the same way.
            dest[destIndex++] = ENCODE_TABLE[tmp | (splitByte2 << 4)];
            // 第二个字节的低4位与第三个字节的高2位组成第三个字符
            tmp = (byte3 & -128) == 0 ? (byte) (byte3 >> 6)
                    : (byte) ((byte3 >> 6) ^ 0xFC);
            // byte2's low nibble, shifted left 2, joins byte3's top 2 bits; 0xFC removes the
            // sign-extended bits.
            dest[destIndex++] = ENCODE_TABLE[tmp | (splitByte1 << 2)];
            // 第三个字节的低6位作为第四个字符
            tmp = (byte) (byte3 & 0x3F);
            dest[destIndex++] = ENCODE_TABLE[tmp];
        }
        if (numExtraBits == 8) {
            byte1 = source[sourceIndex];
            // 第一个字节的低2位
            splitByte1 = (byte) (byte1 & 0x03);
            // 第一个字节的高6位作为第一个字符
            tmp = (byte1 & (byte) 128) == 0 ? (byte) (byte1 >> 2)
                    : (byte) ((byte1 >> 2) ^ 0xC0);
            dest[destIndex++] = ENCODE_TABLE[tmp];
            // 第一个字节的低2位作为第二个字符、后续两位用填充字符补齐
            dest[destIndex++] = ENCODE_TABLE[splitByte1 << 4];
            // The two unused positions become '=' so the length stays a multiple of 4; the single
            // byte 77 encodes as "TQ==".
            dest[destIndex++] = PAD_CHAR;
            dest[destIndex] = PAD_CHAR;
        } else if (numExtraBits == 16) {
            // Example: bytes 77, 97 give indexes 19, 22 and (97 & 0x0F) << 2 = 4, so the output is
            // "TWE=".
            byte1 = source[sourceIndex++];
            byte2 = source[sourceIndex++];
            splitByte1 = (byte) (byte2 & 0x0F);
            splitByte2 = (byte) (byte1 & 0x03);
            // 第一个字节的高6位作为第一个字符
            tmp = (byte1 & (byte) 128) == 0 ? (byte) (byte1 >> 2)
                    : (byte) ((byte1 >> 2) ^ 0xC0);
            dest[destIndex++] = ENCODE_TABLE[tmp];
            // 第一个字节的低2位与第二个字节的高4位组成第二个字符
            tmp = (byte2 & (byte) 128) == 0 ? (byte) (byte2 >> 4)
                    : (byte) ((byte2 >> 4) ^ 0xF0);
            dest[destIndex++] = ENCODE_TABLE[tmp | (splitByte2 << 4)];
            // 第二个字节的低4位作为第三个字符
            dest[destIndex++] = ENCODE_TABLE[splitByte1 << 2];
            // 第四位放置填充字符
            dest[destIndex] = PAD_CHAR;
        }

        return new String(dest);
    }

    /**
     * Base64解码方法
     * @param source Base64编码字符串
     * @return 二进制类型源数据
     */
    public static byte[] decode(String source) {
        if (source == null)
            return null;

        // toCharArray yields a separate array, so stripWhitespace can compact it in place without
        // touching the String.
        char[] sArray = source.toCharArray();
        int sLength = stripWhitespace(sArray);
        // The length is counted after whitespace removal, and any count that is not a multiple of
        // 4 is rejected, e.g. "TWE" returns null.
        if (sLength % CHARS_PER_GROUP != 0)
            return null;
        // Empty or whitespace-only input decodes to an empty array.
        if (sLength == 0)
            return new byte[0];

        int numberQuadruple = sLength / CHARS_PER_GROUP;
        // dest assumes three bytes per group; the padded cases below copy into a shorter array
        // instead.
        byte[] dest = new byte[numberQuadruple * (BITS_PER_GROUP / BYTE_BITS)];
        char d1;
        char d2;
        char d3;
        char d4;
        byte sup1 = 0;
        byte sup2 = 0;
        byte sup3 = 0;
        byte sup4 = 0;
        byte k;
        int dIndex = 0;
        int sIndex = 0;
        int j;
        // The loop stops one group short so the last group is handled after it; j is declared
        // outside because it then equals the number of full groups decoded. A '=' in an earlier
        // group fails isValidBase64Char and returns null.
        for (j = 0; j < numberQuadruple - 1; j++) {
            // 判断各字节是否合法
            if (!isValidBase64Char(d1 = sArray[sIndex++]))
                return null;
            if (!isValidBase64Char(d2 = sArray[sIndex++]))
                return null;
            if (!isValidBase64Char(d3 = sArray[sIndex++]))
                return null;
            if (!isValidBase64Char(d4 = sArray[sIndex++]))
                return null;

            sup1 = DECODE_TABLE[d1];
            sup2 = DECODE_TABLE[d2];
            sup3 = DECODE_TABLE[d3];
            sup4 = DECODE_TABLE[d4];
            // Each sup holds 6 bits: byte one is sup1 plus sup2's top 2 bits, byte two is sup2's
            // low 4 plus sup3's top 4, byte three is sup3's low 2 plus sup4; the cast drops bits
            // shifted above 8.
            k = (byte) ((sup1 << 2) | (sup2 >> 4));
            dest[dIndex++] = k;
            k = (byte) (((sup2 & 0x0F) << 4) | ((sup3 >> 2) & 0x0F));
            dest[dIndex++] = k;
            k = (byte) ((sup3 << 6) | (sup4));
            dest[dIndex++] = k;
        }
        // 对最后一组的有效位进行解码
        if (!isValidBase64Char(d1 = sArray[sIndex++]))
            return null;
        if (!isValidBase64Char(d2 = sArray[sIndex++]))
            return null;

        sup1 = DECODE_TABLE[d1];
        sup2 = DECODE_TABLE[d2];
        d3 = sArray[sIndex++];
        d4 = sArray[sIndex++];
        // A last or third-to-last character outside the alphabet sends the group to the padding
        // checks; otherwise it decodes as three full bytes.
        if (!isValidBase64Char(d3) || !isValidBase64Char(d4)) {
            if (isPad(d3) && isPad(d4)) {//判断最后两个字符是否填充符
                // With "xx==" only 8 bits carry data, so sup2's low 4 bits must be zero; "TQ=="
                // has sup2 = 16, 16 & 0x0F = 0, giving the single byte 77.
                if ((sup2 & 0x0F) != 0)// 编码字符不够，故译码有错
                    return null;
                // dIndex equals j * 3 here, so the last byte lands right after the bytes from the
                // full groups.
                byte[] tempData = new byte[j * 3 + 1];
                System.arraycopy(dest, 0, tempData, 0, j * 3);
                tempData[dIndex] = (byte) ((sup1 << 2) | (sup2 >> 4));
                return tempData;
            } else if (!isPad(d3) && isPad(d4)) {// 判断其中是否有一个填充符
                // With "xxx=" 16 bits carry data and sup3's low 2 bits must be zero; "TWE=" has
                // sup3 = 4, 4 & 3 = 0, giving bytes 77, 97.
                sup3 = DECODE_TABLE[d3];
                if ((sup3 & 0x03) != 0)
                    return null;
                byte[] tempData = new byte[j * 3 + 2];
                System.arraycopy(dest, 0, tempData, 0, j * 3);
                tempData[dIndex] = (byte) ((sup1 << 2) | (sup2 >> 4));
                tempData[dIndex + 1] = (byte) (((sup2 & 0x0F) << 4) | ((sup3 >> 2) & 0x0F));
                return tempData;
            }
            // Other mixes, such as '=' followed by a letter, are rejected.
            return null;
        }
        sup3 = DECODE_TABLE[d3];
        sup4 = DECODE_TABLE[d4];
        dest[dIndex++] = (byte) ((sup1 << 2) | (sup2 >> 4));
        dest[dIndex++] = (byte) (((sup2 & 0x0F) << 4) | ((sup3 >> 2) & 0x0F));
        dest[dIndex] = (byte) ((sup3 << 6) | (sup4));

        return dest;
    }

    /**
     * 将非空白字符前移并返回去除空白字符后的长度
     *
     * @param dest 待处理的字符数组
     * @return 去除空白字符后的长度
     */
    private static int stripWhitespace(char[] dest) {
        if (dest == null)
            return 0;

        int return_len = 0;
        // The write index never passes the read position, so no unread character is overwritten;
        // characters past the returned length are left as they are and ignored by the caller.
        for (char aDest : dest) if (!isWhitespace(aDest)) dest[return_len++] = aDest;

        return return_len;
    }

    static {
        int i;
        int j;

        // The -1 fill marks every code outside the alphabet; the loops then assign A–Z 0..25, a–z
        // 26..51 and 0–9 52..61.
        DECODE_TABLE = new byte[DECODE_SIZE];
        ENCODE_TABLE = new char[ALPHABET_LENGTH];
        // 初始化解码表
        for (i = 0; i < DECODE_SIZE; i++)
            DECODE_TABLE[i] = (byte) -1;
        // 解码表填充
        for (i = 'Z'; i >= 'A'; i--)
            DECODE_TABLE[i] = (byte) (i - 'A');
        for (i = 'z'; i >= 'a'; i--)
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        for (i = '9'; i >= '0'; i--)
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        DECODE_TABLE['+'] = (byte) 62;
        DECODE_TABLE['/'] = (byte) 63;

        // 编码表填充
        for (i = 0; i <= 25; i++)
            ENCODE_TABLE[i] = (char) ('A' + i);
        // ENCODE_TABLE is the inverse of DECODE_TABLE, so encoding then decoding returns the
        // original bytes.
        for (i = 26, j = 0; i <= 51; i++, j++)
            ENCODE_TABLE[i] = (char) ('a' + j);
        for (i = 52, j = 0; i <= 61; i++, j++)
            ENCODE_TABLE[i] = (char) ('0' + j);
        ENCODE_TABLE[62] = (char) '+';
        ENCODE_TABLE[63] = (char) '/';
    }
}

/*
 * Turns Chinese text into toneless lowercase pinyin through the pinyin4j library. There is one
 * shared instance, created lazily by getInstance, so the output format is set up only once.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音，城市列表按拼音首字母分组时使用
 */
public class PinyinHelper {

    private static PinyinHelper instance;
    /**
     * Configured in the constructor and reused for every character converted.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * synchronized keeps two threads from both seeing null and each creating an instance.
     */
    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    /**
     * Each Chinese character becomes its first reading in pinyin; any other character is kept.
     */
    public String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        // text must not be null. An empty text gives an empty result. Example: "北京" gives
        // "beijing", while "A1" stays "A1".
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // The library class is named in full because this class has the same simple name.
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // readings stays null when the library throws, so the character is kept in that case
            // too.
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}

package com.green.weclass.other.contacts;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Full pinyin spelling of names, for sorting contacts: each Chinese character gives its pinyin
 * (first reading, lower case, no tones, "ü" written "v"), any other character itself in lower
 * case ("张三" gives "zhangsan"). pinyin4j supplies the readings.
 */
public class CharacterParserJava {
    private static final CharacterParserJava INSTANCE = new CharacterParserJava();
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParserJava getInstance() {
        return INSTANCE;
    }

    /**
     * The pinyin of one character, or null if it is not a Chinese character.
     */
    static String pinyinOf(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings == null || readings.length == 0 ? null : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
    }

    public String getSelling(String chs) {
        StringBuilder spelling = new StringBuilder();
        for (char c : chs.toCharArray()) {
            String pinyin = pinyinOf(c);
            spelling.append(pinyin == null ? String.valueOf(Character.toLowerCase(c)) : pinyin);
        }
        return spelling.toString();
    }
}

package com.green.weclass.other.contacts;

/**
 * Pinyin initials of names, for the contact lists' letter sections: each Chinese character gives
 * the first letter of its pinyin in upper case, a Latin letter gives itself in upper case, and any
 * other character stays as it is ("张三" gives "ZS").
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getAllFirstChar(String chs) {
        StringBuilder initials = new StringBuilder();
        for (char c : chs.toCharArray()) {
            String pinyin = CharacterParserJava.pinyinOf(c);
            initials.append(pinyin == null ? Character.toUpperCase(c) : Character.toUpperCase(pinyin.charAt(0)));
        }
        return initials.toString();
    }
}

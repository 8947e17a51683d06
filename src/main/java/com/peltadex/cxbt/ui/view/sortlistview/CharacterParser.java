package com.peltadex.cxbt.ui.view.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * 汉字转拼音（小写、不带声调），由 pinyin4j 完成转换。
 * Characters that are not Chinese are kept as they are; a character with several readings gives
 * its first one.
 */
public class CharacterParser {

    private static CharacterParser instance;

    private final HanyuPinyinOutputFormat format;

    private CharacterParser() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 整句转拼音，如 "北京" 得到 "beijing"，"A1站" 得到 "a1zhan"（非汉字转小写）。
     */
    public String getSelling(String chs) {
        return convert(chs, "");
    }

    /**
     * Same as getSelling, with a comma between the syllables: "北京" gives "bei,jing". A run of
     * other characters stays one part, so "K3北" gives "k3,bei".
     */
    public String getSellingSplit(String chs) {
        return convert(chs, ",");
    }

    private String convert(String chs, String separator) {
        if (chs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean lastWasOther = false;
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            String py = pinyinOf(c);
            if (py != null) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(py);
                lastWasOther = false;
            } else {
                if (sb.length() > 0 && !lastWasOther) {
                    sb.append(separator);
                }
                sb.append(Character.toLowerCase(c));
                lastWasOther = true;
            }
        }
        return sb.toString();
    }

    private String pinyinOf(char c) {
        try {
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (all != null && all.length > 0) {
                return all[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

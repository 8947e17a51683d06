package com.peltadex.cxbt.ui.view.sortlistview;

import java.util.Comparator;

/**
 * 按分组字母排序，"#" 组排在最后；同一字母内按拼音排序。
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        boolean other1 = l1.equals("#");
        boolean other2 = l2.equals("#");
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int c = l1.compareTo(l2);
        if (c != 0) {
            return c;
        }
        String p1 = o1.getPinYin() == null ? "" : o1.getPinYin();
        String p2 = o2.getPinYin() == null ? "" : o2.getPinYin();
        return p1.compareToIgnoreCase(p2);
    }
}

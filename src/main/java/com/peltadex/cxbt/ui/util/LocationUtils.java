/*
 * Tests where a position falls in a grid that is filled row by row with spanCount columns.
 */
package com.peltadex.cxbt.ui.util;

/**
 * Location相关
 */
public class LocationUtils {

    public static boolean isLeft(int itemPosition, int spanCount) {
        return itemPosition % spanCount == 0;
    }

    public static boolean isRight(int itemPosition, int spanCount) {
        return itemPosition % spanCount == spanCount - 1;
    }

    public static boolean isFirstLine(int itemPosition, int spanCount) {
        return itemPosition < spanCount;
    }


    public static boolean isLastLine(int itemPosition, int childCount, int spanCount) {
        // Subtracts the size of the last row; childCount 7 and spanCount 3 give 6 % 3 + 1 = 1, so
        // only position 6 is on the last line.
        return itemPosition >= childCount - ((childCount - 1) % spanCount + 1);
    }

}

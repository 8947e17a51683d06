/*
 * Pins down how ArrayUtils keeps a history in a map under the keys "0", "1" and so on. Adding puts
 * the new value first and drops whatever passes the limit. Reading back walks the keys from "0"
 * and stops at the first one that is missing.
 */
package com.peltadex.cxbt.common.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ArrayUtilsTest {

    @Test
    public void addIntoMapPutsNewFirstAndDropsPastLimit() {
        ArrayUtils<String> utils = new ArrayUtils<String>();
        Map<String, String> history = new HashMap<String, String>();
        history.put("0", "a");
        history.put("1", "b");
        history.put("2", "c");
        Map<String, String> added = utils.addIntoMap(history, "x", 3);
        assertEquals(Arrays.asList("x", "a", "b"), utils.map2Array(added));
    }

    @Test
    public void map2ArrayStopsAtFirstGap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("0", "a");
        map.put("2", "c");
        assertEquals(Arrays.asList("a"), new ArrayUtils<String>().map2Array(map));
    }
}

/*
 * Stand-in for PLDroidPlayer's AVOptions (com.pili.pldroid.player), which no registry serves: the
 * player options, kept by name.
 */
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {

    private final Map<String, Integer> mOptions = new HashMap<String, Integer>();

    public void setInteger(String key, int value) {
        mOptions.put(key, value);
    }
}

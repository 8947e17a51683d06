/*
 * Callback through which a listener receives a selected BBSChannel together with a pcId.
 */
package com.peltadex.cxbt.ui.fragment;

import com.peltadex.cxbt.bean.BBSChannel;

public interface BBSChannelListener {

    void onChannelSelected(BBSChannel bbsChannel, String pcId);
}

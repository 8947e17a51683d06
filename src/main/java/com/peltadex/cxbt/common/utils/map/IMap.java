/*
 * Two lifecycle callbacks, start and destroy, for implementing map classes.
 */
package com.peltadex.cxbt.common.utils.map;

public interface IMap {

    void onDestory();

    void onStart();
}

/*
 * Stand-in for FlycoDialog's OnOperItemClickL (com.flyco.dialog.listener): tells which item of an
 * action sheet was tapped.
 */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}

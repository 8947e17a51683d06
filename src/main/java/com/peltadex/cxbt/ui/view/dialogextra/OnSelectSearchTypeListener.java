/*
 * Callback that receives the chosen search type as one of the fixed strings offered by the bus
 * bubble popup.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

public interface OnSelectSearchTypeListener {
    void onSelectType(String type);

}

/*
 * Callback that receives the text present in the edit dialog when the user confirms.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

public interface OnClickComfirmListener {
	void onClickConfirm(String content);
}

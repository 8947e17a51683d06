/*
 * Declares a BaseDialog subclass whose content view is null and whose pre-show setup does nothing,
 * so it adds no UI of its own.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;

public class DateEditDialog extends BaseDialog {

    public DateEditDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return null;
    }

    @Override
    public void setUiBeforShow() {

    }

}

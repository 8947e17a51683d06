/*
 * Provides a Dialog whose window is centred when it is built and can later be stretched to the
 * full display size by initWholeScreen. setOutSideCancelable turns any given view into a
 * tap-to-dismiss area. Both window methods cast the context to Activity, so the dialog must be
 * created with an Activity context.
 */
package com.peltadex.cxbt.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 覆盖主要标题窗体的的dialog
 */
public class CoverDialog extends Dialog {
    private View v;

    public CoverDialog(Context context, int style) {
        super(context, style);
        initDialogWindow(context);
    }

    private void initDialogWindow(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = this.getWindow();
        // Only the gravity is changed here. The layout params are written back otherwise
        // untouched.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    //初始化Dialog
    public void initWholeScreen(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);//可以将左上角的坐标原点变成中心店，
        // With centre gravity, an offset of zero on both axes keeps the window exactly centred.
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Width and height are set to the display's full pixel size, so the dialog covers the
        // whole screen.
        lp.width = ((Activity) context).getWindowManager().getDefaultDisplay()
                .getWidth(); // 宽度
        lp.height = ((Activity) context).getWindowManager().getDefaultDisplay()
                .getHeight(); // 高度
        dialogWindow.setAttributes(lp);
    }

    /**
     * Any click on the given view dismisses the dialog, for example a backdrop view behind the
     * content.
     */
    public void setOutSideCancelable(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

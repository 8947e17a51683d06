package com.peltadex.cxbt.ui.view.datepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 日期选择对话框：标题、确认和取消按钮文字由调用者给出，确认时回调 IgetDate.getDate(年, 月, 日)。
 * The month is zero-based, as DatePicker gives it (January is 0). The picker starts on today.
 */
public class DatePickDialog {

    private final Activity activity;
    private final IgetDate listener;
    private final String title;
    private final String confirmText;
    private final String cancelText;

    public DatePickDialog(Activity activity, IgetDate listener, String title, String confirmText, String cancelText) {
        this.activity = activity;
        this.listener = listener;
        this.title = title;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    public void show() {
        final DatePicker picker = new DatePicker(activity);
        Calendar today = Calendar.getInstance();
        picker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), null);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(picker)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picker.clearFocus();
                        if (listener != null) {
                            listener.getDate(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        }
                    }
                })
                .setNegativeButton(cancelText, null)
                .show();
    }

    public interface IgetDate {
        void getDate(int year, int month, int day);
    }
}

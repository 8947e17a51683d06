/*
 * Dialog with two PickerViews for choosing a time of day as hours and minutes. Each time the UI is
 * prepared, the lists "00"–"23" and "00"–"59" are rebuilt and loaded, and starting positions 6 and
 * 30 are passed to the pickers. Confirm joins the two selected entries as "HH:MM", for example
 * "06:30", hands the result to the listener and closes the dialog. Cancel only closes it.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.PickerView;

import java.util.ArrayList;
import java.util.List;

public class TimePickerDialog extends BaseDialog {

    /**
     * Both lists are rebuilt and reassigned on every call to getHours and getMins.
     */
    private List<String> hours;
    private List<String> mins;

    private PickerView pickerViewHour, pickerViewMin;
    private Button cancelBtn, comfirmBtn;

    private ClickComfirmListener clickComfirmListener;

    public TimePickerDialog(Context context) {
        super(context);
    }

    public ClickComfirmListener getClickComfirmListener() {
        return clickComfirmListener;
    }

    public void setClickComfirmListener(ClickComfirmListener clickComfirmListener) {
        this.clickComfirmListener = clickComfirmListener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        showAnim(new BounceTopEnter());
        View view = View.inflate(mContext, R.layout.time_picker_layout, null);
        view.setBackgroundDrawable(com.flyco.dialog.utils.CornerUtils.cornerDrawable(Color.parseColor("#f2f2f2"), dp2px(5)));

        pickerViewHour = (PickerView) view.findViewById(R.id.time_picker_hour);
        pickerViewMin = (PickerView) view.findViewById(R.id.time_picker_min);
        cancelBtn = (Button) view.findViewById(R.id.dialog_edit_cancel);
        comfirmBtn = (Button) view.findViewById(R.id.dialog_edit_comfirm);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        initView(getHours(), getMins());
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        comfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm does nothing and the dialog stays open.
                if (clickComfirmListener != null) {
                    String time = pickerViewHour.getSelectedContent() + ":" + pickerViewMin.getSelectedContent();
                    clickComfirmListener.onClickComfirm(time);
                    dismiss();
                }
            }
        });
    }


    /**
     * Pads values below 10 with a leading zero, so 7 becomes "07" while 13 stays "13". The joined
     * time therefore always has two-digit parts.
     */
    private List<String> getHours() {
        hours = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + String.valueOf(i));
            } else {
                hours.add(String.valueOf(i));
            }
        }
        return hours;
    }

    private List<String> getMins() {
        mins = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                mins.add("0" + String.valueOf(i));
            } else {
                mins.add(String.valueOf(i));
            }
        }
        return mins;
    }

    private void initView(List<String> hours, List<String> mins) {
        pickerViewHour.setData(hours);
        // Entry 6 of the hour list is "06", and entry 30 of the minute list is "30".
        pickerViewHour.setSelected(6);
        pickerViewMin.setData(mins);
        pickerViewMin.setSelected(30);
    }

    public interface ClickComfirmListener {
        void onClickComfirm(String time);
    }

}

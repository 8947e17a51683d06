/*
 * Small dialog offering two choices, man and woman, which are reported to a listener as string
 * codes. Neither choice closes the dialog, so the listener must dismiss it if needed.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.peltadex.cxbt.R;

public class SexSelectDialog extends BaseDialog {

    private TextView tvMan, tvWoman;

    /**
     * Codes sent to the listener: man is "1" and woman is "0". TypeSelectDialog maps the same two
     * views the other way round.
     */
    private static final String MAN_TYPE = "1";
    private static final String WOMAN_TYPE = "0";

    private OnSelectSexListener onSelectSexListener;

    public SexSelectDialog(Context context) {
        super(context);
    }

    public OnSelectSexListener getOnSelectSexListener() {
        return onSelectSexListener;
    }

    public void setOnSelectSexListener(OnSelectSexListener onSelectSexListener) {
        this.onSelectSexListener = onSelectSexListener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new BounceTopEnter());
        View view = View.inflate(mContext, R.layout.userinfo_edit_sex, null);
        view.setBackgroundDrawable(com.flyco.dialog.utils.CornerUtils.cornerDrawable(Color.parseColor("#f2f2f2"), dp2px(5)));

        tvMan = (TextView) view.findViewById(R.id.dialog_sex_man);
        tvWoman = (TextView) view.findViewById(R.id.dialog_sex_woman);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Clicks on either option are ignored while no listener is set.
        tvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectSexListener != null) {
                    onSelectSexListener.onSelectSex(MAN_TYPE);
                }
            }
        });

        tvWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectSexListener != null) {
                    onSelectSexListener.onSelectSex(WOMAN_TYPE);
                }
            }
        });

    }

    public interface OnSelectSexListener {
        void onSelectSex(String sex);
    }

}

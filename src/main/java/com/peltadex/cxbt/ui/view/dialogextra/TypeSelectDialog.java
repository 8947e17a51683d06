/*
 * Reuses the sex-selection layout as a two-choice order-type dialog. It relabels the options
 * "按月订购" (order by month) and "按次订购" (order per use). Clicks report "0" for the monthly option and
 * "1" for the per-use option, and the dialog does not dismiss itself.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.peltadex.cxbt.R;

public class TypeSelectDialog extends BaseDialog {

    private TextView tvMan, tvWoman;

    /**
     * Despite their names, "0" is sent for the first, monthly option and "1" for the second,
     * per-use option.
     */
    private static final String MAN_TYPE = "0";
    private static final String WOMAN_TYPE = "1";

    private OnSelectSexListener onSelectSexListener;

    public TypeSelectDialog(Context context) {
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
        View view = View.inflate(mContext, R.layout.userinfo_edit_sex, null);
        view.setBackgroundDrawable(com.flyco.dialog.utils.CornerUtils.cornerDrawable(Color.parseColor("#f2f2f2"), dp2px(5)));
        tvMan = (TextView) view.findViewById(R.id.dialog_sex_man);
        // Overwrites the layout's labels, so the same layout serves both this dialog and
        // SexSelectDialog.
        tvMan.setText("按月订购");
        tvWoman = (TextView) view.findViewById(R.id.dialog_sex_woman);
        tvWoman.setText("按次订购");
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

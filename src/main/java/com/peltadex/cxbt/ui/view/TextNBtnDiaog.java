/*
 * A confirmation dialog built on FlycoDialog's BaseDialog. onCreateView inflates the layout and
 * wires up the buttons. The setters only store strings, which setUiBeforShow later copies into the
 * views, so the setters must be called before the dialog is shown. An empty or null string keeps
 * whatever text the layout defines.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.peltadex.cxbt.R;

public class TextNBtnDiaog extends BaseDialog {
    private String msg;
    private String sure;
    private String cancel;
    private TextView tvMsg;
    private TextView tvSure;
    private TextView tvCancel;

    public TextNBtnDiaog(Context context) {
        super(context);
    }

    public TextNBtnDiaog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new BounceEnter());
        View inflate = View.inflate(mContext, R.layout.dialog_text_n_btn, null);
        // This gives the dialog a white background with corners rounded by 5 dp.
        inflate.setBackgroundDrawable(com.flyco.dialog.utils.CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        tvMsg = (TextView) inflate.findViewById(R.id.tv_dialog_t_n_b_msg);
        tvSure = (TextView) inflate.findViewById(R.id.tv_dialog_t_n_b_sure);
        tvCancel = (TextView) inflate.findViewById(R.id.tv_dialog_t_n_b_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the callback runs after it closes; without a
                // listener, the button only closes the dialog.
                dismiss();
                if (tnbInterface!=null){
                    tnbInterface.sure();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
        if (!TextUtils.isEmpty(sure)) {
            tvSure.setText(sure);
        }
        if (!TextUtils.isEmpty(cancel)) {
            // The cancel button is made visible only when cancel text is set; otherwise its
            // visibility stays as the layout declares it.
            tvCancel.setText(cancel);
            tvCancel.setVisibility(View.VISIBLE);
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setBtn(String sure) {
        this.sure = sure;
    }

    public void setCancelBtn(String cancel) {
        this.cancel = cancel;
    }
    private TnbInterface tnbInterface;
    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    public void addTnbListener(TnbInterface tnbInterface){
        this.tnbInterface = tnbInterface;
    }

    public interface TnbInterface {
        void sure();
    }
}

/*
 * A payment dialog that shows an amount and a masked password input. When the input reaches six
 * characters, it hands the password to the listener registered by addListener, if any, and closes.
 * The cancel icon only dismisses it. show(String) sets the amount text and then opens the dialog.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.passwordinput.GridPasswordView;

public class NCardPayDialog extends CoverDialog {
    private TextView tvMoney;
    private InputRectView gpv;
    private NCardPayListener nCardPayListener;

    public NCardPayDialog(Context context) {
        super(context, R.style.CommomDialog);
        setContentView(R.layout.dialog_ncard_pay);
        gpv = (InputRectView) findViewById(R.id.gpv_verity_input);
        tvMoney = (TextView) findViewById(R.id.tv_dialog_ncard_pay_money);
        findViewById(R.id.iv_dialog_ncard_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Keeps the typed characters masked.
        gpv.setPasswordVisibility(false);
        gpv.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            // 输满6位即提交密码并关闭
            @Override
            public void onTextChanged(String psw) {
                // Submission is driven by the length reaching 6 here, and the password passed on
                // is read back from the view rather than taken from psw.
                if (psw.length() == 6) {
                    if (nCardPayListener != null)
                        nCardPayListener.pwd(gpv.getPassWord());
                    // Dismisses even when no listener is set, in which case the entered password
                    // goes nowhere.
                    dismiss();
                }
            }

            @Override
            public void onInputFinish(String psw) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden, and the window resizes when the keyboard appears so the
        // input stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    public void addListener(NCardPayListener p) {
        nCardPayListener = p;
    }

    public void show(String money) {
        // Appends the unit character to the amount string exactly as given, with no number
        // formatting.
        tvMoney.setText(money + "元");
        show();
    }

    public interface NCardPayListener {
        void pwd(String pwd);

        void cancel(String cTime);
    }
}

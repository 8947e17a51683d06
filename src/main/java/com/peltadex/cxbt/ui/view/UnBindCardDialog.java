/*
 * A dialog that asks the user to confirm unbinding from the named bus. It is laid out in its
 * constructor with the CommomDialog style. The sure button only calls the listener, if there is
 * one; closing the dialog is left to the caller.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peltadex.cxbt.R;

public class UnBindCardDialog extends CoverDialog {
    private TextView tvMsg;

    public UnBindCardDialog(Context context, String busName,final UnBindCardListener listener) {
        super(context, R.style.CommomDialog);
        setContentView(R.layout.dialog_unbind_card);
        tvMsg = (TextView) findViewById(R.id.tv_unbind_card_msg);
        // String concatenation shows a null busName as the text "null".
        tvMsg.setText("您试图要与"+busName+"解除绑定");
        findViewById(R.id.btn_dialog_unbind_card_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=listener){
                    listener.unBind();
                }
            }
        });

    }
    public interface UnBindCardListener{
        public void unBind();
    }
}

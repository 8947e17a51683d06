/*
 * Card-type picker dialog that opens with a loading view. It switches to a scrolling PickerView
 * once the caller supplies the types through updateView. The picker lists each type's name, and
 * currentTypePosition follows the user's choice. Confirm passes the ApiCardTypeBean at that
 * position to the listener and closes the dialog, while cancel only closes it.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.ApiCardTypeBean;
import com.peltadex.cxbt.ui.view.PickerView;

import java.util.ArrayList;
import java.util.List;

public class SelectCardTypeDialog extends BaseDialog {

    private PickerView pickerView;
    private Button cancelBtn, comfirmBtn;
    private RelativeLayout loadingView;
    /**
     * -1 means no selection; confirm ignores clicks while it holds this value.
     */
    private int currentTypePosition = -1;
    private List<ApiCardTypeBean> cardTypes;
    private ClickComfirmListener clickComfirmListener;

    public SelectCardTypeDialog(Context context) {
        super(context);
    }

    public SelectCardTypeDialog(Context context, boolean cancelable) {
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
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        showAnim(new BounceTopEnter());
        View view = View.inflate(mContext, R.layout.recharge_card_edit_type, null);
        view.setBackgroundDrawable(com.flyco.dialog.utils.CornerUtils.cornerDrawable(Color.parseColor("#f2f2f2"), dp2px(5)));

        loadingView = (RelativeLayout) view.findViewById(R.id.card_type_loading);
        pickerView = (PickerView) view.findViewById(R.id.card_pickview);
        cancelBtn = (Button) view.findViewById(R.id.dialog_edit_cancel);
        comfirmBtn = (Button) view.findViewById(R.id.dialog_edit_comfirm);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        comfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickComfirmListener != null) {
                    // Both a listener and a non-negative position are required. Otherwise the
                    // click does nothing and the dialog stays open.
                    if (currentTypePosition >= 0) {
                        clickComfirmListener.onClickComfirm(cardTypes.get(currentTypePosition));
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * Must run after onCreateView, because it touches loadingView and pickerView; for example,
     * after show once the types arrive. Each call replaces the stored list and re-registers the
     * select listener.
     */
    public void updateView(List<ApiCardTypeBean> cardTypes) {
        this.cardTypes = cardTypes;
        loadingView.setVisibility(View.GONE);
        pickerView.setVisibility(View.VISIBLE);
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < cardTypes.size(); i++) {
            list.add(cardTypes.get(i).getName());
        }
        pickerView.setData(list);
        // The stored position starts at size/2: 5 types give 2, 4 types give 2. An empty list
        // gives -1, which keeps confirm inactive.
        currentTypePosition = list.isEmpty() ? -1 : list.size() / 2;
        pickerView.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(int position) {
                // Keeps the position in step with the picker, so confirm reads the same index into
                // cardTypes.
                currentTypePosition = position;
            }
        });
    }

    public interface ClickComfirmListener {
        void onClickComfirm(ApiCardTypeBean cardType);
    }

}

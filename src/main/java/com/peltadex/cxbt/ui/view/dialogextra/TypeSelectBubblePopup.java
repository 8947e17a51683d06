/*
 * Bubble popup shown at an anchor view that offers two search types, team ("团队") and individual
 * ("个人"). Choosing one reports its label string to the listener and closes the popup.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.popup.base.BaseBubblePopup;
import com.peltadex.cxbt.R;

public class TypeSelectBubblePopup extends BaseBubblePopup<TypeSelectBubblePopup> {

    /**
     * Labels sent to the listener: index 0 for the station view and index 1 for the line view.
     */
    private String[] mTypes = {"团队", "个人"};
    private TextView typeStation, typeLine;

    private OnSelectSearchTypeListener onSelectSearchTypeListener;

    public TypeSelectBubblePopup(Context context) {
        super(context);
    }

    public TypeSelectBubblePopup(Context context, View showAnchor) {
        super(context, showAnchor);
    }

    public void setOnSelectSearchType(OnSelectSearchTypeListener onSelectSearchTypeListener) {
        this.onSelectSearchTypeListener = onSelectSearchTypeListener;
    }

    @Override
    public View onCreateBubbleView() {
        View view = View.inflate(mContext, R.layout.bus_search_type_layout, null);
        typeStation = (TextView) view.findViewById(R.id.search_type_station);
        typeLine = (TextView) view.findViewById(R.id.search_type_line);
        return view;
    }


    @Override
    public void setUiBeforShow() {
        // The base setup runs first, then the popup width is set to half the screen.
        super.setUiBeforShow();
        widthScale(0.5f);
        typeStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectSearchTypeListener != null) {
                    onSelectSearchTypeListener.onSelectType(mTypes[0]);
                }
                // Dismisses whether or not a listener is set, so a click always closes the popup.
                dismiss();
            }
        });

        typeLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectSearchTypeListener != null) {
                    onSelectSearchTypeListener.onSelectType(mTypes[1]);
                }
                dismiss();
            }
        });

    }


}

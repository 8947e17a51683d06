/*
 * Shows a small bubble popup with two tappable choices and reports the chosen one as a string.
 * onCreateBubbleView inflates the layout and keeps the two TextViews. setUiBeforShow then sizes
 * the popup and wires their clicks, so it relies on those views already being found. Each click
 * passes one entry of mTypes to the optional listener and then dismisses the popup.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.popup.base.BaseBubblePopup;
import com.peltadex.cxbt.R;

public class BusBubblePopup extends BaseBubblePopup<BusBubblePopup> {

    private OnSelectSearchTypeListener onSelectSearchTypeListener;
    private TextView typeStation;
    private TextView typeLine;

    /**
     * Index 0 is sent for the station view and index 1 for the line view, and the listener
     * receives these exact strings.
     */
    private String[] mTypes = {"站点", "线路"};


    public BusBubblePopup(Context context) {
        super(context);
    }

    public BusBubblePopup(Context context, View anchor) {
        super(context, anchor);
    }

    public void setOnSelectSearchType(OnSelectSearchTypeListener onSelectSearchType) {
        this.onSelectSearchTypeListener = onSelectSearchType;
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
        super.setUiBeforShow();
        // Sets the popup width through the base class scale factor of 0.4.
        widthScale(0.4f);

        typeStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectSearchTypeListener != null) {
                    onSelectSearchTypeListener.onSelectType(mTypes[0]);
                }
                // Dismisses even when no listener is set, so a tap always closes the popup.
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

/*
 * Displays one image, loaded from a URL, in a dialog 85% of the screen wide. The caller sets the
 * URL with setImageResouce before showing, and Glide loads it into the layout's image view each
 * time the UI is prepared.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.flyco.dialog.widget.base.BaseDialog;
import com.peltadex.cxbt.R;

public class QucodeShowDialog extends BaseDialog {


    private ImageView loadingImg;
    private String imageUrl;

    public QucodeShowDialog(Context context) {
        super(context);
    }

    public void setImageResouce(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = View.inflate(mContext, R.layout.qucode_dialog, null);
        loadingImg = (ImageView) view.findViewById(R.id.loading_image);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        Glide.with(getContext()).load(imageUrl).into(loadingImg);
    }

    @Override
    public void dismiss() {
        // Clears any animation attached to the image before the base dialog closes.
        loadingImg.setAnimation(null);
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }
}

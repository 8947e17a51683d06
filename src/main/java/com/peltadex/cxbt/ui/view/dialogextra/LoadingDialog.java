/*
 * Shows a modal spinner. onCreateView inflates the layout and keeps its image, and setUiBeforShow
 * loads and starts the rotation animation on each show. dismiss clears the animation from the
 * image before closing.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.peltadex.cxbt.R;

public class LoadingDialog extends BaseDialog {

    private ImageView loadingImg;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new BounceTopEnter());
        View v = View.inflate(mContext, R.layout.loading_dialog, null);
        loadingImg = (ImageView) v.findViewById(R.id.loading_image);
        return v;
    }

    @Override
    public void setUiBeforShow() {
        Animation rotateAnim = AnimationUtils.loadAnimation(mContext, R.anim.loading_rotate);
        loadingImg.setAnimation(rotateAnim);
        loadingImg.startAnimation(rotateAnim);
    }

    @Override
    public void dismiss() {
        // Depends on onCreateView having run, since loadingImg is set only there.
        loadingImg.setAnimation(null);
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }
}

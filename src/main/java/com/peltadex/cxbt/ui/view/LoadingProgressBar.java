/*
 * Shows a large indeterminate spinner centred over an activity by adding a ProgressBar to the
 * activity's android.R.id.content FrameLayout. The constructor shows it at once, and hide takes it
 * out of the frame again. Each show call builds and adds a new bar and keeps only the newest one
 * in progressBar, so hide removes only the bar from the latest show.
 */
package com.peltadex.cxbt.ui.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class LoadingProgressBar {

    private Activity sourceActivity;
    private ProgressBar progressBar;

    public LoadingProgressBar(Activity sourceActivity) {
        this.sourceActivity = sourceActivity;
        // The bar appears as soon as the object is built, so the activity's content view must
        // already exist at this point.
        show();
    }

    public void show() {
        this.progressBar = addProgressBarToActivity(sourceActivity, null);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Relies on show having set progressBar; the content view is cast to FrameLayout in the
        // same way as when the bar was added.
        FrameLayout layout = (FrameLayout) sourceActivity.findViewById(android.R.id.content);
        progressBar.setVisibility(View.GONE);
        layout.removeView(progressBar);
    }

    /**
     * In case you need to customize progress bar - here is utility method
     *
     * @param activity
     * @param indeterminateDrawable custom drawable or null for default
     * @return
     */
    private static ProgressBar addProgressBarToActivity(Activity activity, Drawable indeterminateDrawable) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bar wraps its content, so this gravity places it in the middle of the content frame.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;

        // Built GONE so it stays hidden until the caller (show) makes it visible after it is
        // attached.
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
        progressBar.setVisibility(View.GONE);
        progressBar.setLayoutParams(params);

        if (indeterminateDrawable != null) {
            progressBar.setIndeterminateDrawable(indeterminateDrawable);
        }

        FrameLayout layout = (FrameLayout) activity.findViewById(android.R.id.content);
        layout.addView(progressBar);
        return progressBar;
    }
}

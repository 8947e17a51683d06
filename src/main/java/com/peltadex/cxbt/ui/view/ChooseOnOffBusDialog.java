/*
 * Runs a dialog with two collapsible sections, on and off, each holding two selectable rows shown
 * with checkboxes. Tapping a section header slides its container in or out and briefly disables
 * the header. Tapping a row reports a Type to the optional OnOffClick listener, checks that row
 * and unchecks its sibling in the same section, then dismisses. The fields are filled by
 * ButterKnife.bind in onCreateView, so every handler relies on the view having been created first.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.peltadex.cxbt.R;

public class ChooseOnOffBusDialog extends BaseDialog {
    @Bind(R.id.ct_on)
    LinearLayout ctOn;
    @Bind(R.id.ct_off)
    LinearLayout ctOff;
    @Bind(R.id.cb_on_1)
    CheckBox cbOn1;
    @Bind(R.id.rb_on_2)
    CheckBox cbOn2;
    @Bind(R.id.cb_off_1)
    CheckBox cbOff1;
    @Bind(R.id.cb_off_2)
    CheckBox cbOff2;
    /**
     * There is at most one listener. When it is null, a row tap still updates the checkboxes and
     * dismisses.
     */
    private OnOffClick listener;
    /**
     * Both animations are loaded once in the constructor and shared by the two sections.
     */
    private Animation animHide;
    private Animation animShow;

    @OnClick(R.id.tv_on)
    void toggleOn() {
        findViewById(R.id.tv_on).setEnabled(false);
        // When showing, the container is made visible before the slide-in starts so there is
        // something to animate. When hiding, the slide-out starts and GONE is set immediately
        // afterwards.
        if (ctOn.getVisibility() == View.VISIBLE) {
            ctOn.startAnimation(animHide);
            ctOn.setVisibility(View.GONE);
        } else {
            ctOn.setVisibility(View.VISIBLE);
            ctOn.startAnimation(animShow);
        }
        // The header stays disabled for 300 ms, which blocks repeated toggles while the animation
        // plays. The Handler posts to the thread that created it, here the UI thread handling the
        // click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.tv_on).setEnabled(true);
            }
        }, 300);
    }

    @OnClick(R.id.tv_off)
    void toggleOff() {
        findViewById(R.id.tv_off).setEnabled(false);
        if (ctOff.getVisibility() == View.VISIBLE) {
            ctOff.startAnimation(animHide);
            ctOff.setVisibility(View.GONE);
        } else {
            ctOff.setVisibility(View.VISIBLE);
            ctOff.startAnimation(animShow);
        }
        // This works the same way as toggleOn, but the off header is re-enabled after 500 ms
        // instead of 300.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.tv_off).setEnabled(true);
            }
        }, 500);
    }

    @OnClick(R.id.ct_on_1)
    void pressOn1() {
        // The listener is notified before the checkmarks change and before dismiss. The off
        // section's checkboxes are left as they are.
        if (listener != null)
            listener.click(Type.ON_1);
        cbOn2.setChecked(false);
        cbOn1.setChecked(true);
        dismiss();
    }

    @OnClick(R.id.ct_on_2)
    void pressOn2() {
        if (listener != null)
            listener.click(Type.ON_2);
        cbOn1.setChecked(false);
        cbOn2.setChecked(true);
        dismiss();
    }

    @OnClick(R.id.ct_off_1)
    void pressOff1() {
        if (listener != null)
            listener.click(Type.OFF_1);
        cbOff2.setChecked(false);
        cbOff1.setChecked(true);
        dismiss();
    }

    @OnClick(R.id.ct_off_2)
    void pressOff2() {
        if (listener != null)
            listener.click(Type.OFF_2);
        cbOff1.setChecked(false);
        cbOff2.setChecked(true);
        dismiss();
    }

    /**
     * Identifies which of the four rows was tapped: the first or second row of the on section or
     * of the off section.
     */
    public enum Type {ON_1, ON_2, OFF_1, OFF_2}

    public ChooseOnOffBusDialog(Context context) {
        super(context);
        // The slide-in-from-top animation is used for showing a section and the
        // slide-out-to-bottom animation for hiding it.
        animShow = AnimationUtils.loadAnimation(context, R.anim.cxnt_slide_in_from_top);
        animHide = AnimationUtils.loadAnimation(context, R.anim.cxnt_slide_out_to_bottom);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_chooose_off_on_bus, null);
        // Binding here fills the six view fields and attaches the click handlers to this layout.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
    }

    /**
     * Replaces any previously set listener, since only one is kept.
     */
    public void addOnOffClickListener(OnOffClick listener) {
        this.listener = listener;
    }

    public interface OnOffClick {
        void click(Type type);
    }
}

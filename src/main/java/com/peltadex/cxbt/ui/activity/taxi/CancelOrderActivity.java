/*
 * Lets the user pick one of three taxi cancellation reasons and submits the choice through
 * CancelOrderPresenter. The check methods share hasSelection and selectedIndex, and they repaint
 * the rows so only the chosen one carries the blue border. ok turns the selection into reason text
 * and asks the presenter to cancel orderId behind a loading dialog. The presenter answers through
 * onCancelSuccess, onCancelFailed and hideLoading.
 */
package com.peltadex.cxbt.ui.activity.taxi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.taxicancel.CancelOrderPresenter;
import com.peltadex.cxbt.mvp.taxicancel.CancelOrderView;
import com.umeng.analytics.MobclickAgent;

/**
 * 出租车 取消原因
 */
public class CancelOrderActivity extends MvpActivity implements CancelOrderView {


    @Bind(R.id.ct_rb_1)
    LinearLayout ct_1;
    @Bind(R.id.ct_rb_2)
    LinearLayout ct_2;
    @Bind(R.id.ct_rb_3)
    LinearLayout ct_3;


    @Bind(R.id.et_rb_1)
    EditText etRb1;


    @OnClick(R.id.ct_rb_1)
    void check_1() {
        hasSelection = true;
        // All three rows are cleared first, so exactly one row shows the selected border after any
        // click.
        resetBackgrounds();
        ct_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_grey_rect_with_blue_border));
        selectedIndex = 0;
    }

    @OnClick(R.id.ct_rb_2)
    void check_2() {
        hasSelection = true;
        resetBackgrounds();
        ct_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_grey_rect_with_blue_border));
        selectedIndex = 1;
    }

    @OnClick(R.id.ct_rb_3)
    void check_3() {
        hasSelection = true;
        resetBackgrounds();
        ct_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_grey_rect_with_blue_border));
        selectedIndex = 2;
    }

    @OnClick(R.id.tv_taxi_cancel_order)
    void ok() {
        // onCreate already calls check_1, so hasSelection is true from the start and this guard
        // never blocks a normal flow.
        if (!hasSelection){
            toastShow("尚未选择");
            return;
        }
        // Only the first reason takes the typed text. Row 0 with "abc" typed sends reasons[0] +
        // "abc", while rows 1 and 2 send the bare reason.
        if (selectedIndex == 0) {
            otherReason = etRb1.getText().toString();
            if (TextUtils.isEmpty(otherReason))
                otherReason = "";
        }else {
            otherReason = "";
        }
        // The dialog stays up until the presenter calls hideLoading.
        showCommonLoadingDialog();
        ((CancelOrderPresenter)mvpPresenter).cancelOrder(orderId, reasons[selectedIndex] + otherReason);
    }

    private String otherReason = "";
    private boolean hasSelection = false;
    /**
     * Stays -1 until a row is clicked. ok reads it only after the hasSelection check.
     */
    private int selectedIndex = -1;
    private String orderId;
    /**
     * Indexed by selectedIndex 0..2, so the order must match rows ct_1, ct_2 and ct_3.
     */
    String reasons[] = new String[]{"与司机协商一致取消", "司机没来接我", "已不需要用车"};

    @Override
    protected MvpPresenter createPresenter() {
        return newCancelPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxi_cancel_order);
        defaultToolbar("选择原因");
        // Taken from the "intent_data" extra and passed unchanged to the presenter, even when the
        // caller leaves it out.
        orderId = getIntent().getStringExtra("intent_data");
        // Preselects the first reason, so the screen opens with row 0 highlighted and ok usable at
        // once.
        check_1();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择原因");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择原因");
    }

    protected CancelOrderPresenter newCancelPresenter() {
        return new CancelOrderPresenter(this);
    }

    private void resetBackgrounds() {
        ct_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_light_grey_rect));
        ct_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_light_grey_rect));
        ct_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_light_grey_rect));
    }

    @Override
    public void onCancelSuccess() {
        toastShow("取消成功");
        // Hands the starting intent back with RESULT_OK so the caller can tell the cancel went
        // through.
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onCancelFailed(String message) {
        toastShow(message);
    }

    @Override
    public void hideLoading() {
        hideCommonLoadingDialog();
    }
}

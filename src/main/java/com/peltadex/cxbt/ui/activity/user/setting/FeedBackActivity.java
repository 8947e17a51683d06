/*
 * Collects free-text feedback and hands it to a FeedbackPresenter, which reports back through the
 * FeedbackView callbacks implemented here. A tap on submit validates the text, then submits it.
 * The presenter drives the loading dialog, the error toasts and the success path, which shows a
 * toast and closes the screen shortly after.
 */
package com.peltadex.cxbt.ui.activity.user.setting;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.feedback2.FeedbackPresenter;
import com.peltadex.cxbt.mvp.feedback2.FeedbackView;
import com.umeng.analytics.MobclickAgent;

public class FeedBackActivity extends MvpActivity implements FeedbackView {

    @Bind(R.id.et_feedback)
    EditText etFeedBack;

    @Override
    protected MvpPresenter createPresenter() {
        // sure() casts mvpPresenter to FeedbackPresenter, so any override of newPresenter must
        // still return one.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        defaultToolbar("意见反馈");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("意见反馈");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("意见反馈");
    }

    @OnClick(R.id.tv_feedback_sure)
    void sure() {
        // A validation failure and any exception thrown while submitting both land in the catch,
        // and the exception's message becomes the toast text.
        try {
            validateInput();
            ((FeedbackPresenter) mvpPresenter).submitFeedback(this, etFeedBack.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            toastShow(e.getMessage());
        }
    }

    protected FeedbackPresenter newPresenter() {
        return new FeedbackPresenter(this);
    }

    private void validateInput() throws Exception {
        // isEmpty is true for null or zero-length text, so a message of only spaces passes.
        if (TextUtils.isEmpty(etFeedBack.getText())) {
            throw new Exception("不能为空");
        }
    }

    @Override
    public void onFeedbackSent() {
        toastShow("反馈成功");
        // The Handler uses the calling thread's Looper and closes the screen 800 ms later, so the
        // success toast is shown before finish runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 800);
    }

    @Override
    public void showError(String message) {
        toastShow(message);
    }

    @Override
    public void hideLoading() {
        hideCommonLoadingDialog();
    }

    @Override
    public void showLoading() {
        showCommonLoadingDialog();
    }
}

/*
 * Lets the user rate a car wash shop and write a comment, then sends both through an evaluation
 * presenter. onCreate loads the layout, sets the rating to five stars and wires the submit label.
 * A click with a comment builds a bean from the text, the "id" intent extra and the rating, and
 * hands it to the presenter. The presenter replies through showSubmitResult, showError and
 * hideLoading, and success returns RESULT_OK.
 */
package com.peltadex.cxbt.ui.activity.carwash;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.CarShopEvaluateBean;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.carwash.EvaluateSubmitPresenter;
import com.peltadex.cxbt.mvp.carwash.EvaluateSubmitView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class CarWashEvaluateActivity extends MvpActivity implements EvaluateSubmitView {


    @Bind(R.id.shop_evaluate_user)
    RatingBar evaluate;
    @Bind(R.id.shop_evaluate_desc)
    EditText desc;
    @Bind(R.id.evaluate_submit)
    TextView submit;

    private LoadingDialog loadingDialog;

    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_car_shop);
        defaultToolbar("评论");
        // Must run before any click, since dismissLoading calls the dialog without a null check.
        loadingDialog = new LoadingDialog(this);

        evaluate.setRating(5f);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only exactly empty text is rejected; a comment of spaces is still sent.
                if (!"".equals(desc.getText().toString())) {
                    showLoading();
                    CarShopEvaluateBean shopEvaluate = new CarShopEvaluateBean();
                    shopEvaluate.setDesc(desc.getText().toString());
                    shopEvaluate.setWshopUid(getIntent().getStringExtra("id"));
                    // The float rating becomes text, so the default 5f is sent as "5.0" and 3.5 as
                    // "3.5".
                    shopEvaluate.setEvaluated(String.valueOf(evaluate.getRating()));
                    ((EvaluateSubmitPresenter) mvpPresenter).submitEvaluate(shopEvaluate);
                } else {
                    toastShow("请输入评论");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("评论");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("评论");
    }

    /**
     * The click handler casts the presenter to EvaluateSubmitPresenter, so any override must
     * return that type.
     */
    protected EvaluateSubmitPresenter buildPresenter() {
        return new EvaluateSubmitPresenter(this);
    }

    @Override
    public void showSubmitResult(ApiResponseResult result) {
        toastShow("评价成功");
        // RESULT_OK tells the launching screen that a comment was posted.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showError(String msg) {
        toastShow(msg);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    //显示加载
    private void showLoading() {
        // Repeated taps while a request is pending do not show the dialog twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    //关闭加载
    private void dismissLoading() {
        loadingDialog.dismiss();
    }

}

/*
 * Adds or edits a car's number and engine number. The "intent_data" extra, parsed as an int,
 * selects the mode: 1 means add with the submit button shown, and any other value means edit with
 * the save and delete bar. Submit and save both validate, copy the fields into carInfo and ask
 * MyCarPresenter to edit the car, while delete sends carInfo's id. Presenter callbacks return a
 * car under "intent_data1" with RESULT_OK and then finish.
 */
package com.peltadex.cxbt.ui.activity.belovedcar.bind;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.apibean.belovedcar.ApiBeanMyCar;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.mycar.edit.MyCarPresenter;
import com.peltadex.cxbt.mvp.mycar.edit.MyCarView;
import com.umeng.analytics.MobclickAgent;

/**
 * 绑定/编辑 车辆信息
 */

public class BindMyCarActivity extends MvpActivity implements MyCarView {
    @Bind(R.id.carno)
    EditText etCarNo;
    @Bind(R.id.engineno)
    EditText etEngineNo;
    @Bind(R.id.ct_edit)
    LinearLayout ctEdit;
    @Bind(R.id.submit)
    Button submit;

    /**
     * Starts as an empty bean for add mode; edit mode replaces it with the bean from
     * "intent_data_2".
     */
    private ApiBeanMyCar carInfo = new ApiBeanMyCar();
    private int mode = 1;//1为添加，否则为编辑


    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @OnClick(R.id.submit)
    void submit() {
        try {
            // A failed check throws an Exception whose message the catch shows as a toast, so
            // nothing is sent to the presenter.
            validateInput();
            carInfo.setCarNum(etCarNo.getText().toString());
            carInfo.setCarEngineNum(etEngineNo.getText().toString());
            ((MyCarPresenter) mvpPresenter).editCar(carInfo);
        } catch (Exception e) {
            toastShow(e.getMessage());
            e.printStackTrace();
        }
    }


    @OnClick(R.id.tv_edit_save)
    void save() {
        try {
            validateInput();
            carInfo.setCarNum(etCarNo.getText().toString());
            carInfo.setCarEngineNum(etEngineNo.getText().toString());
            ((MyCarPresenter) mvpPresenter).editCar(carInfo);
        } catch (Exception e) {
            toastShow(e.getMessage());
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_edit_del)
    void del() {
        ((MyCarPresenter) mvpPresenter).deleteCar(carInfo.getId());
    }


    /**
     * Both fields must be non-empty; whitespace-only text passes because only the length is
     * checked.
     */
    private void validateInput() throws Exception {
        if (TextUtils.isEmpty(etCarNo.getText()) || TextUtils.isEmpty(etEngineNo.getText())) {
            throw new Exception("不能为空");
        }
    }

    /**
     * Protected, so a subclass can supply a different MyCarPresenter.
     */
    protected MyCarPresenter buildPresenter() {
        return new MyCarPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_my_car);
        // Integer.parseInt throws NumberFormatException when the extra is missing or not numeric.
        mode = Integer.parseInt(getIntent().getStringExtra("intent_data"));

        if (mode == 1) {
            defaultToolbar("添加爱车");

            ctEdit.setVisibility(View.GONE);
            submit.setVisibility(View.VISIBLE);
        } else {
            defaultToolbar("编辑车辆信息");

            ctEdit.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);
            carInfo = (ApiBeanMyCar) getIntent().getSerializableExtra("intent_data_2");
            // The fields are prefilled in upper case only when both values are non-empty; carInfo
            // keeps the original text until the next submit or save.
            if (carInfo != null && !TextUtils.isEmpty(carInfo.getCarNum()) && !TextUtils.isEmpty(carInfo.getCarEngineNum())) {
                etCarNo.setText(carInfo.getCarNum().toUpperCase());
                etEngineNo.setText(carInfo.getCarEngineNum().toUpperCase());
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is chosen by mode so that onPause ends the same page it started.
        if (mode == 1) MobclickAgent.onPageStart("添加爱车");
        else MobclickAgent.onPageStart("编辑车辆信息");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mode == 1) MobclickAgent.onPageEnd("添加爱车");
        else MobclickAgent.onPageEnd("编辑车辆信息");
    }

    @Override
    public void showEditSuccess(String msg) {
        toastShow(msg);
        // Finishes 500 ms after the toast, returning carInfo with the typed values under
        // "intent_data1".
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getIntent().putExtra("intent_data1", carInfo);
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }, 500);
    }

    @Override
    public void showEditError(String msg) {
        toastShow(msg);
    }

    @Override
    public void showDeleteError(String msg) {
        // Ignores msg and shows a fixed message.
        toastShow("连接超时");
    }

    @Override
    public void showDeleteSuccess(String msg) {
        // A successful delete returns an empty ApiBeanMyCar instead of the removed car.
        getIntent().putExtra("intent_data1", new ApiBeanMyCar());
        setResult(RESULT_OK, getIntent());
        finish();
        toastShow(msg);
    }

    @Override
    public void showDeleteFailure(String msg) {
        toastShow(msg);
    }

}

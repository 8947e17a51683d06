/*
 * Lets the user enter a plate number and an engine number and query traffic violations through an
 * IllegalListPresenter. The two fields start with the first car from the list in the launching
 * intent, and picking a car in CarListActivity replaces them and also refreshes the stored list.
 * Submitting with both fields filled shows a loading dialog and asks the presenter to load. The
 * presenter answers through showIllegalList, showError and hideLoading. showIllegalList turns the
 * result code into a toast or a launch of IllegalResultActivity.
 */
package com.peltadex.cxbt.ui.activity.illegal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.apibean.belovedcar.ApiBeanMyCar;
import com.peltadex.cxbt.model.IllegalModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.illegal.IllegalListPresenter;
import com.peltadex.cxbt.mvp.illegal.IllegalListView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.activity.belovedcar.carlist.CarListActivity;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 违章查询首页
 */
public class IllegalActivity extends MvpActivity<IllegalListPresenter> implements IllegalListView {
    /**
     * Toolbar action labelled and coloured in onCreate; the generated binder routes its clicks to
     * moreClick.
     */
    @Bind(R.id.tv_toolbar_more)
    TextView more;


    /**
     * Opens CarListActivity in choose mode with the current car list; the picked car comes back in
     * onActivityResult under the same request code.
     */
    @OnClick(R.id.tv_toolbar_more)
    //跳转到我的爱车页面，选择一辆车
    void moreClick() {
        Intent intent = new Intent(IllegalActivity.this, CarListActivity.class);
        intent.putExtra("intent_data", myCars);
        intent.putExtra("intent_data_2", "type_choose");
        startActivityForResult(intent, 36);
    }

    private EditText carNoEdit;
    private EditText engineNoEdit, classNoEdit;
    private LoadingDialog loadingDialog;
    /**
     * Set from the launching intent and replaced by each list CarListActivity returns; it may be
     * null if no list was passed.
     */
    private ArrayList<ApiBeanMyCar> myCars;

    @Override
    protected IllegalListPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illegal);
        findViewById(R.id.iv_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_toolbar_title);
        title.setText("违章查询");
        more.setText("我的爱车");
        more.setVisibility(View.VISIBLE);
        more.setTextColor(this.getResources().getColor(R.color.bg_btn_blue_nomal));
        findViewById(R.id.toolbar).setBackgroundColor(Color.parseColor("#ffffff"));
        carNoEdit = (EditText) findViewById(R.id.carno);
        engineNoEdit = (EditText) findViewById(R.id.engineno);
        classNoEdit = (EditText) findViewById(R.id.classno);
        loadingDialog = new LoadingDialog(this);
        findViewById(R.id.illegalSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the plate and engine fields are checked, and the text is not trimmed, so
                // input made only of spaces passes this check.
                if ("".equals(engineNoEdit.getText().toString()) || "".equals(carNoEdit.getText().toString())) {
                    Toast.makeText(IllegalActivity.this, "请填写相关信息", Toast.LENGTH_SHORT).show();
                } else {
                    showLoading();
                    // If judgeNet or the load call throws, the stack trace is printed and no
                    // request is made.
                    try {
                        judgeNet();
                        mvpPresenter.loadIllegalList(carNoEdit.getText().toString(), engineNoEdit.getText().toString(), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        //默认获取爱车的第一辆车
        myCars = (ArrayList<ApiBeanMyCar>) getIntent().getSerializableExtra("intent_data");
        // Only the first car prefills the form. A null or empty number becomes blank text, and any
        // other number is upper-cased, so "ab123" shows as "AB123".
        if (myCars != null && myCars.size() > 0) {
            String carno = myCars.get(0).getCarNum();
            String carengine = myCars.get(0).getCarEngineNum();
            carNoEdit.setText(TextUtils.isEmpty(carno) ? "" : carno.toUpperCase());
            engineNoEdit.setText(TextUtils.isEmpty(carengine) ? "" : carengine.toUpperCase());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("违章查询");    //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("违章查询");  //统计页面
    }

    protected IllegalListPresenter newPresenter() {
        return new IllegalListPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both the fields and the car list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 36:
                    //选择爱车
                    ApiBeanMyCar carTemp = (ApiBeanMyCar) data
                            .getSerializableExtra("intent_data1");
                    // The returned list replaces myCars even when no car came back, so the next
                    // moreClick passes the updated list.
                    myCars = (ArrayList<ApiBeanMyCar>) data.getSerializableExtra("intent_data2");
                    if(carTemp!=null){
                        String carno=carTemp.getCarNum();
                        String carengine=carTemp.getCarEngineNum();
                        carNoEdit.setText(TextUtils.isEmpty(carno)?"":carno.toUpperCase());
                        engineNoEdit.setText(TextUtils.isEmpty(carengine)?"":carengine.toUpperCase());
                    }
                    break;
            }
        }
    }


    @Override
    public void showIllegalList(ApiResponseResult data) {

        // A code of "-2" only shows a toast. "-1" opens the result screen with that code and the
        // plate but no model. Any other code, null included, casts the data to IllegalModel and
        // sends it with code "200".
        if ("-2".equals(data.getCode())) {
            toastShow("查询失败");
        } else if ("-1".equals(data.getCode())) {
            Intent intent = new Intent();
            intent.putExtra("code", "-1");
            intent.putExtra("carno", carNoEdit.getText().toString());
            intent.setClass(IllegalActivity.this, IllegalResultActivity.class);
            startActivity(intent);
        } else {
            IllegalModel illegal = (IllegalModel) data.getData();
            Intent intent = new Intent();
            intent.putExtra("code", "200");
            intent.putExtra("model", illegal);
            intent.putExtra("carno", carNoEdit.getText().toString());
            intent.setClass(IllegalActivity.this, IllegalResultActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void showError(String err) {
        toastShow(err);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    private void showLoading() {
        // The isShowing check keeps a second submit during a running request from stacking another
        // show call.
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Reached through hideLoading once the presenter finishes a request.
     */
    private void dismissLoading() {
        loadingDialog.dismiss();
    }
}

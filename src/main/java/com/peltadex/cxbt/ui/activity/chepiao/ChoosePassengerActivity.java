/*
 * Lets the user pick passengers for a ticket order and returns them to the caller. onCreate passes
 * the launch extras "type" and "data" to ChoosePassengerPresenter, builds the RecyclerView with
 * the presenter's adapter and asks it to load; clicks, back presses and presenter callbacks then
 * move between the two. Editing or adding a passenger opens EditPassengerActivity with request
 * code 1 or 2, and onActivityResult maps that screen's result codes to a refresh. The chosen list
 * leaves as JSON under "result" in returnChosenPassengers.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.PassengerBean;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.passenger.ChoosePassengerPresenter;
import com.peltadex.cxbt.mvp.passenger.ChoosePassengerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ChoosePassengerActivity extends MvpActivity implements ChoosePassengerView<PassengerBean> {

    @Bind(R.id.rv_choosepassenger)
    RecyclerView rvPassenger;
    @Bind(R.id.ct_choosepassenger_add)
    LinearLayout ctAdd;

    @OnClick(R.id.ct_choosepassenger_add)
    void add() {
        ((ChoosePassengerPresenter) mvpPresenter).sendChosenIds();
    }

    /**
     * The OK text, the back key and the toolbar arrow all end in confirmChoice, so every exit from
     * the screen goes through the same presenter step.
     */
    @OnClick(R.id.tv_choosepassenger_ok)
    void sure() {
        ((ChoosePassengerPresenter) mvpPresenter).confirmChoice();
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createChoosePassengerPresenter();
    }

    /**
     * Every use of mvpPresenter in this class casts it to ChoosePassengerPresenter, so this
     * factory, or any override of it, must return that type.
     */
    protected ChoosePassengerPresenter createChoosePassengerPresenter() {
        return new ChoosePassengerPresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosepassenger);
        // The presenter gets the trip type and the previously chosen passengers (JSON under
        // "data") before setupPassengerList creates the adapter and before loadPassengers runs, so
        // both are set before the list is built and filled.
        defaultToolbar("选择乘客");
        ((ChoosePassengerPresenter) mvpPresenter).selectType(getIntent().getStringExtra("type"));
        ((ChoosePassengerPresenter) mvpPresenter).loadOldOnes(getIntent().getStringExtra("data"));
        setupPassengerList();
        ((ChoosePassengerPresenter) mvpPresenter).loadPassengers();
    }

    private void setupPassengerList() {
        rvPassenger.setLayoutManager(new LinearLayoutManager(this));
        rvPassenger.setNestedScrollingEnabled(false);
        rvPassenger.setAdapter(((ChoosePassengerPresenter) mvpPresenter).createAdapter(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择乘客");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择乘客");
    }

    @Override
    public void showLoadError(String message) {
        // Opens the editor in new-passenger mode ("2", request code 2) and passes the presenter's
        // message through as "intent_data". A RESULT_OK from that screen leads to a refresh in
        // onActivityResult.
        Intent intent = new Intent(this, EditPassengerActivity.class);
        intent.putExtra("type", String.valueOf(2));
        intent.putExtra("intent_data", message);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes come from EditPassengerActivity: RESULT_OK after a save or an add, and 2
        // after a delete. Any other code, such as RESULT_CANCELED when the user leaves the editor
        // without saving, changes nothing.
        switch (requestCode) {
            case 1://修改乘客资料
                if (resultCode == Activity.RESULT_OK) {
                    toastShow("修改成功");
                    ((ChoosePassengerPresenter) mvpPresenter).refresh();
                } else if (resultCode == 2) {
                    toastShow("删除成功");
                    ((ChoosePassengerPresenter) mvpPresenter).refresh();
                }

                break;
            // Only RESULT_OK is handled in this branch. A delete code cannot arrive here, because
            // the editor hides its delete button in mode 2.
            case 2://增加乘客
                if (resultCode == Activity.RESULT_OK) {
                    toastShow("新增成功");
                    ((ChoosePassengerPresenter) mvpPresenter).refresh();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showPassengerInfo(PassengerBean passenger, String requestCode) {
        // Mode "1" makes EditPassengerActivity show its delete button and prefill the form from
        // this JSON under "data". Request code 1 sends the result to the edit branch of
        // onActivityResult.
        Intent intent = new Intent(this, EditPassengerActivity.class);
        intent.putExtra("type", String.valueOf(1));
        intent.putExtra("data", new Gson().toJson(passenger));
        this.startActivityForResult(intent, 1);
    }

    @Override
    public void showPassengerEditor(PassengerBean passenger, int requestCode) {
        ((ChoosePassengerPresenter) mvpPresenter).showPassengerAt(requestCode);
    }

    @Override
    public void showChosenPassengers(ArrayList<PassengerBean> chosenPassengers) {
    }

    @Override
    public void returnChosenPassengers(ArrayList<PassengerBean> chosenPassengers) {
        // Writes into the launching intent and returns that same intent, so the caller gets its
        // own extras back alongside "result".
        getIntent().putExtra("result", new Gson().toJson(chosenPassengers));
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void showType(int type) {

    }

    @Override
    public void showMaxSelected() {
        toastShow("每单限购三张成人票");
    }


    @Override
    public void showError(String message) {
        toastShow(message);
    }

    @Override
    public void onBackPressed() {
        arrowBack();
    }

    @Override
    public void arrowBack() {
        ((ChoosePassengerPresenter) mvpPresenter).confirmChoice();
    }
}

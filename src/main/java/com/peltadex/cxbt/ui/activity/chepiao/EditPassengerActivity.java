/*
 * Edits an existing passenger or creates a new one, then reports the outcome to the caller through
 * a result code. readIntentData reads the mode from the "type" extra (1 edit, 2 new) and, in edit
 * mode, prefills the form from the JSON in "data" with the ID number masked. On OK, validateForm
 * checks the name, phone and ID number; collectFormInput then copies the fields into passenger,
 * and PassengerEditPresenter adds or edits it. The presenter replies through onPassengerAdded,
 * onPassengerEdited or onPassengerDeleted, which set RESULT_OK or 2 and finish.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.PassengerBean;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.passenger.PassengerEditPresenter;
import com.peltadex.cxbt.mvp.passenger.PassengerEditView;
import com.peltadex.cxbt.ui.view.NoEmojEditText;
import com.umeng.analytics.MobclickAgent;

public class EditPassengerActivity extends MvpActivity implements PassengerEditView {

    @Bind(R.id.et_edit_passenger_name)
    EditText etName;
    @Bind(R.id.et_edit_passenger_type)
    EditText etType;
    @Bind(R.id.et_edit_passenger_num)
    NoEmojEditText etNum;
    @Bind(R.id.et_edit_passenger_phone)
    EditText etPhone;
    @Bind(R.id.tv_edit_passenger_delete)
    TextView tvDelete;

    //1 是修改乘客  2 是新建乘客
    private int passengerType = 2;
    /**
     * Starts as an empty bean and is replaced by the parsed "data" JSON when that extra is
     * present. collectFormInput writes into this same object, so fields the form doesn't cover,
     * and the stored certificate number while it is masked, keep their loaded values.
     */
    private PassengerBean passenger = new PassengerBean();
    private String intentData;

    @OnClick(R.id.ct_edit_passenger_name)
    void requestName() {
        etName.requestFocus();
    }

    @OnClick(R.id.ct_edit_passenger_id)
    void requestId() {

    }

    @OnClick(R.id.ct_edit_passenger_num)
    void requestNum() {
        etNum.requestFocus();
    }

    @OnClick(R.id.ct_edit_passenger_phone)
    void requestPhone() {
        etPhone.requestFocus();
    }

    @OnClick(R.id.tv_edit_passenger_ok)
    void sure() {
        // validateForm short-circuits: an empty name skips the phone and ID checks, and a bad
        // phone skips the ID check. So at most one specific toast appears before the generic one
        // below.
        if (validateForm()) {
            // A mode other than 1 or 2 passes validation and then does nothing.
            switch (passengerType) {
                case 1://修改
                    submitEditedPassenger();
                    break;
                case 2://新建
                    submitNewPassenger();
                    break;
                default:
                    break;
            }
        } else {
            toastShow("请正确填写信息");
        }
    }

    /**
     * Sends the bean as loaded from "data"; edits made on screen are not copied into it first.
     */
    @OnClick(R.id.tv_edit_passenger_delete)
    void delete() {
        ((PassengerEditPresenter) mvpPresenter).deletePassenger(passenger);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createEditPresenter();
    }

    protected PassengerEditPresenter createEditPresenter() {
        return new PassengerEditPresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_passenger);
        // readIntentData touches the bound views, so it has to run after setContentView.
        etNum.enableStar();
        readIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("编辑乘客信息");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("编辑乘客信息");
    }

    private void readIntentData() {
        // The "type" extra must be a decimal string; ChoosePassengerActivity passes "1" or "2".
        // Integer.parseInt throws NumberFormatException on a missing or non-numeric value.
        passengerType = Integer.parseInt(getIntent().getStringExtra("type"));
        intentData = getIntent().getStringExtra("intent_data");
        String passengerJson = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(passengerJson)) {
            passenger = new Gson().fromJson(passengerJson, PassengerBean.class);
        }
        // Mode 1 shows the delete button and prefills the form; mode 2 hides the button. Any other
        // value keeps the layout's defaults and sets no toolbar title.
        switch (passengerType) {
            case 1:
                defaultToolbar("编辑乘客信息");
                tvDelete.setVisibility(View.VISIBLE);
                fillPassengerFields();
                break;
            case 2:
                defaultToolbar("编辑乘客信息");
                tvDelete.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The watcher is attached after fillPassengerFields, so the masked number written there
        // does not trigger the clearing rule; only later edits do.
        watchNumberInput();
    }

    private void watchNumberInput() {
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 修改被遮挡的证件号时清空输入框
                if (editable.toString().contains("*") && editable.toString().length() > 10) {
                    etNum.setText("");
                }
            }
        });
    }

    private void fillPassengerFields() {
        etName.setText(passenger.getPsgName());
        etPhone.setText(passenger.getPsgPhone());
        // The masked text from blurIdentity goes into the field. The real number stays in
        // passenger, and validateIdNumber checks that number while the mask is present.
        etNum.setText(StringUtils.blurIdentity(passenger.getPsgCertNum()));
    }

    private void submitNewPassenger() {
        if (!collectFormInput()) {
            toastShow("不能为空");
        } else {
            ((PassengerEditPresenter) mvpPresenter).addPassenger(passenger);
        }

    }

    private void submitEditedPassenger() {
        if (!collectFormInput()) {
            toastShow("不能为空");
        } else {
            ((PassengerEditPresenter) mvpPresenter).editPassenger(passenger);

        }
    }

    /**
     * 汇总表单信息
     */
    private boolean collectFormInput() {
        boolean noError = true;
        // etType is required here but is not checked by validateForm. An empty type therefore
        // passes validation and fails here with "不能为空".
        if (TextUtils.isEmpty(etPhone.getText()) || TextUtils.isEmpty(etNum.getText()) || TextUtils.isEmpty(etType.getText()) || TextUtils.isEmpty(etName.getText())) {
            noError = false;
        } else {
            passenger.setPsgName(etName.getText().toString());
            // A value containing * is the masked number from the server, and the stored
            // certificate type and number are then left unchanged. Otherwise the type is set to
            // "0" and the typed number is stored.
            if (!etNum.getText().toString().contains("*"))//防止服务端过来的ID加密状态
            {
                passenger.setPsgCertType("0");
                passenger.setPsgCertNum(etNum.getText().toString());
            }
            passenger.setPsgPhone(etPhone.getText().toString());
        }
        return noError;
    }

    /**
     * 校验表单参数
     */
    private boolean validateForm() {
        return !TextUtils.isEmpty(etName.getText()) && validatePhone() && validateIdNumber();
    }

    private boolean validateIdNumber() {
        boolean noError = true;
        if (TextUtils.isEmpty(etNum.getText())) {
            noError = false;
            toastShow("身份证不正确");
        } else {
            // In edit mode with the mask still present, the unmasked number kept in passenger is
            // validated; otherwise the typed text is. An invalid non-empty number returns false
            // without a toast of its own.
            noError = StringUtils.isIdentityCardNum((passengerType == 1 && etNum.getText().toString().contains("*")) ? passenger.getPsgCertNum() : etNum.getText().toString());
        }
        return noError;
    }

    private boolean validatePhone() {
        // Starts false and becomes true only for a mobile or a landline number. An invalid
        // non-empty number returns false silently; only the empty case shows a toast.
        boolean noError = false;
        if (TextUtils.isEmpty(etPhone.getText())) {
            toastShow("手机不正确");
        } else {
            if (StringUtils.isMobileNO(etPhone.getText().toString()) || StringUtils.isStaticPhone(etPhone.getText().toString())) {
                noError = true;
            }
        }
        return noError;
    }

    @Override
    public void showError(String message) {
        toastShow(message);
    }

    @Override
    public void onPassengerDeleted(String result) {
        // Result code 2 signals a deletion. ChoosePassengerActivity reacts to it only for request
        // code 1.
        getIntent().putExtra("intent_result_data", result);
        setResult(2, getIntent());
        finish();
    }

    @Override
    public void onPassengerAdded(Object data) {
        // Only the add path returns data: the presenter's passenger as JSON under "intent_data1".
        // The cast requires the presenter to pass a PassengerBean.
        getIntent().putExtra("intent_data1", new Gson().toJson((PassengerBean) data));
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onPassengerEdited(Object data) {
        // Edits return RESULT_OK with the launching intent unchanged; ChoosePassengerActivity
        // refreshes its list rather than reading any result data.
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }
}

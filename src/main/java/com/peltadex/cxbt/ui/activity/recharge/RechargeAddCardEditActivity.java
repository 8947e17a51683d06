/*
 * Screen where the user picks a fuel card type and enters a card number to save it. onCreate asks
 * AddCardPresenter for the card types, and the presenter answers through the AddCardView
 * callbacks. Those callbacks store the list, show or hide the loading dialog, toast errors, and
 * close the screen with RESULT_OK once a card is added. The type dialog may open before or after
 * the list arrives, so both clickSelectCardType and showCardTypes push the list into it.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.ApiCardTypeBean;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.recharge.AddCardPresenter;
import com.peltadex.cxbt.mvp.recharge.AddCardView;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.peltadex.cxbt.ui.view.dialogextra.SelectCardTypeDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RechargeAddCardEditActivity extends MvpActivity implements AddCardView
{
    @Bind(R.id.common_title)
    TextView mTitleBarText;
    @Bind(R.id.card_type_name)
    TextView tvTypeName;
    @Bind(R.id.card_type_number)
    EditText tvTypeNumber;
    @Bind(R.id.card_save_commit)
    TextView tvSaveCommit;

    private LoadingDialog loadingDialog;

    /**
     * Set only by the dialog's confirm callback and null until then, which is the first thing
     * clickSaveBtn checks.
     */
    private ApiCardTypeBean selectedCardType;
    /**
     * Null until showCardTypes runs.
     */
    private List<ApiCardTypeBean> cardTypes;
    SelectCardTypeDialog selectCardTypeDialog;

    @Override
    protected MvpPresenter createPresenter()
    {
        // A subclass can override createCardEditPresenter, but the casts to AddCardPresenter in
        // this class require the result to stay that type.
        return createCardEditPresenter();
    }

    protected AddCardPresenter createCardEditPresenter()
    {
        return new AddCardPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_addcard_edit_activity);
        // Created before loadCardTypes so a showLoading call during the request finds a dialog;
        // the show and dismiss helpers also skip a null dialog.
        loadingDialog = new LoadingDialog(this);
        ((AddCardPresenter) mvpPresenter).loadCardTypes();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("编辑油卡信息");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("编辑油卡信息");
    }

    @Override
    protected void initCommonBar()
    {
        mTitleBarText.setText("编辑油卡信息");
    }

    @OnClick(R.id.common_tab_back)
    public void clickBack()
    {
        onBackPressed();
    }

    @OnClick(R.id.lin_eidt_card_type)
    void clickSelectCardType()
    {
        // Each tap builds a new dialog and replaces the field, so showCardTypes only reaches the
        // most recent one.
        selectCardTypeDialog = new SelectCardTypeDialog(this);
        selectCardTypeDialog.show();
        // If the types have not arrived yet, the dialog opens empty and showCardTypes fills it
        // later while it is showing.
        if (cardTypes != null && cardTypes.size() > 0)
        {
            selectCardTypeDialog.updateView(cardTypes);
        }
        selectCardTypeDialog.setClickComfirmListener(new SelectCardTypeDialog.ClickComfirmListener()
        {
            @Override
            public void onClickComfirm(ApiCardTypeBean cardTypeBean)
            {
                selectedCardType = cardTypeBean;
                tvTypeName.setText(cardTypeBean.getName());
            }
        });
    }

    @OnClick(R.id.card_save_commit)
    void clickSaveBtn()
    {
        // Checks run in order: type chosen, number non-empty, number numeric. The first failure
        // toasts and returns, and addCard runs with the number and the chosen type's id only when
        // all three pass.
        if (selectedCardType == null)
        {
            toastShow("请选择加油卡类型");
            return;
        }

        String cardNumber = tvTypeNumber.getText().toString();
        if (cardNumber.length() <= 0)
        {
            toastShow("请输入加油卡卡号");
            return;
        }
        if (!StringUtils.isNumber(cardNumber))
        {
            toastShow("请输入加油卡格式不正确");
            return;
        }
        ((AddCardPresenter) mvpPresenter).addCard(cardNumber, selectedCardType.getId());
    }

    void showLoadingDialog()
    {
        if (loadingDialog != null && !loadingDialog.isShowing())
        {
            loadingDialog.show();
        }
    }

    void dismissLoadingDialog()
    {
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void hideLoading()
    {
        dismissLoadingDialog();
    }

    @Override
    public void showLoading()
    {
        showLoadingDialog();
    }

    @Override
    public void onCardAdded()
    {
        toastShow("保存成功");
        // RESULT_OK is set before finish so it reaches the activity that started this screen for a
        // result.
        setResult(Activity.RESULT_OK, new Intent(mActivity, RechargeSelectCardActivity.class));
        finish();
    }

    @Override
    public void showError(int errorCode, String message)
    {
        toastShow(message);
    }

    @Override
    public void showCardTypes(List<ApiCardTypeBean> cardTypeBeen)
    {
        this.cardTypes = cardTypeBeen;

        // Only an open dialog is refreshed; a dialog opened later reads cardTypes when it is
        // built.
        if (selectCardTypeDialog != null && selectCardTypeDialog.isShowing())
        {
            selectCardTypeDialog.updateView(cardTypes);
        }

    }

    @Override
    public void showQueryError(int code, String message)
    {

    }
}

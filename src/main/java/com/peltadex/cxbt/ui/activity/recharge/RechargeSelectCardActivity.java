/*
 * Lists the user's fuel cards and hands the tapped one back to the screen that started this one.
 * onCreate reads the current card from the intent and asks RechargeCardListPresenter to load
 * cards. The presenter answers through showCards and showLoading/hideLoading, and after a delete
 * through onCardDeleted or showDeleteError. Positions reported by the adapter callbacks index into
 * the cards list that showCards stores. Adding a card starts RechargeAddCardEditActivity with
 * request code 22, and a RESULT_OK for that code reloads the list.
 */
package com.peltadex.cxbt.ui.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.ApiAddCardBean;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.recharge.RechargeCardListPresenter;
import com.peltadex.cxbt.mvp.recharge.RechargeCardListView;
import com.peltadex.cxbt.ui.adapter.RechargeAddCardAdaper;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RechargeSelectCardActivity extends MvpActivity implements RechargeCardListView, RechargeAddCardAdaper.OnAdapterListener {

    @Bind(R.id.addcard_recycle)
    RecyclerView recyclerView;

    @Bind(R.id.common_title)
    TextView mTitleBarText;

    // 当前此标识的加油卡
    private ApiAddCardBean selectedCard;

    /**
     * Set by showCards and passed to the adapter; null until the first load arrives.
     */
    private List<ApiAddCardBean> cards;
    private LoadingDialog loadingDialog;

    @Override
    protected MvpPresenter createPresenter() {return buildPresenter();}

    protected RechargeCardListPresenter buildPresenter() {
        return new RechargeCardListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_addcard_activity);
        // Null when the caller passes no card, and then showCards marks nothing as selected.
        selectedCard = (ApiAddCardBean) this.getIntent().getSerializableExtra("rechager_selected_card");
        loadingDialog = new LoadingDialog(this);
        setupRecyclerView();
        // 刷新加油卡
        ((RechargeCardListPresenter) mvpPresenter).loadRechargeCards();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page name, paired with onPageEnd in onPause; both calls must use the same
        // string.
        MobclickAgent.onPageStart("添加加油卡");
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("添加加油卡");
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initCommonBar() {mTitleBarText.setText("添加加油卡");}

    @OnClick(R.id.common_tab_back)
    public void clickBack() {onBackPressed();}


    @OnClick(R.id.rel_add_card)
    void clickAddCard() {
        Intent iAdd = new Intent(this, RechargeAddCardEditActivity.class);
        // 22 is the request code that onActivityResult checks before reloading the list after a
        // card was added.
        startActivityForResult(iAdd, 22);
    }


    /**
     * The isShowing check keeps repeated showLoading calls from showing the dialog a second time.
     */
    void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showCards(List<ApiAddCardBean> cards) {
        this.cards = cards;
        // Marks only the first card whose uid equals the passed-in card's uid. For example, with
        // passed uid B and cards A, B, C, card B is flagged and the loop stops. The flag is set
        // before the cards reach the adapter.
        if (selectedCard != null) {
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).getFcardUid().equals(selectedCard.getFcardUid()) ) {
                    cards.get(i).setSelected(true);
                    break;
                }
            }
        }
        RechargeAddCardAdaper adaper = new RechargeAddCardAdaper(mActivity, this.cards);
        recyclerView.setAdapter(adaper);
        // Registers this activity for onClick and onDeleteItem, whose positions index into cards.
        adaper.addAdapterClickListener(this);
    }

    @Override
    public void showError(int code, String message) {

    }

    @Override
    public void hideLoading() {hideLoadingDialog();}

    @Override
    public void showLoading() {showLoadingDialog();}

    @Override
    public void onCardDeleted(String cardId) {
        toastShow("删除成功");
        removeCard(cardId);
    }
    /**
     * Removes the first card with a matching uid and refreshes the whole adapter; if no uid
     * matches, nothing changes.
     */
    private void removeCard(String cardId) {
        for (int i = 0; i < this.cards.size(); i ++) {
            if (cards.get(i).getFcardUid().equals(cardId)) {
                cards.remove(i);
                recyclerView.getAdapter().notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void showDeleteError(int code, String message) {toastShow("删除失败");}

    //点击选择，跳到下单界面。
    @Override
    public void onClick(int position) {
        // This intent is not started here. It only carries the chosen card back under
        // "recharge_card_info" through setResult and finish.
        Intent iDetail = new Intent(mActivity, RechargeOrderDetailActivity.class);
        iDetail.putExtra("recharge_card_info", cards.get(position));
        // 设置成功
        setResult(RESULT_OK, iDetail);
        finish();
    }

    /**
     * Sends the tapped card's uid to the presenter; the list changes only when onCardDeleted comes
     * back.
     */
    @Override
    public void onDeleteItem(int position) {
        ((RechargeCardListPresenter) mvpPresenter).deleteCard(cards.get(position).getFcardUid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled add screen, leaves the current list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 22:
                    ((RechargeCardListPresenter) mvpPresenter).loadRechargeCards();
                    break;

                default:
                    break;
            }
        }
    }
}

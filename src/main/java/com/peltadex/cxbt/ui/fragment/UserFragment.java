/*
 * Shows the user page: a profile header with name, avatar, the getUsrGoal text, a level badge and
 * a daily sign-in icon, plus a five-entry menu list and shortcut buttons that open other screens.
 * On each onResume it checks the login state. It then either draws the locally cached user and
 * asks the UserInfoPresenter to reload the user and the citizen card, or resets the header to a
 * logged-out look. The presenter answers through the UserInfoView callbacks, which redraw the same
 * views. menuAdapter is created in afterCreate and is used by the logged-out branch and the card
 * callbacks, so those rely on afterCreate having run.
 */
package com.peltadex.cxbt.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.bean.UserMenuBean;
import com.peltadex.cxbt.bean.apibean.citizen.ApiBeanCitizenCardInfo;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.mvp.MvpFragment;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.account.UserInfoPresenter;
import com.peltadex.cxbt.mvp.account.UserInfoView;
import com.peltadex.cxbt.ui.activity.HomePageActivity;
import com.peltadex.cxbt.ui.activity.user.LoginOldVersionActivity;
import com.peltadex.cxbt.ui.activity.user.PayQRCodeActivity;
import com.peltadex.cxbt.ui.activity.user.UserInfoActivity;
import com.peltadex.cxbt.ui.activity.user.bbs.MyBBSActivity;
import com.peltadex.cxbt.ui.activity.user.collections.MyColloectsActivity;
import com.peltadex.cxbt.ui.activity.user.messages.MyMessageActivity;
import com.peltadex.cxbt.ui.activity.user.mywallet.WalletMainActivity;
import com.peltadex.cxbt.ui.activity.user.orders.MyOrdersActivity;
import com.peltadex.cxbt.ui.activity.user.setting.FeedBackActivity;
import com.peltadex.cxbt.ui.activity.user.setting.SettingActivity;
import com.peltadex.cxbt.ui.adapter.MenuAdapter;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserFragment extends MvpFragment implements UserInfoView {
    /**
     * The bound views are assigned by the binder from these ids and are null again after unbind.
     */
    @Bind(R.id.user_recycler)
    RecyclerView mMenuRecycler;
    @Bind(R.id.user_head_imgview)
    CircleImageView mUserHeadImg;
    @Bind(R.id.iv_singin_text)
    ImageView ivSingin;
    @Bind(R.id.user_username_text)
    TextView mUserName;
    @Bind(R.id.user_vip_text)
    TextView mUserLevel;
    @Bind(R.id.user_vip_img)
    ImageView vipImage;
    @Bind(R.id.user_level_icon)
    ImageView userLevelIcon;
    @Bind(R.id.user_top_area)
    LinearLayout topArea;

    /**
     * Created in initMenu; it also holds the card text passed through setCardInfo, which the card
     * callbacks and the logged-out branch overwrite.
     */
    MenuAdapter menuAdapter;

    /**
     * Delegates to createUserPresenter so a subclass can supply its own presenter. The rest of the
     * class casts mvpPresenter to UserInfoPresenter, so any replacement must be one.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return createUserPresenter();
    }

    protected UserInfoPresenter createUserPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_new_view;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The adapter is created here through initMenu, ahead of any onResume or presenter
        // callback that calls into it.
        mMenuRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        mMenuRecycler.setNestedScrollingEnabled(false);
        initMenu();
        initTopArea();
    }

    /**
     * Replaces the top area's layout params with full width and the usr_height_250 dimension. That
     * dimension is returned as float pixels and truncated to int.
     */
    private void initTopArea() {
        float height = getResources().getDimension(R.dimen.usr_height_250);
        topArea.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) height));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on every return to the page, so the header always follows the current login state. The
     * page is reported to MobclickAgent here and closed in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的");
        // Logged in: the cached user is drawn at once, so the header is filled while the presenter
        // reloads it.
        if (UserHelper.loginStatus(getActivity())) {
            User user = UserHelper.getLocalUserInfo(getActivity());
            // A missing cached user is replaced by an empty User, so the getters below can be
            // called without a null check.
            if (user == null) {
                user = new User();
            }
            mUserName.setBackgroundColor(getResources().getColor(R.color.transparent));
            // The nickname takes priority; otherwise the username is shown after passing through
            // parsePhoneNum.
            if (!StringUtils.isEmpty(user.getUsrNickname())) {
                mUserName.setText(user.getUsrNickname());
            } else {
                mUserName.setText(StringUtils.parsePhoneNum(user.getUsrUsername()));
            }
            vipImage.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(user.getUsrImage())) {
                Glide.with(this).load(R.mipmap.common_head_img).into(mUserHeadImg);
            } else {
                Glide.with(this).load(user.getUsrImage()).into(mUserHeadImg);
            }
            mUserLevel.setText(user.getUsrGoal());
            // Level codes "1" to "4" each pick a badge. Any other value keeps whatever image the
            // icon already had, yet the icon is still made visible.
            if ("1".equals(user.getUsrLevel())) {
                userLevelIcon.setImageResource(R.mipmap.userinfo_level_yin);
            } else if ("2".equals(user.getUsrLevel())) {
                userLevelIcon.setImageResource(R.mipmap.userinfo_level_jin);
            } else if ("3".equals(user.getUsrLevel())) {
                userLevelIcon.setImageResource(R.mipmap.userinfo_level_baijin);
            } else if ("4".equals(user.getUsrLevel())) {
                userLevelIcon.setImageResource(R.mipmap.userinfo_level_zhuanshi);
            }
            userLevelIcon.setVisibility(View.VISIBLE);

            //update sign today
            if (SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).hasSignToday(System.currentTimeMillis()))
                ivSingin.setImageDrawable(getResources().getDrawable(R.mipmap.ic_sign_already));
            else
                ivSingin.setImageDrawable(getResources().getDrawable(R.mipmap.ic_sign_hasnt));

            ((UserInfoPresenter) mvpPresenter).loadLocalUser((Context) getActivity());
            ((UserInfoPresenter) mvpPresenter).loadSmCardInfo(getActivity());
        } else {
            // Logged out: the name text doubles as the login prompt. clickLoginText compares
            // against this exact string, so the two must change together.
            mUserName.setText("请登录");
            ivSingin.setImageDrawable(getResources().getDrawable(R.mipmap.ic_sign_hasnt));
            // The sign-in icon stays hidden until showUser receives a non-null user and makes it
            // visible.
            ivSingin.setVisibility(View.GONE);

            mUserName.setBackgroundResource(R.drawable.shape_whitestoke);
            vipImage.setVisibility(View.GONE);
            mUserLevel.setText("");
            userLevelIcon.setVisibility(View.INVISIBLE);
            Glide.with(this).load(R.mipmap.cxnt_lancher).into(mUserHeadImg);
            // Clears the card text so an earlier user's masked number does not stay in the list.
            menuAdapter.setCardInfo("");
            menuAdapter.notifyDataSetChanged();
        }
        // Reattached on every resume; a tap on the name text or on the avatar ends up in
        // clickLoginText.
        mUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLoginText();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的");
    }

    //初始化菜单
    private void initMenu() {
        // Names and icons are paired by index, so both arrays need the same length and order. The
        // click handler below also depends on that order.
        String[] menuNames = {"我的消息", "我的帖子", "我的收藏", "意见反馈", "我的设置"};
        int[] resIds = {R.mipmap.user_menu_mynews, R.mipmap.user_menu_1, R.mipmap.user_menu_2, R.mipmap.user_menu_5,
                R.mipmap.user_menu_6};

        List<UserMenuBean> myMenuBeans = new ArrayList<>();
        for (int i = 0; i < menuNames.length; i++) {
            UserMenuBean userMenuBean = new UserMenuBean();
            userMenuBean.setMenuImageResId(resIds[i]);
            userMenuBean.setMenuTitle(menuNames[i]);
            myMenuBeans.add(userMenuBean);
        }
        menuAdapter = new MenuAdapter(mActivity, myMenuBeans);
        mMenuRecycler.setAdapter(menuAdapter);

        menuAdapter.addAdapterClickListener(new MenuAdapter.OnAdapterListener() {
            @Override
            public void onClick(int index) {
                // Every entry except settings (index 4) must pass judgeLogin first. An index
                // outside 0 to 4 does nothing.
                if (index == 0) { // 我的消息
                    if (judgeLogin(getActivity()))
                        startActivity(new Intent(mActivity, MyMessageActivity.class));
                } else if (index == 1) { //我的帖子
                    if (judgeLogin(getActivity()))
                        startActivity(new Intent(mActivity, MyBBSActivity.class));
                } else if (index == 2) { // 我的收藏
                    if (judgeLogin(getActivity()))
                        startActivity(new Intent(mActivity, MyColloectsActivity.class));
                } else if (index == 3) { // 意见反馈
                    if (judgeLogin(getActivity()))
                        startActivity(new Intent(getActivity(), FeedBackActivity.class));
                } else if (index == 4) { // 我的设置
                    startActivity(new Intent(mActivity, SettingActivity.class));
                }
            }
        });
    }

    @OnClick(R.id.user_menu_news)
    void clickNewsBtn() {
        // Opens the same screen as menu entry 0, behind the same login check.
        if (judgeLogin(getActivity()))
            startActivity(new Intent(mActivity, MyMessageActivity.class));
    }

    @OnClick(R.id.user_menu_qianbao)
    void clickQianbaoBtn() {
        if (judgeLogin(getActivity()))
            startActivity(new Intent(mActivity, WalletMainActivity.class));
    }

    @OnClick(R.id.user_menu_jifen)
    void clickJifenBtn() {
        if (judgeLogin(getActivity()))
            startActivity(new Intent(mActivity, MyOrdersActivity.class));
    }

    /**
     * A null user is ignored and the header stays as onResume drew it. A non-null user also
     * reveals the sign-in icon.
     */
    @Override
    public void showUser(User user) {
        if (user != null) {
            ivSingin.setVisibility(View.VISIBLE);
            updateUserInfo(user);
        }
    }

    @Override
    public void showError(String errMsg) {
        toastShow(errMsg);
    }

    @Override
    public void showSignSuccess() {
        toastShow("签到成功");
    }

    /**
     * An empty card number, or one shorter than four characters, changes nothing, including the
     * stored bind flag. Example: 1234567890 becomes 1234****7890. The four-character number 1234
     * becomes 1234****1234, because both slices then cover the whole string.
     */
    @Override
    public void showCardInfo(ApiBeanCitizenCardInfo info) {
        String cardNum = info.getSmkNum();
        if (!TextUtils.isEmpty(cardNum) && cardNum.length() >= 4) {
            SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).setHasBindCard(true);
            // show only the first and last four digits of the card number
            String simpleShow = cardNum.substring(0, 4) + "****" + cardNum.substring(cardNum.length() - 4, cardNum.length());
            menuAdapter.setCardInfo(simpleShow);
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCardUnavailable() {
        // Reverses showCardInfo by storing the bind flag as false and clearing the menu's card
        // text.
        SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).setHasBindCard(false);
        menuAdapter.setCardInfo("");
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Repeats the logged-in drawing from onResume for a freshly loaded user, leaving out the VIP
     * image. The two copies have to stay in step for the header to look the same either way.
     */
    private void updateUserInfo(User user) {
        mUserName.setBackgroundColor(getResources().getColor(R.color.transparent));
        if (!StringUtils.isEmpty(user.getUsrNickname())) {
            mUserName.setText(user.getUsrNickname());
        } else {
            mUserName.setText(StringUtils.parsePhoneNum(user.getUsrUsername()));
        }
        if (StringUtils.isEmpty(user.getUsrImage())) {
            Glide.with(this).load(R.mipmap.common_head_img).into(mUserHeadImg);
        } else {
            Glide.with(this).load(user.getUsrImage()).into(mUserHeadImg);
        }
        mUserLevel.setText(user.getUsrGoal());
        if ("1".equals(user.getUsrLevel())) {
            userLevelIcon.setImageResource(R.mipmap.userinfo_level_yin);
        } else if ("2".equals(user.getUsrLevel())) {
            userLevelIcon.setImageResource(R.mipmap.userinfo_level_jin);
        } else if ("3".equals(user.getUsrLevel())) {
            userLevelIcon.setImageResource(R.mipmap.userinfo_level_baijin);
        } else if ("4".equals(user.getUsrLevel())) {
            userLevelIcon.setImageResource(R.mipmap.userinfo_level_zhuanshi);
        }
        userLevelIcon.setVisibility(View.VISIBLE);

        // The icon comes from the locally stored sign-in record checked against the current time,
        // not from the server.
        if (SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).hasSignToday(System.currentTimeMillis()))
            ivSingin.setImageDrawable(getResources().getDrawable(R.mipmap.ic_sign_already));
        else
            ivSingin.setImageDrawable(getResources().getDrawable(R.mipmap.ic_sign_hasnt));
    }

    @OnClick(R.id.user_head_imgview)
    public void clickLoginText() {
        // Login state is read from the displayed text, not from UserHelper. The exact prompt
        // string leads to the login screen, and any other text opens the profile screen.
        if (mUserName.getText().equals("请登录")) {
            Intent intent = new Intent(mActivity, LoginOldVersionActivity.class);
            // Passes the home page class name under intent_back_type for the login screen to read.
            intent.putExtra("intent_back_type", HomePageActivity.class.getName());
            startActivity(intent);
        } else {
            startActivity(new Intent(mActivity, UserInfoActivity.class));
        }
    }

    @OnClick(R.id.iv_singin_text)
    void sign() {
        if (judgeLogin(getActivity())) {
            // The icon switches to signed before the presenter's request completes. It stays that
            // way even if showError follows, until the next onResume or showUser redraws it from
            // the stored record.
            ivSingin.setImageDrawable(getResources().getDrawable(R.mipmap.ic_sign_already));
            ((UserInfoPresenter) mvpPresenter).signIn(getActivity());
        }
    }

    @OnClick(R.id.user_menu_shao)
    void scan() {
        // Opens the QR code screen without a login check, unlike the other shortcut handlers.
        startActivity(new Intent(getActivity(), PayQRCodeActivity.class));
    }
}

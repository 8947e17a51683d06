/*
 * Base for the app's screens. It binds views with ButterKnife each time a content view is set and
 * reports resume and pause to Umeng analytics. It also owns one loading dialog and one full-screen
 * no-network dialog, both built in onCreate. Screens listed in ActivityConfig.needNets check the
 * network on each resume, and the dialog's retry button checks again. A back type read from the
 * starting intent is copied onto every intent this screen launches, so a chain of screens carries
 * it until back2Act uses it to return. Rx subscriptions added during the screen's life are
 * cancelled in onDestroy.
 */
package com.peltadex.cxbt.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.ui.activity.HomePageActivity;
import com.peltadex.cxbt.ui.activity.bus.BusMainActivity;
import com.peltadex.cxbt.ui.activity.bus.transfer.BusTransListActivity;
import com.peltadex.cxbt.ui.activity.chepiao.ChepiaoListActivity;
import com.peltadex.cxbt.ui.activity.chepiao.OrderListActivity;
import com.peltadex.cxbt.ui.activity.localloop.DetailActivity;
import com.peltadex.cxbt.ui.activity.user.LoginOldVersionActivity;
import com.peltadex.cxbt.ui.activity.user.mywallet.WalletMainActivity;
import com.peltadex.cxbt.ui.activity.user.setting.SettingActivity;
import com.peltadex.cxbt.ui.util.IMMLeaks;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.view.NoNetDialog;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends AppCompatActivity {

    /**
     * Set to this only in the setContentView overrides, so it stays null until a content view is
     * set; the toast helpers depend on it.
     */
    public Activity mActivity;

    private CompositeSubscription mCompositeSubscription;

    /**
     * Class name from the "intent_back_type" extra, or null when the starting intent had none;
     * startActivityForResult copies it onward and back2Act reads it.
     */
    protected String back_type;

    private LoadingDialog commonLoadingDialog;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding comes after super.setContentView because the views must exist before ButterKnife
        // can look them up.
        ButterKnife.bind(this);
        mActivity = this;
    }


    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        mActivity = this;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
        mActivity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back_type = getIntent().getStringExtra("intent_back_type");
        // Both dialogs are built here, so setNoNetDialogType, showNoNetDialog and judgeNet can
        // only be used after super.onCreate has run.
        noNetDialog = new NoNetDialog(this);
        commonLoadingDialog = new LoadingDialog(this);
        noNetDialog.initWholeScreen(this);
        noNetDialog.addListener(noNetListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Matches the exact runtime class name, so a subclass of a listed screen is not checked.
        // When offline, judgeNet shows the dialog and throws; the exception is only logged and
        // resuming goes on.
        if (Arrays.asList(ActivityConfig.needNets).contains(getClass().getName())) {
            try{
                judgeNet();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }



    @Override
    public void startActivity( Intent intent) {
        // Every plain launch goes through startActivityForResult with request code -1, which the
        // platform treats as no result wanted, so the back type is forwarded on both paths.
        startActivityForResult(intent,-1);
    }

    @Override
    public void startActivityForResult( Intent intent,  int requestCode) {
        // Written after any extra the caller set, so when this screen has a back type it replaces
        // one set with setBackType. For example, a screen opened with back type HomePageActivity
        // passes HomePageActivity on even if the caller set another.
        if(!TextUtils.isEmpty(back_type)){
            intent.putExtra("intent_back_type",back_type);
        }
        super.startActivityForResult(intent, requestCode);
    }

    public void setBackType( Intent intent, Activity from){
        intent.putExtra("intent_back_type",from.getClass().getName());
    }

    public void setBackType( Intent intent,  Class clazz){
        intent.putExtra("intent_back_type",clazz.getName());
    }

    public void setSpecialBackData( Intent intent,  Class clazz){
        intent.putExtra("special_back_data",clazz.getName());
    }

    public void setSpecialBackData( Intent intent,  Activity from){
        intent.putExtra("special_back_data",from.getClass().getName());
    }

    /**
     * Returns false only when there is no back type. A name not in this list still returns true:
     * that screen is brought back with the screens above it (the login steps) closed.
     */
    protected boolean back2Act(){
        if(TextUtils.isEmpty(back_type)){
            return false;
        }else{

            // Each known screen is reopened as a new launch through startAct, which also carries
            // the back type on; this screen is not finished on these paths.
            if(back_type.equals(ChepiaoListActivity.class.getName())){
                startAct(ChepiaoListActivity.class);
            }else if(back_type.equals(OrderListActivity.class.getName())){
                startAct(OrderListActivity.class);
            }else if(back_type.equals(BusMainActivity.class.getName())){
                startAct(BusMainActivity.class);
            }else if(back_type.equals(HomePageActivity.class.getName())){
                startAct(HomePageActivity.class);
            }else if(back_type.equals(BusTransListActivity.class.getName())){
                startAct(BusTransListActivity.class);
            }else if(back_type.equals(DetailActivity.class.getName())){
                startAct(DetailActivity.class);
            }else if(back_type.equals(WalletMainActivity.class.getName())){
                startAct(WalletMainActivity.class);
            }else if(back_type.equals(SettingActivity.class.getName())){
                startAct(SettingActivity.class);
            }else{
                try {
                    Intent intent = new Intent(this, Class.forName(back_type));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    CXNTLoger.log("back2Act", back_type);
                }
                // This screen is finished even when the name does not resolve to a class; in that
                // case only the name is logged.
                finish();
            }
            return true;

        }
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cancelled before super.onDestroy; the focused-view leak helper then
        // gets the application instance.
        onUnsubscribe();
        super.onDestroy();
        IMMLeaks.fixFocusedViewLeak(CXNTApplication.instance);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showCommonLoadingDialog(){
        if (commonLoadingDialog!=null && !commonLoadingDialog.isShowing()){
            commonLoadingDialog.show();
        }
    }

    /**
     * Shows the dialog now and schedules a hide after later milliseconds; for example, 3000 hides
     * it three seconds on if it is still showing. The hide is posted on the calling thread's
     * Looper.
     */
    public void showCommonLoadingDialog(long later){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideCommonLoadingDialog();
            }
        }, later);
        if (commonLoadingDialog!=null && !commonLoadingDialog.isShowing()){
            commonLoadingDialog.show();
        }
    }

    public void hideCommonLoadingDialog(){
        if (commonLoadingDialog!=null && commonLoadingDialog.isShowing()){
            commonLoadingDialog.dismiss();
        }
    }

    /**
     * Dismisses now and again after later milliseconds, which also closes a dialog that was shown
     * again in between.
     */
    public void hideCommonLoadingDialog(long later){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideCommonLoadingDialog();
            }
        }, later);
        if (commonLoadingDialog!=null && commonLoadingDialog.isShowing()){
            commonLoadingDialog.dismiss();
        }
    }

    public void onUnsubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    public void addSubscription(Subscription s) {
        // Created on the first add, so screens that never subscribe hold none and onUnsubscribe
        // does nothing.
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }

        this.mCompositeSubscription.add(s);
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home button calls the inherited back handling directly, bypassing
                // any onBackPressed override in a subclass.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void toastShow(int stringId) {
        Toast.makeText(mActivity, stringId, Toast.LENGTH_SHORT).show();
    }

    public void toastShow( String content) {
        Toast.makeText(mActivity, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs a TextView with id tv_toolbar_title in the current layout.
     */
    public void setTitle( String title) {
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(title);
    }

    /**
     * Opaque white toolbar whose back icon calls arrowBack; the layout needs the iv_toolbar_back
     * and toolbar ids.
     */
    public void defaultToolbar( String title) {
        findViewById(R.id.iv_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                arrowBack();
            }
        });
        setTitle(title);
        findViewById(R.id.toolbar).setBackgroundColor(
                Color.parseColor("#ffffff"));
    }

    /**
     * Same back handling as defaultToolbar, but the toolbar and the divider with id line get a
     * fully transparent colour (alpha 00).
     */
    public void transToolbar( String title) {
        findViewById(R.id.iv_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                arrowBack();
            }
        });
        setTitle(title);
        findViewById(R.id.toolbar).setBackgroundColor(Color.parseColor("#00000000"));
        findViewById(R.id.line).setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * Both the back icon and the no-network dialog's back button end here, so an override in a
     * subclass changes both.
     */
    public void arrowBack(){
        finish();
    }

    private NoNetDialog noNetDialog;

    /**
     * Optional extra listener set by addNetDialogListener; only its reLink is called.
     */
    private NoNetDialog.NoNetListener netDialogListener;

    public void setNoNetDialogType(NoNetDialog.TYPE type){
        noNetDialog.setType(type);
    }

    public void judgeNet() throws Exception{
        // Dismisses the dialog when online and shows it when offline, then throws so the caller's
        // work stops.
        boolean enable = SystemTool.checkNet(this);
        showNoNetDialog(!enable);
        if(!enable) throw new Exception("NET ERROR");
    }

    /**
     * Toast-only variant: leaves the dialog as it is and throws after the toast when offline.
     */
    public void judgeNet( String s) throws Exception{
        boolean enable = SystemTool.checkNet(this);
        if(!enable){
            toastShow(s);
            throw new Exception("s");
        }
    }


    public void showNoNetDialog(boolean show){
        if(show){
            if (!noNetDialog.isShowing()) {
                noNetDialog.show();
            }
        }else{
            if(noNetDialog.isShowing()){
                noNetDialog.dismiss();
            }
        }
    }

    public void addNetDialogListener(NoNetDialog.NoNetListener listener){
        this.netDialogListener = listener;
    }

    /**
     * Handles the no-network dialog's two buttons for every screen.
     */
    private NoNetDialog.NoNetListener noNetListener = new NoNetDialog.NoNetListener() {
        @Override
        public void backPressed() {
            arrowBack();
            noNetDialog.dismiss();
        }

        @Override
        public void reLink() {
            // The subclass listener runs first; the check then shows or dismisses the dialog
            // again, and a failure is only logged.
            if(netDialogListener!=null) netDialogListener.reLink();
            try{
                judgeNet();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };

    protected void hideKeyBoard( View rootView){
        // Sets the window to keep the keyboard hidden from now on, then hides it at once using the
        // given view's window token.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getApplicationWindowToken(), 0);
    }

    protected void hideKeyBoardSoft( View rootView){
        // Same immediate hide, but the window's input mode is set to SOFT_INPUT_MASK_ADJUST
        // instead of always hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getApplicationWindowToken(), 0);
    }

    /**
     * Time of the last redirect or toast from either judgeLogin overload; it starts at 0, so the
     * first call always gets through.
     */
    long lastJudgeLoginTime = 0;
    public boolean judgeLogin( Activity backType){
        if(UserHelper.loginStatus(this)){
            return true;
        }else{
            long now = System.currentTimeMillis();
            // Debounces repeated taps. With calls at 1000 ms and 1200 ms, only the first opens the
            // login screen, yet both return false.
            if(now - lastJudgeLoginTime>300){
                Intent toLogin = new Intent(this, LoginOldVersionActivity.class);
                // Tells the login screen where to return; startActivity replaces this with the
                // inherited back type when there is one.
                toLogin.putExtra("intent_back_type",backType.getClass().getName());
                startActivity(toLogin);
                lastJudgeLoginTime = now;
            }
            return false;
        }
    }

    public boolean judgeLogin(String msg){
        if(UserHelper.loginStatus(this)){
            return true;
        }else{
            long now = System.currentTimeMillis();
            // Shares the 300 ms window with the other overload, so a redirect just before
            // suppresses this toast.
            if(now - lastJudgeLoginTime>300){
                toastShow(msg);
                lastJudgeLoginTime = now;
            }

            return false;
        }
    }


    public void startAct(Class clazz){
        // Goes through startActivity, so the inherited back type is forwarded.
        startActivity(new Intent(this,clazz));

    }

    /**
     * Disables the view with this id and enables it again after 300 ms, blocking repeat taps;
     * findViewById must find the view.
     */
    protected void dis4secs(int id){
        final View view = findViewById(id);
        view.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        },300);
    }

    /**
     * Same, with a delay given by the caller in milliseconds.
     */
    protected void dis4secs(int id,int milSec){
        final View view = findViewById(id);
        view.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        },milSec);
    }

    protected void dis4secs(final View view,int milSec){
        view.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        },milSec);
    }

    protected void defaultSwipeLayout(SwipeRefreshLayout refreshLayout){
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // The spinner's end position is 40 dp converted to pixels for this display, e.g. 120 px at
        // density 3.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources()
                        .getDisplayMetrics()));
        refreshLayout.setNestedScrollingEnabled(true);
    }

}

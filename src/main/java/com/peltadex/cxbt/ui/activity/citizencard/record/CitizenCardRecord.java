/*
 * Shows a bound citizen card's records on three swipeable pages and offers unbinding from the
 * toolbar. onCreate requires the card number from the intent_data extra. With it, three
 * FragmentNCardBus instances are created that share the card number but each get a different
 * record type code, and SwapListField receives them with their tab titles. Page swipes and radio
 * selections are kept in step in both directions; syncingRadioFromSwap stops the radio listener
 * from pushing a change back to the pager while swap2 updates the buttons. Unbinding runs from the
 * dialog through UnbindCardPresenter to showUnbindSuccess.
 */
package com.peltadex.cxbt.ui.activity.citizencard.record;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.unbindcard.UnbindCardPresenter;
import com.peltadex.cxbt.mvp.unbindcard.UnbindCardView;
import com.peltadex.cxbt.ui.activity.HomePageActivity;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListField;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListFiledFragment;
import com.peltadex.cxbt.ui.view.UnBindCardDialog;
import com.umeng.analytics.MobclickAgent;

public class CitizenCardRecord extends MvpActivity implements UnbindCardView {

    @Bind(R.id.sw)
    SwapListField swapListField;
    @Bind(R.id.tv_toolbar_more)
    TextView more;
    @Bind(R.id.rg_activity_citizen_card_record)
    RadioGroup rg;
    @Bind(R.id.rb_activity_citizen_card_record_bus)
    RadioButton rbBus;
    @Bind(R.id.rb_activity_citizen_card_record_bike)
    RadioButton rbBike;
    @Bind(R.id.rb_activity_citizen_card_record_taxi)
    RadioButton rbCar;

    // record type codes for the bus, bike and taxi pages
    private String[] recordTypeCodes = new String[]{"00", "07", "02"};
    /**
     * Created in onCreate only on the branch where a card number is present; moreClick shows it.
     */
    private UnBindCardDialog unbindDialog;
    /**
     * Pixel size taken from the margin_hoz_40 dimension; setupRadioButtons sets it before any call
     * to setRadioIcon reads it.
     */
    private int iconSize;
    /**
     * True only while swap2 is changing the radio buttons; the checked-change listener returns
     * early during that window.
     */
    private boolean syncingRadioFromSwap;

    @OnClick(R.id.tv_toolbar_more)
    void moreClick() {
        unbindDialog.show();
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createUnbindCardPresenter();
    }

    protected UnbindCardPresenter createUnbindCardPresenter() {
        return new UnbindCardPresenter(this);
    }

    /**
     * Handed to UnBindCardDialog in onCreate; when the dialog calls unBind, the request goes to
     * the presenter.
     */
    private UnBindCardDialog.UnBindCardListener unbindListener = new UnBindCardDialog.UnBindCardListener() {

        @Override
        public void unBind() {
            ((UnbindCardPresenter) mvpPresenter).unbindCard();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen_card_record);

        // Both setup calls run before the card number check, so the toolbar and radio buttons are
        // configured even on the path that finishes at once.
        setupToolbar();
        setupRadioButtons();
        String data = getIntent().getStringExtra("intent_data");
        // Without a card number the activity shows a toast and finishes, and the else branch
        // prevents any pages or dialog from being built.
        if (TextUtils.isEmpty(data)) {
            showMessage2("市民卡号获取失败");
            finish();
        } else {
            FragmentNCardBus busRecords = new FragmentNCardBus();
            FragmentNCardBus bikeRecords = new FragmentNCardBus();
            FragmentNCardBus taxiRecords = new FragmentNCardBus();
            busRecords.setCardNo(data);
            bikeRecords.setCardNo(data);
            taxiRecords.setCardNo(data);
            // The order of recordTypeCodes matches the channels titles and the radio index
            // mapping: 0 is bus, 1 is bike, 2 is taxi.
            busRecords.setCardType(recordTypeCodes[0]);
            bikeRecords.setCardType(recordTypeCodes[1]);
            taxiRecords.setCardType(recordTypeCodes[2]);

            String[] channels = new String[]{"公交车记录", "自行车记录", "出租车记录"};
            swapListField.initChannels(getSupportFragmentManager(), channels, new SwapListFiledFragment[]{busRecords, bikeRecords, taxiRecords});

            swapListField.specifiedHeader();

            swapListField.addSwapListener(swapListener);

            unbindDialog = new UnBindCardDialog(this, data, unbindListener);
            unbindDialog.initWholeScreen(this);

            swapListField.setCurrentItem(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("市民卡-记录查询");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("市民卡-记录查询");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        swapListField.onDestory();
    }

    private void setupToolbar() {
        defaultToolbar("记录查询");
        // The shared toolbar text view is reused as the unbind action, and moreClick opens the
        // dialog.
        more.setVisibility(View.VISIBLE);
        more.setTextColor(Color.BLACK);
        more.setText("解绑");
    }

    private void setupRadioButtons() {
        iconSize = (int) (getResources().getDimension(R.dimen.margin_hoz_40));
        setRadioIcon(rbBus, R.drawable.selector_rb_citizen_bus);
        setRadioIcon(rbBike, R.drawable.selector_rb_citizen_bike);
        setRadioIcon(rbCar, R.drawable.selector_rb_citizen_car);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Without this guard, the setChecked calls in swap2 would fire this listener and
                // call setCurrentItem again for the page already showing.
                if (syncingRadioFromSwap) {
                    return;
                }
                int checkedIndex;
                // Maps the checked id to a page index; any other id, including -1 when nothing is
                // checked, falls back to page 0. For example, checking the taxi button gives index
                // 2.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_activity_citizen_card_record_bike:
                        checkedIndex = 1;
                        break;
                    case R.id.rb_activity_citizen_card_record_taxi:
                        checkedIndex = 2;
                        break;
                    default:
                        checkedIndex = 0;
                        break;
                }
                swapListField.setCurrentItem(checkedIndex);
            }
        });
    }

    private void setRadioIcon(RadioButton rb, int icon) {
        Drawable left = getResources().getDrawable(icon);
        // Draws a square of iconSize pixels above the button text, since the drawable goes in the
        // top slot.
        left.setBounds(0, 0, iconSize, iconSize);//第1、2个参数表示要显示的图片的左、上那一个点的坐标，而第3、4个参数表示终点坐标
        rb.setCompoundDrawables(null, left, null, null);
    }


    private final SwapListField.SwapListener swapListener = new SwapListField.SwapListener() {
        @Override
        public void swap2(int index) {
            syncingRadioFromSwap = true;
            // All three buttons are cleared first and then the one for the given index is checked;
            // an index outside 0 to 2 leaves none checked.
            rbBus.setChecked(false);
            rbBike.setChecked(false);
            rbCar.setChecked(false);
            switch (index) {
                case 0:
                    rbBus.setChecked(true);
                    break;
                case 1:
                    rbBike.setChecked(true);
                    break;
                case 2:
                    rbCar.setChecked(true);
                    break;
                default:
                    break;
            }
            // Reset after the updates so that user taps reach the pager again.
            syncingRadioFromSwap = false;
        }
    };

    @Override
    public void onBackPressed() {
        arrowBack();
    }

    @Override
    public void arrowBack() {
        // back2Act is tried first, and the home page starts only when it returns false; neither
        // branch here calls finish.
        if (!back2Act()) {
            startActivity(new Intent(this, HomePageActivity.class));
        }
    }

    public void showMessage2(String data) {
        toastShow(data);
    }

    @Override
    public void setLoading(boolean pullToRefresh) {
        // true shows the loading dialog, false hides it.
        if (pullToRefresh)
            showCommonLoadingDialog();
        else
            hideCommonLoadingDialog();
    }

    @Override
    public void showMessage(String data) {
        toastShow(data);
    }

    @Override
    public void showUnbindSuccess() {
        // Clearing the flag means CitizenCardMain's arrowBack no longer reports RESULT_OK, and
        // then this screen closes.
        SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).setHasBindCard(false);
        finish();
    }
}

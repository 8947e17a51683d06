/*
 * Home screen for the user's cars: a header pager, a feature menu, and a panel that shows either
 * the first bound car's plate or a no-car prompt. onCreate builds the pager and the menu. Each
 * onResume shows the loading dialog and, when the user is logged in, asks MyCarPresenter for the
 * bound cars. The answer comes back through showCars, showEmpty, showError and hideLoading.
 * carList keeps the latest result and, when it is non-empty, is passed on to CarListActivity and
 * IllegalActivity.
 */
package com.peltadex.cxbt.ui.activity.belovedcar.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.apibean.belovedcar.ApiBeanMyCar;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.mycar.MyCarPresenter;
import com.peltadex.cxbt.mvp.mycar.MyCarView;
import com.peltadex.cxbt.ui.activity.belovedcar.carlist.CarListActivity;
import com.peltadex.cxbt.ui.activity.belovedcar.oilprice.TodayOilPrice;
import com.peltadex.cxbt.ui.activity.illegal.IllegalActivity;
import com.peltadex.cxbt.ui.activity.illegal.IllegalOftenMainActivity;
import com.peltadex.cxbt.ui.activity.parking.ParkingActivity;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@SuppressLint("SetJavaScriptEnabled")
public class MyBelovedCar extends MvpActivity implements MyCarView {

    @Bind(R.id.vp_activity_my_beloved_car)
    ViewPager vp;
    @Bind(R.id.rv_my_beloved_car)
    RecyclerView rvList;
    @Bind(R.id.tv_my_beloved_car_car_num)
    TextView tvId;
    @Bind(R.id.ct_bind)
    RelativeLayout ctBind;
    @Bind(R.id.ct_no_bind)
    LinearLayout ctNoBind;
    @Bind(R.id.iv_bind)
    ImageView ivBind;

    /**
     * Holds the pager's views. The pager adapter serves them by position, so this list's size is
     * the page count.
     */
    private final ArrayList<ImageView> pageViews = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    private RecyclerView.Adapter menuAdapter;
    /**
     * Titles and icons are parallel arrays: row n shows menuTitles[n] with menuIcons[n], and the
     * row count comes from menuTitles, so the string array may not hold more entries than the four
     * icons.
     */
    private String[] menuTitles ;
    private Drawable[] menuIcons ;

    /**
     * Final, so showCars and showEmpty change it in place rather than replace it.
     */
    private final ArrayList<ApiBeanMyCar> carList = new ArrayList<>();

    /**
     * Zero until onCreate reads the screen width. A page created before that would get zero width.
     */
    private int screenWidth = 0;
    /**
     * Limits the no-car toast to the first empty result, so later empty results stay silent.
     */
    private boolean firstLoad = true;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 打开爱车列表，有绑定车辆时一并传入
     */
    @OnClick(R.id.ct_my_beloved_car_bind)
    void bind() {
        dis4secs(R.id.ct_my_beloved_car_bind);
        // Started without a result, so changes made in the list reach this screen only through the
        // reload in onResume.
        Intent intent = new Intent(this, CarListActivity.class);
        if (carList != null && carList.size() > 0) {
            intent.putExtra("intent_data", carList);
        }
        startActivity(intent);
    }

    /**
     * 实例化presenter
     *
     * @return presenter
     */
    protected MyCarPresenter newPresenter() {
        return new MyCarPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_beloved_car);
        defaultToolbar("我的爱车");

        // Must run before initPages, because createPageView sizes each page to this width.
        screenWidth = DensityUtils.getScreenW(this);
        initPages();
        initMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的爱车");
        // Shown on every resume. The logged-out branch hides it at once; otherwise hideLoading or
        // onPause hides it.
        showCommonLoadingDialog();
        if (UserHelper.loginStatus(this)) {
            // 检查是否有爱车信息
            ((MyCarPresenter) mvpPresenter).loadBoundCars();
        } else {
            hideCommonLoadingDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的爱车");
        // Also closes the dialog that openMenuItem shows before starting another screen, since
        // leaving pauses this activity.
        hideCommonLoadingDialog();
    }

    /**
     * 初始化爱车顶部滚动栏
     */
    private void initPages() {
        addDefaultPage();

        initPagerAdapter();
        vp.setAdapter(pagerAdapter);
    }

    /**
     * 添加一个默认展示页面
     */
    private void addDefaultPage() {
        // Only one page is ever added, using a fixed image.
        pageViews.add(createPageView(R.mipmap.ic_beloved_vp));
    }

    /**
     * 创建一个ImageView作为page显示
     *
     * @param resId 图片id
     * @return 待展示view
     */
    private ImageView createPageView(int resId) {
        ImageView page = new ImageView(this);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.setImageDrawable(getResources().getDrawable(resId));
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        page.setLayoutParams(lp);
        return page;
    }

    /**
     * 初始化page适配器
     */
    private void initPagerAdapter() {
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so identity is enough to match a
                // key to its view.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the stored view by position rather than the passed object. Both are the
                // same view, because instantiateItem returned it.
                container.removeView(pageViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Views are reused from pageViews, not created here, so a page must be removed by
                // destroyItem before it can be added to a container again.
                View p = pageViews.get(position);
                container.addView(p);
                return p;
            }
        };
    }

    private void initMenu() {
        menuTitles = getResources().getStringArray(R.array.be_loved_menu_list);
        menuIcons = new Drawable[]{
                getResources().getDrawable(R.mipmap.ic_car_oil_new),
                getResources().getDrawable(R.mipmap.ic_beloved_car_parking_new),
                getResources().getDrawable(R.mipmap.ic_beloved_car_no_park),
                getResources().getDrawable(R.mipmap.ic_beloved_car_ill_new)};

        initMenuAdapter();
        rvList.setAdapter(menuAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so the menu does not scroll on its own inside its parent.
        rvList.setNestedScrollingEnabled(false);
    }

    private void initMenuAdapter() {
        menuAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = View.inflate(MyBelovedCar.this, R.layout.wrapper_be_loved_car_menu, null);
                // View.inflate with a null parent gives the row no layout params, so full-width,
                // wrap-height params are set here.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                v.setLayoutParams(lp);
                return new MenuViewHolder(v);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((MenuViewHolder) holder).icon.setImageDrawable(menuIcons[position]);
                ((MenuViewHolder) holder).label.setText(menuTitles[position]);
            }

            @Override
            public int getItemCount() {
                return menuTitles.length;
            }

            class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                ImageView icon;
                TextView label;

                public MenuViewHolder(View itemView) {
                    super(itemView);
                    // 图标
                    icon = (ImageView) itemView.findViewById(R.id.ic_wrapper_be_loved_car_menu);
                    // 标题文字
                    label = (TextView) itemView.findViewById(R.id.tv_wrapper_be_loved_car_menu);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    dis4secs(v, 1000);
                    // The adapter position is the menu index that openMenuItem switches on.
                    openMenuItem(getAdapterPosition());
                }
            }
        };
    }

    /**
     * 打开指定的菜单项功能
     *
     * @param position 菜单项编号
     */
    private void openMenuItem(int position) {
        // The dialog is shown before every branch, and onPause hides it once the next screen
        // covers this one.
        showCommonLoadingDialog();
        // Cases follow the order of the title and icon arrays: 0 TodayOilPrice, 1 ParkingActivity,
        // 2 IllegalActivity, 3 IllegalOftenMainActivity.
        switch (position) {
            case 0:
                Intent intent = new Intent(this, TodayOilPrice.class);
                startActivity(intent);
                break;
            case 1:
                startActivity(new Intent(this, ParkingActivity.class));
                break;
            case 2:
                intent = new Intent(this, IllegalActivity.class);
                // Only IllegalActivity receives the bound cars, and only when there is at least
                // one.
                if (carList != null && carList.size() > 0) {
                    intent.putExtra("intent_data", carList);
                }
                startActivity(intent);
                break;
            case 3:
                startActivity(new Intent(this, IllegalOftenMainActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void showCars(ArrayList cars) {
        // Clearing and then adding keeps the same final list while replacing its contents with the
        // presenter's result.
        carList.clear();
        carList.addAll(cars);
        // Switches the panel to the bound-car state; showEmpty does the reverse.
        ctBind.setVisibility(View.VISIBLE);
        ctNoBind.setVisibility(View.GONE);

        // The caller must pass a non-empty list. Only the first car's plate is shown.
        String carno = ((ApiBeanMyCar) cars.get(0)).getCarNum();
        tvId.setText(TextUtils.isEmpty(carno) ? "" : carno.toUpperCase());
    }

    @Override
    public void showEmpty() {
        // Cleared so that bind and openMenuItem stop passing an old list after the last car is
        // unbound.
        carList.clear();
        ctBind.setVisibility(View.GONE);
        ctNoBind.setVisibility(View.VISIBLE);
        if (firstLoad) toastShow("尚未绑定爱车");
        firstLoad = false;
    }

    @Override
    public void showError(String msg) {
        toastShow(msg);
    }

    @Override
    public void hideLoading() {
        hideCommonLoadingDialog();
    }
}

/*
 * Hosts the custom bus screen: a four-page pager with an icon tab bar, backed by a subscribe page,
 * a personal demand form, a team demand form and a ticket list. The subscribe page reports a
 * chosen type through onTypeSelected, which switches pages. The personal form asks for a start or
 * end place through pickAddress, which opens a map place picker for a result. onActivityResult
 * parses the returned JSON into a PoiInfo and hands the raw string to the personal form. Analytics
 * page timing opens in onResume and closes in onPause.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BaseActivity;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.ui.adapter.TitleFragmentPageAdapter;
import com.peltadex.cxbt.ui.view.ViewPagerCompat;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DemandBusMainActivity extends BaseActivity
        implements BusSubscribeFragment.OnTypeSelectListener, PersonalDemandEditFragment.AddressPicker {
    TabLayout tabLayout;
    ViewPagerCompat viewPager;
    TextView titleView;

    TitleFragmentPageAdapter pagerAdapter;
    private MapUtils mapUtils;
    /**
     * Holds the last start place returned by the picker under request code 7; toPoi below holds
     * the end place from code 8.
     */
    private PoiInfo fromPoi;
    private PoiInfo toPoi;
    /**
     * Kept from setupTabs so that picked addresses reach the same fragment instance the pager
     * shows.
     */
    private PersonalDemandEditFragment personalDemandFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demand_bus_main);

        findViewById(R.id.common_tab_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DemandBusMainActivity.this.finish();
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tab);
        viewPager = (ViewPagerCompat) findViewById(R.id.viewpager);
        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setText("定制公交");
        // Must run after the views above are found, since it attaches the adapter and the tabs to
        // them.
        setupTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("定制公交");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("定制公交");
    }

    private void setupTabs() {
        // The list order defines the page indexes: 0 subscribe, 1 personal demand, 2 team demand,
        // 3 tickets. The titles array, the icon switch and onTypeSelected all rely on this order.
        List<Fragment> fragments = new ArrayList<>();
        BusSubscribeFragment busSubscribeFragment = new BusSubscribeFragment();
        busSubscribeFragment.setTypeListener(this);
        fragments.add(busSubscribeFragment);
        personalDemandFragment = new PersonalDemandEditFragment();
        personalDemandFragment.setAddressPicker(this);
        fragments.add(personalDemandFragment);
        fragments.add(new TeamDemandEditFragment());
        fragments.add(new MySpecificBusFragment());
        String[] titles = new String[]{"订购", "个人需求", "团队需求", "车票"};

        pagerAdapter = new TitleFragmentPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Replaces each tab's default view with an icon-and-text layout; titles[i] and the switch
        // case for i must match the fragment at index i.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.tablayout_icon_image, null);
                ImageView icon = (ImageView) linearLayout.findViewById(R.id.icon);
                TextView text = (TextView) linearLayout.findViewById(R.id.text1);
                Drawable resIcon = null;
                switch (i) {
                    case 0:
                        resIcon = getResources().getDrawable(R.drawable.selector_bus_sub_sub);
                        break;
                    case 1:
                        resIcon = getResources().getDrawable(R.drawable.selector_bus_sub_personal);
                        break;
                    case 2:
                        resIcon = getResources().getDrawable(R.drawable.selector_bus_sub_team);
                        break;
                    case 3:
                        resIcon = getResources().getDrawable(R.drawable.selector_bus_sub_chepiao);
                        break;
                }
                icon.setImageDrawable(resIcon);
                text.setText(titles[i]);
                // Sets an initial text colour from a colour resource; the tab listener below
                // overrides it with fixed colours on each selection change.
                text.setTextColor(getResources().getColor(R.color.selector_select_font_bus_tab));
                tab.setCustomView(linearLayout);
            }
        }
        // Moving to page 1 and back leaves page 0 current. The next line then colours the selected
        // tab's text, which assumes the loop gave every tab a custom view.
        viewPager.setCurrentItem(1);
        viewPager.setCurrentItem(0);
        ((TextView) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getCustomView().findViewById(R.id.text1)).setTextColor(Color.parseColor("#5893f5"));
        // Selected tabs get blue text and unselected ones grey, and the pager follows the selected
        // tab position.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.text1)).setTextColor(Color.parseColor("#5893f5"));
                viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.text1)).setTextColor(Color.parseColor("#aaaaaa"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String result;
        PoiInfo poi;
        // Codes 7 and 8 are the ones openPlaceSelect uses. An OK result with an empty extra shows
        // a parse-failure toast and stops without touching fromPoi, toPoi or the form.
        switch (requestCode) {
            case 7:
                if (resultCode == RESULT_OK) {
                    result = data.getStringExtra("select_place_result");
                    if (TextUtils.isEmpty(result)) {
                        toastShow("返回值解析失败");
                        break;
                    }
                    // The extra is JSON for a PoiInfo, but the form still receives the unparsed
                    // string.
                    poi = new Gson().fromJson(result, PoiInfo.class);
                    fromPoi = poi;
                    if (personalDemandFragment != null) {
                        personalDemandFragment.setStartAddress(result);
                    }

                }
                break;
            case 8:
                if (resultCode == RESULT_OK) {
                    result = data.getStringExtra("select_place_result");
                    if (TextUtils.isEmpty(result)) {
                        toastShow("返回值解析失败");
                        break;
                    }
                    poi = new Gson().fromJson(result, PoiInfo.class);
                    toPoi = poi;
                    if (personalDemandFragment != null) {
                        personalDemandFragment.setEndAddress(result);
                    }
                }
                break;
            default:
                break;
        }
    }

    // Request code 8 picks the end place, 7 the start place
    public void openPlaceSelect(String stype) {
        Intent selectIntent = new Intent(this, PlaceSelectOnMapActivity.class);
        if (stype.equals("end")) {
            startActivityForResult(selectIntent, 8);
        } else
            startActivityForResult(selectIntent, 7);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates are stopped before the helper is destroyed, and the field is cleared in
        // either case.
        if (mapUtils != null) {
            mapUtils.stopLocation();
            mapUtils.destory();
        }
        mapUtils = null;
    }

    @Override
    public void pickAddress(String type) {
        // The type string goes straight to openPlaceSelect, so only "end" picks the end place and
        // any other value picks the start place.
        openPlaceSelect(type);
    }

    @Override
    public void onTypeSelected(String type) {
        // "0" jumps to the personal demand page at index 1; any other type, for example "1", jumps
        // to the team demand page at index 2.
        if (type.equals("0")) {
            viewPager.setCurrentItem(1);
        } else viewPager.setCurrentItem(2);
    }
}

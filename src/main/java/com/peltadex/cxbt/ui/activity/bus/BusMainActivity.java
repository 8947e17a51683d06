/*
 * Hosts the real-time bus screen: a swipeable pager holding the travel, transfer and collect
 * fragments, linked to a tab strip whose tabs use custom icon-and-text views. onCreate wires the
 * back button and title, builds the pager and tabs through setupTabs, then calls judgeNet.
 * Selection is shown by recoloring tab text: the selected tab is highlighted and the one it leaves
 * is greyed. onResume and onPause report the screen to Umeng analytics as one named page.
 */
package com.peltadex.cxbt.ui.activity.bus;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BaseActivity;
import com.peltadex.cxbt.ui.adapter.TitleFragmentPageAdapter;
import com.peltadex.cxbt.ui.fragment.bus.BusCollectFragment;
import com.peltadex.cxbt.ui.fragment.bus.BusTransferFragment;
import com.peltadex.cxbt.ui.fragment.bus.BusTravelFragment;
import com.peltadex.cxbt.ui.view.ViewPagerCompat;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 公交车主界面
 */

public class BusMainActivity extends BaseActivity {

    ViewPagerCompat viewPager;

    TabLayout tabLayout;

    /**
     * Built in setupTabs from the three fragments and their titles; its page order defines the tab
     * order.
     */
    TitleFragmentPageAdapter pagerAdapter;

    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_main_activity);
        findViewById(R.id.common_tab_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tab);
        viewPager = (ViewPagerCompat) findViewById(R.id.viewpager);
        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setText("实时公交");
        setupTabs();
        // Any exception judgeNet throws is printed and swallowed, so onCreate still finishes.
        try {
            judgeNet("无网络");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so analytics time only the
        // span the screen is visible.
        MobclickAgent.onPageStart("实时公交");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("实时公交");
    }

    private void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new BusTravelFragment());
        fragments.add(new BusTransferFragment());
        fragments.add(new BusCollectFragment());

        String[] titles = new String[]{"出行", "换乘", "收藏"};
        pagerAdapter = new TitleFragmentPageAdapter(getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager has already created one tab per adapter page. Each tab gets an
        // inflated view whose icon is picked by index and whose text is titles[i].
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                LinearLayout view = (LinearLayout) LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.tablayout_icon_image, null);
                //为当前的tabLayout的子项设置icon和text
                ImageView icon = (ImageView) view.findViewById(R.id.icon);
                TextView text = (TextView) view.findViewById(R.id.text1);
                Drawable drawable = null;
                // Indexes 0 to 2 follow the fragment order above; any further tab would get a null
                // drawable.
                switch (i) {
                    case 0:
                        drawable = getResources().getDrawable(R.drawable.selector_bus_travel);
                        break;
                    case 1:
                        drawable = getResources().getDrawable(R.drawable.selector_bus_routes);
                        break;
                    case 2:
                        drawable = getResources().getDrawable(R.drawable.selector_bus_collect);
                        break;
                }
                icon.setImageDrawable(drawable);
                text.setText(titles[i]);
                // Sets only the starting text color; the selected and unselected colors are
                // applied by hand below and in the listener.
                text.setTextColor(getResources().getColor(R.color.selector_select_font_bus_tab));
                tab.setCustomView(view);
            }
        }
        // Leaves the pager on page 0. The selected tab's text is then colored by hand, because the
        // listener is attached afterwards and never saw this first selection.
        viewPager.setCurrentItem(1);
        viewPager.setCurrentItem(0);
        //初始化的时候选择第一项并重设字体颜色
        TextView selectedText = (TextView) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).
                getCustomView().findViewById(R.id.text1);
        selectedText.setTextColor(Color.parseColor("#5893f5"));
        // onTabSelected highlights the new tab's text and moves the pager to the selected
        // position, so a tap switches pages; onTabUnselected greys the tab being left, so the
        // highlight follows the selection.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabSelectedPosition) {
                //选择了并重设字体颜色
                TextView selectedText = (TextView) tabSelectedPosition.getCustomView().
                        findViewById(R.id.text1);
                selectedText.setTextColor(Color.parseColor("#5893f5"));
                viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabUnselectedPosition) {
                TextView unselectedText = (TextView) tabUnselectedPosition.getCustomView().
                        findViewById(R.id.text1);
                unselectedText.setTextColor(Color.parseColor("#aaaaaa"));
            }

            // Tapping the tab that is already selected does nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tabReSelectedPosition) {

            }
        });
    }
}

/*
 * Shows a near full-screen dialog holding a two-page ViewPager, one page per inflated login
 * layout. All setup happens in onCreateView, and setUiBeforShow adds nothing. The inner adapter
 * serves a fixed list of prebuilt views, adding and removing the same instances as pages come and
 * go instead of inflating new ones.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.peltadex.cxbt.R;

import java.util.ArrayList;
import java.util.List;

public class LoginDialog extends BaseDialog {

    private ViewPager loginViewpager;
    private ImageView loginClose;
    private ImageView loginBack;

    private TextView verifyBtn;

    private TextView oldversionBtn;

    public LoginDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Full width and 90 percent height, entering with a bounce from the bottom.
        widthScale(1.0f);
        heightScale(0.9f);
        showAnim(new com.flyco.animation.BounceEnter.BounceBottomEnter());
        View v = View.inflate(mContext, R.layout.login_dialog, null);
        loginViewpager = (ViewPager) v.findViewById(R.id.login_dialog_viewpage);
        loginClose = (ImageView) v.findViewById(R.id.login_dialog_close);
        loginBack = (ImageView) v.findViewById(R.id.login_dialog_back);

        // Page order follows insertion: index 0 is the first inflated layout and index 1 the
        // second.
        List<View> views = new ArrayList<>();
        View view1 = View.inflate(mContext, R.layout.login_activity, null);
        View view2 = View.inflate(mContext, R.layout.login_oldversion_activity, null);
        views.add(view1);
        views.add(view2);
        MyLoginViewPagerAdapter pagerAdapter = new MyLoginViewPagerAdapter(views);
        loginViewpager.setAdapter(pagerAdapter);
        loginViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return v;

    }

    @Override
    public void setUiBeforShow() {
    }



    /**
     * Each page key is the view itself, which is why isViewFromObject compares by identity.
     */
    public class MyLoginViewPagerAdapter extends PagerAdapter {
        private List<View> viewList;
        private List<String> titleList;

        public MyLoginViewPagerAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is attached again each time, so destroyItem must detach it
            // before it can be added again.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the stored view for the position rather than the passed object; here both
            // are the same instance.
            container.removeView(viewList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}

/*
 * Shows two after-sale pages in a ViewPager with a tab header for each, and keeps the header and
 * the pager in step both ways. A tab click recolors the tabs and moves the pager. A swipe reaches
 * onPageSelected, which calls the same click handler, so both paths go through updateTabColors and
 * setCurrentTab. initListeners builds the two fragments and the adapter, and initData attaches the
 * page listener. The back button closes the screen and dims itself, and backHandler restores full
 * opacity a second later.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.ui.fragment.AfterSaleCanFragment;
import com.project.mishiyy.mishiyymarket.ui.fragment.AfterSaleProcessFragment;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleActivity extends BaseActivity{

    @BindView(R.id.vp_aftersale)
    ViewPager vp_aftersale;

    @BindView(R.id.rl_aftersale_tabcan)
    RelativeLayout rl_aftersale_tabcan;
    @BindView(R.id.rl_aftersale_tabprocess)
    RelativeLayout rl_aftersale_tabprocess;
    /**
     * Screen width in pixels, read in initListeners. The code divides it by 3, so a 1080 px screen
     * gives 360 px.
     */
    int screenWidth;

    @BindView(R.id.tv_aftersale_can)
    TextView tv_aftersale_can;
    @BindView(R.id.tv_aftersale_process)
    TextView tv_aftersale_process;

    AfterSaleCanFragment  canFragment;
    AfterSaleProcessFragment  processFragment;
    /**
     * Pager pages in order: index 0 is the can fragment and index 1 the process fragment. These
     * match the tab indices used by updateTabColors and onPageSelected.
     */
    List<Fragment> fragments;

    @BindView(R.id.view_aftersale_can)
    View view_aftersale_can;
    @BindView(R.id.view_aftersale_process)
    View view_aftersale_process;

    // 返回按钮
    @BindView(R.id.rl_back_aftersale)
    RelativeLayout rl_back_aftersale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Created on the main thread along with the activity, so its delayed message runs there and
     * can touch the back button's view.
     */
    Handler backHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            rl_back_aftersale.setAlpha(1.0f);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aftersale;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        vp_aftersale.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 are handled, which covers both pages. Going through the
                // click methods keeps the tab colors in step with swipes, and their setCurrentTab
                // call targets the page already selected.
                switch (position){
                    case 0:
                        rl_aftersale_tabcanClick();
                        break;
                    case 1:
                        rl_aftersale_tabprocessClick();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected void initListeners() {
        fragments =  new ArrayList<>();
        canFragment = new AfterSaleCanFragment();
        processFragment = new AfterSaleProcessFragment();


        fragments.add(canFragment);
        fragments.add(processFragment);

        // 获取屏幕的宽度
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Measuring with 0, 0 leaves width and height unspecified, so the tab gets a measured
        // height even though layout has not run yet.
        rl_aftersale_tabprocess.measure(0,0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth / 3, rl_aftersale_tabprocess.getMeasuredHeight());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        vp_aftersale.setAdapter(new AfterSalePagerAdapter(getSupportFragmentManager()));
    }

    @OnClick(R.id.rl_aftersale_tabcan)
    void rl_aftersale_tabcanClick() {
        updateTabColors(0);
        setCurrentTab(0);
    }

    @OnClick(R.id.rl_aftersale_tabprocess)
    void rl_aftersale_tabprocessClick() {
        updateTabColors(1);
        setCurrentTab(1);
    }

    /**
     * Starts at -1, which no pager item has, so the first finishUpdate always sees a change and
     * records the real page.
     */
    private int currentPage = -1;
    private void moveIndicator(int position) {
        int xFrom = currentPage * (screenWidth / 3);
        int xTo = position * (screenWidth / 3);
    }

    private void setCurrentTab(int i) {
        vp_aftersale.setCurrentItem(i, true);
    }

    // 更新颜色
    private void updateTabColors(int i) {
        // The selected index turns red with its underline view visible, and the other turns black
        // with its underline hidden. Any index other than 0 or 1 leaves both tabs unchanged.
        switch (i){
            case 0:
                tv_aftersale_can.setTextColor(getResources().getColor(R.color.red));
                tv_aftersale_process.setTextColor(getResources().getColor(R.color.black));
                view_aftersale_can.setVisibility(View.VISIBLE);
                view_aftersale_process.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tv_aftersale_process.setTextColor(getResources().getColor(R.color.red));
                tv_aftersale_can.setTextColor(getResources().getColor(R.color.black));
                view_aftersale_can.setVisibility(View.INVISIBLE);
                view_aftersale_process.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick(R.id.rl_back_aftersale)
    void iv_back_aftersaleClick() {
        onBackPressed();
        // The dim gives feedback for the tap. The restore is posted for 1000 ms later whether or
        // not the screen has closed by then.
        rl_back_aftersale.setAlpha(0.5f);
        backHandler.sendEmptyMessageDelayed(0, 1000);

    }

    /**
     * Serves the prebuilt fragments from fragments by position instead of creating new ones.
     * getCount is 2 because initListeners adds two.
     */
    class AfterSalePagerAdapter extends FragmentStatePagerAdapter {
        public AfterSalePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            // Runs after each pager update pass. Comparing with currentPage means the indicator
            // step and the record happen only when the shown page really changes, for example
            // after a swipe from 0 to 1.
            if (vp_aftersale.getCurrentItem()!= currentPage){
                moveIndicator(vp_aftersale.getCurrentItem());
                currentPage = vp_aftersale.getCurrentItem();
            }
        }
    }


}

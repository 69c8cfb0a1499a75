/*
 * Runs a three-page full-screen introduction. initListeners fills a ViewPager with one ImageView
 * per entry of guideImages and ties the dots in ll_guide to it. Swiping, tapping a dot and
 * selecting a page all go through updateIndicator, which keeps exactly one dot disabled to mark
 * the current page. On the last page an enter button fades and grows in. Tapping it, or swiping
 * left far enough, calls enterHome, which opens HomeActivity, closes this screen and stores
 * isFirst as false.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.viewpager_guide)
    ViewPager vp;
    @BindView(R.id.ll_guide)
    LinearLayout ll_guide;//添加指示点的

    /**
     * The length of this array fixes the page count, the number of dots read from ll_guide and the
     * range accepted by goToPage and updateIndicator.
     */
    private static final int[] guideImages = new int[]{
            R.mipmap.guide_view, R.mipmap.guide_view2, R.mipmap.guide_view3
    };

    private ViewPagerAdapter pagerAdapter;
    private List<View> pageViews;

    private ImageView[] indicators;//底部小点

    /**
     * currentIndex is the dot shown as selected; currentPage is the page last reported by
     * onPageSelected and drives the swipe check and the enter button.
     */
    private int currentIndex;

    private int currentPage;
    @BindView(R.id.iv_guide)
    ImageView iv_guide_enter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        super.onCreate(savedInstanceState);

    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    /**
     * Requires ll_guide to hold at least as many ImageView children as there are guide images.
     * Each dot's tag stores its page index for onClick, and page 0's dot starts disabled to mark
     * it selected.
     */
    private void initIndicators() {
        indicators = new ImageView[guideImages.length];
        for (int i = 0; i < guideImages.length; i++) {
            indicators[i] = (ImageView) ll_guide.getChildAt(i);
            indicators[i].setEnabled(true);
            indicators[i].setOnClickListener(this);
            indicators[i].setTag(i);
        }
        currentIndex = 0;
        indicators[currentIndex].setEnabled(false);
    }

    private void goToPage(int position) {
        if (position >= 0 && position < guideImages.length)
            vp.setCurrentItem(position);
    }

    /**
     * Ignores indexes outside 0..length-1 and the already selected index, so a second call for the
     * same page, as from onClick and onPageSelected, changes nothing.
     */
    private void updateIndicator(int position) {
        if (position < 0 || position > guideImages.length - 1
                || currentIndex == position) {
            return;
        }

        indicators[position].setEnabled(false);
        indicators[currentIndex].setEnabled(true);

        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        currentPage = index;
        updateIndicator(index);
        // Index 2 is the last page, since guideImages has three entries; any other page hides the
        // button with GONE, removing it from layout.
        if (currentPage == 2) {
            iv_guide_enter.setVisibility(View.VISIBLE);
            // 透明度渐变动画，0.0f到1.0f
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            // 缩放动画
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f,0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // 动画集合
            AnimationSet animationSet = new AnimationSet(true);
            // 将透明度渐变动画加入动画集合里面
            animationSet.addAnimation(alphaAnimation);
            // 将缩放动画加入动画集合里面
            animationSet.addAnimation(scaleAnimation);
            // 整个动画过程的时间，毫秒做单位
            animationSet.setDuration(1000);
            // 循环次数 1表示2次
            animationSet.setRepeatCount(1);
            // 播放动画
            iv_guide_enter.setAnimation(animationSet);
            animationSet.start();
        }else {
            iv_guide_enter.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View v) {
        // Tags are Integer page indexes set in initIndicators, so the cast holds for every dot.
        int i = (Integer) v.getTag();
        goToPage(i);
        updateIndicator(i);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        iv_guide_enter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false below leaves the event unconsumed, so iv_guideClick still fires;
                // the press only dims the button to half opacity until the finger lifts.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN: //按下
                        iv_guide_enter.setAlpha(0.5f);
                        break;
                    case MotionEvent.ACTION_UP: //抬起
                        iv_guide_enter.setAlpha(1f);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void initListeners() {
        pageViews = new ArrayList<View>();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < guideImages.length; i++) {
            ImageView view = new ImageView(this);
            view.setLayoutParams(layoutParams);
            view.setImageResource(guideImages[i]);
            pageViews.add(view);
        }

        pagerAdapter = new ViewPagerAdapter(pageViews);

        vp.setAdapter(pagerAdapter);
        vp.setOnPageChangeListener(this);

        vp.setOnTouchListener(new View.OnTouchListener() {
            public static final String TAG = "GuideActivity";
            float startX, startY, endX,endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press startX is recorded; on release the leftward distance is compared with a
                // quarter of the screen width, using integer division. For a 1080-pixel-wide
                // screen the threshold is 270, so on the last page a swipe from x=800 to x=500
                // (300 pixels) calls enterHome, while one ending at 600 (200 pixels) does not.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();
                        endY = event.getY();
                        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Display display = windowManager.getDefaultDisplay();
                        Point point=new Point();
                        //获得屏幕宽度和高度
                        display.getSize(point);
                        int x= point.x;
                        if(currentPage == pageViews.size()-1 ){
                            //判断是否是"从右到左"
                            if(startX - endX >= ( x / 4) ){
                                enterHome();
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
                            }
                        }
                        break;
                }
                // Returning false lets the ViewPager still handle the same touch for paging.
                return false;
            }
        });

        // Needs ll_guide already bound, since it reads the dot views from it.
        initIndicators();
    }

    private void enterHome() {
        Intent intent = new Intent(this,HomeActivity.class);
        startActivity(intent);
        finish();
        // commit writes synchronously, so the flag is stored before this method returns;
        // prefsEditor is inherited from BaseActivity.
        prefsEditor.putBoolean("isFirst", false);
        prefsEditor.commit();
    }
    @OnClick(R.id.iv_guide)
    void iv_guideClick(){
        enterHome();
    }
}

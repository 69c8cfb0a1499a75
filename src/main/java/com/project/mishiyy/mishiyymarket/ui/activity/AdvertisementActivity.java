/*
 * Shows a full-screen advertisement with a countdown, then moves on to HomeActivity. A Handler
 * message with what 0 fires once a second, lowers the counter and animates its label. When the
 * counter reaches zero, or the skip label is tapped, HomeActivity starts and this screen finishes.
 * onPause removes the pending tick and onResume schedules it again, so the count stands still
 * while AdDetailActivity is open.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;

public class AdvertisementActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.fl_advertise) FrameLayout fl_advertise;
    @BindView(R.id.tv_advertise_timer) TextView tv_advertise_timer;
    @BindView(R.id.tv_passadver) TextView tv_passadver;

    /**
     * Each tick lowers the counter before showing it. Starting from 5, the label reads 4, 3, 2, 1,
     * and the fifth tick reaches 0 about five seconds after the first was scheduled.
     */
    private int countdown = 5;
    private Animation timerAnimation;
    private SimpleTarget<Bitmap> bitmapTarget;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertise;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        timerAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_advertise);
        // The loaded bitmap becomes the frame's background instead of being placed in an
        // ImageView.
        bitmapTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                fl_advertise.setBackground(bitmapDrawable);
            }
        };

        // The image is fetched as a Bitmap from a fixed URL and delivered to bitmapTarget.
        Glide.with(this).load("http://img.sc115.com/dm/pc/pic/1502shayikbbuw1.jpg").asBitmap().into(bitmapTarget);

        handler.sendEmptyMessageDelayed(0,1000);
    }

    @Override
    protected void initData() {
        // Both views use this activity as their listener, and onClick tells them apart by id.
        tv_passadver.setOnClickListener(this);
        fl_advertise.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {

    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A finished ad stops counting.
                    if (isFinishing()) break;
                    // When tickCountdown reaches zero it finishes the activity. The label still
                    // shows 0 and another tick is queued, but the isFinishing check drops that
                    // tick.
                    tv_advertise_timer.setText(tickCountdown()+"");
                    handler.sendEmptyMessageDelayed(0,1000);
                    // Resetting first lets the same animation replay on each tick.
                    timerAnimation.reset();
                    tv_advertise_timer.startAnimation(timerAnimation);
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // initView has already scheduled one tick, so removing pending ticks first keeps only one
        // queued. Two queued ticks would make the count run twice as fast.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0,1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown waits while the ad's detail page covers this screen.
        handler.removeMessages(0);
    }

    private int tickCountdown(){
        countdown--;
        if(countdown == 0)
        {
            startActivity(new Intent(this,HomeActivity.class));
            finish();
        }
        return countdown;
    }

    @Override
    public void onClick(View view) {
        // Tapping the background opens AdDetailActivity. Tapping the skip label opens
        // HomeActivity and ends the ad, as the countdown's end does.
        switch (view.getId()) {
            case R.id.fl_advertise:
                startActivity(new Intent(this,AdDetailActivity.class));
                break;
            case R.id.tv_passadver:
                startActivity(new Intent(this,HomeActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}

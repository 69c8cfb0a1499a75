/*
 * Drives a resend-code button. While the timer counts down, the label and its layout cannot be
 * clicked and show the remaining seconds. When time runs out, both become clickable again with a
 * fixed label, white text and the clickable background.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.R;

/**
 * 倒计时器，结束后恢复按钮可点击
 */
public class SmsCountDownTimer extends CountDownTimer {
    private TextView textView;
    private RelativeLayout layout;

    public SmsCountDownTimer(TextView textView, RelativeLayout layout, long millisInFuture, long millisCountdownInterval) {
        super(millisInFuture, millisCountdownInterval);
        this.textView=textView;
        this.layout=layout;
    }

    @Override
    public void onTick(long l) {
        textView.setClickable(false);
        layout.setClickable(false);
        // Seconds are truncated, e.g. 59500 ms shows "59s".
        textView.setText(l / 1000 + "s");
        SpannableString inputCodeHint=new SpannableString(textView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);
        // The span covers the first two characters: the whole text for one-digit counts such as
        // "9s", and both digits for "59s"; the text always has at least two characters, so the
        // range is valid.
        inputCodeHint.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(inputCodeHint);
    }

    @Override
    public void onFinish() {
        textView.setText("再次发送");
        textView.setTextColor(Color.WHITE);
        layout.setBackgroundResource(R.drawable.bg_button_clickable);
        layout.setClickable(true);
        textView.setClickable(true);
    }
}

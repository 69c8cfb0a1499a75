/*
 * A vertical strip of the letters A to Z plus "#", each given an equal slice of the view's height.
 * A touch picks the letter under the finger, reports it to the listener only when it changes,
 * shows it in the optional TextView and highlights it in red. Lifting or cancelling the touch
 * clears the choice and hides the TextView.
 */
package com.project.mishiyy.mishiyymarket.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母索引条：按住或滑过一个字母时回调该字母，并在提示框中显示它
 */
public class SideBarView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    /**
     * Twenty-seven entries, and both drawing and hit-testing divide the height by this count.
     */
    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    /**
     * -1 means no letter is chosen, so every letter draws grey.
     */
    private int chosen = -1;

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.RED : Color.DKGRAY);
            // The baseline sits three quarters of the way down each slot.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The letter index comes from the touch's vertical position: with a height of 540, y = 100
        // gives 100 / 540 * 27 = 5, which is "F". A finger dragged below the view gives an index
        // of 27 or more, and one well above it gives a negative index.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != chosen && index >= 0 && index < LETTERS.length) {
            chosen = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Overriding dispatchTouchEvent and returning true consumes every event, so the view keeps
        // receiving the rest of the gesture and ordinary touch listeners are bypassed.
        return true;
    }
}

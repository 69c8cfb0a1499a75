/*
 * An ImageView that draws a red circle with a white count in its top-right corner over the image.
 * The badge is hidden until setIsHideMessageMark(false) is called, and each setter forces a
 * redraw.
 */
package com.project.mishiyy.mishiyymarket.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 右上角带红色数字角标的图片
 */
public class MarkedImageView extends ImageView {

    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts hidden, so a new view shows no badge even when the count is set.
     */
    private boolean hideMessageMark = true;
    private int messageNumber;

    public MarkedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Ten scaled pixels, so the badge follows the user's font size.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIsHideMessageMark(boolean hide) {
        hideMessageMark = hide;
        invalidate();
    }

    public void setMessageNumber(int number) {
        messageNumber = number;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The badge is drawn after the image so it sits on top of it.
        super.onDraw(canvas);
        if (hideMessageMark) {
            return;
        }
        // The radius is derived from the text size: at 20 px text it is 16 px, and with cx = width
        // - radius the circle touches both the top and right edges.
        float radius = textPaint.getTextSize() * 0.8f;
        float cx = getWidth() - radius;
        canvas.drawCircle(cx, radius, radius, markPaint);
        // Counts above 99 show as "99+", and zero or negative numbers are drawn as they are.
        String text = messageNumber > 99 ? "99+" : String.valueOf(messageNumber);
        // Ascent is negative, so subtracting half of descent + ascent moves the baseline down and
        // centres the glyphs vertically on the circle.
        canvas.drawText(text, cx, radius - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}

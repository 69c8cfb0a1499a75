/*
 * Scales and fades ViewPager pages by their distance from the centre. A page in view (position -1
 * to 1) shrinks toward 90% and fades toward half opacity; pages further away are hidden at 90%
 * scale.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 此对象用于向    ViewPager    添加动画
 *
 */
 
public class ZoomPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float ALPHA_RANGE = 0.5f;
    private static float EDGE_SCALE = 0.9f;

    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        if (position < -1) {
            page.setAlpha(0);
            page.setScaleX(EDGE_SCALE);
            page.setScaleY(EDGE_SCALE);
        } else if (position <= 1) {
            // Scale hits its floor once |position| is 0.1 or more, so most visible offsets use
            // 0.9; position 0.05 gives 0.95.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                // The shift pulls a shrunken page back toward the centre: pages on the left move
                // right and pages on the right move left.
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }

            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            // Alpha maps scale 0.9..1 onto 0.5..1; scale 0.95 gives 0.5 + 0.5 × 0.5 = 0.75.
            page.setAlpha(ALPHA_RANGE + (scaleFactor - MIN_SCALE) /
                    (1 - MIN_SCALE) * (1 - ALPHA_RANGE));

        } else {
            page.setAlpha(0);
            page.setScaleX(EDGE_SCALE);
            page.setScaleY(EDGE_SCALE);
        }
    }
}

/*
 * Walks the app from its launcher screen the way a user would. Each activity the current screen
 * starts is built in turn, and its visible texts are printed. On the guide screen the test swipes
 * to the last page and taps the button there. The walk ends when a screen starts no further
 * activity.
 */
package com.project.mishiyy.mishiyymarket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host here runs it: the server stand-in, the launcher SplashActivity, the
 * guide on a first launch, then Home; prints each screen it reaches.
 * Run: mvn -q -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Starting the shared server first sets the URL system properties before SplashActivity
        // reads them.
        System.out.println("server stand-in: " + ShopTestSupport.server().baseUrl());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        while (true) {
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // visited once and the loop ends when nothing more was started.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // The activity is rebuilt from its own intent, so any extras reach it.
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
            // The condition is true at once, so this only runs the main looper once before
            // printing.
            ShopTestSupport.idleUntil(() -> true);
            print(screen);
            ViewPager guide = screen.findViewById(R.id.viewpager_guide);
            if (guide != null) {
                // Jumps to the last page. Without the tap below, the guide starts nothing and the
                // walk would stop on it.
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                screen.findViewById(R.id.iv_guide).performClick();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Works only for explicit intents; an intent without a component makes getComponent
            // return null here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        // Starting at the decor view covers every view in the window, including the title and the
        // content.
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getSimpleName() + " |" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view hides its whole subtree, so nothing below it is printed.
        if (!view.isShown()) {
            return;
        }
        // Each non-empty text is appended as " text |", which matches the separator printed after
        // the screen name.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(' ').append(((TextView) view).getText()).append(" |");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

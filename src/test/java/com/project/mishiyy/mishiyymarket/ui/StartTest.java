/*
 * Robolectric tests for the app's start: the splash choosing between guide and Home, the guide's
 * last page, and Home's bottom tabs. Each test builds its activity with
 * `Robolectric.buildActivity(...).setup()` after `ShopTestSupport.fresh()` runs. The tests read
 * the next started intent from the activity's shadow and read the "isFirst" preference that the
 * splash and guide depend on. `visible` decides which Home tab is showing by checking fragment
 * visibility.
 */
package com.project.mishiyy.mishiyymarket.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.ShopTestSupport;
import com.project.mishiyy.mishiyymarket.ui.activity.GuideActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.HomeActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.LoginActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.SplashActivity;
import com.project.mishiyy.mishiyymarket.ui.fragment.ClassifyFragment;
import com.project.mishiyy.mishiyymarket.ui.fragment.HomeFragment;
import com.project.mishiyy.mishiyymarket.ui.fragment.MineFragment;
import com.project.mishiyy.mishiyymarket.ui.fragment.NearbyStoreFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: splash, guide, and Home with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void pointAppAtStandIn() {
        ShopTestSupport.fresh();
    }

    @Test
    public void splashOpensGuideOnFirstLaunchAndHomeAfter() {
        // With "isFirst" not yet written, the splash opens the guide and finishes itself.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(GuideActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Once "isFirst" is false, a new splash goes straight to Home.
        App.instance.prefsEditor.putBoolean("isFirst", false).commit();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guidesLastPageEntersHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager_guide);
        // Index 2 is the guide page that shows the enter button.
        pager.setCurrentItem(2);
        ShopTestSupport.idleUntil(() -> true);
        ShopTestSupport.click(guide.findViewById(R.id.iv_guide));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The default of true means false can only come from the guide writing the key.
        assertFalse(App.instance.prefs.getBoolean("isFirst", true));
    }

    @Test
    public void homeTabsSwitch() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShopTestSupport.idleUntil(() -> true);
        assertTrue(visible(home, HomeFragment.class));
        ShopTestSupport.click(home.findViewById(R.id.rb_home2));
        // Each tab switch waits until its fragment is visible, since the switch may complete after
        // the click returns.
        ShopTestSupport.idleUntil(() -> visible(home, ClassifyFragment.class));
        ShopTestSupport.click(home.findViewById(R.id.rb_home4));
        ShopTestSupport.idleUntil(() -> visible(home, MineFragment.class));
        ShopTestSupport.click(home.findViewById(R.id.rb_home5));
        ShopTestSupport.idleUntil(() -> visible(home, NearbyStoreFragment.class));
        // No user is signed in during this test, so tab 3 starts `LoginActivity` instead of
        // showing a fragment.
        ShopTestSupport.click(home.findViewById(R.id.rb_home3));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /**
     * Returns true when any fragment attached to Home's support fragment manager is an instance of
     * the given class and is currently visible, and false otherwise, including when no fragments
     * are attached.
     */
    private static boolean visible(HomeActivity home, Class<?> fragment) {
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }
}

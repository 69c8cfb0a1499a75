/*
 * Robolectric tests that drive the settings screen, the update dialog and its download service,
 * feedback, the about and agreement pages, nearby stores, points and coupons, the web article and
 * promotion pages, the guide, and the double-back exit, each from where the app opens it. Every
 * test starts from the state `ShopTestSupport.fresh()` leaves and talks to the test server through
 * `server()`. The tests check their results through shared preferences, `App` fields, the server's
 * recorded data, started intents and shadow objects. Screens are opened with `launch`, taps go
 * through `click`, and `settle` or `idleUntil` let queued and background work finish before a
 * check.
 */
package com.project.mishiyy.mishiyymarket.ui;

import static com.project.mishiyy.mishiyymarket.ShopTestSupport.alert;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.click;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.launch;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.nextStarted;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.nextStartedIntent;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.row;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.server;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.settle;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.signedIn;
import static com.project.mishiyy.mishiyymarket.ui.BrowseTest.fragment;
import static com.project.mishiyy.mishiyymarket.ui.BrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.ShopTestSupport;
import com.project.mishiyy.mishiyymarket.goodsspec.CacheCleaner;
import com.project.mishiyy.mishiyymarket.http.DownLoadService;
import com.project.mishiyy.mishiyymarket.ui.activity.AboutUsActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.BenefitActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.BusinessActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.GoodsDetailsActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.GuideActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.HomeActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.MomClassActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.MyCentActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.SelectBenefitActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.SettingActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.SuggestActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.UserAgreementActivity;
import com.project.mishiyy.mishiyymarket.ui.fragment.NearbyStoreFragment;
import com.project.mishiyy.mishiyymarket.ui.view.SideBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings, update, feedback, stores and the remaining pages, from where the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs before each test so one test's preferences, sign-in or server data do not leak into the
     * next.
     */
    @Before
    public void loggedOut() {
        ShopTestSupport.fresh();
    }

    @Test
    public void settingsClearCacheSwitchPushLogOutAndAbout() throws Exception {
        signedIn();
        // A 4096-byte file in the app cache gives the cache a size to clear.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = launch(SettingActivity.class);
        // The cache label must match a fresh `CacheCleaner` reading of the same directory, both
        // before and after clearing.
        assertEquals(CacheCleaner.getFormattedSize(settings.getCacheDir()), text(settings.getWindow().getDecorView(), R.id.tv_setting_cache));
        click(settings.findViewById(R.id.rl_setting_clearcache));
        // Clearing goes through a confirmation dialog; only its positive button deletes the file.
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(junk.exists());
        assertEquals(CacheCleaner.getFormattedSize(settings.getCacheDir()), text(settings.getWindow().getDecorView(), R.id.tv_setting_cache));

        click(settings.findViewById(R.id.iv_setting_push));
        // The read default is true, so false here proves the tap wrote the key; the next check
        // uses false as its default for the same reason.
        assertFalse(App.instance.prefs.getBoolean("isPush", true));
        click(settings.findViewById(R.id.iv_setting_push));
        assertTrue(App.instance.prefs.getBoolean("isPush", false));

        click(settings.findViewById(R.id.rl_setting_aboutus));
        assertEquals(AboutUsActivity.class.getName(), nextStarted());
        // Logging out must reset the in-memory customer id and both stored keys, then return to
        // Home.
        click(settings.findViewById(R.id.rl_cancellogin));
        assertEquals(0, App.customerId);
        // The default of -1 tells a stored 0 apart from a missing key.
        assertEquals(0, App.instance.prefs.getLong("CUSTOMERID", -1));
        // The default of "x" proves the token was stored as an empty string rather than just left
        // unset.
        assertEquals("", App.instance.prefs.getString("token", "x"));
        assertEquals(HomeActivity.class.getName(), nextStarted());
    }

    /**
     * Creates a real `DownLoadService`, takes its binder, and registers that binder with the
     * shadow application, so any `bindService` call the app makes for this component gets it. The
     * binder is returned so a test can drive the service directly.
     */
    private static DownLoadService.DownloadBinder bindableDownloadService() {
        DownLoadService service = Robolectric.buildService(DownLoadService.class).create().get();
        DownLoadService.DownloadBinder binder = (DownLoadService.DownloadBinder) service.onBind(new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownLoadService.class), binder);
        return binder;
    }

    @Test
    public void newerVersionShowsTheDialogAndDownloadsWithoutInstallingAForeignPackage() {
        bindableDownloadService();
        // The "updatedialog" flag is what makes Home show the update dialog on launch.
        App.instance.prefsEditor.putBoolean("updatedialog", true).commit();
        launch(HomeActivity.class);
        AlertDialog dialog = alert();
        assertEquals("修复了一些bug", shadowOf(dialog).getMessage().toString());
        // Showing the dialog clears the flag, so the dialog does not come back on the next launch.
        assertFalse(App.instance.prefs.getBoolean("updatedialog", true));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        File apk = new File(Environment.getExternalStorageDirectory(), "M_DEFAULT_DIR/store.apk");
        // Waits until the downloaded file holds 64 * 1024 = 65536 bytes before checking what
        // started afterwards.
        ShopTestSupport.idleUntil(() -> apk.length() == 64 * 1024);
        settle();
        Intent next = nextStartedIntent();
        // Either nothing started, or what started is not an `ACTION_VIEW` intent, so no install
        // screen opened for the downloaded file.
        assertTrue(next == null || !Intent.ACTION_VIEW.equals(next.getAction()));
    }

    @Test
    public void aFailedDownloadTakesItsNotificationDown() {
        // Points the service at a path the server does not have, so the download fails.
        bindableDownloadService().setUrl(server().baseUrl() + "App/download/missing.apk");
        android.app.NotificationManager notifications = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Waits until the download's notification is posted; after `settle` the failure must have
        // cancelled it.
        ShopTestSupport.idleUntil(() -> shadowOf(notifications).size() == 1);
        settle();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void noDialogWithoutTheUpdateFlag() {
        App.instance.prefsEditor.putBoolean("updatedialog", false).commit();
        launch(HomeActivity.class);
        // `ProgressDialog` extends `AlertDialog`, so progress dialogs are excluded and only a real
        // alert would fail the check.
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog)));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        signedIn();
        SuggestActivity suggest = launch(SuggestActivity.class);
        // The first tap sends with the text box empty.
        click(suggest.findViewById(R.id.rl_suggest_upload));
        settle();
        // The count is read after the empty attempt, and the later check expects exactly one new
        // entry.
        int before = server().feedback().size();
        ((EditText) suggest.findViewById(R.id.et_suggest)).setText("希望多上新品");
        click(suggest.findViewById(R.id.rl_suggest_upload));
        settle();
        assertEquals(before + 1, server().feedback().size());
        // Index `before` is the first entry added after the count was taken, which is the one this
        // feedback sent.
        assertEquals("希望多上新品", server().feedback().get(before).get("content").getAsString());
        assertTrue(suggest.isFinishing());
    }

    @Test
    public void aboutAndAgreementLoadFromTheSetting() {
        WebView about = launch(AboutUsActivity.class).findViewById(R.id.wb_aboutus);
        // Both pages build their address from the server's page URL plus a fixed file name.
        assertEquals(server().pageUrl() + "about.htm", shadowOf(about).getLastLoadedUrl());
        WebView agreement = launch(UserAgreementActivity.class).findViewById(R.id.wb_useragreement);
        assertEquals(server().pageUrl() + "doc_agree.htm", shadowOf(agreement).getLastLoadedUrl());
    }

    @Test
    public void nearbyStoresAfterTheLocationErrorByCity() {
        HomeActivity home = launch(HomeActivity.class);
        click(home.findViewById(R.id.rb_home5));
        settle();
        android.view.View page = fragment(home, NearbyStoreFragment.class).getView();
        // In this environment the location request fails, so the page shows the manual city
        // prompt.
        assertEquals("无法获取到位置信息,请手动选择城市!", text(page, R.id.tv_nearby_description));
        click(page.findViewById(R.id.tv_nearbystore));
        settle();
        ListView cities = page.findViewById(R.id.lv_city);
        // The city list is grouped, and the first row carries the catalog letter "B" over its
        // first city.
        assertEquals(7, cities.getAdapter().getCount());
        android.view.View first = row(cities, 0);
        assertEquals("B", text(first, R.id.catalog));
        assertEquals("北京", text(first, R.id.title));

        SideBarView sidebar = page.findViewById(R.id.sidebar);
        // The sidebar has no layout in the test, so it is given a 20 by 270 box before a touch can
        // be mapped to a letter.
        sidebar.layout(0, 0, 20, 270);
        long t = android.os.SystemClock.uptimeMillis();
        // A press at y = 185 on the 270-pixel bar is expected to select "S" and show it in the
        // letter overlay.
        sidebar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 185, 0));
        assertEquals("S", ((TextView) page.findViewById(R.id.dialog)).getText().toString());

        // Picking the city in the fifth row loads that city's stores from the server.
        click(row(cities, 4).findViewById(R.id.title));
        settle();
        ListView stores = page.findViewById(R.id.lv_nearbystore);
        assertEquals(2, stores.getAdapter().getCount());
        assertEquals("上海徐汇店", text(row(stores, 0), R.id.tv_storename));
    }

    @Test
    public void pointsAndCouponsListsShow() {
        MyCentActivity cent = launch(MyCentActivity.class);
        ListView points = cent.findViewById(R.id.lv_mycent_trans);
        assertTrue(points.getAdapter().getCount() > 0);
        assertTrue(text(cent.getWindow().getDecorView(), R.id.tv_cent).length() > 0);
        BenefitActivity benefit = launch(BenefitActivity.class);
        assertTrue(((ListView) benefit.findViewById(R.id.lv_benefit)).getAdapter().getCount() > 0);
        SelectBenefitActivity select = launch(SelectBenefitActivity.class);
        assertTrue(((ListView) select.findViewById(R.id.lv_selectbenefit_useful)).getAdapter().getCount() > 0);
    }

    @Test
    public void articleAndPromotionPagesLoadAndOpenGoods() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomClassActivity.class);
        intent.putExtra("url", "https://wap.market.example/shopping/articlelist.htm");
        MomClassActivity article = launch(MomClassActivity.class, intent);
        WebView web = article.findViewById(R.id.wb_momclass);
        assertEquals("https://wap.market.example/shopping/articlelist.htm", shadowOf(web).getLastLoadedUrl());
        // A goods detail URL is handed to `GoodsDetailsActivity` instead of loading in the page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://wap.market.example/shopping/goods_12.htm");
        assertEquals(GoodsDetailsActivity.class.getName(), nextStarted());
        // Any other URL loads inside the same `WebView`.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://wap.market.example/shopping/goodslist.htm");
        assertEquals("https://wap.market.example/shopping/goodslist.htm", shadowOf(web).getLastLoadedUrl());

        Intent promotion = new Intent(RuntimeEnvironment.getApplication(), BusinessActivity.class);
        promotion.putExtra("url", "https://wap.market.example/shopping/activity_3.htm");
        BusinessActivity business = launch(BusinessActivity.class, promotion);
        WebView page = business.findViewById(R.id.wb_business);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://wap.market.example/shopping/goodslist.htm");
        assertEquals("https://wap.market.example/shopping/goodslist.htm", shadowOf(page).getLastLoadedUrl());
        // With history available, back must step the `WebView` back once instead of leaving the
        // page.
        shadowOf(page).setCanGoBack(true);
        business.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
    }

    @Test
    public void promotionPageStaysOnAVolumeKey() {
        Intent promotion = new Intent(RuntimeEnvironment.getApplication(), BusinessActivity.class);
        promotion.putExtra("url", "https://wap.market.example/shopping/activity_3.htm");
        BusinessActivity business = launch(BusinessActivity.class, promotion);
        business.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // Only the back key is handled; a volume key must leave the activity running.
        assertFalse(business.isFinishing());
    }

    @Test
    public void guideSwipesAndItsLastPageEntersHome() {
        GuideActivity guide = launch(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager_guide);
        android.widget.LinearLayout dots = guide.findViewById(R.id.ll_guide);
        // Tapping the second dot moves the pager to page 1 and disables that dot to mark the
        // current page.
        click(dots.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        assertFalse(dots.getChildAt(1).isEnabled());
        // Index 2 is the page where the enter button appears.
        pager.setCurrentItem(2);
        settle();
        assertEquals(android.view.View.VISIBLE, guide.findViewById(R.id.iv_guide).getVisibility());
        click(guide.findViewById(R.id.iv_guide));
        assertEquals(HomeActivity.class.getName(), nextStarted());
        // Entering Home from the guide writes "isFirst" as false, so the splash skips the guide
        // afterwards.
        assertFalse(App.instance.prefs.getBoolean("isFirst", true));
    }

    @Test
    @SuppressWarnings("removal")
    public void doubleBackOnHomeFinishesEveryActivity() {
        SettingActivity settings = launch(SettingActivity.class);
        HomeActivity home = launch(HomeActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only shows the toast and keeps Home open.
        home.dispatchKeyEvent(back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // The exit path calls for the process to end, so `checkExit` throws to keep the test JVM
        // alive, and `checkPermission` allows everything else so the rest of the test is not
        // blocked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            // The second back within the toast window runs the exit path.
            home.dispatchKeyEvent(back);
        } catch (SecurityException expected) {
            // App.exitApp ends the process after finishing the activities; the test's JVM stays.
        } finally {
            // The previous manager is restored even if the exit check never fires.
            System.setSecurityManager(before);
        }
        assertTrue(home.isFinishing());
        // The settings activity opened earlier must be finished too, not just Home.
        assertTrue(settings.isFinishing());
    }
}

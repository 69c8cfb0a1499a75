/*
 * Hosts the main screen's five bottom tabs: one fragment per tab is shown inside a single
 * container, and the chosen radio button is coloured red while the rest are gray. On creation it
 * requests an update check, restores the customer from a stored token and binds a download
 * service. An accepted or forced update hands its URL to that service, or holds it until the
 * binding connects. Tab fragments are created once and swapped by identity through switchFragment.
 * Some fragments are given tabHandler, whose messages switch tabs, and the back key needs two
 * presses within two seconds to exit.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.goodsspec.VersionUtils;
import com.project.mishiyy.mishiyymarket.http.DownLoadService;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.CheckAppResult;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.project.mishiyy.mishiyymarket.ui.fragment.ClassifyFragment;
import com.project.mishiyy.mishiyymarket.ui.fragment.HomeFragment;
import com.project.mishiyy.mishiyymarket.ui.fragment.MineFragment;
import com.project.mishiyy.mishiyymarket.ui.fragment.NearbyStoreFragment;
import com.project.mishiyy.mishiyymarket.ui.fragment.ShopCartFragment;
import com.umeng.analytics.MobclickAgent;

public class HomeActivity extends BaseActivity implements ServiceConnection{
    private static final String TAG = "MyHomeActivity";
    @BindView(R.id.rg_home)
    RadioGroup rg_home;
    @BindView(R.id.rb_home1)
    RadioButton rb_home1;
    @BindView(R.id.rb_home2)
    RadioButton rb_home2;
    @BindView(R.id.rb_home3)
    RadioButton rb_home3;
    @BindView(R.id.rb_home4)
    RadioButton rb_home4;
    @BindView(R.id.rb_home5)
    RadioButton rb_home5;
    /**
     * Set in initListeners, so switchFragment depends on initListeners having run first.
     */
    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private ClassifyFragment classifyFragment;
    private ShopCartFragment shopCartFragment;
    private MineFragment mineFragment;
    private NearbyStoreFragment nearbyStoreFragment;
    /**
     * Starts as a placeholder that is never added, so the first switchFragment call has a non-null
     * fragment to hide and always passes the identity check.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always
     * count as a first press.
     */
    private long lastBackPressTime = 0;
    /**
     * Holds the running instance from onCreate until onDestroy clears it.
     */
    public static HomeActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The update check is requested before the layout is set. Its result goes to
        // checkAppCallback, which reads prefs and may open a dialog on this activity.
        HttpMethods.getInstance().checkUpdate(new ApiSubscriber(checkAppCallback, this));
        current = this;
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The "id" extra defaults to 0; only the value 1 opens on the shopping cart tab, and any
        // other value takes the plain path.
        int index = getIntent().getIntExtra("id", 0);
        if (index == 1) {
            ButterKnife.bind(this);
            initListeners();
            // initListeners has already shown homeFragment, so this hides it and shows the cart
            // fragment instead.
            switchFragment(shopCartFragment);
            rb_home3.setTextColor(getResources().getColor(R.color.red));
            // The check-change listener is only attached by initData below, so checking the cart
            // button here does not run the login check or log the analytics event.
            rb_home3.setChecked(true);
            rb_home2.setTextColor(getResources().getColor(R.color.gray));
            rb_home1.setTextColor(getResources().getColor(R.color.gray));
            rb_home4.setTextColor(getResources().getColor(R.color.gray));
            rb_home5.setTextColor(getResources().getColor(R.color.gray));
            initData();
        } else {
            initView();
            initData();
        }
    }

    /**
     * Null until onServiceConnected delivers the service binder; startDownload checks it to decide
     * whether to send the URL now or hold it in pendingUrl.
     */
    private DownLoadService.DownloadBinder downLoadBinder = null;
    // The download address kept until the service is connected.
    private String pendingUrl;
    private boolean firstRun = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Each case logs an analytics event, switches to that tab's fragment and recolours all
        // five buttons. Because switchFragment ignores the fragment already shown, a check that
        // re-selects the current tab only recolours the buttons.
        rg_home.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_home1:
                        MobclickAgent.onEvent(HomeActivity.this, "EnterHomePage");
                        switchFragment(homeFragment);
                        rb_home1.setTextColor(getResources().getColor(R.color.red));
                        rb_home2.setTextColor(getResources().getColor(R.color.gray));
                        rb_home3.setTextColor(getResources().getColor(R.color.gray));
                        rb_home4.setTextColor(getResources().getColor(R.color.gray));
                        rb_home5.setTextColor(getResources().getColor(R.color.gray));
                        break;
                    case R.id.rb_home2:
                        MobclickAgent.onEvent(HomeActivity.this, "EnterClassify");
                        switchFragment(classifyFragment);
                        rb_home2.setTextColor(getResources().getColor(R.color.red));
                        rb_home1.setTextColor(getResources().getColor(R.color.gray));
                        rb_home3.setTextColor(getResources().getColor(R.color.gray));
                        rb_home4.setTextColor(getResources().getColor(R.color.gray));
                        rb_home5.setTextColor(getResources().getColor(R.color.gray));
                        break;
                    case R.id.rb_home3: {
                        // A customerId of 0 means nobody is logged in. The cart button is coloured
                        // as selected but the fragment is not switched, and the login screen is
                        // opened instead; the return skips the analytics event.
                        if (App.customerId == 0) {
                            Toast.makeText(App.instance, "请登录", Toast.LENGTH_SHORT).show();
                            rb_home3.setTextColor(getResources().getColor(R.color.red));
                            rb_home2.setTextColor(getResources().getColor(R.color.gray));
                            rb_home1.setTextColor(getResources().getColor(R.color.gray));
                            rb_home4.setTextColor(getResources().getColor(R.color.gray));
                            rb_home5.setTextColor(getResources().getColor(R.color.gray));
                            Intent intent = new Intent(App.instance, LoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        MobclickAgent.onEvent(HomeActivity.this, "ShowShopcartList");
                        switchFragment(shopCartFragment);
                        rb_home3.setTextColor(getResources().getColor(R.color.red));
                        rb_home2.setTextColor(getResources().getColor(R.color.gray));
                        rb_home1.setTextColor(getResources().getColor(R.color.gray));
                        rb_home4.setTextColor(getResources().getColor(R.color.gray));
                        rb_home5.setTextColor(getResources().getColor(R.color.gray));
                        break;
                    }
                    case R.id.rb_home4:
                        MobclickAgent.onEvent(HomeActivity.this, "ScanMineInfos");
                        switchFragment(mineFragment);
                        rb_home4.setTextColor(getResources().getColor(R.color.red));
                        rb_home2.setTextColor(getResources().getColor(R.color.gray));
                        rb_home3.setTextColor(getResources().getColor(R.color.gray));
                        rb_home1.setTextColor(getResources().getColor(R.color.gray));
                        rb_home5.setTextColor(getResources().getColor(R.color.gray));
                        break;
                    case R.id.rb_home5:
                        MobclickAgent.onEvent(HomeActivity.this, "ShowNearbyStoreList");
                        switchFragment(nearbyStoreFragment);
                        rb_home5.setTextColor(getResources().getColor(R.color.red));
                        rb_home2.setTextColor(getResources().getColor(R.color.gray));
                        rb_home3.setTextColor(getResources().getColor(R.color.gray));
                        rb_home1.setTextColor(getResources().getColor(R.color.gray));
                        rb_home4.setTextColor(getResources().getColor(R.color.gray));
                        break;
                }
            }
        });
    }
    @Override
    public void initListeners() {
        // The "token" key is written by LoginActivity after a successful login.
        token = App.instance.prefs.getString("token", "");
        // The empty string is the "no token" default. Verification is then skipped and
        // App.customerId keeps its current value.
        if (!TextUtils.equals(token, "")) {
            HttpMethods.getInstance().verifyToken(new ApiSubscriber(customerInfoCallback, this), token);
        }
        // BIND_AUTO_CREATE starts the service if needed. The binder arrives later in
        // onServiceConnected, and onDestroy unbinds it.
        Intent bindIntent = new Intent(HomeActivity.this, DownLoadService.class);
        bindService(bindIntent, this, BIND_AUTO_CREATE);
        fragmentManager = getSupportFragmentManager();
        // The fragments are built once here and reused. Home, cart and mine receive tabHandler,
        // whose messages switch to the nearby-store or classify tab.
        homeFragment = new HomeFragment(tabHandler);
        classifyFragment = new ClassifyFragment();
        shopCartFragment = new ShopCartFragment(tabHandler);
        mineFragment = new MineFragment(tabHandler);
        nearbyStoreFragment = new NearbyStoreFragment();
        // Shows the home tab by default; its button is coloured red, while the other buttons keep
        // their layout colours.
        switchFragment(homeFragment);
        rb_home1.setTextColor(getResources().getColor(R.color.red));
    }

    private String token;
    private DataCallback checkAppCallback = new DataCallback<CheckAppResult>() {
        @Override
        public void onResult(CheckAppResult result) {
            try {
                String newVer = result.getAppData().getVersion();
                Log.i(TAG, "onNext: " + result.toString());
                // Version names are compared part by part as numbers, so 1.10 counts as newer than
                // 1.9. A part that is not a number throws NumberFormatException, which the catch
                // below logs, and no dialog is shown.
                String localVersionName = App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0).versionName;
                String remoteVersionName = newVer;
                Log.i(TAG, "local: " + localVersionName);
                Log.i(TAG, "newVer: " + remoteVersionName);
                // A missing release note is replaced with a default text so the dialog always has
                // a message.
                if (result.getAppData().getContent() == null) {
                    result.getAppData().setContent("修复了一些bug");
                }
                // The dialog is gated by the "updatedialog" flag, which defaults to false. When
                // the flag is missing or false, the method returns before comparing versions.
                if (!prefs.getBoolean("updatedialog", false)) {
                    return;
                }
                // Example: remote "2.0" against local "1.9" compares greater than 0, so the dialog
                // is shown; equal versions or an older remote version show nothing.
                if (VersionUtils.compareVersion(remoteVersionName, localVersionName) > 0) {
                    showUpdateDialog(newVer, result.getAppData().getContent(), result.getAppData().getAndroidUri(), result.getAppData().isUpdateType());
                    // Clearing the flag after showing the dialog means later checks return early
                    // while it stays false, so the prompt appears once.
                    prefsEditor.putBoolean("updatedialog", false);
                    prefsEditor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "onNext: " + e.toString());
            }
        }
    };
    private DataCallback customerInfoCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult result) {
            // Only an accepted token restores the customer id and phone that LoginActivity stored.
            if (result.getState() != 1) {
                return;
            }
            // If no id was ever stored, the default 0 keeps the user counted as logged out by the
            // cart tab check.
            App.customerId = prefs.getLong("CUSTOMERID", 0);
            App.customerPhone = prefs.getString("CUSTOMERPHONE", "");
        }
    };

    /**
     * 切换主页Fragment
     *
     * @param currentFragment
     */
    public void switchFragment(Fragment currentFragment) {
        // Identity comparison: passing the fragment already shown does nothing, so repeated
        // selection of the same tab commits no transaction.
        if (currentFragment != this.currentFragment) {
            // A fragment is added to the container the first time it is shown; after that it is
            // only hidden and shown again, so its view and state are kept between tab switches.
            if (!currentFragment.isAdded()) {
                fragmentManager.beginTransaction().hide(this.currentFragment).add(R.id.include_fragment, currentFragment).commit();
            } else {
                fragmentManager.beginTransaction().hide(this.currentFragment).show(currentFragment).commit();
            }
            // Recorded after the commit so the next call hides this fragment.
            this.currentFragment = currentFragment;
        }
    }

    /**
     * 切换底部导航栏不同的Fragment
     */
    private Handler tabHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what of 0 selects the nearby-store tab; any other value selects the classify tab.
            if (msg.what == 0) {
                switchFragment(nearbyStoreFragment);
                rb_home5.setTextColor(getResources().getColor(R.color.red));
                // If the button was not already checked, setChecked fires the group listener. That
                // listener logs the tab's event and calls switchFragment again, which does nothing
                // because the fragment is already current.
                rb_home5.setChecked(true);
                rb_home2.setTextColor(getResources().getColor(R.color.gray));
                rb_home1.setTextColor(getResources().getColor(R.color.gray));
                rb_home4.setTextColor(getResources().getColor(R.color.gray));
                rb_home3.setTextColor(getResources().getColor(R.color.gray));
            } else {
                switchFragment(classifyFragment);
                rb_home2.setTextColor(getResources().getColor(R.color.red));
                rb_home2.setChecked(true);
                rb_home5.setTextColor(getResources().getColor(R.color.gray));
                rb_home1.setTextColor(getResources().getColor(R.color.gray));
                rb_home4.setTextColor(getResources().getColor(R.color.gray));
                rb_home3.setTextColor(getResources().getColor(R.color.gray));
            }
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back key event returns true, including key-up and repeats, so the default back
        // handling never runs on this screen.
        boolean ret = true;
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first key-down of a press counts; repeats while the key is held are
            // ignored.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                long cur = System.currentTimeMillis();
                // Example: a press at time t shows the toast and stores t. A second press at
                // t+1500 ms exits the app, while one at t+2500 ms shows the toast again and
                // restarts the window.
                if (cur - lastBackPressTime > 2000) {
                    Toast.makeText(App.instance, "再按一次退出", Toast.LENGTH_LONG).show();
                    lastBackPressTime = cur;
                } else {
                    MobclickAgent.onKillProcess(App.instance);
                    App.instance.exitApp();
                }
            }
        } else {
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }

    private void showUpdateDialog(String newVer, String content, final String androidUri, final boolean downloadType) {
        // When the update type is false, the user is asked first. Choosing the negative button
        // only dismisses the dialog, and the "updatedialog" flag has already been cleared by the
        // caller.
        if (!downloadType) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("发现新版本" + newVer);
            builder.setMessage(content);
            builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startDownload(androidUri);
                }
            });
            builder.setNegativeButton("以后更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            // forced update: start the download after a short delay without asking
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    startDownload(androidUri);
                }
            }.sendEmptyMessageDelayed(0, 3000);
        }
    }
    /**
     * If the service is not yet connected, the URL is held. A second call before connection
     * replaces the held URL, so only the latest one is sent.
     */
    private void startDownload(String androidUri) {
        if (downLoadBinder != null) {
            downLoadBinder.setUrl(androidUri);
        } else {
            pendingUrl = androidUri;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast relies on DownLoadService returning a DownloadBinder from its bind.
        downLoadBinder = (DownLoadService.DownloadBinder) service;
        if (pendingUrl != null) {
            // A URL requested before the connection is delivered now and then cleared, so it is
            // not sent again if the service reconnects.
            downLoadBinder.setUrl(pendingUrl);
            pendingUrl = null;
        }
    }
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in initListeners.
        unbindService(this);
        // Clearing the static reference keeps it from pointing at a destroyed activity.
        if (current != null) {
            current = null;
        }
    }
}

/*
 * Displays a web page named by the launching intent's "url" extra, with a numeric progress bar,
 * and hands goods links off to the native goods detail screen. initListeners installs a progress
 * client and a navigation client that decides, per link, whether to stay in the WebView or open
 * GoodsDetailsActivity. It then applies the page settings and, last of all, loads the URL.
 * Hardware back walks the WebView history before leaving. The on-screen back button leaves
 * directly and dims itself, and fadeHandler restores it one second later.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MomClassActivity extends BaseActivity {

    @BindView(R.id.wb_momclass)
    WebView wb_momclass;
    @BindView(R.id.rl_back_momclass)
    RelativeLayout rl_back_momclass;
    @BindView(R.id.number_progress_momclass)
    NumberProgressBar number_progress_momclass;

    Handler fadeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            rl_back_momclass.setAlpha(1f);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_momclass;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // WebView progress runs from 0 to 100, so this maximum lets the value be passed through
        // unchanged.
        number_progress_momclass.setMax(100);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        String url = getIntent().getStringExtra("url");

        WebSettings webSetting = wb_momclass.getSettings();
        wb_momclass.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    number_progress_momclass.setProgress(newProgress);
                    // At 100 the bar is hidden and the field cleared, so the bar does not reappear
                    // for later pages loaded on this screen.
                    if (newProgress == 100) {
                        number_progress_momclass.setVisibility(View.GONE);
                        number_progress_momclass = null;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wb_momclass.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("MyBusinessACtivity", "shouldInterceptRequest url=" + url);
                // A URL containing "goods" and an underscore is handled natively. The id is the
                // last run of two or more digits in the part after the first underscore; e.g.
                // "x/goods_1234.html" gives 1234. Other URLs load in the page.
                if (url.contains("goods") && url.contains("_")) {
                    Log.i("MyBusinessACtivity", "shouldInterceptRequest url=" + url);
                    String regEx = "\\d{2,}";
                    Pattern p = Pattern.compile(regEx);
                    // For "x/goods_12_345.html" the split gives ["x/goods", "12", "345.html"], so
                    // only "12" is searched and the id is 12.
                    String[] temps = url.split("_");
                    Matcher matcher = p.matcher(temps[1]);
                    // Stays 0 when that segment has no run of two or more digits, as in
                    // "goods_7.html"; each match overwrites the last, so the final run wins.
                    int goodsId = 0;
                    while (matcher.find()) {
                        goodsId = Integer.parseInt(matcher.group());
                    }

                    Intent intent = new Intent(App.instance, GoodsDetailsActivity.class);
                    // Passed to the goods screen as an int under the key "goodsid".
                    intent.putExtra("goodsid", goodsId);
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }
        });
        // JavaScript and DOM storage are enabled for the page's scripts, while file access is
        // turned off.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        //设置 Application Caches 缓存目录
        webSetting.setAppCacheMaxSize(1024 * 1024 * 10);
        // The application cache lives in the app-private "cache" directory and is capped at 1024 *
        // 1024 * 10 = 10,485,760 bytes by the line above.
        webSetting.setAppCachePath(App.instance.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        webSetting.setAllowFileAccess(false);
        webSetting.setAppCacheEnabled(true);
        // LOAD_DEFAULT uses cached responses while they are valid and goes to the network
        // otherwise.
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        wb_momclass.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Loading comes last, so that both clients and all settings are in place before the first
        // request.
        wb_momclass.loadUrl(url);
    }

    // 判断浏览器是否显示上一个页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history steps the page back and consumes the key. Back without history calls
        // onBackPressed, which finishes the screen, and still passes the key to super. Other keys
        // go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && wb_momclass.canGoBack()) {
            wb_momclass.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.rl_back_momclass)
    void iv_back_momclassClick() {
        onBackPressed();

        rl_back_momclass.setAlpha(0.5f);
        fadeHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the field reference is dropped after the superclass teardown.
        if (wb_momclass != null) {
            wb_momclass = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

/*
 * Shows, in a WebView, the web page whose address comes from the launching intent's "url" extra,
 * with a number progress bar and a back control. Link taps go through the WebViewClient. A link
 * whose address contains both "goods" and an underscore opens GoodsDetailsActivity with a numeric
 * goods id parsed from the link. Every other link loads in the same WebView. The hardware back key
 * first steps back through the WebView history and leaves the screen only when there is none.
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

public class BusinessActivity extends BaseActivity {
    @BindView(R.id.wb_business)
    WebView wb_business;
    @BindView(R.id.rl_back_business)
    RelativeLayout rl_back_business;
    @BindView(R.id.number_progress_bar)
    NumberProgressBar number_progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // A maximum of 100 matches the 0 to 100 range that WebChromeClient reports, so progress
        // values pass to the bar unchanged.
        number_progress_bar.setMax(100);
    }

    @Override
    protected void initData() {

    }

    /**
     * Both clients and all settings are installed before loadUrl at the end of this method, so the
     * first page load already uses them.
     */
    @Override
    protected void initListeners() {
        Intent ownActivityIntent = getIntent();
        String pageUrl = ownActivityIntent.getStringExtra("url");
        WebSettings webSettings = wb_business.getSettings();
        wb_business.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    number_progress_bar.setProgress(newProgress);
                    // At 100 the page has finished, so the bar is hidden and the activity drops
                    // its reference to it.
                    if (newProgress == 100) {
                        number_progress_bar.setVisibility(View.GONE);
                        number_progress_bar = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.onProgressChanged(view, newProgress);
            }
        });

        wb_business.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("MyBusinessACtivity", "shouldInterceptRequest url=" + url);
                if (url.contains("goods") && url.contains("_")) {
                    Log.i("MyBusinessACtivity", "shouldInterceptRequest url=" + url);
                    // The id is read from the segment between the first and second underscore.
                    String[] urlArr = url.split("_");
                    String str = urlArr[1];
                    int v = 0;// 返回的整型
                    Pattern p = Pattern.compile("\\d{2,}");
                    Matcher m = p.matcher(str);
                    // Each match overwrites v, so the last run of two or more digits wins:
                    // "12a345" gives 345. With no such run, v stays 0 and 0 is sent as the goods
                    // id.
                    while (m.find()) {
                        v = Integer.parseInt(m.group());
                    } // 匹配时是2位长度以上的数字子序列
                    // The intent is built from the application instance in App.instance but
                    // started from this activity.
                    Intent intent = new Intent(App.instance, GoodsDetailsActivity.class);
                    intent.putExtra("goodsid", v);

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


        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 10 = 10,485,760 bytes, a 10 MB limit for the application cache.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
        // The cache path is the app's private "cache" directory, which getDir returns.
        String appCacheDir = App.instance.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        wb_business.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        wb_business.loadUrl(pageUrl);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history available, back goes one page back and consumes the key; without history it
        // leaves through onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && wb_business.canGoBack()) {
            wb_business.goBack();
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.rl_back_business)
    void rl_back_businessClick() {
        // The control drops to half opacity, and resetAlphaHandler restores full opacity 1000 ms
        // later.
        onBackPressed();
        rl_back_business.setAlpha(0.5f);
        resetAlphaHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs there and can change the view.
     */
    Handler resetAlphaHandler = new Handler() {
        public void handleMessage(Message msg) {
            rl_back_business.setAlpha(1.0f);  //不透明
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this activity's reference to the WebView is cleared; the view itself is not
        // touched.
        if (wb_business != null) {
            wb_business = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

/*
 * Shows a web page in a WebView as the detail screen that AdvertisementActivity opens. Unlike
 * AboutUsActivity, all WebView setup happens in initView right after binding, and initData and
 * initListeners do nothing.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;

public class AdDetailActivity extends BaseActivity{

    @BindView(R.id.wb_addetail) WebView wb_addetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addetail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        final WebSettings webSettings = wb_addetail.getSettings();
       // Loading each followed URL here and returning true keeps navigation inside this WebView.
       wb_addetail.setWebViewClient(new WebViewClient(){
           @Override
           public boolean shouldOverrideUrlLoading(WebView view, String url) {
               view.loadUrl(url);
               return true;
           }
       });
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The page address is fixed here rather than taken from the starting Intent.
        wb_addetail.loadUrl("http://www.baidu.com/");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }
}

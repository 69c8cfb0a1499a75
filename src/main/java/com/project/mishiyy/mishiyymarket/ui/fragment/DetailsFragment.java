/*
 * Shows a goods item's detail page in an embedded WebView, for the item given by the "id" integer
 * in the fragment's arguments. onCreateView inflates the layout. initView then binds the views
 * with ButterKnife and calls initData, which configures the WebView and loads the detail URL built
 * from that id. Binding must come before initData, because wb_goodsdetails is only set by the
 * binding.
 */
package com.project.mishiyy.mishiyymarket.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.base.BaseFragment;

public class DetailsFragment extends BaseFragment {

    private int goodsId;

    private View rootView;

    @BindView(R.id.wb_goodsdetails)
    WebView wb_goodsdetails;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_details,container,false);
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this,rootView);
        initData();
    }

    @Override
    public void initData() {
        // Bundle.getInt returns 0 when the arguments hold no "id" key.
        goodsId = getArguments().getInt("id");
        WebSettings webSettings = wb_goodsdetails.getSettings();
        // Every link clicked in the page loads in this same WebView; returning true marks the URL
        // as handled, so no other app is asked to open it.
        wb_goodsdetails.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Caps the app cache at 10 * 1024 * 1024 = 10,485,760 bytes.
        webSettings.setAppCacheMaxSize(10 * 1024 * 1024);
        webSettings.setAppCachePath(App.instance.getApplicationContext().getDir("cache", Context.MODE_PRIVATE & Context.MODE_WORLD_READABLE & Context.MODE_WORLD_WRITEABLE).getPath());
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Loaded last so that all the settings above are in place for the first request.
        wb_goodsdetails.loadUrl(ApiUrls.getGoodsDetailUrl(goodsId));
    }
}

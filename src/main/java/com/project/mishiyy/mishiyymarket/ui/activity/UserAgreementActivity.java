/*
 * Shows the user agreement page in a WebView: initListeners turns on JavaScript, sets caching and
 * software rendering, then loads ApiUrls.PAGE_URL followed by doc_agree.htm. The back button
 * closes the page and dims for one second through alphaHandler.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity {
    @BindView(R.id.rl_back_useragreement)
    RelativeLayout rl_back_useragreement;
    @BindView(R.id.wb_useragreement)
    WebView wb_useragreement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_useragreement;
    }


    Handler alphaHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            rl_back_useragreement.setAlpha(1f);
        }
    };

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        //设置WebView属性，能够执行Javascript脚本
        WebSettings webSettings = wb_useragreement.getSettings();
        //设置webview支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // Loading the link in the same view and returning true keeps every followed link inside
        // this WebView instead of handing it to another app.
        wb_useragreement.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // LOAD_DEFAULT uses cached content when it has not expired and the network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The WebView draws without a hardware layer.
        wb_useragreement.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        wb_useragreement.loadUrl(ApiUrls.PAGE_URL + "doc_agree.htm");
    }

    @OnClick(R.id.rl_back_useragreement)
    void iv_back_useragreementClick(){
        onBackPressed();
        rl_back_useragreement.setAlpha(0.5f);
        // The half-opacity press state lasts 1000 ms, until alphaHandler restores full opacity.
        alphaHandler.sendEmptyMessageDelayed(0,1000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

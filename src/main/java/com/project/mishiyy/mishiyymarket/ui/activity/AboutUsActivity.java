/*
 * Shows an about page from the server in a WebView, with a back row that dims when tapped.
 * initView binds the views with ButterKnife. initListeners needs those bound fields, because it
 * configures the WebView and loads the page. onDestroy releases the WebView.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.os.Bundle;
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

public class AboutUsActivity  extends BaseActivity {

    @BindView(R.id.rl_back_aboutus) RelativeLayout rl_back_aboutus;
    @BindView(R.id.wb_aboutus) WebView wb_aboutus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        final WebSettings webSettings = wb_aboutus.getSettings();
        // Loading each followed URL here and returning true keeps link navigation inside this
        // WebView instead of handing it to another app.
        wb_aboutus.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        wb_aboutus.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        // The page address is ApiUrls.PAGE_URL with "about.htm" appended.
        wb_aboutus.loadUrl(ApiUrls.PAGE_URL + "about.htm");
    }

    @OnClick(R.id.rl_back_aboutus)
    void iv_back_aboutusClick(){
        // Back navigation runs first, and only then does the row dim to half alpha, with a message
        // queued to restore it after 1000 ms.
        onBackPressed();
        rl_back_aboutus.setAlpha(0.5f);
        handler.sendEmptyMessageDelayed(0,1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field to null after destroy makes any later pass through here skip the
        // WebView.
        if (wb_aboutus != null){
            wb_aboutus.destroy();
            wb_aboutus=null;
        }
    }

    /**
     * Built without a Looper argument, this Handler uses the thread that constructs the activity.
     * Every message restores the back row to full opacity, whatever its what code.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            rl_back_aboutus.setAlpha(1.0f);
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

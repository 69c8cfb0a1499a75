/*
 * Shows a home page loaded from the server in a WebView and turns the page's link taps into app
 * screens. onCreateView inflates the layout once, binds the views and calls initView. initView
 * sets up pull-to-refresh and the WebView's clients and settings, starts the page load, then calls
 * initData. A loading dialog is shown at start and dismissed when load progress reaches 100 or by
 * a five-second timer. Link taps are sorted by URL text into goods details, activity pages and
 * article lists, other URLs load in place, and the message button and search field each open their
 * own activity.
 */
package com.project.mishiyy.mishiyymarket.ui.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseFragment;
import com.project.mishiyy.mishiyymarket.ui.activity.BusinessActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.GoodsDetailsActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.MessageActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.MomClassActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.SearchActivity;
import com.project.mishiyy.mishiyymarket.ui.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeFragment extends BaseFragment {
    /**
     * Reused across view creations until onDestroyView clears it, so a second onCreateView before
     * then returns the same inflated tree.
     */
    private   View rootView;
    @BindView(R.id.ib_home_message)
    ImageView ib_home_message;
    @BindView(R.id.et_home_search)
    EditText et_home_search;
    @BindView(R.id.prl_home)
    PullToRefreshLayout prl_home;
    @BindView(R.id.wb_homefragment)
    WebView wb_homefragment;
    /**
     * Created and shown in initView. It is set to null once the page reaches full progress, which
     * the timer in initData checks before dismissing.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set only by the one-argument constructor.
     */
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        // A reused rootView may still be attached to an earlier container, and a view can have
        // only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // using butterknife
        ButterKnife.bind(this, rootView);
        // Runs on every onCreateView, so each call shows a new loading dialog and loads the home
        // page again.
        initView();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroy frees the WebView's internal state. The null check covers a view that binding
        // never set.
        if(wb_homefragment!=null){
            wb_homefragment.destroy();
        }
        // The destroyed WebView goes with its view; the next onCreateView inflates a new one.
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * When the system recreates a fragment it uses the no-argument constructor, so a fragment
     * recreated that way has a null handler.
     */
    @SuppressLint("ValidFragment")
    public HomeFragment(Handler handler) {
        super();
        this.handler = handler;
    }

    public HomeFragment() {
        super();
    }
    @SuppressLint("JavascriptInterface")
    @Override
    public void initView() {
        // Below KitKat, image loading starts off and stays off until onPageFinished turns it on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wb_homefragment.getSettings().setLoadsImagesAutomatically(true);
        } else {
            wb_homefragment.getSettings().setLoadsImagesAutomatically(false);
        }
        // Dismissed either by onProgressChanged at 100 or by the timer in initData.
        loadingDialog = new LoadingDialog(getActivity(), R.style.CustomDialog);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.show();
        prl_home.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The refresh indicator is ended 500 ms after the reload starts, whether or not
                // the page has finished or failed by then.
                wb_homefragment.reload();
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 500);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        // Only pull-down is used, so onLoadMore above is left empty.
        prl_home.setPullUpEnable(false);
        WebSettings webSettings = wb_homefragment.getSettings();
        wb_homefragment.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog is dismissed once and then nulled, so later 100% events and the
                // initData timer skip it.
                if (newProgress == 100) {
                    if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                        }
                        super.onProgressChanged(view, newProgress);
                    }
                });
        wb_homefragment.setWebViewClient(new WebViewClient() {

            // Always returns true, so the WebView never follows a link by itself. Each branch
            // either opens an activity or loads the URL into this view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Branch order matters: any URL containing "goods" and an underscore goes to the
                // details screen even if it also contains "htm". "articlelist" is excluded from
                // the second branch so that it reaches the third.
                if (url.contains("goods") && url.contains("_")) {
                    Log.i("MyBusinessACtivity", "shouldInterceptRequest url=" + url);
                    //用户点击首页的商品 时，跳转到该商品的详情页面
                    MobclickAgent.onEvent(getActivity(), "HomePageToDetailTimes");///////////////////////////自定义统计
                    // Takes the text between the first and second underscore and keeps the last
                    // run of two or more digits. For example, ".../goods_1024.htm" gives
                    // "1024.htm" and id 1024. With no such run the id stays 0. A run past int range
                    // makes parseInt throw.
                    Matcher m = Pattern.compile("\\d{2,}").matcher(url.split("_")[1]);
                    int goods_id = 0;
                    while (m.find()) {
                        goods_id = Integer.parseInt(m.group());
                    }
                    Intent intent = new Intent(App.instance, GoodsDetailsActivity.class);
                    intent.putExtra("goodsid", goods_id);
                   startActivity(intent);
                } else if (url.contains("htm")&&!url.contains("articlelist")) {
                    // Example: ".../act/summer.htm" has no "goods" and no "articlelist", so it
                    // reaches this branch.
                    MobclickAgent.onEvent(getActivity(), "ActivityEnterTimes");///////////////////////////自定义统计
                    //用户点击首页的活动区域 时，跳转到该活动的详情页面
                    Intent intent = new Intent(App.instance, BusinessActivity.class);
                    // The activity receives the full URL under the "url" extra.
                    intent.putExtra("url", url);
                   startActivity(intent);
                } else if (url.contains("articlelist")) {
                    // Example: ".../articlelist.htm?type=1" fails the first two branches and opens
                    // MomClassActivity with the full URL.
                    Intent intent = new Intent(App.instance, MomClassActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    // Any other URL, such as one without "htm" and without a "goods" plus
                    // underscore pair, replaces the current page in this WebView.
                    view.loadUrl(url);
                }
                return true;
            }

            // Both shouldInterceptRequest overrides return the default result, so no resource is
            // replaced. The String form also logs each requested URL.
            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.i("MyHomeFragment", "shouldInterceptRequest url=" + url);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Re-enables the images held back below KitKat. On later versions the flag is
                // already true, so nothing changes.
                if (!wb_homefragment.getSettings().getLoadsImagesAutomatically()) {
                    wb_homefragment.getSettings().setLoadsImagesAutomatically(true);
                }
            }

        });

        webSettings.setJavaScriptEnabled(true);
        //开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
       // The cap is 1024*1024*10 = 10,485,760 bytes.
       webSettings. setAppCacheMaxSize(1024*1024*10);//缓存最多可以有10M
        // getDir returns the app-private "cache" directory, creating it if absent.
        webSettings. setAppCachePath(App.instance.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        webSettings. setAllowFileAccess(true);  //可以读取文件缓存(manifest生效)
        webSettings.setAppCacheEnabled(true);
        // LOAD_DEFAULT uses cached data while it is valid and the network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The software layer type makes this WebView draw without hardware acceleration.
        wb_homefragment.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The settings above are applied before this call so that they govern the first load.
        wb_homefragment.loadUrl(ApiUrls.WAP_BASE_URL + "app/index.htm");
        initData();
    }

    @Override
    public void initData() {
        // Because the field is not focusable, a tap fires the click listener from setupSearchClick
        // instead of starting text entry here.
        et_home_search.setFocusable(false);
        // Fallback dismissal after 5000 ms in case progress never reaches 100. The dialog is
        // skipped if already nulled, or if the activity is gone or finishing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog!=null&&getActivity()!=null&& !getActivity().isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        }, 5000);
        setupSearchClick();
    }
    /**
     * Connected by the binding class, which calls this through a debouncing listener.
     */
    @OnClick({R.id.ib_home_message})
    void ib_home_messageClick() {
        startActivity(new Intent(App.instance,MessageActivity.class));
    }
    /**
     * 点击搜索按钮的点击事件
     */
    private void setupSearchClick(){
        et_home_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App.instance, SearchActivity.class);
                startActivity(intent);
            }
        });
    }

}

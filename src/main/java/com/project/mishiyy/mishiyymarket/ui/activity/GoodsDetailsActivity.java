/*
 * Shows one product in a three-page ViewPager (goods, details and evaluation fragments), with a
 * tab bar that follows whichever page is selected. On setup it requests the goods detail into
 * goodsModel. When App.customerId is nonzero it also asks the server whether the item is already
 * collected; each reply arrives through a DataCallback wrapped in an ApiSubscriber. Tab taps and
 * page swipes both run updateTabStyle plus setCurrentPage, so text colors and underline views stay
 * in step with the pager. The collected flag is changed only by server replies and decides whether
 * the collect button adds or removes a favorite, while share outcomes are routed through the
 * ShareSDK listener methods into handleMessage.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.mob.tools.utils.UIHandler;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.goodsspec.SpecSelectPopup;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.GoodsDetailsResult;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.project.mishiyy.mishiyymarket.ui.fragment.DetailsFragment;
import com.project.mishiyy.mishiyymarket.ui.fragment.EvaluateFragment;
import com.project.mishiyy.mishiyymarket.ui.fragment.GoodsFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class GoodsDetailsActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {
    @BindView(R.id.rl_back_goodsdetails)
    RelativeLayout rl_back_goodsdetails;
    @BindView(R.id.rl_goodsdetails_collect)
    RelativeLayout rl_goodsdetails_collect;
    @BindView(R.id.rl_goodsdetails_shopcart)
    RelativeLayout rl_goodsdetails_shopcart;
    @BindView(R.id.iv_goodsdetails_share)
    ImageView iv_goodsdetails_share;
    @BindView(R.id.vp_goodsdetails_content)
    ViewPager vp_goodsdetails_content;
    @BindView(R.id.rl_goodsdetails_goods)
    RelativeLayout rl_goodsdetails_goods;
    @BindView(R.id.rl_goodsdetails_details)
    RelativeLayout rl_goodsdetails_details;
    @BindView(R.id.rl_goodsdetails_evaluate)
    RelativeLayout rl_goodsdetails_evaluate;
    @BindView(R.id.tv_goodsdetails_goods)
    TextView tv_goodsdetails_goods;
    @BindView(R.id.tv_goodsdetails_details)
    TextView tv_goodsdetails_details;
    @BindView(R.id.tv_goodsdetails_evaluate)
    TextView tv_goodsdetails_evaluate;
    @BindView(R.id.view_goodsdetails_goods)
    View view_goodsdetails_goods;
    @BindView(R.id.view_goodsdetails_details)
    View view_goodsdetails_details;
    @BindView(R.id.view_goodsdetails_evaluate)
    View view_goodsdetails_evaluate;
    @BindView(R.id.ll_goodsdetails_collect)
    LinearLayout ll_goodsdetails_collect;
    @BindView(R.id.iv_goodsdetails_collect)
    ImageView iv_goodsdetails_collect;
    /**
     * Pages in tab order: index 0 goods, 1 details, 2 evaluation. Both the pager adapter and the
     * onPageSelected switch depend on this order.
     */
    List<Fragment> fragmentList;
    GoodsFragment goodsFragment;
    DetailsFragment detailsFragment;
    EvaluateFragment evaluateFragment;
    /**
     * Display width in pixels, set in initListeners; each of the three tabs takes one third of it.
     */
    int screenWidth;
    /**
     * Taken from the intent extra "goodsid" and 0 when that extra is absent; the same value is
     * sent with every goods and favorite request and handed to all three fragments.
     */
    private int goodsId;
    /**
     * Filled asynchronously by goodsCallback and null until the goods detail reply arrives.
     */
    private GoodsDetailsResult.GoodsModel goodsModel;
    private SpecSelectPopup shopcartPopup;
    /**
     * Set only through setHandler. The back click posts a delayed message to it, and each spec
     * popup receives it.
     */
    private Handler handler;
    private PageListener pageListener;
    /**
     * Stores the reply's data object as the model that the add-to-cart popup is later built from.
     */
    private DataCallback goodsCallback = new DataCallback<GoodsDetailsResult>() {
        @Override
        public void onResult(GoodsDetailsResult result) {
            goodsModel = result.getData();
        }
    };
    private String shareText = "优惠商品不断上架,品类专题轮番轰炸,快邀好友们一起来围观...";
    private String shareImageUrl = "http://image.tianjimedia.com/uploadImages/2015/072/23/4X4L0E9BNEZ6.jpg";
    private String shareTitle = "乐宝商城V1.0版本诞生啦!一款手机上的母婴超市~";
    private String siteUrl = "https://wap.shop.example";
    private DataCallback messageCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult result) {
            String msg = (String) result.getData();
            Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Last favorite state reported by the server. It starts false and only the add, cancel and
     * check callbacks change it.
     */
    private boolean collected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "ScanGoodsDetails");
        // goodsId is read before super.onCreate, so it is already set if the base class runs
        // initListeners during creation.
        goodsId = getIntent().getIntExtra("goodsid", 0);
        Log.i("goodsid", String.valueOf(goodsId));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goodsdetails;
    }

    @Override
    protected void initView() {
        // Fills every @BindView field and attaches the @OnClick handlers on this activity; the
        // view fields cannot be used before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // A swipe ends in the same handler as a tap on the matching tab, so swiping also restyles
        // the tabs. Positions outside 0 to 2 fall through the switch and change nothing.
        vp_goodsdetails_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rl_goodsdetails_goodsClick();
                        break;
                    case 1:
                        rl_goodsdetails_detailsClick();
                        break;
                    case 2:
                        rl_goodsdetails_evaluateClick();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 加载商品数据并初始化分页
     */
    @Override
    protected void initListeners() {
        // The detail request runs asynchronously, so the fragments and the pager below are set up
        // before goodsModel is filled.
        HttpMethods.getInstance().getGoodsDetail(new ApiSubscriber(goodsCallback, this), goodsId);
        fragmentList = new ArrayList<>();
        goodsFragment = new GoodsFragment();
        // All three fragments share this single Bundle instance, which holds the goods id under
        // "id".
        Bundle bundle = new Bundle();
        bundle.putInt("id", goodsId);
        goodsFragment.setArguments(bundle);
        detailsFragment = new DetailsFragment();
        detailsFragment.setArguments(bundle);
        evaluateFragment = new EvaluateFragment();
        evaluateFragment.setArguments(bundle);
        fragmentList.add(goodsFragment);
        fragmentList.add(detailsFragment);
        fragmentList.add(evaluateFragment);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredHeight gives the tab's natural
        // height even before the first layout pass.
        rl_goodsdetails_details.measure(0, 0);
        // Example: on a 1080-pixel-wide screen each tab slot is 1080 / 3 = 360 pixels wide.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth/3,rl_goodsdetails_details.getMeasuredHeight());
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The adapter reads fragmentList on demand, so the list must be complete before the
        // adapter is attached to the pager.
        GoodsDetailsPagerAdapter adapter = new GoodsDetailsPagerAdapter(getSupportFragmentManager());
        vp_goodsdetails_content.setAdapter(adapter);

        // App.customerId == 0 serves as the "not logged in" test throughout this class. A nonzero
        // value is passed to the server with goods requests.
        if (App.customerId != 0) {
            // The answer goes to checkCollectCallback, which sets both the collect icon and the
            // collected flag.
            HttpMethods.getInstance().checkCollect(new ApiSubscriber(checkCollectCallback, this), goodsId, App.customerId);
        }
    }

    /**
     * 商品
     */
    @OnClick(R.id.rl_goodsdetails_goods)
    void rl_goodsdetails_goodsClick() {
        // The style is set before the pager moves. If the page actually changes, onPageSelected
        // calls this method once more with the same index, and that repeat sets the same style and
        // the same page.
        updateTabStyle(0);
        setCurrentPage(0);
    }

    /**
     * 详情
     */
    @OnClick(R.id.rl_goodsdetails_details)
    void rl_goodsdetails_detailsClick() {
        updateTabStyle(1);
        setCurrentPage(1);
    }

    /**
     * 评价
     */
    @OnClick(R.id.rl_goodsdetails_evaluate)
    void rl_goodsdetails_evaluateClick() {
        updateTabStyle(2);
        setCurrentPage(2);
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.rl_back_goodsdetails)
    void iv_back_goodsdetailsClick() {
        // The onBackPressed override already finishes the activity. The alpha dim and the message
        // posted to handler after 1000 ms therefore happen while the activity is finishing.
        onBackPressed();
        rl_back_goodsdetails.setAlpha(0.5f);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 加入购物车
     */
    @OnClick(R.id.rl_goodsdetails_addshopcart)
    void rl_goodsdetails_addshopcartClick() {
        // A new popup is built on every tap, using goodsModel as it stands at that moment, which
        // is still null if the detail reply has not arrived.
        shopcartPopup = new SpecSelectPopup(this, goodsId, goodsModel, handler);
        shopcartPopup.initView();
        // Anchored at the bottom, horizontally centered, on the root layout view ll_goodsdetails.
        shopcartPopup.showAtLocation((View) findViewById(R.id.ll_goodsdetails), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 购物车按钮
     */

    @OnClick(R.id.rl_goodsdetails_shopcart)
    void rl_goodsdetails_shopcartClick() {

        // A zero customerId means the user is not logged in, so this opens LoginActivity. Both
        // branches finish this screen once the next activity has been started.
        if (App.customerId == 0) {
            Toast.makeText(App.instance, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(App.instance, LoginActivity.class));
            finish();
        } else {
            MobclickAgent.onEvent(this, "ShowShopcartList");
            Intent intent = new Intent(App.instance, HomeActivity.class);
            // Passes 1 under "id" to HomeActivity when it opens.
            intent.putExtra("id", 1);
            startActivity(intent);
            finish();
        }

    }

    /**
     * 分享按钮
     */
    @OnClick(R.id.iv_goodsdetails_share)
    void iv_goodsdetails_shareClick() {
        // The SDK is initialized on each share tap and stopped once in onDestroy.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareTitle);
        oks.setTitleUrl("http://www.shop.example/");
        oks.setText(shareText);
        oks.setImageUrl("https://wap.shop.example/shopping/upload/share/share_icon@3x.png");
        oks.setUrl("https://wap.shop.example/shopping/app/download.htm");
        oks.setComment("我是测试评论文本");
        oks.setSite("DemoShop");
        oks.setSiteUrl("http://www.shop.example/");
        oks.show(this);
    }

    /**
     * 收藏按钮
     */
    @OnClick(R.id.ll_goodsdetails_collect)
    void ll_goodsdetails_collectClick() {
        // The collect state is checked before login. collected only becomes true after a server
        // reply to a request sent while customerId was nonzero.
        if (collected) {
            cancelCollect();
        } else if (App.customerId != 0) {
            addCollect();
        } else {
            Toast.makeText(App.instance, "请登录", Toast.LENGTH_SHORT).show();
        }
    }

    private void cancelCollect() {
        // The reply goes to cancelCollectCallback, which clears collected and shows the server's
        // message.
        HttpMethods.getInstance().deleteFavorite(new ApiSubscriber(cancelCollectCallback, this), goodsId, App.customerId);
    }


    private void addCollect() {
        MobclickAgent.onEvent(this, "AddToCollect");
        // Unlike checkCollect and deleteFavorite, this call sends the goods id as a String, with
        // 0L as the last argument.
        HttpMethods.getInstance().addFavorite(new ApiSubscriber(addCollectCallback, this), String.valueOf(goodsId), App.customerId, 0L);
    }


    /**
     * The icon and the flag change only when a reply arrives, so the button shows the server's
     * state rather than the tap.
     */
    private DataCallback addCollectCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult result) {
            String message = (String) result.getData();
            iv_goodsdetails_collect.setImageResource(R.mipmap.collect_yes);
            collected = true;
            Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();
        }
    };
    private DataCallback cancelCollectCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult result) {
            String message = (String) result.getData();
            iv_goodsdetails_collect.setImageResource(R.mipmap.collect_no);
            collected = false;
            Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();
        }
    };
    private DataCallback checkCollectCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult result) {
            String answer = (String) result.getData();
            // Only the exact string "false" counts as not collected. Any other answer, including
            // null or "true", sets the collected icon and sets collected to true.
            if (TextUtils.equals(answer, "false")) {
                iv_goodsdetails_collect.setImageResource(R.mipmap.collect_no);
                collected = false;
            } else {
                iv_goodsdetails_collect.setImageResource(R.mipmap.collect_yes);
                collected = true;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the ShareSDK.initSDK call in the share click.
        ShareSDK.stopSDK(this);
    }

    @Override
    public void onComplete(Platform platform, int i, final HashMap<String, Object> stringObjectHashMap) {
        // 成功
        Message msg = new Message();
        // Only arg1 and arg2 are set and what stays 0, so handleMessage treats a completed share
        // like a cancel and shows no toast.
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // 失败
        Message msg = new Message();
        // what = 1 is the only value for which handleMessage shows the failure toast.
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // 取消
        Message msg = new Message();
        // what = 0 makes handleMessage show nothing.
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) { // 分享失败
            Toast.makeText(App.instance, "分享失败", Toast.LENGTH_SHORT).show();
        }
        // Returns false, so the message counts as not handled by this callback.
        return false;
    }


    /**
     * Starts at -1, so the first finishUpdate always sees a page different from it and records the
     * real one.
     */
    int currentPage = -1;

    /**
     * 计算指示器的起止位置
     */
    private void updateIndicator(int currentIndex) {
        // Example: with screenWidth 1080, moving from page 0 to page 2 gives beginPixel 0 and
        // endPixel 720; on the first call currentPage is -1, so beginPixel is -360.
        int beginPixel = currentPage * (screenWidth / 3);
        int endPixel = currentIndex * (screenWidth / 3);
    }

    private void setCurrentPage(int currentpage) {
        // true requests a smooth scroll to the page instead of an instant jump.
        vp_goodsdetails_content.setCurrentItem(currentpage, true);
    }

    /**
     * For indexes 0 to 2, the chosen tab's text turns red and its underline view becomes visible,
     * while the other two turn black with invisible underlines; any other index leaves every style
     * unchanged.
     */
    private void updateTabStyle(int index) {
        switch (index) {
            case 0:
                tv_goodsdetails_goods.setTextColor(getResources().getColor(R.color.red));
                tv_goodsdetails_details.setTextColor(getResources().getColor(R.color.black));
                tv_goodsdetails_evaluate.setTextColor(getResources().getColor(R.color.black));
                view_goodsdetails_goods.setVisibility(View.VISIBLE);
                view_goodsdetails_details.setVisibility(View.INVISIBLE);
                view_goodsdetails_evaluate.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tv_goodsdetails_details.setTextColor(getResources().getColor(R.color.red));
                tv_goodsdetails_goods.setTextColor(getResources().getColor(R.color.black));
                tv_goodsdetails_evaluate.setTextColor(getResources().getColor(R.color.black));
                view_goodsdetails_goods.setVisibility(View.INVISIBLE);
                view_goodsdetails_details.setVisibility(View.VISIBLE);
                view_goodsdetails_evaluate.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_goodsdetails_evaluate.setTextColor(getResources().getColor(R.color.red));
                tv_goodsdetails_details.setTextColor(getResources().getColor(R.color.black));
                tv_goodsdetails_goods.setTextColor(getResources().getColor(R.color.black));
                view_goodsdetails_goods.setVisibility(View.INVISIBLE);
                view_goodsdetails_details.setVisibility(View.INVISIBLE);
                view_goodsdetails_evaluate.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Does nothing until setPageListener has registered a listener, which then receives the pager
     * itself.
     */
    public void notifyPageReady() {
        if (pageListener != null) {
            pageListener.onPagerReady(vp_goodsdetails_content);
        }
    }

    /**
     * Serves the prebuilt fragments from fragmentList instead of creating new ones, and keeps
     * currentPage in step with the pager after each update.
     */
    class GoodsDetailsPagerAdapter extends FragmentStatePagerAdapter {

        public GoodsDetailsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            // currentPage is updated only when the pager's item differs from it, so
            // updateIndicator runs once per page change.
            if (vp_goodsdetails_content.getCurrentItem() != currentPage) {
                updateIndicator(vp_goodsdetails_content.getCurrentItem());
                currentPage = vp_goodsdetails_content.getCurrentItem();
            }
        }
    }


    /**
     * Supplies the handler used by the back click and handed to each spec popup.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Callback for a component that needs the pager; it is invoked through notifyPageReady.
     */
    public interface PageListener {
        void onPagerReady(ViewPager viewPager);
    }
}

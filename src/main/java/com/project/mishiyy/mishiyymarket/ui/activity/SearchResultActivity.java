/*
 * Shows paged goods results, either for a keyword (when gcId is 0) or for a category id, with
 * sales and price sorting and load-more paging. Every request goes through one shared
 * DataCallback, and that callback reads pageNo when a response arrives. On page 1 it replaces the
 * grid's list; on any later page it appends to the list. Load-more, the sort taps and a new
 * keyword all change pageNo, sortType or searchWord, then issue a request, so these fields carry
 * the current query between calls. A search entered here is also saved to the "recentwords"
 * preference used by SearchActivity.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.GoodsDetailsResult;
import com.project.mishiyy.mishiyymarket.model.SearchResultModel;
import com.project.mishiyy.mishiyymarket.ui.adapter.SearchResultAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.iv_sort_sales)
    ImageView iv_sort_sales;//销量图标
    @BindView(R.id.tv_sort_sales)
    TextView tv_sort_sales;//销量标签
    @BindView(R.id.tv_sort_price)
    TextView tv_sort_price;//价格标签
    @BindView(R.id.iv_searchresult_sort)
    ImageView iv_searchresult_sort;//价格高低图标
    @BindView(R.id.gv_searchresult)
    GridView gv_searchresult;
    @BindView(R.id.et_search_result)
    EditText et_search_result;
    @BindView(R.id.rl_back_searchresult)
    RelativeLayout rl_back_searchresult;
    @BindView(R.id.ptrl_searchresult)
    PullToRefreshLayout ptrl_searchresult;
    @BindView(R.id.ll_searchresult)
    LinearLayout ll_searchresult;
    @BindView(R.id.rl_sort_sales)
    RelativeLayout rl_sort_sales;
    @BindView(R.id.ll_searchresult_nullnet)
    LinearLayout ll_searchresult_nullnet;
    @BindView(R.id.ll_searchresult_null)
    LinearLayout ll_searchresult_null;
    private DataCallback searchCallback;
    /**
     * Raw array from the latest response, copied into the lists below.
     */
    private GoodsDetailsResult.GoodsModel[] goodsArray;
    /**
     * goodsList backs the grid and item clicks; newGoodsList holds only the page just loaded
     * before it is appended.
     */
    private ArrayList<GoodsDetailsResult.GoodsModel> goodsList, newGoodsList;
    private SearchResultAdapter goodsAdapter;
    /**
     * Tracks which way the next price tap switches: "up" makes the next tap send sortType "2",
     * "down" makes it send "1".
     */
    private String sortOrder = "up";
    /**
     * Sent to the server as-is: the sales tab sets "0", and the price toggle sets "2" or "1".
     */
    private String sortType = "0";//排序方式
    private String logTag = "MySearchResultActivity";
    private String searchWord;
    private long gcId;
    private String recentWords;
    private String inputWord;
    /**
     * Page 1 replaces the list, and a higher page appends to it. New searches and sorts reset it
     * to 1, and load-more increments it.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Restores the back button's opacity after the tap handler dims it and posts a message delayed
     * by one second.
     */
    Handler alphaResetHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            rl_back_searchresult.setAlpha(1f);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchresult;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        goodsAdapter = new SearchResultAdapter(this);
        // Read as an int and widened to long; 0, which is also the default when the extra is
        // absent, selects keyword search.
        gcId = getIntent().getIntExtra("gcId",0);
        ptrl_searchresult.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

            }
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Incremented before the request, so the callback sees a page above 1 and appends
                // rather than replaces.
                pageNo++;

                if(gcId == 0){
                    searchByKeyword(pageNo, pageSize, searchWord);
                }else {
                    searchByCategory(pageNo, pageSize, String.valueOf(gcId));
                }
                // The spinner closes after a fixed 1000 ms, whether or not the response has
                // arrived by then.
                Handler handler = new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                };
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });
        // Only pulling up is enabled, so the empty onRefresh is never reached.
        ptrl_searchresult.setPullDownEnable(false);
    }

    @Override
    protected void initData() {
        et_search_result.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    // Re-read from preferences each time, so words saved on the search screen are
                    // kept; duplicates are skipped as in SearchActivity.saveRecentWord.
                    recentWords = prefs.getString("recentwords", "");
                    inputWord = et_search_result.getText().toString().trim();
                    if(TextUtils.equals(recentWords, "")){
                        recentWords = inputWord;
                    }else {
                        if(!Arrays.asList(recentWords.split(",")).contains(inputWord)){
                            recentWords = recentWords + "," + inputWord;
                        }
                    }
                    prefsEditor.putString("recentwords", recentWords);
                    prefsEditor.commit();
                    // Resetting to page 1 makes the callback replace the grid with the new word's
                    // results.
                    pageNo = 1;
                    // The submitted word is shown as the hint, matching how the first keyword from
                    // the intent is shown.
                    et_search_result.setHint(inputWord);
                    et_search_result.setHintTextColor(getResources().getColor(R.color.gray));
                    // Load-more and the sorts go on with the word searched last.
                    searchWord = inputWord;
                    searchByKeyword(pageNo, pageSize, inputWord);

                }
                return false;
            }
        });

        gv_searchresult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchResultActivity.this, GoodsDetailsActivity.class);
                // position indexes goodsList, which holds every page loaded so far in grid order.
                intent.putExtra("goodsid", goodsList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListeners() {
        // Exactly one of the three panels is left visible in each branch.
        if(!checkNetwork()){
            ll_searchresult.setVisibility(View.GONE);
            ll_searchresult_null.setVisibility(View.GONE);
            ll_searchresult_nullnet.setVisibility(View.VISIBLE);
        }else {
            ll_searchresult_nullnet.setVisibility(View.GONE);
            ll_searchresult.setVisibility(View.VISIBLE);
            ll_searchresult_null.setVisibility(View.GONE);

            // The callback is created only when the network is available; the no-network panel's
            // click runs this method again to retry.
            searchCallback = new DataCallback<SearchResultModel>(){
                @Override
                public void onResult(SearchResultModel result) {
                    goodsArray = result.getData().getGoodsist();
                    Log.i(logTag, String.valueOf(goodsArray.length));
                    if(goodsArray.length > 0){
                        // The page-1 branch builds a fresh list and sets the adapter again,
                        // dropping the rows of any earlier query or sort.
                        if(pageNo == 1){
                            goodsList = new ArrayList<>();
                            for(GoodsDetailsResult.GoodsModel item : goodsArray ){
                                goodsList.add(item);
                            }
                            goodsAdapter.setItems(goodsList);
                            gv_searchresult.setAdapter(goodsAdapter);
                        }else {
                            newGoodsList = new ArrayList<>();
                            for(GoodsDetailsResult.GoodsModel item : goodsArray ){
                                newGoodsList.add(item);
                            }
                            // The grid is refreshed in place here instead of re-set, so the rows
                            // already shown and the scroll position stay.
                            goodsList.addAll(newGoodsList);
                            goodsAdapter.notifyDataSetChanged();
                        }
                        ll_searchresult_null.setVisibility(View.GONE);
                        ll_searchresult.setVisibility(View.VISIBLE);
                    }else {
                        // An empty later page leaves the loaded rows showing; only an empty first
                        // page switches to the no-results panel.
                        if(pageNo == 1){
                            ll_searchresult.setVisibility(View.GONE);
                            ll_searchresult_null.setVisibility(View.VISIBLE);
                        }

                    }

                }
            };

            if(gcId == 0){
                // The first keyword comes from the "searchword" extra that SearchActivity puts on
                // the intent.
                searchWord = getIntent().getStringExtra("searchword");
                et_search_result.setHint(searchWord);
                searchByKeyword(pageNo, pageSize, searchWord);
            }else {
                searchByCategory(pageNo, pageSize, String.valueOf(gcId));
            }

        }

    }

    @OnClick(R.id.rl_back_searchresult)
    void iv_back_searchresultClick(){
        onBackPressed();
        // Dims the button as tap feedback; alphaResetHandler sets it back to opaque after 1000 ms.
        rl_back_searchresult.setAlpha(0.5f);
        alphaResetHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Arguments to search are keyword, page, page size, an empty string, sort type and category
     * id; the keyword is passed empty here.
     */
    public void searchByCategory(int pageNo, int pageSize, String gcId){
        HttpMethods.getInstance().search(
                new ApiSubscriber(searchCallback,SearchResultActivity.this),"",String.valueOf(pageNo),String.valueOf(pageSize),"",sortType, gcId);
    }

    /**
     * The mirror of searchByCategory: the keyword is filled in and the category id is passed
     * empty.
     */
    public void searchByKeyword(int pageNo, int pageSize, String keyword){
        HttpMethods.getInstance().search(
                new ApiSubscriber(searchCallback,SearchResultActivity.this),keyword,String.valueOf(pageNo),String.valueOf(pageSize),"",sortType, "");
    }

    @OnClick(R.id.rl_searchresult_sort)
    void rl_searchresult_sortClick(){
        tv_sort_price.setTextColor(getResources().getColor(R.color.red));
        tv_sort_sales.setTextColor(getResources().getColor(R.color.black));
        iv_sort_sales.setImageResource(R.mipmap.arrow_down_grey);
        // Example: the first tap sees "up", shows the sort_up icon, sends sortType "2" and sets
        // "down"; the next tap sends "1" and sets "up" again. Both restart at page 1.
        if(TextUtils.equals(sortOrder, "up")){
            iv_searchresult_sort.setImageResource(R.mipmap.sort_up);
            sortOrder = "down";
            pageNo = 1;
            sortType = "2";
            if(gcId == 0){
                HttpMethods.getInstance().search(
                        new ApiSubscriber(searchCallback,SearchResultActivity.this),searchWord,String.valueOf(pageNo),String.valueOf(pageSize),"",sortType,"");
            }else {
                HttpMethods.getInstance().search(
                        new ApiSubscriber(searchCallback,SearchResultActivity.this),"",String.valueOf(pageNo),String.valueOf(pageSize),"",sortType, String.valueOf(gcId));
            }

        }else if(TextUtils.equals(sortOrder, "down")){
            iv_searchresult_sort.setImageResource(R.mipmap.sort_down);
            sortOrder = "up";
            pageNo = 1;
            sortType = "1";
            if(gcId == 0){
                HttpMethods.getInstance().search(
                        new ApiSubscriber(searchCallback,SearchResultActivity.this),searchWord,String.valueOf(pageNo),String.valueOf(pageSize),"",sortType,"");
            }else {
                HttpMethods.getInstance().search(
                        new ApiSubscriber(searchCallback,SearchResultActivity.this),"",String.valueOf(pageNo),String.valueOf(pageSize),"",sortType, String.valueOf(gcId));
            }
        }
    }

    @OnClick(R.id.rl_sort_sales)
    void rl_sort_salesClick(){
        tv_sort_sales.setTextColor(getResources().getColor(R.color.red));
        tv_sort_price.setTextColor(getResources().getColor(R.color.black));
        iv_searchresult_sort.setImageResource(R.mipmap.price_searchresult);
        // sortOrder is not reset, so a later price tap continues the toggle from where it stopped.
        iv_sort_sales.setImageResource(R.mipmap.arrow_down_red);
        pageNo = 1;
        sortType = "0";
        if(gcId == 0){
            HttpMethods.getInstance().search(
                    new ApiSubscriber(searchCallback, SearchResultActivity.this), searchWord,String.valueOf(pageNo),String.valueOf(pageSize),"",sortType,"");
        }else {
            HttpMethods.getInstance().search(
                    new ApiSubscriber(searchCallback, SearchResultActivity.this), "",String.valueOf(pageNo),String.valueOf(pageSize),"",sortType, String.valueOf(gcId));
        }

    }

    @OnClick(R.id.ll_searchresult_nullnet)
    void ll_searchresult_nullnetClick(){
        // Runs the network check again; pageNo is still 1 here, because no request ran while the
        // device was offline.
        initListeners();
    }
}

/*
 * Shows the signed-in customer's saved goods as a paged list with pull-to-refresh. Pulling down
 * reloads page 1, and pulling up requests the next page; each response goes through
 * collectCallback, which either replaces goodsList or appends to it. goodsList is the shared
 * state: the adapter draws it, a tap opens the goods at that index, and a long press deletes it
 * after confirmation. A successful delete removes the row locally and then reloads from page 1. An
 * empty first page swaps the list for the empty-state layout.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.CollectListResult;
import com.project.mishiyy.mishiyymarket.model.GoodsDetailsResult;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.project.mishiyy.mishiyymarket.ui.adapter.CollectAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity {
    @BindView(R.id.lv_collect)
    ListView lv_collect;
    @BindView(R.id.rl_back_collect)
    RelativeLayout rl_back_collect;
    @BindView(R.id.ptrl_collect)
    PullToRefreshLayout ptrl_collect;
    @BindView(R.id.ll_collect_null)
    LinearLayout ll_collect_null;
    /**
     * Rows of the most recent response only; the goods in them are copied into goodsList or
     * newGoodsList.
     */
    private CollectListResult.CollectGoodsResult.CollectModel[] collectRows;
    /**
     * Goods the adapter shows, in list order, so list positions index into it directly. Page 1
     * replaces it and later pages append to it.
     */
    private ArrayList<GoodsDetailsResult.GoodsModel> goodsList;
    private CollectAdapter adapter;
    /**
     * Set just before the delete request, because deleteCallback has no other way to know which
     * row to remove.
     */
    private int selectedPosition;
    private ArrayList<GoodsDetailsResult.GoodsModel> newGoodsList;
    /**
     * 1-based page number. It is read by collectCallback to choose between replacing and
     * appending, so it must be set before loadCollectData runs.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records the analytics event before the base class builds the screen.
        MobclickAgent.onEvent(this,"ShowCollectList");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Both pull actions finish their animation on a fixed timer rather than when the request
        // returns.
        ptrl_collect.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Resetting to 1 makes collectCallback rebuild goodsList instead of appending to
                // it.
                pageIndex = 1;
                initData();
                Log.i("loadClick", "refresh");
                // Ends the refresh animation 1500 ms later, whether or not the list has loaded by
                // then.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1500);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Increments before the request, so collectCallback sees a value other than 1 and
                // appends. For example, going from 1 to 2 adds the second page of 10 rows.
                pageIndex++;
                loadCollectData(pageIndex, pageSize);
                Log.i("loadClick", "loadmore");
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1500);
            }
        });

    }

    @Override
    protected void initListeners() {
        // A long press asks for confirmation, then sends a delete request for that goods' id and
        // the customer id.
        lv_collect.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(CollectActivity.this)
                        .setTitle("提示").setMessage("是否确认删除")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.i("MyCollect", "onClick: " + goodsList.get(position).getId());
                                // Stored because the dialog and the network call finish later.
                                // deleteCallback reads this field rather than the captured
                                // position.
                                selectedPosition = position;
                                HttpMethods.getInstance().deleteFavorite(new ApiSubscriber<RequestBodyResult>(deleteCallback, CollectActivity.this), goodsList.get(position).getId(), App.customerId);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                // Returning true marks the long press as handled.
                return true;
            }
        });

        lv_collect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Opens the detail screen with the tapped goods' id under the "goodsid" extra.
                Intent intent = new Intent(App.instance, GoodsDetailsActivity.class);
                intent.putExtra("goodsid", goodsList.get(position).getId());
                startActivity(intent);
                Log.i("MyCollectActivity", "onItemClick: " + position);
                Log.i("MyCollectActivity", "onItemClick: " + goodsList.size());

            }
        });
    }

    @Override
    protected void initData() {
        // Creates a new adapter on each call. Only a non-empty page-1 result in collectCallback
        // attaches it to the list.
        adapter = new CollectAdapter(this);
        Log.i("loadClick", "initdata");
        loadCollectData(pageIndex, pageSize);
    }

    @OnClick(R.id.rl_back_collect)
    void iv_back_collectClick() {
        // Leaves the screen, then dims the back button. The handler below restores full opacity
        // 1000 ms later.
        onBackPressed();
        rl_back_collect.setAlpha(0.5F);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    public void loadCollectData(int pageIndex, int pageSize) {
        Log.i("loadClick", "loadClick" + pageIndex);
        // Requests one page of the customer's saved goods. The reply is delivered to
        // collectCallback through ApiSubscriber.
        HttpMethods.getInstance().getCollectList(new ApiSubscriber<CollectListResult>(collectCallback, this), App.customerId, 0, pageIndex, pageSize);
    }

    /**
     * Restores the back button's opacity after the delayed message from the back click.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            rl_back_collect.setAlpha(1F);
        }
    };

    /**
     * Worked example: page 1 with 10 rows builds a 10-item goodsList and attaches the adapter.
     * Page 2 with 4 rows then grows it to 14 and refreshes the adapter.
     */
    private DataCallback<CollectListResult> collectCallback = new DataCallback<CollectListResult>() {
        @Override
        public void onResult(CollectListResult result) {
            collectRows = result.getData().getRows();
            // An empty page after the first falls through both branches, so the list already shown
            // stays unchanged.
            if (collectRows.length > 0) {
                if (pageIndex == 1) {
                    goodsList = new ArrayList<>();
                    for (CollectListResult.CollectGoodsResult.CollectModel collectModel : collectRows) {
                        goodsList.add(collectModel.getGoods());
                    }
                    adapter.setGoods(goodsList);
                    lv_collect.setAdapter(adapter);
                } else {
                    newGoodsList = new ArrayList<>();
                    for (CollectListResult.CollectGoodsResult.CollectModel collectModel : collectRows) {
                        newGoodsList.add(collectModel.getGoods());
                    }
                    // Appends in server order, so new rows appear after the existing ones.
                    goodsList.addAll(newGoodsList);
                    adapter.notifyDataSetChanged();
                }
                ll_collect_null.setVisibility(View.GONE);
                ptrl_collect.setVisibility(View.VISIBLE);
            } else if (pageIndex == 1) {
                ll_collect_null.setVisibility(View.VISIBLE);
                ptrl_collect.setVisibility(View.GONE);
            }
        }
    };

    private DataCallback<RequestBodyResult> deleteCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult result) {
            // Any state other than 1 leaves the list and pageIndex untouched.
            if (result.getState() == 1) {
                // Removes the row the user confirmed, using the index saved in the long-press
                // dialog.
                goodsList.remove(selectedPosition);
                adapter.notifyDataSetChanged();
                Toast.makeText(App.instance, (String) (result.getData()), Toast.LENGTH_SHORT).show();
                // Reloads from page 1 after the local removal so the list matches the server.
                pageIndex = 1;
                initData();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // finish() follows the default back handling.
        super.onBackPressed();
        this.finish();
    }
}

/*
 * Shows the cart items of one order passed in through the Intent. onCreate reads the serialized
 * order under "goods", and initListeners writes the item count and hands the order's cart list to
 * a GoodsListAdapter on the list view. The back button leaves the screen and dims itself, and a
 * Handler bound to the thread that created the activity restores its opacity one second later.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.model.OrderListResult;
import com.project.mishiyy.mishiyymarket.ui.adapter.GoodsListAdapter;
import com.project.mishiyy.mishiyymarket.ui.view.ExpandListView;

public class GoodsListActivity extends BaseActivity {

    @BindView(R.id.lv_goodslist)
    ExpandListView lv_goodslist;
    @BindView(R.id.rl_back_goodslist)
    RelativeLayout rl_back_goodslist;
    @BindView(R.id.tv_goodslist_num)
    TextView tv_goodslist_num;
    private GoodsListAdapter goodsAdapter;
    private OrderListResult.OrderModel goods;

    // Restores the back button's opacity after the delayed message
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            rl_back_goodslist.setAlpha(1f);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // goods is read before super.onCreate, so it is set before any setup the base class runs.
        // initListeners dereferences it and throws a NullPointerException if the extra is absent.
        goods = (OrderListResult.OrderModel) getIntent().getSerializableExtra("goods");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goodslist;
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
        //设置数量
        tv_goodslist_num.setText("共" + goods.getGCartList().size() + "件");
        goodsAdapter = new GoodsListAdapter(this, goods.getGCartList());
        lv_goodslist.setAdapter(goodsAdapter);

    }


    @OnClick(R.id.rl_back_goodslist)
    void iv_back_goodslistClick(){
        onBackPressed();
        rl_back_goodslist.setAlpha(0.5f);
        handler.sendEmptyMessageDelayed(0,1000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

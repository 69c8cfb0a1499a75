/*
 * Lets the user rate and comment on each item of one order, then uploads all the evaluations in a
 * single request. The order arrives as a serializable intent extra. initListeners gives every cart
 * item a default description rating and passes the list to OrderEvaluateAdapter. The upload
 * handler later reads ratings and text from those same goods objects. After validation it builds
 * one record per item, joins them into a JSON array string and sends it through HttpMethods, and
 * the result callback opens EvaSuccessActivity.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.goodsspec.JsonUtils;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.EvaListResult;
import com.project.mishiyy.mishiyymarket.model.OrderListResult;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.project.mishiyy.mishiyymarket.ui.adapter.OrderEvaluateAdapter;

import java.util.ArrayList;
import java.util.List;

public class EvaluateOrderActivity extends BaseActivity {

    private OrderListResult.OrderModel order;
    private OrderEvaluateAdapter adapter;
    private List<OrderListResult.OrderModel.GCartListBean> goodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra under key orderModel must be present, because initListeners dereferences order
        // without a null check; it is read before super.onCreate so it is already set during base
        // setup.
        order = (OrderListResult.OrderModel) getIntent().getSerializableExtra("orderModel");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluateorder;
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
        goodsList = order.getGCartList();
        // Each item starts with a description rating of 5, and that value is sent on upload unless
        // the goods object is changed in the meantime.
        for (OrderListResult.OrderModel.GCartListBean g : goodsList) {
            g.getGoods().setDescriptionEvaluate(5);
        }
        adapter = new OrderEvaluateAdapter(this, goodsList);
        lv_evaorder.setAdapter(adapter);
    }

    @OnClick(R.id.rl_back_evaorder)
    void iv_back_evaorderClick() {
        onBackPressed();
        rl_back_evaorder.setAlpha(0.5f);
        // The delayed empty message restores full opacity one second later through the handler
        // below, which ignores the message contents.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            rl_back_evaorder.setAlpha(1f);
        }
    };

    @BindView(R.id.rl_back_evaorder)
    RelativeLayout rl_back_evaorder;
    @BindView(R.id.lv_evaorder)
    ListView lv_evaorder;
    @BindView(R.id.rl_evaorder_upload)
    RelativeLayout rl_evaorder_upload;

    @OnClick(R.id.rl_evaorder_upload)
    void rl_evaorder_uploadClick() {
        List<EvaListResult.EvaListModel.EvaModel> evaList = new ArrayList<>();
        // Validation runs before any record is built: the first item with null or empty evaluation
        // text shows a toast and returns, so nothing is sent until every item has text.
        for (OrderListResult.OrderModel.GCartListBean g : goodsList) {
            if (g.getGoods().getEvaluate() == null || g.getGoods().getEvaluate().length() == 0) {
                Toast.makeText(App.instance, "存在未评价商品", Toast.LENGTH_SHORT).show();
                return;
            } else {
                Log.i("evaluate", g.getGoods().getEvaluate());
            }
        }
        for (int i = 0; i < goodsList.size(); i++) {
            EvaListResult.EvaListModel.EvaModel evaluation = new EvaListResult.EvaListModel.EvaModel();
            // Only the goods id, user id, order id, description rating and text differ per item;
            // the other values are the same in every record.
            evaluation.setEvaluateStatus(0);
            evaluation.setEvaluateType("goods");
            evaluation.setDeletestatus(false);
            evaluation.setAddtime(System.currentTimeMillis());
            evaluation.setEvaluateBuyerVal(1);
            evaluation.setEvaluateSellerTime(null);
            evaluation.setEvaluateSellerVal(0);
            // goodsList is the same list as order.getGCartList(), so index i points to the same
            // cart entry in both.
            evaluation.setEvaluateGoodsId(order.getGCartList().get(i).getGoodsId());
            evaluation.setEvaluateSellerUserId(null);
            evaluation.setEvaluateUserId(App.customerId);
            evaluation.setDescriptionEvaluate(goodsList.get(i).getGoods().getDescriptionEvaluate());
            evaluation.setServiceEvaluate(5);
            evaluation.setShipEvaluate(0);
            evaluation.setEvaluateAdminInfo(null);
            evaluation.setOfId(order.getId());
            evaluation.setEvaluateInfo(goodsList.get(i).getGoods().getEvaluate());
            evaList.add(evaluation);
        }
        String evaParam = "";
        // Records are joined with commas and wrapped in brackets to make a JSON array, so two
        // items give [{...},{...}] and an empty cart sends [].
        for (int i = 0; i < evaList.size(); i++) {
            if (i == 0) {
                evaParam = JsonUtils.toJson(evaList.get(i));
            } else {
                evaParam += "," + JsonUtils.toJson(evaList.get(i));
            }
        }
        evaParam = "[" + evaParam + "]";
        Log.i("eva_example", evaParam);
        HttpMethods.getInstance().saveEvaluate(new ApiSubscriber(uploadCallback, this), evaParam);
    }

    private DataCallback uploadCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult date) {
            // The response data is cast to String for the toast, so any other data type raises
            // ClassCastException here.
            String msg = (String) date.getData();
            Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(App.instance, EvaSuccessActivity.class);
            startActivity(intent);
            finish();
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

/*
 * Requests one page of the customer's orders when the view is created and lists their goods, or
 * shows the empty layout. onCreateView inflates the layout, then initView binds the fields to
 * rootView and calls initData. The response arrives in ordersCallback, which touches the bound
 * views, so the binding must come first.
 */
package com.project.mishiyy.mishiyymarket.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseFragment;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.GoodsDetailsResult;
import com.project.mishiyy.mishiyymarket.model.OrderListResult;
import com.project.mishiyy.mishiyymarket.model.OrderListResult.OrderModel;
import com.project.mishiyy.mishiyymarket.ui.adapter.GoodsReturnAdapter;

import java.util.ArrayList;

/**
 * Shows the goods of the orders from one request, each with its return button, or the empty
 * layout when none come back.
 */
public class AfterSaleCanFragment extends BaseFragment {

    /**
     * Kept so initView can bind the fields against it.
     */
    private View rootView;
    @BindView(R.id.lv_aftersale_can)
    ListView lv_aftersale_can;
    @BindView(R.id.ll_aftersale_can_null)
    LinearLayout ll_aftersale_can_null;

    private OrderModel[] orderRows;
    /**
     * One entry per cart line across all returned orders, so an order with three lines gives three
     * rows. The same goods appearing twice are kept twice.
     */
    private ArrayList<GoodsDetailsResult.GoodsModel> goods;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_aftersale_can, container, false);
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, rootView);
        initData();
    }

    @Override
    public void initData() {
        // 可售后订单
        HttpMethods.getInstance().getOrderPage(new ApiSubscriber<OrderListResult>(ordersCallback, getActivity()), 1, 1, 0, App.customerId);

    }

    private DataCallback<OrderListResult> ordersCallback = new DataCallback<OrderListResult>() {
        @Override
        public void onResult(OrderListResult result) {
            orderRows = result.getRows();
            // With no rows, the list is hidden and the empty layout shown.
            if (orderRows.length > 0) {

                ll_aftersale_can_null.setVisibility(View.GONE);

                goods = new ArrayList<>();
                for (OrderModel orderRow : orderRows) {
                    // Flattens orders into their cart lines, taking the goods of each line in
                    // order.
                    for (OrderModel.GCartListBean line : orderRow.getGCartList()) {
                        goods.add(line.getGoods());
                    }
                }

                // A fresh adapter per response means each result replaces the rows shown rather
                // than adding to them. Each row applies for the return of its goods.
                lv_aftersale_can.setAdapter(new GoodsReturnAdapter(getActivity(), goods));
                lv_aftersale_can.setVisibility(View.VISIBLE);
            } else {
                lv_aftersale_can.setVisibility(View.GONE);
                ll_aftersale_can_null.setVisibility(View.VISIBLE);
            }

        }
    };
}

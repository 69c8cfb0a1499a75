/*
 * Requests one page of the customer's orders when the view is created and shows them as order
 * rows, or shows the empty layout when none come back. onCreateView inflates the layout, and
 * initView binds the fields and then calls initData. Its response reaches ordersCallback, which
 * needs the bound views.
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
import com.project.mishiyy.mishiyymarket.model.OrderListResult;
import com.project.mishiyy.mishiyymarket.model.OrderListResult.OrderModel;
import com.project.mishiyy.mishiyymarket.ui.adapter.OrderListAdapter;

import java.util.ArrayList;

public class AfterSaleProcessFragment extends BaseFragment {

    private View rootView;
    @BindView(R.id.lv_aftersale_process)
    ListView lv_aftersale_process;
    @BindView(R.id.ll_aftersale_process_null)
    LinearLayout ll_aftersale_process_null;

    private OrderModel[] orderRows;
    /**
     * Replaced by a new adapter on every response, so each result replaces the rows shown instead
     * of adding to them.
     */
    private OrderListAdapter orderAdapter;
    private ArrayList<OrderModel> orders;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_aftersale_process, container, false);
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

        // Asks for page 1 with page size 1. The 0 and App.customerId are passed as they are.
        HttpMethods.getInstance().getOrderPage(new ApiSubscriber<OrderListResult>(ordersCallback, getActivity()), 1, 1, 0, App.customerId);
    }

    private DataCallback<OrderListResult> ordersCallback = new DataCallback<OrderListResult>() {
        @Override
        public void onResult(OrderListResult result) {
            orderRows = result.getRows();
            if (orderRows.length > 0) {

                ll_aftersale_process_null.setVisibility(View.GONE);

                // Copies the returned array into a list, which is what setOrders takes.
                orders = new ArrayList<>();
                for (OrderModel orderRow : orderRows) {
                    orders.add(orderRow);
                }

                // The second argument 1 is the same value the pending-pickup list passes to this
                // adapter.
                orderAdapter = new OrderListAdapter(getActivity(), 1);
                orderAdapter.setOrders(orders);
                lv_aftersale_process.setAdapter(orderAdapter);
                lv_aftersale_process.setVisibility(View.VISIBLE);
            } else {
                // An empty result hides the list and shows the empty layout.
                lv_aftersale_process.setVisibility(View.GONE);
                ll_aftersale_process_null.setVisibility(View.VISIBLE);
            }
        }
    };
}

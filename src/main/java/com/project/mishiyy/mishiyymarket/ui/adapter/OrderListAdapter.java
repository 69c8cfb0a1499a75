/*
 * Binds a list of orders to rows and wires each row's buttons to order actions. getView fills in
 * the totals, picks which footer block is visible from the order status, nests an
 * OrderChildAdapter for the order's goods lines, and sets click handlers that delete, cancel, buy
 * again, pay, evaluate or open a detail screen for the order. Delete, cancel and buy-again go
 * through HttpMethods with an ApiSubscriber wrapping one of the three callback fields, which
 * report the server's reply in a toast or, after a successful buy-again, open the order editor.
 * setOrders must come before the list asks for rows, since orders starts null and getCount and
 * addOrders read it directly.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.goodsspec.JsonUtils;
import com.project.mishiyy.mishiyymarket.goodsspec.PayPopupWindow;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.OrderListResult;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.project.mishiyy.mishiyymarket.model.RequestOrderModel;
import com.project.mishiyy.mishiyymarket.ui.activity.EditOrderActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.EvaluateOrderActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.SuccessOrderDetailsActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.WaitEvaGoodsDetailsActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.WaitPayGoodsDetailsActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.WaitTakeOverGoodsDetailsActivity;
import com.project.mishiyy.mishiyymarket.ui.view.MyListview;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderListAdapter extends BaseAdapter {
    private List<OrderListResult.OrderModel> orders;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * 0 anchors the payment popup to the wait-pay list view; any other value anchors it to the
     * all-orders view.
     */
    private int tabType;
    private View placeholderView;
    /**
     * Holds the popup from the latest pay click; each click replaces it with a new one.
     */
    private PayPopupWindow payPopup;
    /**
     * Shows the reply's data as a toast; the cast expects a String, so any other data type throws
     * ClassCastException here.
     */
    private DataCallback cancelCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult result) {
            String str = (String) result.getData();
            Toast.makeText(App.instance, str, Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Works like the cancel callback: only the reply text reaches the user, and the orders list is
     * left as it is.
     */
    private DataCallback deleteCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult result) {
            String str = (String) result.getData();
            Toast.makeText(App.instance, str, Toast.LENGTH_SHORT).show();
        }
    };
    private DataCallback buyAgainCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult result) {
            // State 1 carries the new order. getData is untyped, so it is written back to JSON and
            // read again as an OrderModel, which goes to the order editor as a Serializable extra
            // under "orderInfo". Any other state carries a message that is shown as a toast.
            if (result.getState() == 1) {
                String json = JsonUtils.toJson(result.getData());
                OrderListResult.OrderModel model = JsonUtils.fromJson(json, OrderListResult.OrderModel.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderInfo", model);
                Intent intent = new Intent(activity, EditOrderActivity.class);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

            } else {
                String str = (String) result.getData();
                Toast.makeText(App.instance, str, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Replaces the list reference and redraws; from then on the adapter reads the caller's list,
     * and addOrders grows it.
     */
    public void setOrders(List<OrderListResult.OrderModel> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, so setOrders must already have supplied a list that
     * supports addAll, and the caller's list grows as well.
     */
    public void addOrders(List<OrderListResult.OrderModel> orders) {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }


    /**
     * orders stays null until setOrders; the inflater and the activity used for dialogs and new
     * screens both come from this activity.
     */
    public OrderListAdapter(Activity activity, int tabType) {

        this.tabType = tabType;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        OrderViewHolder holder;
        // On first use item_order is inflated and all fifteen child views are cached in the tag;
        // recycled rows reuse them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order, null);
            holder = new OrderViewHolder();
            holder.source = (TextView) convertView.findViewById(R.id.tv_goods_source);
            holder.status = (TextView) convertView.findViewById(R.id.tv_order_status);
            holder.goodsList = (MyListview) convertView.findViewById(R.id.lv_child);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_order_item);
            holder.footNum = (TextView) convertView.findViewById(R.id.tv_orderfoot_num);
            holder.footPrice = (TextView) convertView.findViewById(R.id.tv_orderfoot_price);
            holder.footShip = (TextView) convertView.findViewById(R.id.tv_orderfoot_ship);
            holder.successFoot = (RelativeLayout) convertView.findViewById(R.id.rl_ordersuccess_foot);
            holder.deleteFoot = (RelativeLayout) convertView.findViewById(R.id.rl_delete_ordersuccess_foot);
            holder.buyAgainFoot = (RelativeLayout) convertView.findViewById(R.id.rl_ordersuccess_footview_buy);
            holder.waitEvaFoot = (RelativeLayout) convertView.findViewById(R.id.rl_waiteva_foot);
            holder.evaFoot = (RelativeLayout) convertView.findViewById(R.id.rl_eva_waitevafootview);
            holder.waitPayFoot = (RelativeLayout) convertView.findViewById(R.id.rl_waitpay_foot);
            holder.cancelFoot = (RelativeLayout) convertView.findViewById(R.id.rl_cancel_waitpayfoot);
            holder.payFoot = (RelativeLayout) convertView.findViewById(R.id.rl_pay_waitpay_footview);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        // The count is the number of cart lines, not the sum of their counts, so an order with
        // three lines reads "共3件商品 合计: ¥ " and the total goes into its own view next to it.
        holder.footNum.setText("共" + orders.get(position).getGCartList().size() + "件商品 合计: ¥ ");
        holder.footShip.setText("(含运费¥" + orders.get(position).getShipPrice() + ")");
        holder.footPrice.setText(String.valueOf(orders.get(position).getTotalprice()));
        // Every row shows the same fixed source text, whatever the order.
        holder.source.setText("示例商城官网");
        // Each known status sets all three footer blocks, because a recycled row may still show
        // the previous order's footer. Statuses 0, 50 and 60 show the success footer, 10 the
        // wait-pay footer, 40 the wait-evaluate footer, and 20 and 30 none. An unknown status
        // leaves the status text and footers as the reused view had them.
        switch (orders.get(position).getOrderStatus()) {
            case 0:
                holder.status.setText("已取消");

                holder.successFoot.setVisibility(View.VISIBLE);
                holder.waitEvaFoot.setVisibility(View.GONE);
                holder.waitPayFoot.setVisibility(View.GONE);
                break;
            case 10:
                holder.status.setText("待付款");

                holder.successFoot.setVisibility(View.GONE);
                holder.waitEvaFoot.setVisibility(View.GONE);
                holder.waitPayFoot.setVisibility(View.VISIBLE);
                break;
            case 20:
                holder.status.setText("已付款");

                holder.successFoot.setVisibility(View.GONE);
                holder.waitEvaFoot.setVisibility(View.GONE);
                holder.waitPayFoot.setVisibility(View.GONE);
                break;
            case 30:
                holder.status.setText("待收货");

                holder.successFoot.setVisibility(View.GONE);
                holder.waitEvaFoot.setVisibility(View.GONE);
                holder.waitPayFoot.setVisibility(View.GONE);
                break;
            case 40:
                holder.status.setText("已收货");

                holder.successFoot.setVisibility(View.GONE);
                holder.waitEvaFoot.setVisibility(View.VISIBLE);
                holder.waitPayFoot.setVisibility(View.GONE);

                break;
            case 50:
                holder.status.setText("已完成");

                holder.successFoot.setVisibility(View.VISIBLE);
                holder.waitEvaFoot.setVisibility(View.GONE);
                holder.waitPayFoot.setVisibility(View.GONE);

                break;
            case 60:
                holder.status.setText("已完成");

                holder.successFoot.setVisibility(View.VISIBLE);
                holder.waitEvaFoot.setVisibility(View.GONE);
                holder.waitPayFoot.setVisibility(View.GONE);

                break;
            default:
                break;
        }
        /**
         * 删除订单
         */
        holder.deleteFoot.setOnClickListener(new View.OnClickListener() {
            // Listeners are set again on each bind and capture this call's position, so a recycled
            // row acts on the order it now shows. Delete asks for confirmation first, and the
            // negative button only closes the dialog.
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示").setMessage("是否确认删除").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MobclickAgent.onEvent(activity, "DeleteOrder");
                        // The order id is sent through deleteOrder as a long. The toast is the
                        // only result shown, and the list is not changed locally. position is the
                        // one captured when this row was bound.
                        HttpMethods.getInstance().deleteOrder(new ApiSubscriber(deleteCallback, activity), orders.get(position).getId());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();

            }
        });
        /*
        *再次购买
        * */
        holder.buyAgainFoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Buys the same goods again by posting a new order built from this one; the reply
                // goes to buyAgainCallback.
                MobclickAgent.onEvent(activity, "BuyOnceAgain");
                OrderListResult.OrderModel model = orders.get(position);
                RequestOrderModel requestOrderModel = new RequestOrderModel();
                requestOrderModel.setGoodsAmount(model.getGoodsAmount());
                requestOrderModel.setInvoice(model.getInvoice());
                requestOrderModel.setInvoicetype(model.getInvoicetype());
                requestOrderModel.setOrderId("");
                requestOrderModel.setPaymentId(11);
                requestOrderModel.setStoreId(32777);
                requestOrderModel.setPaytime(String.valueOf(System.currentTimeMillis()));
                requestOrderModel.setUserId(App.customerId);
                requestOrderModel.setOrderType("android");
                // Each cart line's id is set to 0 before sending. These beans are the ones held by
                // the displayed order, so they keep id 0 afterwards.
                for (OrderListResult.OrderModel.GCartListBean cartListBean : model.getGCartList()) {
                    cartListBean.setId(0);
                }
                requestOrderModel.setGCartList(model.getGCartList());
                Gson gson = new Gson();
                String json = gson.toJson(requestOrderModel);
                // The request model is posted as a JSON body with a UTF-8 JSON media type.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                HttpMethods.getInstance().initOrder(new ApiSubscriber(buyAgainCallback, activity), body);

            }
        });

        /**
         * 取消订单
         */
        holder.cancelFoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示").setMessage("是否确认取消").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MobclickAgent.onEvent(activity, "CancelOrder");

                        // Like delete, this sends getId, and the toast from cancelCallback is the
                        // only feedback; the status shown in the row does not change here.
                        HttpMethods.getInstance().cancelOrder(new ApiSubscriber(cancelCallback, activity), orders.get(position).getId());

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();

            }
        });
        /**
         * 去付款
         */
        holder.payFoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built for this order on each click and replaces payPopup. It is
                // anchored at the bottom centre of a view looked up from the row's root view,
                // ll_waitpay_list when tabType is 0 and ll_allorder otherwise, so that view must
                // be present in the same view hierarchy.
                payPopup = new PayPopupWindow(activity, orders.get(position), 1);
                payPopup.initView();

                //根据tab类型,显示PopWindow位置
                if (tabType == 0)
                    payPopup.showAtLocation((View) parent.getRootView().findViewById(R.id.ll_waitpay_list), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                else
                    payPopup.showAtLocation((View) parent.getRootView().findViewById(R.id.ll_allorder), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        /**
         * 去评价
         */
        holder.evaFoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建跳转到评价订单界面的intent
                Intent intent = new Intent(activity, EvaluateOrderActivity.class);
                // The whole order goes to the evaluation screen as a Serializable extra under
                // "orderModel", so OrderModel must stay serializable.
                Bundle bundle = new Bundle();
                //把该订单对象传递到评价订单界面
                bundle.putSerializable("orderModel", orders.get(position));
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
        // Tapping the row opens a detail screen chosen by status and passes only getOrderId under
        // "orderId", unlike delete and cancel, which use getId. Statuses 0, 50 and 60 open the
        // success details, 10 the wait-pay details, 20 and 30 the wait-take-over details, and 40
        // the wait-evaluate details; any other status does nothing.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (orders.get(position).getOrderStatus()) {
                    case 0:
                    case 60:
                    case 50:
                        Intent successIntent = new Intent(activity, SuccessOrderDetailsActivity.class);
                        successIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        successIntent.putExtra("orderId", orders.get(position).getOrderId());
                        activity.startActivity(successIntent);
                        break;
                    case 10:
                        Intent waitPayIntent = new Intent(activity, WaitPayGoodsDetailsActivity.class);
                        waitPayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        waitPayIntent.putExtra("orderId", orders.get(position).getOrderId());
                        activity.startActivity(waitPayIntent);
                        break;
                    case 20:
                    case 30:
                        Intent waitTakeOverIntent = new Intent(activity, WaitTakeOverGoodsDetailsActivity.class);
                        waitTakeOverIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        waitTakeOverIntent.putExtra("orderId", orders.get(position).getOrderId());
                        activity.startActivity(waitTakeOverIntent);
                        break;
                    case 40:
                        Intent waitEvaIntent = new Intent(activity, WaitEvaGoodsDetailsActivity.class);
                        waitEvaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        waitEvaIntent.putExtra("orderId", orders.get(position).getOrderId());
                        activity.startActivity(waitEvaIntent);
                        break;
                }
            }
        });
        // A new child adapter is made on each bind over the order's own cart-line list, so the
        // nested list always shows the current row's goods.
        List<OrderListResult.OrderModel.GCartListBean> cartLines = orders.get(position).getGCartList();
        OrderChildAdapter adapter = new OrderChildAdapter(cartLines, activity);
        //让子ListView 的孩子不能被点击
        holder.goodsList.setClickable(false);
        holder.goodsList.setPressed(false);
        holder.goodsList.setEnabled(false);
        holder.goodsList.setAdapter(adapter);
        holder.goodsList.setTag(position);

        return convertView;
    }

    /**
     * Caches one order row's views. successFoot, waitEvaFoot and waitPayFoot are the blocks the
     * status switch toggles; deleteFoot, buyAgainFoot, evaFoot, cancelFoot and payFoot get the
     * click listeners.
     */
    class OrderViewHolder {
        TextView status;
        TextView source;
        MyListview goodsList;
        LinearLayout itemLayout;
        TextView footNum;
        TextView footPrice;
        TextView footShip;
        RelativeLayout successFoot;
        RelativeLayout deleteFoot;
        RelativeLayout buyAgainFoot;
        RelativeLayout waitEvaFoot;
        RelativeLayout evaFoot;
        RelativeLayout waitPayFoot;
        RelativeLayout cancelFoot;
        RelativeLayout payFoot;
    }

}

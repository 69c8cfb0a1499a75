/*
 * Shows an order passed in the Intent and lets the user pick an address, toggle the invoice and
 * start payment. The order object is read in onCreate and drawn by initData, then changed in
 * place. The invoice switch writes invoicetype, the address picker's answer writes addr, and
 * submit hands the same object to PayPopupWindow. Submit is refused while addr is null, and the
 * back button is dimmed for a second after each press.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.goodsspec.PayPopupWindow;
import com.project.mishiyy.mishiyymarket.model.AddressListResult;
import com.project.mishiyy.mishiyymarket.model.OrderListResult;
import com.project.mishiyy.mishiyymarket.ui.adapter.EditOrderAdapter;
import com.project.mishiyy.mishiyymarket.ui.view.HorizontalListView;

/**
 * 确认订单：显示 "orderInfo" 订单的商品、金额和收货地址，选择地址后提交并付款
 */
public class EditOrderActivity extends BaseActivity {

    @BindView(R.id.rl_back_editorder)
    RelativeLayout rl_back_editorder;
    @BindView(R.id.hlv_editorder)
    HorizontalListView hlv_editorder;
    @BindView(R.id.rl_editorder_address)
    RelativeLayout rl_editorder_address;
    @BindView(R.id.rl_editorder_request)
    RelativeLayout rl_editorder_request;
    @BindView(R.id.rl_editorder_scangoodslist)
    RelativeLayout rl_editorder_scangoodslist;
    @BindView(R.id.iv_switch_editorder)
    ImageView iv_switch_editorder;
    @BindView(R.id.tv_editorder_name)
    TextView tv_editorder_name;
    @BindView(R.id.tv_editorder_phone)
    TextView tv_editorder_phone;
    @BindView(R.id.rl_editorder_addressdefault)
    RelativeLayout rl_editorder_addressdefault;
    @BindView(R.id.tv_editorder_address)
    TextView tv_editorder_address;
    @BindView(R.id.tv_editorder_count)
    TextView tv_editorder_count;
    @BindView(R.id.tv_editorder_goodsprice)
    TextView tv_editorder_goodsprice;
    @BindView(R.id.tv_editorder_shipprice)
    TextView tv_editorder_shipprice;
    @BindView(R.id.tv_editorder_totalprice)
    TextView tv_editorder_totalprice;

    /**
     * Every handler here reads and changes this one object, so the payment popup sees the latest
     * address and invoice choice.
     */
    private OrderListResult.OrderModel order;
    private PayPopupWindow payPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which runs initView and initData.
        order = (OrderListResult.OrderModel) getIntent().getSerializableExtra("orderInfo");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editorder;
    }

    @Override
    protected void initView() {
        // Binds the @BindView fields and @OnClick methods that initData and the click handlers
        // use.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Both the line list and the count come from getGCartList, which must not be null.
        hlv_editorder.setAdapter(new EditOrderAdapter(this, order.getGCartList()));
        // Example: three lines show "共3件". The number counts lines, not the count fields of the
        // lines.
        tv_editorder_count.setText("共" + order.getGCartList().size() + "件");
        // The doubles are printed as they are, so 12.5 shows as "¥12.5" and 12.0 as "¥12.0".
        tv_editorder_goodsprice.setText("¥" + order.getGoodsAmount());
        tv_editorder_shipprice.setText("¥" + order.getShipPrice());
        tv_editorder_totalprice.setText("¥" + order.getTotalprice());
        // invoicetype 1 shows the on image; any other value shows off.
        iv_switch_editorder.setImageResource(order.getInvoicetype() == 1 ? R.mipmap.switch_on : R.mipmap.switch_off);
        showAddress(order.getAddr());
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Fills the address block, or clears it and prompts for an address when address is null. The
     * default tag shows only for the default address.
     */
    private void showAddress(AddressListResult.AddressModel address) {
        if (address == null) {
            tv_editorder_name.setText("请选择收货地址");
            tv_editorder_phone.setText("");
            tv_editorder_address.setText("");
            rl_editorder_addressdefault.setVisibility(View.GONE);
            return;
        }
        tv_editorder_name.setText(address.getTruename());
        tv_editorder_phone.setText(address.getTelephone());
        // The area title and the detail are joined without a space.
        tv_editorder_address.setText(address.getAreaTitle() + address.getAreaInfo());
        rl_editorder_addressdefault.setVisibility(address.isEnabled() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.rl_back_editorder)
    void iv_back_editorderClick() {
        onBackPressed();
        // The button is dimmed after onBackPressed, and handler restores it one second later
        // through message 0.
        rl_back_editorder.setAlpha(0.5f);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * activity. Any message restores full opacity, and its what value is not read.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            rl_back_editorder.setAlpha(1.0f);
        }
    };

    @OnClick(R.id.rl_editorder_address)
    void rl_editorder_addressClick() {
        // Request code 1; the answer arrives in onActivityResult.
        startActivityForResult(new Intent(this, SelectAddressActivity.class), 1);
    }

    @OnClick(R.id.rl_editorder_scangoodslist)
    void rl_editorder_scangoodslistClick() {
        Intent intent = new Intent(this, GoodsListActivity.class);
        // The whole order goes under "goods", which works because OrderModel and its lines are
        // Serializable.
        intent.putExtra("goods", order);
        startActivity(intent);
    }

    // 发票开关：开为需要发票明细
    @OnClick(R.id.iv_switch_editorder)
    void iv_switch_editorderClick() {
        // Any value other than 1 becomes 1, and 1 becomes 0, so the switch always ends at 0 or 1.
        order.setInvoicetype(order.getInvoicetype() == 1 ? 0 : 1);
        iv_switch_editorder.setImageResource(order.getInvoicetype() == 1 ? R.mipmap.switch_on : R.mipmap.switch_off);
    }

    @OnClick(R.id.rl_editorder_request)
    void rl_editorder_requestClick() {
        // Without an address, no popup is built and only a toast is shown.
        if (order.getAddr() == null) {
            Toast.makeText(App.instance, "请选择收货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new popup is built from the current order each time, so the address and invoice choice
        // made so far go with it.
        payPopup = new PayPopupWindow(this, order, 0);
        payPopup.initView();
        payPopup.showAtLocation((View) findViewById(R.id.ll_editorder), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SelectAddressActivity answers result code 1 with the chosen "address".
        if (resultCode == 1 && data != null) {
            // The request code is not checked. If data has no "address" extra, addr becomes null
            // and the prompt shows again.
            order.setAddr((AddressListResult.AddressModel) data.getSerializableExtra("address"));
            showAddress(order.getAddr());
        }
    }
}

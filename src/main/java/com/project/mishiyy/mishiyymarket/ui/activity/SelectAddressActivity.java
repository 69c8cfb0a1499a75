/*
 * Shows the signed-in customer's addresses in a list and returns the tapped one to the calling
 * screen as a result. Setup binds the layout, adds a footer row for creating an address and checks
 * the network. It then wires the item and footer clicks and requests the list from the server
 * using App.customerId. The callback builds a fresh adapter from each reply. The static instance
 * field is set on create and cleared on destroy, and the item click and the callback reach the
 * activity through it.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.AddressListResult;
import com.project.mishiyy.mishiyymarket.ui.adapter.AddressAdapter;
import com.umeng.analytics.MobclickAgent;

/**
 * 选择地址
 *
 */

public class SelectAddressActivity extends BaseActivity {

    @BindView(R.id.lv_selectaddress)
    ListView lv_selectaddress;
    @BindView(R.id.rl_back_selectaddress)
    RelativeLayout rl_back_selectaddress;

    private AddressAdapter addressAdapter;
    private RelativeLayout rlCreate;

    private DataCallback addressCallback;

    /**
     * Points at the live activity between onCreate and onDestroy. The item click and the address
     * callback both read it, so they rely on it being non-null while this screen is alive.
     */
    public static SelectAddressActivity instance;

    /**
     * Each server reply replaces this array whole; it is never merged with the previous list.
     */
    private AddressListResult.AddressModel[] addressList;

    private String logTag = "MySelectAddressActivity";

    /**
     * Restores the back button to full opacity when the delayed message sent by the back click
     * arrives.
     */
    Handler backHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            rl_back_selectaddress.setAlpha(1.0f);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "ShowAddressList");
        // Set before super.onCreate, so any setup run from there already sees this activity
        // through instance.
        instance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectaddress;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The footer row holds the create-address button. It is added as a list footer, so it
        // scrolls below the last address.
        View headerView = View.inflate(App.instance, R.layout.footview_selectaddress, null);
        rlCreate = (RelativeLayout) headerView.findViewById(R.id.rl_selectaddress_create);
        lv_selectaddress.addFooterView(headerView);
        // Without a network the user gets a dialog whose only button closes it and leaves this
        // screen.
        if (checkNetwork()) {
        } else {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("您的网络存在问题,请检查网络设置").setNegativeButton
                    ("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    onBackPressed();
                                }
                            }).show();
        }
    }

    @Override
    protected void initData() {
        lv_selectaddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The row's model is read through the list itself and sent back under the key
                // "address" with result code 1; then the screen closes.
                bundle.putSerializable("address", (AddressListResult.AddressModel) parent.getItemAtPosition(position));
                intent.putExtras(bundle);
                SelectAddressActivity.instance.setResult(1, intent);
                onBackPressed();
            }
        });
        rlCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App.instance, CreateAddressActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListeners() {
        addressCallback = new DataCallback<AddressListResult>() {
            @Override
            public void onResult(AddressListResult addressListResult) {
                // Each reply builds a new adapter, so the earlier adapter and its data are
                // discarded rather than updated.
                addressList = addressListResult.getData();
                addressAdapter = new AddressAdapter();
                addressAdapter.setAddresses(addressList, instance);
                lv_selectaddress.setAdapter(addressAdapter);
            }
        };
        requestAddressList();
    }

    @OnClick(R.id.rl_back_selectaddress)
    void iv_back_selectaddressClick() {
        onBackPressed();
        // The back area is dimmed after leaving, and backHandler sets it back to opaque 1000 ms
        // later.
        rl_back_selectaddress.setAlpha(0.5f);
        backHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private void requestAddressList() {
        HttpMethods.getInstance().getAddressList(new ApiSubscriber(addressCallback, this), App.customerId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting again on every resume refreshes the list, for example after returning from
        // CreateAddressActivity, which the footer opens.
        requestAddressList();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it no longer holds this destroyed activity.
        if (instance != null) {
            instance = null;
        }
    }
}

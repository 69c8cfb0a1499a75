/*
 * Reuses the create-address form for editing. onCreate reads the address from the Intent before
 * the parent's onCreate runs. initData, overridden here, fills the form and addressId from that
 * address. Saving keeps the old area unless a new province was picked.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.os.Bundle;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.model.AddressListResult;

/**
 * 编辑收货地址：表单同新建地址，预先填入 "address"，保存时保留它的id；未重选地区时沿用原地区
 */
public class EditAddressActivity extends CreateAddressActivity {

    private AddressListResult.AddressModel address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so address is set before the form is filled from it.
        address = (AddressListResult.AddressModel) getIntent().getSerializableExtra("address");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        addressId = address.getId();
        isDefault = address.isEnabled();
        // The same enabled and disabled images as the cart mark whether this address is the
        // default.
        iv_createaddress_default.setImageResource(isDefault ? R.mipmap.shopcart_enabled : R.mipmap.shopcart_disable);
        et_createaddress_name.setText(address.getTruename());
        et_createaddress_phone.setText(address.getTelephone());
        et_createaddress_detail.setText(address.getAreaInfo());
        tv_createaddress_area.setText(address.getAreaTitle());
    }

    @Override
    void rl_createaddress_successClick() {
        // province stays null when no new area was picked, so the address's own areaId is saved.
        if (province == null) {
            saveAddress(address.getAreaId());
        } else {
            super.rl_createaddress_successClick();
        }
    }
}

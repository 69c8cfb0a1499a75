/*
 * Shows delivery addresses as list rows with name, phone, full address, a default marker and edit
 * and delete actions. setAddresses copies the given array into the adapter's own list and keeps
 * the context used for dialogs and request subscribers; it must run before the list asks for a
 * count, because the list starts null. Tapping the default icon moves the enabled flag to that
 * address, redraws, and posts the address as JSON to saveAddress. Deleting asks for confirmation,
 * calls deleteAddress with the parsed id and removes the row at once; both replies are shown as a
 * toast of the response's data.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.AddressListResult;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.project.mishiyy.mishiyymarket.ui.activity.EditAddressActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.SelectAddressActivity;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 收货地址Adapter
 */
public class AddressAdapter extends BaseAdapter {
	/**
	 * The adapter's own copy; every row and click handler reads it by position, so changes made
	 * here show on the next notifyDataSetChanged.
	 */
	private ArrayList<AddressListResult.AddressModel> addresses;
	/**
	 * Set by setAddresses and used to build the confirmation dialog and the ApiSubscriber of each
	 * request.
	 */
	private Context context;

	/**
	 * Shared by every default-icon click; it casts the response data to String before toasting it,
	 * so that data must be a String.
	 */
	private DataCallback setDefaultCallback = new DataCallback<RequestBodyResult>() {
		@Override
		public void onResult(RequestBodyResult t) {
			final String result = (String) t.getData();
			Toast.makeText(App.instance, result, Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Handles delete replies the same way, toasting the data string; the row is already gone from
	 * the list by then.
	 */
	private DataCallback deleteCallback = new DataCallback<RequestBodyResult>() {
		@Override
		public void onResult(RequestBodyResult t) {
			final String result = (String) t.getData();
			Toast.makeText(App.instance, result, Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Replaces the list rather than appending: calling it with 3 addresses and then with 2 leaves
	 * a count of 2. It does not call notifyDataSetChanged itself.
	 */
	public void setAddresses(AddressListResult.AddressModel[] addresss, Context context) {
		this.context = context;
		addresses = new ArrayList<>();
		for (AddressListResult.AddressModel address : addresss)
			addresses.add(address);
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	/**
	 * The address the row at i shows, from the same list getView reads.
	 */
	@Override
	public Object getItem(int i) {
		return addresses.get(i);
	}

	/**
	 * Every row reports id 0, so callers identify an address through getItem or the position.
	 */
	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AddressHolder holder;
		// Views are inflated only for a new row and cached in its tag; a recycled row is only
		// rebound below.
		if (convertView == null) {
			holder = new AddressHolder();
			convertView = View.inflate(App.instance, R.layout.item_selectaddress, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_addressitem_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_addressitem_phone);
			holder.defaultLayout = (RelativeLayout) convertView.findViewById(R.id.rl_addressitem_default);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_addressitem_address);
			holder.editView = (TextView) convertView.findViewById(R.id.tv_addressitem_edit);
			holder.deleteView = (TextView) convertView.findViewById(R.id.tv_addressitem_delete);
			holder.defaultIcon = (ImageView) convertView.findViewById(R.id.iv_addressitem_default);
			convertView.setTag(holder);
		} else {
			holder = (AddressHolder) convertView.getTag();
		}
		holder.nameView.setText(addresses.get(position).getTruename());
		holder.phoneView.setText(addresses.get(position).getTelephone());
		// The enabled flag marks the default address: only then is the default label shown, and
		// the icon switches between the two cart images. INVISIBLE keeps the label's space, so the
		// row height does not change.
		if (addresses.get(position).isEnabled()) {
			holder.defaultLayout.setVisibility(View.VISIBLE);
			holder.defaultIcon.setImageResource(R.mipmap.shopcart_enabled);
		} else {
			holder.defaultLayout.setVisibility(View.INVISIBLE);
			holder.defaultIcon.setImageResource(R.mipmap.shopcart_disable);
		}
		// Set again on every bind because a recycled row may now show another position; the final
		// position captured is the one at bind time.
		holder.defaultIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing every flag first leaves exactly one default: with three addresses,
				// tapping row 2 leaves only row 2 enabled.
				for (AddressListResult.AddressModel address : addresses)
					address.setEnabled(false);
				addresses.get(position).setEnabled(true);
				notifyDataSetChanged();

				// The whole model, including its new enabled flag, goes out as a UTF-8 JSON body;
				// the list has already changed before the server replies.
				AddressListResult.AddressModel addressModel = addresses.get(position);
				String json = new Gson().toJson(addressModel);
				RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
				HttpMethods.getInstance().saveAddress(new ApiSubscriber(setDefaultCallback, context), body);
			}
		});
		// Area title and detail are joined with no separator.
		holder.addressView.setText(addresses.get(position).getAreaTitle() + addresses.get(position).getAreaInfo());
		holder.editView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the editor from the static SelectAddressActivity instance, passing the
				// address under "address"; the cast requires the model to implement Serializable.
				Intent intent = new Intent(SelectAddressActivity.instance, EditAddressActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("address", (Serializable) addresses.get(position));
				intent.putExtras(bundle);
				SelectAddressActivity.instance.startActivity(intent);
			}
		});
		holder.deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(context).setTitle("提示").setMessage("是否确认删除").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The id string must parse as an int. The row is removed right after the
						// request is sent, without waiting for the reply.
						HttpMethods.getInstance().deleteAddress(new ApiSubscriber(deleteCallback, context), Integer.parseInt(addresses.get(position).getId()));
						addresses.remove(position);
						notifyDataSetChanged();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
			}
		});
		return convertView;
	}

	/**
	 * Caches a row's child views so rebinding skips findViewById.
	 */
	private class AddressHolder {
		TextView nameView, phoneView, addressView, editView, deleteView;
		RelativeLayout defaultLayout;
		ImageView defaultIcon;
	}
}

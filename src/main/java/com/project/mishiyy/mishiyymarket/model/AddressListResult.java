/*
 * Holds the address list reply: a state, a time and an array of addresses. Each AddressModel is
 * Serializable, so EditAddressActivity and EditOrderActivity can receive one as the "address"
 * extra of an Intent.
 */
package com.project.mishiyy.mishiyymarket.model;

import java.io.Serializable;

public class AddressListResult {

	private int state;
	private long time;
	private AddressModel[] data;

	public int getState() {
		return state;
	}

	public AddressModel[] getData() {
		return data;
	}

	/**
	 * enabled marks the default address; an empty id means a new address.
	 */
	public static class AddressModel implements Serializable {

		/**
		 * id is text. EditAddressActivity copies it into addressId, so saving the form updates
		 * this address.
		 */
		private String id;
		private boolean enabled;
		private long addtime;
		private boolean deletestatus;
		private String telephone;
		private String zip;
		/**
		 * EditAddressActivity saves this areaId again when the user keeps the old area.
		 */
		private long areaId;
		private long userId;
		/**
		 * truename is the receiver's name shown on the order and edit screens.
		 */
		private String truename;
		/**
		 * areaTitle and areaInfo are shown joined, title first, as the full address on the order
		 * screen.
		 */
		private String areaTitle;
		private String areaInfo;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public void setAddtime(long addtime) {
			this.addtime = addtime;
		}

		public void setDeletestatus(boolean deletestatus) {
			this.deletestatus = deletestatus;
		}

		public String getTelephone() {
			return telephone;
		}

		public void setTelephone(String telephone) {
			this.telephone = telephone;
		}

		public void setZip(String zip) {
			this.zip = zip;
		}

		public long getAreaId() {
			return areaId;
		}

		public void setAreaId(long areaId) {
			this.areaId = areaId;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}

		public String getTruename() {
			return truename;
		}

		public void setTruename(String truename) {
			this.truename = truename;
		}

		public String getAreaTitle() {
			return areaTitle;
		}

		public void setAreaTitle(String areaTitle) {
			this.areaTitle = areaTitle;
		}

		public String getAreaInfo() {
			return areaInfo;
		}

		public void setAreaInfo(String areaInfo) {
			this.areaInfo = areaInfo;
		}
	}
}

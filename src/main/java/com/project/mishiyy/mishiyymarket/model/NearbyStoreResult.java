/*
 * Holds the nearby store reply: a state, a time and an array of stores. Each store has an image
 * address, a title, opening hours, an address and a phone number, all as text.
 */
package com.project.mishiyy.mishiyymarket.model;

public class NearbyStoreResult {

	private int state;
	private long time;
	private StoreModel[] data;

	public int getState() {
		return state;
	}

	public StoreModel[] getData() {
		return data;
	}

	public static class StoreModel {

		private String imgUri;
		private String title;
		private String openingHours;
		private String address;
		private String tel;

		public String getImgUri() {
			return imgUri;
		}

		public String getTitle() {
			return title;
		}

		public String getOpeningHours() {
			return openingHours;
		}

		public String getAddress() {
			return address;
		}

		public String getTel() {
			return tel;
		}
	}
}

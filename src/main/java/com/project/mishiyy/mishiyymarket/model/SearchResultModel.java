/*
 * Holds a search reply whose data gives a total and an array of goods under the field name
 * goodsist.
 */
package com.project.mishiyy.mishiyymarket.model;

public class SearchResultModel {

	private int state;
	private long time;
	private SearchData data;

	public int getState() {
		return state;
	}

	public SearchData getData() {
		return data;
	}

	/**
	 * One page of goods found.
	 */
	public static class SearchData {

		private int total;
		private GoodsDetailsResult.GoodsModel[] goodsist;

		public GoodsDetailsResult.GoodsModel[] getGoodsist() {
			return goodsist;
		}
	}
}

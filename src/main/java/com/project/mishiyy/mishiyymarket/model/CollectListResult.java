/*
 * Holds the favourites reply. data wraps a total and rows, and each row holds one goods item of
 * the same type as the goods-detail data.
 */
package com.project.mishiyy.mishiyymarket.model;

public class CollectListResult {

	private int state;
	private long time;
	private CollectGoodsResult data;

	public int getState() {
		return state;
	}

	public CollectGoodsResult getData() {
		return data;
	}

	public static class CollectGoodsResult {

		private int total;
		private CollectModel[] rows;

		public CollectModel[] getRows() {
			return rows;
		}

		public static class CollectModel {

			private GoodsDetailsResult.GoodsModel goods;

			public GoodsDetailsResult.GoodsModel getGoods() {
				return goods;
			}
		}
	}
}

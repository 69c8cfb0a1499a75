/*
 * Holds the goods-detail reply: a state, a time and one GoodsModel. GoodsModel and its
 * MainAccessory are Serializable, which lets an order whose lines carry goods be put into an
 * Intent as a whole.
 */
package com.project.mishiyy.mishiyymarket.model;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailsResult {

	private int state;
	private long time;
	private GoodsModel data;

	public int getState() {
		return state;
	}

	public GoodsModel getData() {
		return data;
	}

	/**
	 * One goods entity: the goods-detail data, a favourite row's goods and a search result.
	 */
	public static class GoodsModel implements Serializable {

		private int id;
		private String goodsName;
		private double storePrice;
		private double goodsPrice;
		private int goodsSalenum;
		private List<String> goodsImgList;
		private MainAccessory mainAccessory;
		private String goodsProperty;
		/**
		 * image is a single picture text, kept apart from mainAccessory.
		 */
		private String image;

		public int getId() {
			return id;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public double getStorePrice() {
			return storePrice;
		}

		public double getGoodsPrice() {
			return goodsPrice;
		}

		public int getGoodsSalenum() {
			return goodsSalenum;
		}

		public List<String> getGoodsImgList() {
			return goodsImgList;
		}

		public MainAccessory getMainAccessory() {
			return mainAccessory;
		}

		public String getGoodsProperty() {
			return goodsProperty;
		}

		public String getImage() {
			return image;
		}

		/**
		 * A picture: its address is the image base, then path, "/" and name.
		 */
		public static class MainAccessory implements Serializable {

			/**
			 * Example: path "upload/2" and name "a.jpg" give the image base followed by
			 * "upload/2/a.jpg".
			 */
			private String path;
			private String name;

			public String getPath() {
				return path;
			}

			public String getName() {
				return name;
			}
		}
	}
}

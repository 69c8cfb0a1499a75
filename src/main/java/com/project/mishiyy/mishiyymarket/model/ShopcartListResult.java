/*
 * Holds a shopping-cart listing as plain mutable objects. A status number and a long time value
 * wrap an array of cart lines, and each line nests one goods record. Every class here stores what
 * its setters receive and returns it from its getters. No member checks, converts or derives a
 * value, so any consistency between fields is up to the code that fills these objects. Fields keep
 * Java defaults (0, false or null) until a setter runs, so an unfilled instance reads as zeros
 * instead of failing.
 */
package com.project.mishiyy.mishiyymarket.model;

import java.util.Arrays;

/**
 * The outer wrapper. Nothing here ties state or time to the contents of data.
 */
public class ShopcartListResult {

	private int state;
	/**
	 * A long, set only through setTime; the class neither reads nor checks its value.
	 */
	private long time;
	/**
	 * Null until setData is called. It may also be set to an empty array, and toString shows the
	 * two cases differently.
	 */
	private ShopcartModel[] data;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * Returns the stored array itself, not a copy, so writing into a slot or changing an element
	 * through it changes this object's contents.
	 */
	public ShopcartModel[] getData() {
		return data;
	}

	/**
	 * Keeps the caller's array reference as given, so later changes the caller makes to that array
	 * show through getData.
	 */
	public void setData(ShopcartModel[] data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// Arrays.toString prints "null" for an unset array and "[]" for an empty one, so neither
		// case throws. ShopcartModel has no toString of its own, so each element prints as its
		// class name and hash, never its fields. For example, state 1, time 5 and a null array
		// give ShopcartListResult{state=1, time=5, data=null}.
		return "ShopcartListResult{" +
				"state=" + state +
				", time=" + time +
				", data=" + Arrays.toString(data) +
				'}';
	}

	/**
	 * One cart line: its own counts and prices plus a nested goods record. It is static, so it can
	 * be created without an outer wrapper instance.
	 */
	public static class ShopcartModel {

		private int id;
		/**
		 * A long like the outer time field; this class attaches no unit to it.
		 */
		private long addtime;
		private boolean deletestatus;
		/**
		 * count and num are separate fields, and no code links them. Setting one leaves the other
		 * unchanged.
		 */
		private int count;
		private double price;
		private int goodsId;
		private long ofId;
		/**
		 * Typed as Object, so it takes any value, including null. Readers must check the runtime
		 * type before casting.
		 */
		private Object cartType;
		private String specInfo;
		/**
		 * Null until setGoods is called, so code that reads goods fields through getGoods must
		 * handle that case.
		 */
		private GoodsBean goods;
		/**
		 * Stored, never computed: setCount and setPrice leave it alone. With price 2.5 and count
		 * 4, totalPrice stays at its last set value until a caller sets it to 10.0 itself. As a
		 * double, a sum of prices can carry binary rounding; for example, 0.1 + 0.2 gives
		 * 0.30000000000000004.
		 */
		private double totalPrice;
		/**
		 * A String here, while GoodsBean.goodsStoreId is an int. Matching a line to its goods'
		 * store needs a conversion between the two types.
		 */
		private String goodsStoreId;
		private int num;
		/**
		 * Defaults to false, so a new line counts as unselected until setSelect(true) runs.
		 */
		private boolean isSelect;

		public String getGoodsStoreId() {
			return goodsStoreId;
		}

		public void setGoodsStoreId(String goodsStoreId) {
			this.goodsStoreId = goodsStoreId;
		}

		public double getTotalPrice() {
			return totalPrice;
		}

		public void setTotalPrice(double totalPrice) {
			this.totalPrice = totalPrice;
		}

		/**
		 * Returns num alone; it is not combined with count in any way.
		 */
		public int getNum() {
			return num;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public boolean isSelect() {
			return isSelect;
		}

		/**
		 * The parameter is named select, not isSelect, so the assignment reaches the field without
		 * a this qualifier.
		 */
		public void setSelect(boolean select) {
			isSelect = select;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public long getAddtime() {
			return addtime;
		}

		public void setAddtime(long addtime) {
			this.addtime = addtime;
		}

		public boolean isDeletestatus() {
			return deletestatus;
		}

		public void setDeletestatus(boolean deletestatus) {
			this.deletestatus = deletestatus;
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public double getPrice() {
			return price;
		}

		public void setPrice(double price) {
			this.price = price;
		}

		public int getGoodsId() {
			return goodsId;
		}

		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
		}

		public long getOfId() {
			return ofId;
		}

		public void setOfId(long ofId) {
			this.ofId = ofId;
		}

		public Object getCartType() {
			return cartType;
		}

		public void setCartType(Object cartType) {
			this.cartType = cartType;
		}

		public String getSpecInfo() {
			return specInfo;
		}

		public void setSpecInfo(String specInfo) {
			this.specInfo = specInfo;
		}

		public GoodsBean getGoods() {
			return goods;
		}

		public void setGoods(GoodsBean goods) {
			this.goods = goods;
		}

		/**
		 * The goods record inside a cart line. Like the outer classes, it only stores values. Its
		 * many flags and counters are plain ints or booleans, and this class does not check their
		 * ranges.
		 */
		public static class GoodsBean {

			private int id;
			private long addtime;
			private boolean deletestatus;
			private int goodsClick;
			/**
			 * Object-typed fields in this class, like this one, take any value and start as null.
			 * Whoever fills them decides the runtime type they hold.
			 */
			private Object goodsFee;
			private int goodsInventory;
			private String goodsName;
			/**
			 * goodsPrice, storePrice, goodsCurrentPrice, ztcPrice and combinPrice are separate
			 * doubles. None is derived from another, so each must be set on its own.
			 */
			private double goodsPrice;
			private boolean goodsRecommend;
			private int goodsSalenum;
			private Object goodsSellerTime;
			private String goodsSerial;
			private int goodsStatus;
			private int goodsTransfee;
			private double goodsWeight;
			private String inventoryType;
			private String seoKeywords;
			private double storePrice;
			private boolean storeRecommend;
			private Object storeRecommendTime;
			private Object ztcApplyTime;
			private Object ztcBeginTime;
			private int ztcClickNum;
			/**
			 * An int, unlike the price doubles, so a fractional amount must be converted by the
			 * caller before it can be stored here.
			 */
			private int ztcDredgePrice;
			private int ztcGold;
			private int ztcPayStatus;
			private double ztcPrice;
			private int ztcStatus;
			private int gcId;
			private int goodsBrandId;
			private int goodsMainPhotoId;
			/**
			 * An int, unlike ShopcartModel's String field of the same name, so the two can't be
			 * compared without converting one of them.
			 */
			private int goodsStoreId;
			private Object ztcAdminId;
			private int goodsCollect;
			private int groupBuy;
			private int goodsChoiceType;
			private Object groupId;
			private double goodsCurrentPrice;
			private Object goodsVolume;
			private int emsTransFee;
			private int expressTransFee;
			private int mailTransFee;
			private Object transportId;
			private int combinStatus;
			private Object combinBeginTime;
			private Object combinEndTime;
			private double combinPrice;
			private int descriptionEvaluate;
			private int bargainStatus;
			private boolean weixinShopHot;
			private Object weixinShopHottime;
			private boolean weixinShopRecommend;
			private Object weixinShopRecommendtime;
			/**
			 * Typed with the nested class from GoodsDetailsResult, so this model depends on that
			 * class. Changing or moving that nested type changes what this field can hold.
			 */
			private GoodsDetailsResult.GoodsModel.MainAccessory mainAccessory;
			/**
			 * Typed as Object, unlike mainAccessory, so a list stored here is not typed as a
			 * collection of MainAccessory, and callers must cast it themselves.
			 */
			private Object accessoryList;
			private int activityStatus;
			private int deliveryStatus;

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public long getAddtime() {
				return addtime;
			}

			public void setAddtime(long addtime) {
				this.addtime = addtime;
			}

			public boolean isDeletestatus() {
				return deletestatus;
			}

			public void setDeletestatus(boolean deletestatus) {
				this.deletestatus = deletestatus;
			}

			public int getGoodsClick() {
				return goodsClick;
			}

			public void setGoodsClick(int goodsClick) {
				this.goodsClick = goodsClick;
			}

			public Object getGoodsFee() {
				return goodsFee;
			}

			public void setGoodsFee(Object goodsFee) {
				this.goodsFee = goodsFee;
			}

			public int getGoodsInventory() {
				return goodsInventory;
			}

			public void setGoodsInventory(int goodsInventory) {
				this.goodsInventory = goodsInventory;
			}

			public String getGoodsName() {
				return goodsName;
			}

			public void setGoodsName(String goodsName) {
				this.goodsName = goodsName;
			}

			public double getGoodsPrice() {
				return goodsPrice;
			}

			public void setGoodsPrice(double goodsPrice) {
				this.goodsPrice = goodsPrice;
			}

			public boolean isGoodsRecommend() {
				return goodsRecommend;
			}

			public void setGoodsRecommend(boolean goodsRecommend) {
				this.goodsRecommend = goodsRecommend;
			}

			public int getGoodsSalenum() {
				return goodsSalenum;
			}

			public void setGoodsSalenum(int goodsSalenum) {
				this.goodsSalenum = goodsSalenum;
			}

			public Object getGoodsSellerTime() {
				return goodsSellerTime;
			}

			public void setGoodsSellerTime(Object goodsSellerTime) {
				this.goodsSellerTime = goodsSellerTime;
			}

			public String getGoodsSerial() {
				return goodsSerial;
			}

			public void setGoodsSerial(String goodsSerial) {
				this.goodsSerial = goodsSerial;
			}

			public int getGoodsStatus() {
				return goodsStatus;
			}

			public void setGoodsStatus(int goodsStatus) {
				this.goodsStatus = goodsStatus;
			}

			public int getGoodsTransfee() {
				return goodsTransfee;
			}

			public void setGoodsTransfee(int goodsTransfee) {
				this.goodsTransfee = goodsTransfee;
			}

			public double getGoodsWeight() {
				return goodsWeight;
			}

			public void setGoodsWeight(double goodsWeight) {
				this.goodsWeight = goodsWeight;
			}

			public String getInventoryType() {
				return inventoryType;
			}

			public void setInventoryType(String inventoryType) {
				this.inventoryType = inventoryType;
			}

			public String getSeoKeywords() {
				return seoKeywords;
			}

			public void setSeoKeywords(String seoKeywords) {
				this.seoKeywords = seoKeywords;
			}

			public double getStorePrice() {
				return storePrice;
			}

			public void setStorePrice(double storePrice) {
				this.storePrice = storePrice;
			}

			public boolean isStoreRecommend() {
				return storeRecommend;
			}

			public void setStoreRecommend(boolean storeRecommend) {
				this.storeRecommend = storeRecommend;
			}

			public Object getStoreRecommendTime() {
				return storeRecommendTime;
			}

			public void setStoreRecommendTime(Object storeRecommendTime) {
				this.storeRecommendTime = storeRecommendTime;
			}

			public Object getZtcApplyTime() {
				return ztcApplyTime;
			}

			public void setZtcApplyTime(Object ztcApplyTime) {
				this.ztcApplyTime = ztcApplyTime;
			}

			public Object getZtcBeginTime() {
				return ztcBeginTime;
			}

			public void setZtcBeginTime(Object ztcBeginTime) {
				this.ztcBeginTime = ztcBeginTime;
			}

			public int getZtcClickNum() {
				return ztcClickNum;
			}

			public void setZtcClickNum(int ztcClickNum) {
				this.ztcClickNum = ztcClickNum;
			}

			public int getZtcDredgePrice() {
				return ztcDredgePrice;
			}

			public void setZtcDredgePrice(int ztcDredgePrice) {
				this.ztcDredgePrice = ztcDredgePrice;
			}

			public int getZtcGold() {
				return ztcGold;
			}

			public void setZtcGold(int ztcGold) {
				this.ztcGold = ztcGold;
			}

			public int getZtcPayStatus() {
				return ztcPayStatus;
			}

			public void setZtcPayStatus(int ztcPayStatus) {
				this.ztcPayStatus = ztcPayStatus;
			}

			public double getZtcPrice() {
				return ztcPrice;
			}

			public void setZtcPrice(double ztcPrice) {
				this.ztcPrice = ztcPrice;
			}

			public int getZtcStatus() {
				return ztcStatus;
			}

			public void setZtcStatus(int ztcStatus) {
				this.ztcStatus = ztcStatus;
			}

			public int getGcId() {
				return gcId;
			}

			public void setGcId(int gcId) {
				this.gcId = gcId;
			}

			public int getGoodsBrandId() {
				return goodsBrandId;
			}

			public void setGoodsBrandId(int goodsBrandId) {
				this.goodsBrandId = goodsBrandId;
			}

			public int getGoodsMainPhotoId() {
				return goodsMainPhotoId;
			}

			public void setGoodsMainPhotoId(int goodsMainPhotoId) {
				this.goodsMainPhotoId = goodsMainPhotoId;
			}

			/**
			 * Returns the goods' int store id. It can't be compared directly with the String from
			 * ShopcartModel.getGoodsStoreId without a conversion.
			 */
			public int getGoodsStoreId() {
				return goodsStoreId;
			}

			public void setGoodsStoreId(int goodsStoreId) {
				this.goodsStoreId = goodsStoreId;
			}

			public Object getZtcAdminId() {
				return ztcAdminId;
			}

			public void setZtcAdminId(Object ztcAdminId) {
				this.ztcAdminId = ztcAdminId;
			}

			public int getGoodsCollect() {
				return goodsCollect;
			}

			public void setGoodsCollect(int goodsCollect) {
				this.goodsCollect = goodsCollect;
			}

			public int getGroupBuy() {
				return groupBuy;
			}

			public void setGroupBuy(int groupBuy) {
				this.groupBuy = groupBuy;
			}

			public int getGoodsChoiceType() {
				return goodsChoiceType;
			}

			public void setGoodsChoiceType(int goodsChoiceType) {
				this.goodsChoiceType = goodsChoiceType;
			}

			public Object getGroupId() {
				return groupId;
			}

			public void setGroupId(Object groupId) {
				this.groupId = groupId;
			}

			public int getActivityStatus() {
				return activityStatus;
			}

			public void setActivityStatus(int activityStatus) {
				this.activityStatus = activityStatus;
			}

			public int getBargainStatus() {
				return bargainStatus;
			}

			public void setBargainStatus(int bargainStatus) {
				this.bargainStatus = bargainStatus;
			}

			public int getDeliveryStatus() {
				return deliveryStatus;
			}

			public void setDeliveryStatus(int deliveryStatus) {
				this.deliveryStatus = deliveryStatus;
			}

			public double getGoodsCurrentPrice() {
				return goodsCurrentPrice;
			}

			public void setGoodsCurrentPrice(double goodsCurrentPrice) {
				this.goodsCurrentPrice = goodsCurrentPrice;
			}

			public Object getGoodsVolume() {
				return goodsVolume;
			}

			public void setGoodsVolume(Object goodsVolume) {
				this.goodsVolume = goodsVolume;
			}

			public int getEmsTransFee() {
				return emsTransFee;
			}

			public void setEmsTransFee(int emsTransFee) {
				this.emsTransFee = emsTransFee;
			}

			public int getExpressTransFee() {
				return expressTransFee;
			}

			public void setExpressTransFee(int expressTransFee) {
				this.expressTransFee = expressTransFee;
			}

			public int getMailTransFee() {
				return mailTransFee;
			}

			public void setMailTransFee(int mailTransFee) {
				this.mailTransFee = mailTransFee;
			}

			public Object getTransportId() {
				return transportId;
			}

			public void setTransportId(Object transportId) {
				this.transportId = transportId;
			}

			public int getCombinStatus() {
				return combinStatus;
			}

			public void setCombinStatus(int combinStatus) {
				this.combinStatus = combinStatus;
			}

			public Object getCombinBeginTime() {
				return combinBeginTime;
			}

			public void setCombinBeginTime(Object combinBeginTime) {
				this.combinBeginTime = combinBeginTime;
			}

			public Object getCombinEndTime() {
				return combinEndTime;
			}

			public void setCombinEndTime(Object combinEndTime) {
				this.combinEndTime = combinEndTime;
			}

			public double getCombinPrice() {
				return combinPrice;
			}

			public void setCombinPrice(double combinPrice) {
				this.combinPrice = combinPrice;
			}

			public int getDescriptionEvaluate() {
				return descriptionEvaluate;
			}

			public void setDescriptionEvaluate(int descriptionEvaluate) {
				this.descriptionEvaluate = descriptionEvaluate;
			}

			public boolean isWeixinShopHot() {
				return weixinShopHot;
			}

			public void setWeixinShopHot(boolean weixinShopHot) {
				this.weixinShopHot = weixinShopHot;
			}

			public Object getWeixinShopHottime() {
				return weixinShopHottime;
			}

			public void setWeixinShopHottime(Object weixinShopHottime) {
				this.weixinShopHottime = weixinShopHottime;
			}

			public boolean isWeixinShopRecommend() {
				return weixinShopRecommend;
			}

			public void setWeixinShopRecommend(boolean weixinShopRecommend) {
				this.weixinShopRecommend = weixinShopRecommend;
			}

			public Object getWeixinShopRecommendtime() {
				return weixinShopRecommendtime;
			}

			public void setWeixinShopRecommendtime(Object weixinShopRecommendtime) {
				this.weixinShopRecommendtime = weixinShopRecommendtime;
			}

			/**
			 * Returns the stored reference itself, so changes made through it change this goods
			 * record.
			 */
			public GoodsDetailsResult.GoodsModel.MainAccessory getMainAccessory() {
				return mainAccessory;
			}

			public void setMainAccessory(GoodsDetailsResult.GoodsModel.MainAccessory mainAccessory) {
				this.mainAccessory = mainAccessory;
			}

			public Object getAccessoryList() {
				return accessoryList;
			}

			/**
			 * Stores the given object without checking its type, so getAccessoryList returns
			 * exactly that reference, or null if it was never set.
			 */
			public void setAccessoryList(Object accessoryList) {
				this.accessoryList = accessoryList;
			}

		}
	}
}

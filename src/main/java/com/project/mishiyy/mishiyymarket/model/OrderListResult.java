/*
 * Holds orders and their lines. An OrderModel carries the amounts, the invoice choice, the payment
 * id, the receiving address and a list of GCartListBean lines. Each line carries a count, a price,
 * a spec text and its goods as GoodsBean. The whole tree is Serializable, so EditOrderActivity can
 * receive an order through an Intent, change invoicetype and addr on it, and pass it on.
 */
package com.project.mishiyy.mishiyymarket.model;

import java.io.Serializable;
import java.util.List;

/**
 * Paged order list: rows stands at the top of the reply.
 */
public class OrderListResult {

	private int total;
	private OrderModel[] rows;

	public OrderModel[] getRows() {
		return rows;
	}

	/**
	 * orderStatus: 0 cancelled, 10 to pay, 20 paid, 30 to receive, 40 received, 50 and 60 completed.
	 */
	public static class OrderModel implements Serializable {

		private int id;
		private String orderId;
		private int orderStatus;
		private long addtime;
		private double goodsAmount;
		private double shipPrice;
		/**
		 * totalprice is read as given; it is not computed here from goodsAmount and shipPrice.
		 */
		private double totalprice;
		private String invoice;
		/**
		 * invoicetype 1 means the invoice switch is on. EditOrderActivity flips it between 0 and
		 * 1.
		 */
		private int invoicetype;
		private int paymentId;
		/**
		 * addr is null until an address is set, and EditOrderActivity refuses to submit while it
		 * is null.
		 */
		private AddressListResult.AddressModel addr;
		private List<GCartListBean> gCartList;

		public int getId() {
			return id;
		}

		public String getOrderId() {
			return orderId;
		}

		public int getOrderStatus() {
			return orderStatus;
		}

		public long getAddtime() {
			return addtime;
		}

		public double getGoodsAmount() {
			return goodsAmount;
		}

		public double getShipPrice() {
			return shipPrice;
		}

		public double getTotalprice() {
			return totalprice;
		}

		public String getInvoice() {
			return invoice;
		}

		public int getInvoicetype() {
			return invoicetype;
		}

		public void setInvoicetype(int invoicetype) {
			this.invoicetype = invoicetype;
		}

		public void setPaymentId(int paymentId) {
			this.paymentId = paymentId;
		}

		public AddressListResult.AddressModel getAddr() {
			return addr;
		}

		public void setAddr(AddressListResult.AddressModel addr) {
			this.addr = addr;
		}

		public List<GCartListBean> getGCartList() {
			return gCartList;
		}

		@Override
		public String toString() {
			// Only id, orderId, orderStatus and totalprice are printed.
			return "OrderModel{" +
					"id=" + id +
					", orderId='" + orderId + '\'' +
					", orderStatus=" + orderStatus +
					", totalprice=" + totalprice +
					'}';
		}

		/**
		 * One line of an order: the same cart line as ShopcartListResult.ShopcartModel.
		 */
		public static class GCartListBean implements Serializable {

			private int id;
			private int goodsId;
			private int count;
			private double price;
			/**
			 * specInfo is the chosen spec of this line as text.
			 */
			private String specInfo;
			private GoodsBean goods;

			public void setId(int id) {
				this.id = id;
			}

			public int getGoodsId() {
				return goodsId;
			}

			public void setGoodsId(int goodsId) {
				this.goodsId = goodsId;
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

			public String getSpecInfo() {
				return specInfo;
			}

			public void setSpecInfo(String specInfo) {
				this.specInfo = specInfo;
			}

			public GoodsBean getGoods() {
				return goods;
			}

			/**
			 * The goods of a line, with the rating and text the buyer gives it when evaluating.
			 */
			public static class GoodsBean extends GoodsDetailsResult.GoodsModel {

				/**
				 * Both fields added here have setters, unlike the GoodsModel fields, so they can
				 * be filled on the phone.
				 */
				private int descriptionEvaluate;
				private String evaluate;

				public int getDescriptionEvaluate() {
					return descriptionEvaluate;
				}

				public void setDescriptionEvaluate(int descriptionEvaluate) {
					this.descriptionEvaluate = descriptionEvaluate;
				}

				public String getEvaluate() {
					return evaluate;
				}

				public void setEvaluate(String evaluate) {
					this.evaluate = evaluate;
				}
			}
		}
	}
}

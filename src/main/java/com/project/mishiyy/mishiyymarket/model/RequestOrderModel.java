/*
 * Stores one order's fields as a plain bean: amounts, status, timestamps, ids for address,
 * payment, store and user, transport, and the cart line items in gCartList. Each getter returns
 * exactly the value last set, with no checks or derived values. The line items reuse
 * OrderListResult.OrderModel.GCartListBean, so a change to that nested type also changes what this
 * model holds.
 */
package com.project.mishiyy.mishiyymarket.model;

import java.util.List;

public class RequestOrderModel {

	/**
	 * Finish time is a raw long, while paytime is a String and shiptime an Object, so each time
	 * field must be read in its own format.
	 */
	private long finishtime;
	/**
	 * Amounts are stored as double; totalprice is kept as its own field and is never computed from
	 * goodsAmount and shipPrice here.
	 */
	private double goodsAmount;
	private String invoice;
	private int invoicetype;
	/**
	 * Order number as a String, the same type OrderInfoService.getOrderInfo takes for its orderId
	 * parameter.
	 */
	private String orderId;
	private int orderStatus;
	private String paytime;
	/**
	 * Object-typed fields here and below hold whatever the conversion produced, so callers must
	 * check the runtime type before casting.
	 */
	private Object refund;
	private Object refundType;
	private Object shipcode;
	private Object shiptime;
	private double shipPrice;
	private double totalprice;
	/**
	 * Address, payment and store ids are int while userId is long, matching the long userId passed
	 * to OrderListService.
	 */
	private int addrId;
	private int paymentId;
	private int storeId;
	private long userId;
	/**
	 * Both auto-confirm flags default to false until set.
	 */
	private boolean autoConfirmEmail;
	private boolean autoConfirmSms;
	private String transport;
	private String outOrderId;
	private Object ecId;
	private Object ciId;
	private Object returnShipcode;
	private Object returnEcId;
	private Object returnShiptime;
	private String orderType;
	private Object customer;
	private Object pay;
	/**
	 * Line items of the order; null until set, and the getter returns the stored list itself, so
	 * edits through it change this model.
	 */
	private List<OrderListResult.OrderModel.GCartListBean> gCartList;

	public long getFinishtime() {
		return finishtime;
	}

	public void setFinishtime(long finishtime) {
		this.finishtime = finishtime;
	}

	public double getGoodsAmount() {
		return goodsAmount;
	}

	public void setGoodsAmount(double goodsAmount) {
		this.goodsAmount = goodsAmount;
	}

	public String getInvoice() {
		return invoice;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public int getInvoicetype() {
		return invoicetype;
	}

	public void setInvoicetype(int invoicetype) {
		this.invoicetype = invoicetype;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getPaytime() {
		return paytime;
	}

	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}

	public Object getRefund() {
		return refund;
	}

	public void setRefund(Object refund) {
		this.refund = refund;
	}

	public Object getRefundType() {
		return refundType;
	}

	public void setRefundType(Object refundType) {
		this.refundType = refundType;
	}

	public Object getShipcode() {
		return shipcode;
	}

	public void setShipcode(Object shipcode) {
		this.shipcode = shipcode;
	}

	public Object getShiptime() {
		return shiptime;
	}

	public void setShiptime(Object shiptime) {
		this.shiptime = shiptime;
	}

	public double getShipPrice() {
		return shipPrice;
	}

	public void setShipPrice(double shipPrice) {
		this.shipPrice = shipPrice;
	}

	public double getTotalprice() {
		return totalprice;
	}

	public void setTotalprice(double totalprice) {
		this.totalprice = totalprice;
	}

	public int getAddrId() {
		return addrId;
	}

	public void setAddrId(int addrId) {
		this.addrId = addrId;
	}

	public int getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(int paymentId) {
		this.paymentId = paymentId;
	}

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public boolean isAutoConfirmEmail() {
		return autoConfirmEmail;
	}

	public void setAutoConfirmEmail(boolean autoConfirmEmail) {
		this.autoConfirmEmail = autoConfirmEmail;
	}

	public boolean isAutoConfirmSms() {
		return autoConfirmSms;
	}

	public void setAutoConfirmSms(boolean autoConfirmSms) {
		this.autoConfirmSms = autoConfirmSms;
	}

	public String getTransport() {
		return transport;
	}

	public void setTransport(String transport) {
		this.transport = transport;
	}

	public String getOutOrderId() {
		return outOrderId;
	}

	public void setOutOrderId(String outOrderId) {
		this.outOrderId = outOrderId;
	}

	public Object getEcId() {
		return ecId;
	}

	public void setEcId(Object ecId) {
		this.ecId = ecId;
	}

	public Object getCiId() {
		return ciId;
	}

	public void setCiId(Object ciId) {
		this.ciId = ciId;
	}

	public Object getReturnShipcode() {
		return returnShipcode;
	}

	public void setReturnShipcode(Object returnShipcode) {
		this.returnShipcode = returnShipcode;
	}

	public Object getReturnEcId() {
		return returnEcId;
	}

	public void setReturnEcId(Object returnEcId) {
		this.returnEcId = returnEcId;
	}

	public Object getReturnShiptime() {
		return returnShiptime;
	}

	public void setReturnShiptime(Object returnShiptime) {
		this.returnShiptime = returnShiptime;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public Object getCustomer() {
		return customer;
	}

	public void setCustomer(Object customer) {
		this.customer = customer;
	}

	public Object getPay() {
		return pay;
	}

	public void setPay(Object pay) {
		this.pay = pay;
	}

	/**
	 * Accessors are spelled getGCartList and setGCartList, with a capital G, for the field
	 * gCartList.
	 */
	public List<OrderListResult.OrderModel.GCartListBean> getGCartList() {
		return gCartList;
	}

	public void setGCartList(List<OrderListResult.OrderModel.GCartListBean> gCartList) {
		this.gCartList = gCartList;
	}
}

/*
 * Holds one order's detail reply, reusing the OrderModel type of the order list.
 */
package com.project.mishiyy.mishiyymarket.model;

public class OrderDetailResult {

	private int state;
	private long time;
	private OrderListResult.OrderModel data;

	public int getState() {
		return state;
	}

	public OrderListResult.OrderModel getData() {
		return data;
	}
}

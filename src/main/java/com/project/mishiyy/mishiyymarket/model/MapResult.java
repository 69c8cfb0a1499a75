package com.project.mishiyy.mishiyymarket.model;

import java.util.HashMap;

/**
 * data holds sign, the payment order string, and orderId.
 */
public class MapResult {

	private int state;
	private long time;
	private HashMap<String, String> data;

	public int getState() {
		return state;
	}

	public HashMap<String, String> getData() {
		return data;
	}
}

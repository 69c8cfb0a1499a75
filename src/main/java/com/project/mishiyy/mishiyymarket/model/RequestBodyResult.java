package com.project.mishiyy.mishiyymarket.model;

/**
 * Common reply of the shop server: state 1 is success; data is a message text or a JSON value.
 */
public class RequestBodyResult {

	private int state;
	private long time;
	private Object data;

	public int getState() {
		return state;
	}

	public Object getData() {
		return data;
	}
}

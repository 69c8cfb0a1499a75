/*
 * Holds a reply with an integer state and a text data.
 */
package com.project.mishiyy.mishiyymarket.model;

public class ForgetPasswordResult {

	private int state;
	private String data;

	public int getState() {
		return state;
	}

	public String getData() {
		return data;
	}
}

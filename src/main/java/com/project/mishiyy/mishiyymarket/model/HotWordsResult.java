package com.project.mishiyy.mishiyymarket.model;

/**
 * data is one text of hot words joined by commas.
 */
public class HotWordsResult {

	private int state;
	private long time;
	private String data;

	public int getState() {
		return state;
	}

	public String getData() {
		return data;
	}
}

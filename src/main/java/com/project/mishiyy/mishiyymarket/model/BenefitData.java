/*
 * Serializable record of one offer, with price, time and rule as text, plus a selected flag that
 * has only a getter.
 */
package com.project.mishiyy.mishiyymarket.model;

import java.io.Serializable;

public class BenefitData implements Serializable {

	private String price;
	private String time;
	private String rule;
	private boolean selected;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public boolean isSelected() {
		return selected;
	}
}

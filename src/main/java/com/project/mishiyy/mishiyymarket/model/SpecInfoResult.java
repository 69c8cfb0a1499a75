/*
 * Holds the spec reply as nested lists whose entries are name and value text pairs. The outer
 * index picks a spec and the inner index one of its values.
 */
package com.project.mishiyy.mishiyymarket.model;

import java.util.List;

/**
 * data holds one list of values for each spec.
 */
public class SpecInfoResult {

	private int state;
	private long time;
	private List<List<SpecInfo>> data;

	public int getState() {
		return state;
	}

	public List<List<SpecInfo>> getData() {
		return data;
	}

	public static class SpecInfo {

		private String name;
		private String value;

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}
	}
}

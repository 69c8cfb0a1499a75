/*
 * Holds the first-level class list reply. Each entry has an id, a name and an isSelect flag, the
 * only field with a setter, which marks an entry as chosen.
 */
package com.project.mishiyy.mishiyymarket.model;

public class LeftClassResult {

	private int state;
	private long time;
	private LeftClassModel[] data;

	public int getState() {
		return state;
	}

	public LeftClassModel[] getData() {
		return data;
	}

	public static class LeftClassModel {

		private long id;
		private String classname;
		private boolean isSelect;

		public long getId() {
			return id;
		}

		public String getClassname() {
			return classname;
		}

		public boolean isSelect() {
			return isSelect;
		}

		public void setSelect(boolean select) {
			this.isSelect = select;
		}
	}
}

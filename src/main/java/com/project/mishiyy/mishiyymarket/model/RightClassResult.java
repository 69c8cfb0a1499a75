/*
 * Holds the class tree reply: an array of second-level classes. Each has a name and an array of
 * third-level classes with an id, a name and an icon text.
 */
package com.project.mishiyy.mishiyymarket.model;

public class RightClassResult {

	private int state;
	private long time;
	private SecondClassModel[] data;

	public int getState() {
		return state;
	}

	public SecondClassModel[] getData() {
		return data;
	}

	public static class SecondClassModel {

		private String classname;
		private ThirdClassModel[] subClass;

		public String getClassname() {
			return classname;
		}

		public ThirdClassModel[] getSubClass() {
			return subClass;
		}

		public static class ThirdClassModel {

			private int id;
			private String classname;
			private String gcIcon;

			public int getId() {
				return id;
			}

			public String getClassname() {
				return classname;
			}

			public String getGcIcon() {
				return gcIcon;
			}
		}
	}
}

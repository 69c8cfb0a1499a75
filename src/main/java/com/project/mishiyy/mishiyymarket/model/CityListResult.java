/*
 * Holds the city list reply: a state, a time and an array of CityModel entries whose areaname and
 * cityCharacter both have setters.
 */
package com.project.mishiyy.mishiyymarket.model;

public class CityListResult {

	private int state;
	private long time;
	private CityModel[] data;

	public int getState() {
		return state;
	}

	public CityModel[] getData() {
		return data;
	}

	/**
	 * cityCharacter is worked out on the phone from the pinyin of areaname.
	 */
	public static class CityModel {

		private String areaname;
		private String cityCharacter;

		public String getAreaname() {
			return areaname;
		}

		public void setAreaname(String areaname) {
			this.areaname = areaname;
		}

		public String getCityCharacter() {
			return cityCharacter;
		}

		public void setCityCharacter(String cityCharacter) {
			this.cityCharacter = cityCharacter;
		}
	}
}

package com.project.mishiyy.mishiyymarket.model;

public class UserInfoResult {

	private int state;
	private long time;
	private UserInfoModel[] data;

	public int getState() {
		return state;
	}

	public UserInfoModel[] getData() {
		return data;
	}

	/**
	 * daifukuan, daiqingjia and daishouhuo are counts of the orders to pay, to evaluate and to receive, as integer text.
	 */
	public static class UserInfoModel {

		private String username;
		private String img;
		private int addNum;
		private String daifukuan;
		private String daiqingjia;
		private String daishouhuo;

		public String getUsername() {
			return username;
		}

		public String getImg() {
			return img;
		}

		public int getAddNum() {
			return addNum;
		}

		public String getDaifukuan() {
			return daifukuan;
		}

		public String getDaiqingjia() {
			return daiqingjia;
		}

		public String getDaishouhuo() {
			return daishouhuo;
		}
	}
}

package com.project.mishiyy.mishiyymarket.model;

/**
 * Reply of User/token: data is the user the token belongs to.
 */
public class LoginResult {

	private int state;
	private UserModel data;

	public int getState() {
		return state;
	}

	public UserModel getData() {
		return data;
	}

	public static class UserModel {

		private long id;
		private String telephone;

		public long getId() {
			return id;
		}

		public String getTelephone() {
			return telephone;
		}
	}
}

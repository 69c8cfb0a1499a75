/*
 * Holds one page of messages: a total and rows, each with a kind, a title, content and addtime.
 */
package com.project.mishiyy.mishiyymarket.model;

public class MessageListResult {

	private int total;
	private MessageModel[] rows;

	public MessageModel[] getRows() {
		return rows;
	}

	/**
	 * type and status carry the same kind: 0 logistics, 1 points, 2 coupon.
	 */
	public static class MessageModel {

		private int type;
		private int status;
		private String title;
		private String content;
		/**
		 * addtime is a number, not text, so it needs formatting before it can be shown.
		 */
		private long addtime;

		public int getType() {
			return type;
		}

		public int getStatus() {
			return status;
		}

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public long getAddtime() {
			return addtime;
		}
	}
}

/*
 * Holds the title, text, link and image address of content to share, readable through getters
 * only.
 */
package com.project.mishiyy.mishiyymarket.model;

public class ShareModel {

	private String title;
	private String text;
	private String url;
	private String imageUrl;

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public String getUrl() {
		return url;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}

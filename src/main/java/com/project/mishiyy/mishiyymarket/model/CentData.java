/*
 * One entry with a source text, a time text, an integer details value and a boolean status, each
 * readable and settable.
 */
package com.project.mishiyy.mishiyymarket.model;

public class CentData {

	private String source;
	private String time;
	private int details;
	private boolean status;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getDetails() {
		return details;
	}

	public void setDetails(int details) {
		this.details = details;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}

/*
 * Holds the fields of a payment request as text: partner id, prepay id, nonce string, timestamp
 * and signature, each read through a getter.
 */
package com.project.mishiyy.mishiyymarket.model;

public class WeChatDataEntity {

	private String partnerid;
	private String prepayid;
	private String noncestr;
	private String timeStamp;
	private String sign;

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getSign() {
		return sign;
	}
}

/*
 * Splits the payment SDK's raw answer at ';' and keeps the braced value of each known key. A field
 * stays null when its part is absent or malformed, or when the whole answer is empty.
 */
package com.project.mishiyy.mishiyymarket.model;

import android.text.TextUtils;

/**
 * The answer of the payment SDK, in the form resultStatus={..};result={..};memo={..}.
 * resultStatus 9000 means paid, 8000 waiting for confirmation, anything else failed.
 */
public class PayResult {

	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String part : rawResult.split(";")) {
			// resultStatus is tested before result because it also starts with "result"; in the
			// other order the status would land in result.
			if (part.startsWith("resultStatus")) {
				resultStatus = getValue(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = getValue(part, "result");
			} else if (part.startsWith("memo")) {
				memo = getValue(part, "memo");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Example: in "memo={ok}" the prefix has length 6 and the last '}' is at index 8, so the
		// value is "ok"; "memo={}" gives an empty value.
		int end = content.lastIndexOf("}");
		if (!content.startsWith(prefix) || end < prefix.length()) {
			return null;
		}
		return content.substring(prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}
}

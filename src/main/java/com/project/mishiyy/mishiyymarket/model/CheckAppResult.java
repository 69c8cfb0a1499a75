/*
 * Holds a version check reply: a state and an AppData with the version name, the update text, an
 * Android address and the update-type flag.
 */
package com.project.mishiyy.mishiyymarket.model;

public class CheckAppResult {

	private int state;
	private AppData appData;

	public AppData getAppData() {
		return appData;
	}

	@Override
	public String toString() {
		// Only appData is printed; state is left out.
		return "CheckAppResult{appData=" + appData + '}';
	}

	/**
	 * updateType true means a forced update.
	 */
	public static class AppData {

		private String version;
		private String content;
		private String androidUri;
		private boolean updateType;

		public String getVersion() {
			return version;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getAndroidUri() {
			return androidUri;
		}

		public boolean isUpdateType() {
			return updateType;
		}

		@Override
		public String toString() {
			// content is not part of the printout.
			return "AppData{version='" + version + "', androidUri='" + androidUri + "', updateType=" + updateType + '}';
		}
	}
}

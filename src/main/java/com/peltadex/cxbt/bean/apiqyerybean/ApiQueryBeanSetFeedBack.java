/*
 * Feedback request body holding the text plus device type, device id and app version. It
 * implements ApiQueryBean without adding any behaviour here. Every field is a plain string left
 * null until set.
 */
package com.peltadex.cxbt.bean.apiqyerybean;

/**
 *
 *         意见反馈
 *
 * Body of POST setup/feedback.json.
 */
public class ApiQueryBeanSetFeedBack implements ApiQueryBean {
	/** 反馈内容 */
	private String content;
	/** 设备类型 */
	private String deviceType;
	/** 设备id */
	private String deviceId;
	/** 版本 */
	private String version;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}

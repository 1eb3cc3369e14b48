package com.gallanor.ginger.activity.net.entity;

/**
 * Setters store an empty string in place of null, and getters return an empty string for an unset
 * field, so callers never receive null.
 */
public class DiscoverEntity {
	private String mac;
	private String name;
	private String port;
	private String type;

	public String getMac() {
		if (mac == null) {
			return "";
		}
		return mac;
	}

	public String getName() {
		if (name == null) {
			return "";
		}
		return name;
	}

	public String getPort() {
		if (port == null) {
			return "";
		}
		return port;
	}

	public String getType() {
		if (type == null) {
			return "";
		}
		return type;
	}

	public void setMac(String str) {
		if (null == str) {
			str = "";
		}

		mac = str;

	}

	public void setName(String str) {
		if (null == str) {
			str = "";
		}

		name = str;
	}

	public void setPort(String str) {
		if (null == str) {
			str = "";
		}

		port = str;
	}

	public void setType(String str) {
		if (null == str) {
			str = "";
		}

		type = str;

	}

}

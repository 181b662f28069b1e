/*
 * Reply to the init call; its token and sessid are what the caller copies into AppConfig for later
 * requests.
 */
package com.zalrelia.model;

public class InitMsg extends Msg {

	private String token;
	private String sessid;
	private String qq;
	private String phone;
	private String fpwd;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSessid() {
		return sessid;
	}

	public void setSessid(String sessid) {
		this.sessid = sessid;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFpwd() {
		return fpwd;
	}

	public void setFpwd(String fpwd) {
		this.fpwd = fpwd;
	}
}

/*
 * Reply to a login call, adding eight string fields to Msg's result and message. Every field is a
 * string as received, including time, so callers parse any number themselves. Each field stays
 * null unless the parser sets it.
 */
package com.zalrelia.model;

public class LoginMessage extends Msg {

	private String gametoken;
	private String time;
	private String uid;
	private String userurl;
	private String orderurl;
	private String uname;
	private String pwd;
	private String libaourl;

	public String getGametoken() {
		return gametoken;
	}

	public void setGametoken(String gametoken) {
		this.gametoken = gametoken;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserurl() {
		return userurl;
	}

	public void setUserurl(String userurl) {
		this.userurl = userurl;
	}

	public String getOrderurl() {
		return orderurl;
	}

	public void setOrderurl(String orderurl) {
		this.orderurl = orderurl;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getLibaourl() {
		return libaourl;
	}

	public void setLibaourl(String libaourl) {
		this.libaourl = libaourl;
	}
}

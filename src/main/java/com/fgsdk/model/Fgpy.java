/*
 * A Msg subclass adding four text fields: uid, orderid, payself and purl. Each has a plain getter
 * and setter with no checks, and each stays null until it is set.
 */
package com.fgsdk.model;

import com.zalrelia.model.Msg;

public class Fgpy extends Msg {

	private String uid;
	private String orderid;
	private String payself;
	private String purl;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getPayself() {
		return payself;
	}

	public void setPayself(String payself) {
		this.payself = payself;
	}

	public String getPurl() {
		return purl;
	}

	public void setPurl(String purl) {
		this.purl = purl;
	}
}

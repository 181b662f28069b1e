/*
 * Reply to a pay request, adding payUrl and billno to Msg's result and message.
 */
package com.zalrelia.model;

public class PayMsg extends Msg {

	private String payUrl;
	private String billno;

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public String getBillno() {
		return billno;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}
}

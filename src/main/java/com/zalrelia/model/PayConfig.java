/*
 * Reply carrying three long amounts and a list of PayData entries. The longs are 0 when the reply
 * omits them.
 */
package com.zalrelia.model;

import java.util.List;

public class PayConfig extends Msg {

	private long glod;
	private long money;
	private long rate;
	/**
	 * Null unless set, and the setter keeps the given list itself, not a copy.
	 */
	private List<PayData> paylist;

	public long getGlod() {
		return glod;
	}

	public void setGlod(long glod) {
		this.glod = glod;
	}

	public long getMoney() {
		return money;
	}

	public void setMoney(long money) {
		this.money = money;
	}

	public long getRate() {
		return rate;
	}

	public void setRate(long rate) {
		this.rate = rate;
	}

	public List<PayData> getPaylist() {
		return paylist;
	}

	public void setPaylist(List<PayData> paylist) {
		this.paylist = paylist;
	}
}

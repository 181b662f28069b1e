/*
 * One entry of PayConfig's paylist: a long amount and two strings, set by the parser and read by
 * the caller.
 */
package com.zalrelia.model;

public class PayData {

	/**
	 * 0 when the reply leaves it out, as long fields default.
	 */
	private long overdrawn;
	private String paychar;
	private String payname;

	public long getOverdrawn() {
		return overdrawn;
	}

	public void setOverdrawn(long overdrawn) {
		this.overdrawn = overdrawn;
	}

	public String getPaychar() {
		return paychar;
	}

	public void setPaychar(String paychar) {
		this.paychar = paychar;
	}

	public String getPayname() {
		return payname;
	}

	public void setPayname(String payname) {
		this.payname = payname;
	}
}

/*
 * Base class that gives every reply model its result flag and message.
 */
package com.zalrelia.model;

/**
 * A reply's "result" and "msg"; the other replies add their "data" fields.
 */
public class Msg {

	/**
	 * False unless the reply sets it, as Java boolean fields default to false.
	 */
	private boolean result;
	private String msg;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}

/*
 * Receives a WZApiTask's result on the task's own thread. Only non-200 statuses and ERROR_NETWORK
 * reach onError.
 */
package com.zalrelia.http;

public interface ApiRequestListener {

	/** The status given to onError when no reply came (an I/O failure). */
	int ERROR_NETWORK = -1;

	/**
	 * HTTP 200: the object ApiResponseFactory parsed, or null when no parser matches.
	 */
	void onSuccess(Object obj);

	void onError(int statusCode);
}

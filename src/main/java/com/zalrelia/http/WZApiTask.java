/*
 * Runs one API call on its own thread. The action string serves both as the URL and as the key for
 * the HTTP method, a 200 reply is parsed by ApiResponseFactory, and the listener hears the result
 * on this thread.
 */
package com.zalrelia.http;

import com.zalrelia.config.WebApi;

import java.util.HashMap;

import org.apache.http.HttpResponse;

/**
 * Sends the params form-encoded to the action URL with the method WebApi.HttpTypeMap gives, and
 * tells the listener the parsed reply or the error. The sign is not sent.
 */
public class WZApiTask extends ApiAsyncTask {

	private final String action;
	private final ApiRequestListener listener;
	private final HashMap<String, String> params;

	public WZApiTask(String action, ApiRequestListener listener,
			HashMap<String, String> params, String sign) {
		this.action = action;
		this.listener = listener;
		this.params = params;
	}

	@Override
	public void run() {
		HttpResponse response;
		try {
			// Whatever HttpTypeMap yields other than exactly "post" is sent as GET.
			response = HttpUtils.request(WebApi.HttpTypeMap.get(action), action, params);
		} catch (Exception e) {
			e.printStackTrace();
			// This covers connect failures, timeouts and errors while building the client.
			listener.onError(ApiRequestListener.ERROR_NETWORK);
			return;
		}
		int status = response.getStatusLine().getStatusCode();
		if (status == 200) {
			listener.onSuccess(ApiResponseFactory.handleResponse(action, response));
		} else {
			try {
				// frees the client's connection for the next request
				response.getEntity().consumeContent();
			} catch (Exception e) {
				e.printStackTrace();
			}
			listener.onError(status);
		}
	}
}

/*
 * Turns an HTTP response into a model object for the action that produced it. The body is read
 * fully as text, a leading byte order mark is dropped, and then the action URL selects which
 * JSONParse method builds the result. The result comes back as Object, so the caller must cast it
 * to the type the chosen parser creates.
 */
package com.zalrelia.http;

import com.zalrelia.config.WebApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;

public class ApiResponseFactory {

	/**
	 * TAG for debug
	 */
	public static final String LOGTAG = "ApiResponseFactory";

	public static final boolean DEBUG = false;

	/**
	 * An action matching none of the branches, or any exception thrown while parsing, leaves obj
	 * null, so callers must handle a null result. Several actions share a parser; for example
	 * ACTION_REGISTER, ACTION_LOGON and ACTION_FUSIONLOGIN all yield a LoginMessage through
	 * parseRegister.
	 */
	public static Object handleResponse(String action, HttpResponse response) {
		InputStream in = HttpUtils.getInputStreamResponse(response);
		String data = inputStreamToString(in);
		data = clearBom(data);
		Object obj = null;

		try {
			if (action.equals(WebApi.ACTION_INIT))
				obj = JSONParse.parseInitMsg(data);
			else if (action.equals(WebApi.ACTION_UPDATE))
				obj = JSONParse.parseUpdateApp(data);
			else if (action.equals(WebApi.ACTION_SMS))
				obj = JSONParse.parseRequestSMS(data);
			else if (action.equals(WebApi.ACTION_REGISTER))
				obj = JSONParse.parseRegister(data);
			else if (action.equals(WebApi.ACTION_LOGON))
				obj = JSONParse.parseRegister(data);
			else if (action.equals(WebApi.ACTION_GETPAY))
				obj = JSONParse.parseGetPay(data);
			else if (action.equals(WebApi.ACTION_CENTERTOPAY))
				obj = JSONParse.parseCenterToPay(data);
			else if (action.equals(WebApi.ACTION_LOGINOUT))
				obj = JSONParse.parseLoginout(data);
			else if (action.equals(WebApi.ACTION_RESETPWD))
				obj = JSONParse.parseLoginout(data);
			else if (action.equals(WebApi.ACTION_ROLEINFO))
				obj = JSONParse.parseInitMsg(data);
			else if (action.equals(WebApi.ACTION_FUSIONINIT))
				obj = JSONParse.parseInitMsg(data);
			else if (action.equals(WebApi.ACTION_FUSIONLOGIN))
				obj = JSONParse.parseRegister(data);
			else if (action.equals(WebApi.ACTION_FUSIONPAY))
				obj = JSONParse.parseFusionpay(data);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * readLine drops line terminators, so lines are joined with no separator. The reader uses the
	 * platform default charset and is closed, with the response stream, when done. On IOException any
	 * partial text is discarded and "" is returned.
	 */
	private static String inputStreamToString(InputStream in) {
		try (BufferedReader br = new BufferedReader(new InputStreamReader(in))) {
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}

			return sb.toString();
		} catch (IOException e) {

			e.printStackTrace();

		}
		return "";
	}

	private static String clearBom(String value) {
		if (value.startsWith("\uFEFF")) {
			value = value.substring(1);
		}
		return value;
	}
}

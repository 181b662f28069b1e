/*
 * Holds the server endpoint URLs as constants built from one base host, records an HTTP method for
 * each in a shared static map, and starts request tasks. ApiResponseFactory compares the action
 * string against these same constants with equals to pick a parser, so a request's action must be
 * passed as the exact constant string. startThreadRequest builds a WZApiTask from the caller's
 * action, listener, parameters and sign, starts it and hands the task back.
 */
package com.zalrelia.config;

import com.zalrelia.http.ApiAsyncTask;
import com.zalrelia.http.ApiRequestListener;
import com.zalrelia.http.WZApiTask;

import java.util.HashMap;
import java.util.Map;

public class WebApi {

	private static final String LOGTAG = "WebApi";

	/**
	 * Every action URL below is concatenated from this prefix when the class loads, so changing it
	 * moves all endpoints together.
	 */
	public static final String HOST = "https://api.sdkhost.example";

	public static final String ACTION_INIT = HOST + "/Api/Common/SdkInit";

	public static final String ACTION_UPDATE = HOST + "/Api/Common/SdkUpdate";

	public static final String ACTION_SMS = HOST + "/Api/Common/RequestSMS";

	public static final String ACTION_REGISTER = HOST + "/Api/Common/Register";

	public static final String ACTION_LOGON = HOST + "/Api/Common/Login";

	public static final String ACTION_GETPAY = HOST + "/Api/Member/GetPay";

	public static final String ACTION_CENTERTOPAY = HOST
			+ "/Api/Member/CenterToPay";

	public static final String ACTION_LOGINOUT = HOST + "/Api/Member/Loginout";

	public static final String ACTION_RESETPWD = HOST + "/Api/Common/ResetPwd";

	public static final String ACTION_ROLEINFO = HOST
			+ "/Api/Rolemember/Roleinfo";

	public static final String ACTION_FUSIONINIT = HOST
			+ "/Api/Common/FusionInit";

	public static final String ACTION_FUSIONLOGIN = HOST
			+ "/Api/Common/FusionLogin";

	public static final String ACTION_FUSIONPAY = HOST
			+ "/Api/Member/FusionPay";

	public static final String ACTION_FUSIONVERBACK = HOST
			+ "/Api/PayBack/VerBack";
	public static final String ACTION_THIRDINFO = HOST
			+ "/Api/Member/ThirdInfo";

	/**
	 * Maps each action URL to an HTTP method name; every entry added here is "post". The map is a
	 * public static HashMap, so a change made through it is seen by every reader.
	 */
	public static Map<String, String> HttpTypeMap;

	static {
		// Filled once during class initialisation; looking up an action that was never put here
		// returns null.
		HttpTypeMap = new HashMap<String, String>();
		HttpTypeMap.put(ACTION_INIT, "post");
		HttpTypeMap.put(ACTION_UPDATE, "post");
		HttpTypeMap.put(ACTION_SMS, "post");
		HttpTypeMap.put(ACTION_REGISTER, "post");
		HttpTypeMap.put(ACTION_LOGON, "post");
		HttpTypeMap.put(ACTION_GETPAY, "post");
		HttpTypeMap.put(ACTION_CENTERTOPAY, "post");
		HttpTypeMap.put(ACTION_LOGINOUT, "post");
		HttpTypeMap.put(ACTION_RESETPWD, "post");
		HttpTypeMap.put(ACTION_ROLEINFO, "post");
		HttpTypeMap.put(ACTION_FUSIONINIT, "post");
		HttpTypeMap.put(ACTION_FUSIONLOGIN, "post");
		HttpTypeMap.put(ACTION_FUSIONPAY, "post");
		HttpTypeMap.put(ACTION_FUSIONVERBACK, "post");
		HttpTypeMap.put(ACTION_THIRDINFO, "post");
	}

	/**
	 * start has already been called on the returned task, so callers should not start it again;
	 * the return value is only needed to keep a handle on the task.
	 */
	public static ApiAsyncTask startThreadRequest(String action,
			ApiRequestListener listener,
			HashMap<String, String> paramHashMap, String sign) {

		ApiAsyncTask task = new WZApiTask(action, listener, paramHashMap,sign);
		task.start();
		return task;
	}

}

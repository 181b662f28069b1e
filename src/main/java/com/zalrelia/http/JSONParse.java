/*
 * Converts JSON response bodies into model objects, one static method per response shape. Each
 * reads a top-level boolean "result" and string "msg", and only when result is true goes on to
 * read fields from the nested "data" object. Missing keys mostly fall back to the opt defaults of
 * false, "" or 0, while text that is not valid JSON throws JSONException to the caller.
 * parseRegister also writes the "ext" value into the static GameCofig.ExtURL, so each successful
 * login-type parse overwrites that shared value.
 */
package com.zalrelia.http;

import com.fgsdk.model.Fgpy;
import com.fgsdk.sdk.GameCofig;
import com.zalrelia.model.InitMsg;
import com.zalrelia.model.LoginMessage;
import com.zalrelia.model.Msg;
import com.zalrelia.model.PayConfig;
import com.zalrelia.model.PayData;
import com.zalrelia.model.PayMsg;
import com.zalrelia.model.UpdateApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParse {

	private static final String LOGTAG = "JSONParse";

	/**
	 * ApiResponseFactory routes init, role info and fusion init responses here. When result is
	 * false only result and msg are set, and the token and contact fields are never assigned.
	 */
	public static Object parseInitMsg(String json) throws JSONException {

		InitMsg initMsg = new InitMsg();
		JSONObject jsonObject = new JSONObject(json);
		// A missing or non-boolean "result" reads as false, so such a body takes the failure path.
		boolean result = jsonObject.optBoolean("result");
		initMsg.setResult(result);
		initMsg.setMsg(jsonObject.optString("msg"));
		if (result) {
			JSONObject dataObject = jsonObject.optJSONObject("data");
			initMsg.setToken(dataObject.optString("token"));
			initMsg.setSessid(dataObject.optString("sessid"));
			initMsg.setQq(dataObject.optString("qq"));
			initMsg.setPhone(dataObject.optString("phone"));
			initMsg.setFpwd(dataObject.optString("fpwd"));
		}

		return initMsg;
	}

	public static Object parseUpdateApp(String json) throws JSONException {

		UpdateApp updateApp = new UpdateApp();
		JSONObject jsonObject = new JSONObject(json);
		boolean result = jsonObject.optBoolean("result");
		updateApp.setResult(result);
		updateApp.setMsg(jsonObject.optString("msg"));
		if (result) {
			JSONObject dataObject = jsonObject.optJSONObject("data");
			updateApp
					.setAnnouncemenstatus(dataObject
							.optBoolean("announcemenstatus"));
			updateApp.setAnnouncementurl(dataObject
					.optString("announcementurl"));
			updateApp.setUpdatecontent(dataObject.optString("updatecontent"));
			updateApp.setNewversion(dataObject.optBoolean("newversion"));
			updateApp.setVersionurl(dataObject.optString("versionurl"));

			// Unlike the fields above, updatetype is read with getString, so a successful response
			// without that key throws JSONException instead of giving an empty string.
			updateApp.setUpdatetype(dataObject.getString("updatetype"));
		}
		return updateApp;
	}

	public static Object parseRequestSMS(String json) throws JSONException {

		Msg msg = new Msg();
		JSONObject jsonObject = new JSONObject(json);
		msg.setResult(jsonObject.optBoolean("result"));
		msg.setMsg(jsonObject.optString("msg"));
		return msg;
	}

	/**
	 * Shared by register, login and fusion login responses, all producing a LoginMessage.
	 */
	public static Object parseRegister(String json) throws JSONException {

		LoginMessage loginMessage = new LoginMessage();
		JSONObject jsonObject = new JSONObject(json);

		boolean result = jsonObject.optBoolean("result");
		loginMessage.setResult(result);
		loginMessage.setMsg(jsonObject.optString("msg"));
		if (result) {
			JSONObject dataObject = jsonObject.optJSONObject("data");
			loginMessage.setGametoken(dataObject.optString("gametoken"));
			loginMessage.setTime(dataObject.optString("time"));
			loginMessage.setUid(dataObject.optString("uid"));
			loginMessage.setUserurl(dataObject.optString("userurl"));
			loginMessage.setOrderurl(dataObject.optString("orderurl"));
			loginMessage.setUname(dataObject.optString("uname"));
			loginMessage.setPwd(dataObject.optString("pwd"));
			loginMessage.setLibaourl(dataObject.optString("libaourl"));
			// Stored in a static field rather than on the returned object, so the last successful
			// parse is what every reader of GameCofig.ExtURL sees.
			GameCofig.ExtURL = dataObject.optString("ext");
		}
		return loginMessage;
	}

	public static Object parseGetPay(String json) throws JSONException {

		PayConfig payConfig = new PayConfig();
		List<PayData> paydata = new ArrayList<PayData>();
		JSONObject jsonObject = new JSONObject(json);
		boolean result = jsonObject.optBoolean("result");
		payConfig.setResult(result);
		payConfig.setMsg(jsonObject.optString("msg"));
		if (result) {
			JSONObject dataObject = jsonObject.optJSONObject("data");
			// optLong gives 0 when the key is missing or not numeric.
			payConfig.setGlod(dataObject.optLong("glod"));
			payConfig.setMoney(dataObject.optLong("money"));
			payConfig.setRate(dataObject.optLong("rate"));
			JSONArray jsonArray = dataObject.optJSONArray("paylist");

			// Each element of "paylist" becomes one PayData in response order; an empty array
			// yields an empty list rather than no list.
			for (int i = 0; i < jsonArray.length(); i++) {
				// Elements are cast to JSONObject, so every paylist entry must be an object.
				JSONObject ja = (JSONObject) jsonArray.opt(i);
				PayData data = new PayData();
				data.setOverdrawn(ja.optLong("overdrawn"));
				data.setPaychar(ja.optString("paychar"));
				data.setPayname(ja.optString("payname"));
				paydata.add(data);
			}
			payConfig.setPaylist(paydata);
		}

		return payConfig;
	}

	public static Object parseCenterToPay(String json) throws JSONException {

		PayMsg msg = new PayMsg();
		JSONObject jsonObject = new JSONObject(json);
		boolean result = jsonObject.optBoolean("result");
		msg.setResult(result);
		msg.setMsg(jsonObject.optString("msg"));
		if (result) {
			JSONObject dataObject = jsonObject.optJSONObject("data");
			// A success response with no data object leaves PayUrl and Billno unset but still
			// returns the PayMsg.
			if (dataObject != null) {
				msg.setPayUrl(""+dataObject.optString("PayUrl"));
				msg.setBillno(""+dataObject.optString("Billno"));
			}
		}

		return msg;
	}

	/**
	 * Same shape as parseRequestSMS; ApiResponseFactory also routes reset-password responses here.
	 */
	public static Object parseLoginout(String json) throws JSONException {

		Msg msg = new Msg();
		JSONObject jsonObject = new JSONObject(json);
		msg.setResult(jsonObject.optBoolean("result"));
		msg.setMsg(jsonObject.optString("msg"));
		return msg;

	}

	/**
	 * On success copies uid, orderid, payself and purl from data into the Fgpy result as strings.
	 */
	public static Object parseFusionpay(String json) throws JSONException {				
		Fgpy msg = new Fgpy();
		JSONObject jsonObject = new JSONObject(json);
		boolean result = jsonObject.optBoolean("result");
		msg.setResult(result);
		msg.setMsg(jsonObject.optString("msg"));
		if (result) {
			JSONObject dataObject = jsonObject.optJSONObject("data");
			msg.setUid(dataObject.optString("uid"));
			msg.setOrderid(dataObject.optString("orderid"));
			msg.setPayself(dataObject.optString("payself"));
			msg.setPurl(dataObject.optString("purl"));
		}

		return msg;
	}

}

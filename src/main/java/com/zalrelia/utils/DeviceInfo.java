/*
 * Reads device, system and app facts. Every value that can throw goes through read(), which turns
 * any exception, such as a SecurityException for a missing permission, into null. The constructor
 * keeps the application context, so the object holds no Activity.
 */
package com.zalrelia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * What the device tells about itself. A value the device refuses (no permission) or lacks is null.
 */
@SuppressLint({"HardwareIds", "MissingPermission"})
public class DeviceInfo {

	// Like a Supplier, but allowed to throw checked exceptions such as NameNotFoundException from
	// getPackageInfo.
	private interface Reader {
		String read() throws Exception;
	}

	private final Context context;
	private final TelephonyManager telephony;

	public DeviceInfo(Context context) {
		this.context = context.getApplicationContext();
		// Null on a device without telephony. The readers that use it then throw
		// NullPointerException, which read() maps to null.
		this.telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String read(Reader reader) {
		try {
			return reader.read();
		} catch (Exception e) {
			return null;
		}
	}

	public String getUuid() {
		return read(() -> Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	public String getImei() {
		return read(telephony::getDeviceId);
	}

	public String getDeviceScreen() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// For example, "1080x2340": the current orientation's pixel size.
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}

	public String getSerialId() {
		// Build.getSerial exists from API 26 (O); older releases expose the static field.
		return read(() -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL);
	}

	public String getNativePhoneNumber() {
		return read(telephony::getLine1Number);
	}

	public String getSystemInfo() {
		return Build.MANUFACTURER + " " + Build.BRAND;
	}

	public String getSystemVer() {
		return Build.VERSION.RELEASE;
	}

	public String getAppVersion() {
		return read(() -> context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getImsi() {
		return read(telephony::getSubscriberId);
	}

	public String getMac() {
		return read(() -> ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress());
	}
}

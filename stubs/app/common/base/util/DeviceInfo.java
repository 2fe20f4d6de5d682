/*
 * Stand-in for the maker's common library (its device identifiers), which is not available
 * here. Only the members the app calls. Each value is read from the device each time, so it is
 * the same between runs; a value the device lacks or withholds (no telephony, no permission, no
 * Wi-Fi) comes back as "".
 */
package app.common.base.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceInfo {

	/** The phone's IMEI/MEID, or "". */
	public static String getDeviceId(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return orEmpty(tm.getDeviceId());
		} catch (Throwable t) {
			return "";
		}
	}

	/** The SIM's subscriber id (IMSI), or "". */
	public static String getSubscriberId(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return orEmpty(tm.getSubscriberId());
		} catch (Throwable t) {
			return "";
		}
	}

	/** The Wi-Fi MAC address, or "". */
	public static String getMacAddress(Context context) {
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wm.getConnectionInfo();
			return orEmpty(info.getMacAddress());
		} catch (Throwable t) {
			return "";
		}
	}

	/** Settings.Secure.ANDROID_ID, or "". */
	public static String getAndroidId(Context context) {
		try {
			return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		} catch (Throwable t) {
			return "";
		}
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}
}

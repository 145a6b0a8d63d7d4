/*
 * Static helpers that read device state through Android system services and the PackageManager:
 * whether wifi or mobile data is up, the current IPv4 address, the app's version name, hiding the
 * soft keyboard, and whether a package is installed. No state is kept; each call looks everything
 * up fresh from the passed Context.
 */
package com.midalin.trade.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class DeviceUtils {


	/**
	 * 判断当前是否有可用的wifi或移动网络.
	 * 
	 * @param context
	 *            上下文
	 * @return wifi或移动网络可用时返回true
	 */

	public static boolean isNetworkAvailable(Context context) {
		boolean ret = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active. Only the wifi and mobile
		// types count, so any other active type gives false.
		if (info != null && info.isAvailable()) {
			int type = info.getType();
			if (type == ConnectivityManager.TYPE_WIFI) {
				ret = true;
			} else if (type == ConnectivityManager.TYPE_MOBILE) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * 获取设备当前的IPv4地址(优先取Wifi地址)
	 * <p>
	 * 未找到地址时返回空串, 读取网卡出错时返回"ip is error"
	 * </p>
	 */

	public static String getWifiIp(Context context) {
		WifiManager wifiMgr = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		// This default survives only when listing network interfaces throws SocketException. The
		// wifi branch overwrites it, and the fallback either returns early or sets an empty
		// string.
		String ipAdress = "ip is error";
		// A wifi address of 0 means none is assigned, so the interface scan is used instead.
		if (wifiMgr.getWifiState() == WifiManager.WIFI_STATE_ENABLED
				&& wifiInfo.getIpAddress() != 0) {
			int ipAddress = wifiInfo.getIpAddress();
			ipAdress = formatIpAddress(ipAddress);
		} else {
			try {
				// Returns the first non-loopback IPv4 address in interface enumeration order,
				// whichever interface it belongs to.
				for (Enumeration<NetworkInterface> en = NetworkInterface
						.getNetworkInterfaces(); en.hasMoreElements();) {
					NetworkInterface intf = en.nextElement();
					for (Enumeration<InetAddress> enumIpAddr = intf
							.getInetAddresses(); enumIpAddr.hasMoreElements();) {
						InetAddress inetAddress = enumIpAddr.nextElement();
						if (!inetAddress.isLoopbackAddress()
								&& InetAddressUtils.isIPv4Address(inetAddress
										.getHostAddress())) {
							return inetAddress.getHostAddress().toString();
						}
					}
				}
				ipAdress = "";
			} catch (SocketException ex) {
			}
		}
		return ipAdress;
	}

	/**
	 * 格式化IP地址
	 */

	private static String formatIpAddress(int i) {
		// The int holds the first octet in its lowest byte, so bytes are read from low to high:
		// 0x0101A8C0 gives 192.168.1.1. The mask after >> 24 undoes sign extension, so a last
		// octet of 200 prints as 200, not -56.
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "."
				+ ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
	}

	public static String getVersionName(Context context) {
		String versionName = "";
		PackageInfo packageInfo;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);

			versionName = packageInfo.versionName;
			// Never returns null: a null or empty name, or a failed lookup, gives an empty string.
			if (TextUtils.isEmpty(versionName))
				versionName = "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static void hideKeyboard(Context context) {
		if (context != null) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				// The context must be an Activity, or this cast throws ClassCastException. When no
				// view has focus, nothing happens.
				View v = ((Activity) context).getCurrentFocus();
				if (v != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
		}
	}

	public static boolean isPackageInstalled(Context context,
			String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			// GET_UNINSTALLED_PACKAGES also matches apps removed with their data kept. An unknown
			// name throws NameNotFoundException, which gives false.
			context.getPackageManager()
					.getApplicationInfo(packageName,
							PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}

package com.gardatro.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.gardatro.sdk.GardaTroConstant;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;

import org.apache.http.conn.util.InetAddressUtils;

public class GardaTroDeviceUtils {

    /**
     * Starts as "", which getOpenUDID treats as not yet built; afterwards it holds the lowercase
     * MD5 hex of the chosen ID.
     */
    private static String openUdidCache;
    private static String[] emulatorFilePaths;

    /**
     * Returns the ConnectivityManager type constant of the active network, or -1 when there is
     * none or it is not both available and connected.
     */
    public static int getConnectType(Context ctx) {
        ConnectivityManager connMgr;
        NetworkInfo networkInfo;
        int accessType;
        connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            accessType = networkInfo.getType();
        } else {
            accessType = -1;
        }
        return accessType;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getIPAddress(boolean useIPv4) {
        Enumeration<NetworkInterface> nis;
        try {
            nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                for (InetAddress ia : Collections.list(nis.nextElement().getInetAddresses())) {
                    if (!ia.isLoopbackAddress()) {
                        String sAddr = ia.getHostAddress().toUpperCase();
                        boolean isIPv4 = InetAddressUtils.isIPv4Address(sAddr);
                        if (useIPv4) {
                            if (isIPv4) {
                                return sAddr;
                            }
                        } else {
                            if (!isIPv4) {
                                // strip the IPv6 zone suffix
                                int delim = sAddr.indexOf('%');
                                // For example FE80::1%WLAN0 becomes FE80::1, while an address
                                // without '%' is returned unchanged.
                                if (delim < 0) {
                                    return sAddr;
                                } else {
                                    sAddr = sAddr.substring(0, delim);
                                }
                                return sAddr;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return "127.0.0.1";
    }

    public static String getLocalAndroidId(Context ctx) {
        return Settings.System.getString(ctx.getContentResolver(), Settings.System.ANDROID_ID);
    }

    public static String getLocalDeviceId(Context ctx) {
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();

    }

    /**
     * The MAC from WifiManager is used first; an empty value or 02:00:00:00:00:00 is passed over,
     * and a null context skips straight to the interface search.
     */
    public static String getMACAddress(Context ctx) {
        StringBuilder buf;
        if (ctx != null) {
            WifiManager wifiMgr;
            WifiInfo wifiInfo;
            String wifiMac;
            wifiMgr = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            wifiInfo = wifiMgr.getConnectionInfo();
            wifiMac = wifiInfo.getMacAddress();
            if (!TextUtils.isEmpty(wifiMac) && !"02:00:00:00:00:00".equals(wifiMac)) {
                return wifiMac;
            }
        }
        try {
            // fall back to the hardware address of the wlan0 interface
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            NetworkInterface ni;
            // Advances until an interface named wlan0, in any letter case, is found; running out
            // of interfaces returns "".
            do {
                if (!nis.hasMoreElements()) {
                    return "";
                }
                ni = nis.nextElement();
            } while (!ni.getName().equalsIgnoreCase("wlan0"));
            buf = new StringBuilder();
            byte[] macByte = ni.getHardwareAddress();
            if (macByte == null) {
                return "";
            } else {
                // Each byte becomes two upper-case hex digits and a colon, so bytes 0x0A and 0x1B
                // give "0A:1B:", and the trailing colon is then dropped to leave "0A:1B".
                for (int i = 0; i < macByte.length; ++i) {
                    buf.append(String.format("%02X:", macByte[i]));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Throwable th) {
        }
        return "";
    }

    /**
     * Builds the ID once: ANDROID_ID first, the telephony device ID only when that is null or
     * empty, then the MD5 hex in lowercase. Later calls return the cache without touching ctx; a
     * null ctx with nothing cached returns "".
     */
    public static String getOpenUDID(Context ctx)

    {
        if (!GardaTroUtils.isNullOrEmpty(GardaTroDeviceUtils.openUdidCache)) {
            return GardaTroDeviceUtils.openUdidCache;
        }
        if (ctx != null) {
            String id = getLocalAndroidId(ctx);
            if (GardaTroUtils.isNullOrEmpty(id)) {
                id = getLocalDeviceId(ctx);
            }
            GardaTroDeviceUtils.openUdidCache = GardaTroUtils.md5(id).toLowerCase();
        }
        return GardaTroDeviceUtils.openUdidCache;
    }

    /**
     * Classifies by the leading digits of the subscriber ID: 46000, 46002 and 46007 give CMCC,
     * 46001 CUCC, 46003 CTCC, any other non-empty ID UNKNOWN, and a null or empty ID NONE.
     */
    public static GardaTroConstant.SIM_TYPE getSimType(Context context) {
        String imsi;
        TelephonyManager telephonyManager;
        GardaTroConstant.SIM_TYPE simType;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        imsi = telephonyManager.getSubscriberId();
        if (!GardaTroUtils.isNullOrEmpty(imsi)) {
            if (!imsi.startsWith("46000") && !imsi.startsWith("46002") && !imsi.startsWith("46007")) {
                if (imsi.startsWith("46001")) {
                    simType = GardaTroConstant.SIM_TYPE.CUCC;
                } else if (imsi.startsWith("46003")) {
                    simType = GardaTroConstant.SIM_TYPE.CTCC;
                } else {
                    simType = GardaTroConstant.SIM_TYPE.UNKNOWN;
                }
            } else {
                simType = GardaTroConstant.SIM_TYPE.CMCC;
            }
        } else {
            simType = GardaTroConstant.SIM_TYPE.NONE;
        }
        return simType;
    }

    /**
     * Returns "" unless the Wi-Fi network info exists and is CONNECTED and WifiManager gives
     * connection info; otherwise the SSID as WifiInfo reports it.
     */
    public static String getWifiSSID(Context ctx) {
        if (ctx == null) {
            return "";
        }

        ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo == null || !(networkInfo.getState() == NetworkInfo.State.CONNECTED)) {
            return "";
        }

        WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return "";
        } else {
            return wifiInfo.getSSID();
        }
    }

    /**
     * True only for MEDIA_MOUNTED, so storage mounted read-only counts as absent.
     */
    public static boolean hasSDcard() {
        String status;
        status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    // Detects an emulator by known QEMU files, generic serials and the emulator's default SIM data
    public static boolean isEmulator(Context context) {
        int length;
        int i;
        boolean result;
        // The index advances inside the exists call, so continue cannot loop forever; the first
        // existing path returns true at once.
        length = emulatorFilePaths.length;
        i = 0;
        while (i < length) {
            if (!new File(emulatorFilePaths[i++]).exists()) {
                continue;
            }
            return true;
        }

        // Telephony is queried only when no file matched and the serial is neither "android" nor
        // "unknown".
        if ("android".equals(android.os.Build.SERIAL) || "unknown".equals(android.os.Build.SERIAL)) {
            result = true;
        } else {

            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String operatorName = telephonyManager.getSimOperatorName();
            if ("android".equals(operatorName.toLowerCase(Locale.ENGLISH))) {
                result = true;
            } else {
                String sid = telephonyManager.getSubscriberId();
                result = "310260000000000".equals(sid);
            }
        }
        return result;
    }

    static {
        openUdidCache = "";
        emulatorFilePaths = new String[]{"/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system" +
                "/bin/qemu-props", "/dev/socket/qemud"};
    }

}

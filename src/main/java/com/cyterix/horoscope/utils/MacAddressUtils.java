package com.cyterix.horoscope.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class MacAddressUtils {

    /**
     * The system's answer when location permission is missing, in place of the real address.
     */
    private static final String WITHHELD_MAC = "02:00:00:00:00:00";

    /**
     * The phone's IPv4 address on its active network (Wi-Fi or mobile), or "" when it has none.
     */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // No interfaces can be listed: no address.
        }
        return "";
    }

    /**
     * The MAC address (BSSID) of the Wi-Fi access point the phone is connected to, or "" when it is
     * not on Wi-Fi or the system withholds it.
     */
    public static String getConnectedWifiMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String bssid = info == null ? null : info.getBSSID();
        return bssid == null || WITHHELD_MAC.equals(bssid) ? "" : bssid;
    }
}

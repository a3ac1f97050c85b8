/*
 * Reports the active network's type from ConnectivityManager, treating anything other than
 * CONNECTED as not connected; isWifiConnected and isNetConnected both reduce to getNetWorkType.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUnit {
    /**
     * 获得当前活动网络的信息
     * 
     * @param context
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Returns null when there is no active network; the callers below check for it.
        return cm.getActiveNetworkInfo();
    }

    /**
     * 获得当前网络连接所使用的网络类型
     * 
     * @param context
     * @return NetworkInfo.TYPE_ETHERNET 以太网 NetworkInfo.TYPE_MOBILE 移动网 NetworkInfo.
     *         TYPE_WIFI WIFI网 NetworkInfo.TYPE_WIMAX NetworkInfo.TYPE_BLUETOOTH 蓝牙，未连接时返回-1
     */
    public static int getNetWorkType(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        if (networkInfo != null) {
            // A network that is still connecting or is disconnected counts as none, giving -1.
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return networkInfo.getType();
            }
        }
        return -1;
    }

    /**
     * 获得当前网络连接所使用的网络类型
     * 
     * @param context
     * @return wifi中返回TypeName 移动网中返回extraInfo_subTypeName
     */
    public static String getConnectionType(Context context) {
        String pConnectionType = null;
        NetworkInfo networkInfo = getNetworkInfo(context);
        if (networkInfo != null) {
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                int pConnectionTypeInt = -1;
                pConnectionTypeInt = networkInfo.getType();
                if (pConnectionTypeInt == ConnectivityManager.TYPE_WIFI) {
                    pConnectionType = networkInfo.getTypeName();
                } else if (pConnectionTypeInt == ConnectivityManager.TYPE_MOBILE) {
                    // String concatenation turns a null extra info into "null", so an LTE link
                    // without extra info gives "null_LTE". Types other than Wi-Fi and mobile, and
                    // networks that are not connected, return null.
                    pConnectionType = networkInfo.getExtraInfo() + "_" + networkInfo.getSubtypeName();
                }
            }
        }
        return pConnectionType;
    }

    /**
     * 判断WIFI是否可用
     * 
     * @param context
     */
    public static boolean isWifiConnected(Context context) {
        return getNetWorkType(context) == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 判断网络是否已连接
     * 
     * @param context
     */
    public static boolean isNetConnected(Context context) {
        return getNetWorkType(context) != -1;
    }
}

/*
 * Reports whether the device has an active network that is currently connected, using the
 * connectivity system service.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// 检查当前是否有可用的网络连接
public class ConnectionChecker {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, and the method then returns false.
        return info != null && info.isConnected();
    }
}

/*
 * Broadcast receiver that shows a toast when connectivity is lost.
 */
package jalvarel.caipu1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import network.ConnectionChecker;

// 网络变化广播接收器：网络断开时提示用户
public class SNetworkChange extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs for every broadcast it receives; a change that leaves the device connected shows
        // nothing.
        if (!ConnectionChecker.isConnected(context)) {
            Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
        }
    }
}

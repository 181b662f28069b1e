/*
 * Reacts to a network becoming available by moving to a background executor, then posting a task
 * to the main UI handler that runs 2000 ms later, logs, and requests the outer network IP with an
 * empty callback. checkHost is a separate diagnostic that resolves a host name and logs each
 * address it returns; onAvailable does not call it.
 */
package com.torritor.sy.sdk.core.http;

import android.net.ConnectivityManager;
import android.net.Network;
import android.support.annotation.NonNull;
import android.util.Log;

import com.torritor.sy.sdk.core.SyGlobalUtils;

import java.net.InetAddress;

public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    private String TAG = "NetworkChangeCallback";

    @Override
    public void onAvailable(@NonNull Network network) {
        super.onAvailable(network);
        // The submitted task only schedules the delayed post, so the IP request runs on the main
        // thread about two seconds after the network appears.
        SyGlobalUtils.syUtil().async().submit(() -> {
            SyGlobalUtils.syUtil().mainUiHandler().postDelayed(() -> {
                    Log.e(TAG, "Network noncore/ip---->2 ");
                    // The result passed to this callback is ignored here.
                    SyGlobalUtils.syUtil().outerNetIp(s -> {

                    });

            }, 2000);
        });

    }


    void checkHost(String name) {
        try {
            // An unresolvable name throws here, and the catch below logs it instead of letting it
            // propagate.
            InetAddress[] addressArr = InetAddress.getAllByName(name);
            for (InetAddress address : addressArr) {
                Log.d("sy-http", "initFun " + name + ": "
                        + "\n" + address.getClass().getName() + "==>getHostAddress: " + address.getHostAddress()
                        + "\n" + address.getClass().getName() + "==>getHostName: " + address.getHostName()
                        + "\n" + address.getClass().getName() + "==>getCanonicalHostName: " + address.getCanonicalHostName()
                );
            }
        } catch (Exception e) {
            Log.e("sy-http", "onAvailable: " + name + " ", e);
        }
    }
}

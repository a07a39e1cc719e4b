/*
 * Logs every broadcast it receives, whatever its action. Non-Wi-Fi actions and disconnected states
 * end without sending anything.
 */
package com.elteren.today.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import app.settings.AppLog;

/**
 * BroadcastReceiver that sends "action_wifi_connected" when a
 * {@link android.net.wifi.WifiManager#NETWORK_STATE_CHANGED_ACTION} reports a connected Wi-Fi network.
 */
public class ConnectivityActionReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(final Context context, Intent intent) {
    AppLog.error("receiver Connectivity Action Receiver");

    if(intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
      // The extra holds the NetworkInfo of the Wi-Fi network whose state changed. isConnected is
      // true only once that network can carry data.
      NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
      if(netInfo.isConnected()) {
        Log.e("Inetify", "Wifi is connected: " +  String.valueOf(netInfo));
        // The broadcast has only an action and no extras, so receivers learn just that Wi-Fi
        // connected.
        context.sendBroadcast(new Intent("action_wifi_connected"));
      }
    }
  }
}

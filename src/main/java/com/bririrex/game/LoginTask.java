/*
 * When run, asks the proxy's user manager to log in with the stored activity and bundle. It does
 * nothing if the manager is null or does not implement SGUserManagerInf.
 */
package com.bririrex.game;

import android.app.Activity;
import android.os.Bundle;

import com.bririrex.game.interf.SGUserManagerInf;

final class LoginTask implements Runnable {
  private final Activity activity;
  private final Bundle bundle;
  final SGGameProxyCommon proxy;
  
  LoginTask(SGGameProxyCommon proxyCommon, Activity act, Bundle params)
  {
    proxy = proxyCommon;
    activity = act;
    bundle = params;
  }
  
  @Override
  public final void run()
  {
    if ((proxy.userManager != null) && ((proxy.userManager instanceof SGUserManagerInf))) {
      ((SGUserManagerInf)proxy.userManager).login(activity, bundle);
    }
  }
}

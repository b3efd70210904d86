/*
 * When run, hands the stored activity and exit callback to the proxy's exiterInf. Unlike the
 * user-manager tasks it has no null check, so exiterInf must be set before the task runs.
 */
package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.interf.SGExitCallbackInf;

final class ExitTask implements Runnable
{
  private final Activity activity;
  private final SGExitCallbackInf callback;
  final SGGameProxyCommon proxy;
  
  ExitTask(SGGameProxyCommon proxyCommon, Activity act, SGExitCallbackInf exitCallback)
  {
    proxy = proxyCommon;
    activity = act;
    callback = exitCallback;
  }
  
  @Override
  public final void run()
  {
    proxy.exiterInf.exit(activity, callback);
  }
}

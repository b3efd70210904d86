package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.interf.SGUserManagerInf;
import com.bririrex.game.model.SGRoleParam;

final class RoleCreateTask2 implements Runnable
{
  private final Activity activity;
  private final SGRoleParam roleParam;
  final SGGameProxyCommon proxy;
  
  RoleCreateTask2(SGGameProxyCommon proxyCommon, Activity act, SGRoleParam param)
  {
    proxy = proxyCommon;
    activity = act;
    roleParam = param;
  }
  
  @Override
  public final void run()
  {
    // Does nothing unless the user manager is set and is an SGUserManagerInf.
    if ((proxy.userManager != null) && ((proxy.userManager instanceof SGUserManagerInf))) {
      ((SGUserManagerInf)proxy.userManager).roleCreate(activity, roleParam);
    }
  }
}

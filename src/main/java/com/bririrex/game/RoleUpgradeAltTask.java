package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.interf.SGUserManagerInf;
import com.bririrex.game.model.SGRoleParam;

final class RoleUpgradeAltTask implements Runnable {
   final SGGameProxyCommon proxy;
   private final Activity activity;
   private final SGRoleParam roleParam;
   
   RoleUpgradeAltTask(SGGameProxyCommon proxy, Activity a, SGRoleParam param) {
      this.proxy = proxy;
      this.activity = a;
      this.roleParam = param;
   }

   public final void run() {
      // Same guard as RoleUpgradeTask: without an SGUserManagerInf user manager, the upgrade is
      // silently skipped.
      if (this.proxy.userManager != null && this.proxy.userManager instanceof SGUserManagerInf) {
         ((SGUserManagerInf)this.proxy.userManager).roleUpgrade(this.activity, this.roleParam);
      }

   }
}

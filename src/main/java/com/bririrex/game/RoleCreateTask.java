/*
 * Forwards a role-creation event to the proxy's user manager. It does this only if the manager is
 * present and implements SGUserManagerInf; otherwise the task does nothing.
 */
package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.interf.SGUserManagerInf;
import com.bririrex.game.model.SGRoleParam;

final class RoleCreateTask implements Runnable {
   final SGGameProxyCommon proxy;
   private final Activity activity;
   private final SGRoleParam roleParam;
   
   RoleCreateTask(SGGameProxyCommon proxy, Activity activity, SGRoleParam param) {
      this.proxy = proxy;
      this.activity = activity;
      this.roleParam = param;
   }

   public final void run() {
      // userManager is read when the task runs, so a manager set after the task was built still
      // gets the call.
      if (this.proxy.userManager != null && this.proxy.userManager instanceof SGUserManagerInf) {
         ((SGUserManagerInf)this.proxy.userManager).roleCreate(this.activity, this.roleParam);
      }

   }
}

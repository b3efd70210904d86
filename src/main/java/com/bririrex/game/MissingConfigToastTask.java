/*
 * Shows a toast on the stored context saying that no user ID or server ID is configured.
 */
package com.bririrex.game;

import android.content.Context;

import com.bririrex.sdk.utils.SGToast;

final class MissingConfigToastTask implements Runnable {
   private final Context context;
   final SGGameProxyCommon proxy;
   
   MissingConfigToastTask(SGGameProxyCommon proxy, Context context) {
      this.proxy = proxy;
      this.context = context;
   }
   
   @Override
   public final void run() {
      SGToast.showMessage(this.context, "没有配置用户ID或服务器ID");
   }
}

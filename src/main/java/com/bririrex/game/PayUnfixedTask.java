/*
 * Sends the stored context and pay parameters to the proxy charger's payUnFixed; the charger is
 * read from the holder when the task runs, not when it is built.
 */
package com.bririrex.game;

import android.content.Context;

import com.bririrex.game.model.SGPayParam;

final class PayUnfixedTask implements Runnable {
   private final Context context;
   private final SGPayParam payParam;
   final PayTaskHolder holder;
   
   PayUnfixedTask(PayTaskHolder holder, Context context, SGPayParam payParam) {
      this.holder = holder;
      this.context = context;
      this.payParam = payParam;
   }
   
   @Override
   public final void run() {
      holder.proxy.charger.payUnFixed(context, payParam);
   }
}

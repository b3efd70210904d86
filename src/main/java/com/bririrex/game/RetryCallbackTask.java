package com.bririrex.game;

import com.bririrex.game.model.SGResult;

/**
 * Delayed retry posted by LoginResultTask; hands the stored result to the proxy through requestInit.
 */
final class RetryCallbackTask implements Runnable {
   private final SGResult result;
   final LoginResultTask loginTask;
   
   RetryCallbackTask(LoginResultTask loginTask, SGResult result) {
      this.loginTask = loginTask;
      this.result = result;
   }
   
   @Override
   public final void run() {
      SGGameProxyCommon.requestInit(loginTask.holder.proxy, result);
   }
}

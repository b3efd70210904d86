/*
 * Handles the result of a login request. On success it copies platform, server and ip from the
 * bundle onto the holder's proxy, runs checkUpdate and reports to the proxy's listener. On failure
 * it counts attempts in the proxy's retryCount, which is shared across tasks; on the first two
 * failures it posts a RetryCallbackTask, and on the third it resets the count and reports the
 * failure.
 */
package com.bririrex.game;

import android.os.Bundle;
import android.text.TextUtils;

import com.bririrex.game.model.SGResult;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResultTask implements Runnable {
   //服务器返回数据
   private final Bundle bundle;
   //服务器返回结果
   private final SGResult result;
   private final SGResult channelResult;
   final LoginHandler holder;
   
   LoginResultTask(LoginHandler holder, SGResult result, Bundle bundle, SGResult channelResult) {
      this.holder = holder;
      this.result = result;
      this.bundle = bundle;
      this.channelResult = channelResult;
   }
   
   @Override
   public final void run() {

      if (result.isOK()) {
         holder.proxy.platform = bundle.getString("platform");
         SGGameProxyCommon.checkUpdate(holder.proxy);
         holder.proxy.server = bundle.getString("server");
         holder.proxy.ip = bundle.getString("ip");
         // With a server name, report code 1000 with a JSON body holding only the server;
         // otherwise pass channelResult through.
         if (!TextUtils.isEmpty(holder.proxy.server)) {
            JSONObject jo = new JSONObject();
            try {
               jo.put("server", holder.proxy.server);
            } catch (JSONException e) {
               e.printStackTrace();
            }
            holder.proxy.listener.onComplete(SGResult.withCodeMsg(1000, jo.toString()));
         } else {
            holder.proxy.listener.onComplete(channelResult);
         }
         
      } else {
         // Traced from 0: the first failure makes it 1 and the second makes it 2, and both post a
         // retry; the third makes it 3, so the count resets to 0 and the listener gets the failed
         // result. The success branch leaves the count as it is.
         holder.proxy.retryCount++;
         if (holder.proxy.retryCount < 3) {
                 // The retry runs 3000 ms later on the proxy's handler and carries channelResult,
                 // not the failed result, into requestInit.
                 holder.proxy.mHandler.postDelayed(new RetryCallbackTask(this, channelResult), 3000);
         } else {
                 holder.proxy.retryCount = 0;
                 holder.proxy.listener.onComplete(result);
         }
      }
   }
}

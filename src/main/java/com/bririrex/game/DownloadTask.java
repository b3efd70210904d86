package com.bririrex.game;

import android.content.Context;
import android.os.Handler;

final class DownloadTask implements Runnable
{
  private final Context context;
  private final Handler handler;
  private final String value;
  final SGGameProxyCommon proxy;
  
  DownloadTask(SGGameProxyCommon proxyCommon, Context ctx, String text, Handler resultHandler)
  {
    proxy = proxyCommon;
    context = ctx;
    value = text;
    handler = resultHandler;
  }
  
  @Override
  public final void run()
  {
    // Passes the stored context, text and handler on, with no work of its own.
    SGGameProxyCommon.downloadApk(context, value, handler);
  }
}

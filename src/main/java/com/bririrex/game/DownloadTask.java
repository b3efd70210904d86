package com.bririrex.game;

import android.content.Context;
import android.os.Handler;

final class DownloadTask implements Runnable
{
  private final Context context;
  private final Handler handler;
  private final String url;
  final SGGameProxyCommon proxy;
  
  DownloadTask(SGGameProxyCommon proxyCommon, Context ctx, String apkUrl, Handler resultHandler)
  {
    proxy = proxyCommon;
    context = ctx;
    url = apkUrl;
    handler = resultHandler;
  }
  
  @Override
  public final void run()
  {
    // Passes the stored context, url and handler on, with no work of its own.
    SGGameProxyCommon.downloadApk(context, url, handler);
  }
}

package com.bririrex.game;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Passes every message, with the stored context and dialog, to handleDownloadMessage. It runs on
 * the Looper of the thread that created it.
 */
final class ProgressHandler extends Handler
{
  private final ProgressDialog dialog;
  private final Context context;
  final SGGameProxyCommon proxy;
  
  ProgressHandler(SGGameProxyCommon proxyCommon, Context ctx, ProgressDialog progressDialog)
  {
    proxy = proxyCommon;
    context = ctx;
    dialog = progressDialog;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    SGGameProxyCommon.handleDownloadMessage(context, dialog, message);
  }
}

/*
 * Downloads an image into a file cache on the thread that runs it, then posts a ShowImageTask to
 * the activity's UI thread. The task gets the decoded bitmap, or null when any step throws. A
 * cached file with the same name is reused without a new download.
 */
package com.bririrex.game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

final class ImageLoadTask implements Runnable {
  private final Activity activity;
  private final ImageView imageView;
  private final ProgressBar progressBar;
  private final String url;
  final SGGameProxyCommon proxy;
  
  ImageLoadTask(SGGameProxyCommon proxyCommon, Activity act, String imageUrl, ProgressBar bar, ImageView view)
  {
    proxy = proxyCommon;
    activity = act;
    url = imageUrl;
    progressBar = bar;
    imageView = view;
  }
  

  @Override
  public final void run()
  {
    // The cache directory sits under the path from getAdCacheDir and is created when absent.
    File dir = new File(SGGameProxyCommon.getAdCacheDir(activity) + "/bririrex");
    if (!dir.exists()) {
      dir.mkdirs();
    }
    String fileName = this.url.substring(1 + this.url.lastIndexOf("/"));
    if (TextUtils.isEmpty(fileName)) {
      fileName = "49ba59abbe56e057.png";
    }
    File imageFile = new File(dir, fileName);
    try {
      // 本地没有缓存时先下载图片
      if (!imageFile.exists()) {
        try (OutputStream output = new FileOutputStream(imageFile);
             InputStream input = new URL(this.url).openStream()) {
          // Copies in 1024-byte chunks until read returns -1; the try block closes both streams.
          byte[] buffer = new byte[1024];
          while (true) {
            int read = input.read(buffer);
            if (read == -1) {
              break;
            }
            output.write(buffer, 0, read);
          }
        }
      }

      //加载到imageView中
      Bitmap bm = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
      activity.runOnUiThread(new ShowImageTask(this, progressBar, imageView, bm));
    }
    catch (Exception e) {
      e.printStackTrace();
      // A failed download is not kept as the cache, and the progress bar still goes.
      imageFile.delete();
      activity.runOnUiThread(new ShowImageTask(this, progressBar, imageView, null));
    }
  }
}

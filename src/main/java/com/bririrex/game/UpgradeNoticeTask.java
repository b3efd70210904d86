/*
 * Acts on an UpdateInfo on the thread that runs it. An update flag shows the upgrade prompt with
 * the info's URL. Otherwise the info's at string is read as JSON and shown as an ad or a notice
 * through SGGameProxyCommon. A null info, an empty at string or an unknown type shows nothing.
 */
package com.bririrex.game;

import android.app.Activity;
import android.text.TextUtils;

import com.bririrex.game.model.UpdateInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UpgradeNoticeTask implements Runnable {
  private final Activity activity;
  private final UpdateInfo updateInfo;
  final ProxyHolder holder;
  
  UpgradeNoticeTask(ProxyHolder proxyHolder, UpdateInfo info, Activity act)
  {
    holder = proxyHolder;
    updateInfo = info;
    activity = act;
  }
  
  @Override
  public final void run()
  {
    if (updateInfo != null) {
      if (updateInfo.isUpdate()) {
        holder.proxy.upgradeApkTip(activity, updateInfo.getUrl());
      } else {
        String at = updateInfo.getAt();
        if (!TextUtils.isEmpty(at)) {
          try {
            JSONObject jsonData = new JSONObject(at);
            // The type value also names the nested object to read, so
            // {"type":"notice","notice":{...}} takes its fields from the notice object.
            String type = jsonData.getString("type");
            JSONObject jsonType = jsonData.getJSONObject(type);

            if ("ad".equals(type)) {
              String imageUrl = jsonType.getString("imageUrl");
              JSONArray downloadUrl = jsonType.getJSONArray("downloadUrl");
              List<String> list = new ArrayList<String>();

              if (downloadUrl != null) {
                for (int i = 0; i < downloadUrl.length(); i++) {
                  list.add(downloadUrl.getString(i));
                }
              }
              
              SGGameProxyCommon.showAd(holder.proxy, activity, imageUrl, list);
              
            } else if ("notice".equals(type)) {
              String title = jsonType.getString("title");
              String content = jsonType.getString("content");
              String btnMsg = jsonType.getString("btnMsg");
              String downloadUrl = jsonType.getString("downloadUrl");
              // This inner type is the notice's own integer and is separate from the outer type
              // string. Any missing or mistyped key throws JSONException, which is caught below,
              // so neither branch shows anything from partial data.
              int noticeType = jsonType.getInt("type");
              boolean isClose = jsonType.getBoolean("isClose");
              SGGameProxyCommon.showNotice(holder.proxy, activity, title, content, btnMsg, downloadUrl, noticeType, isClose);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    }
  }
}

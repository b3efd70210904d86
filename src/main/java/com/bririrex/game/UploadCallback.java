/*
 * Handles the HTTP response that decides whether logs may be uploaded. If the parsed body reports
 * OK and allowUpload is true, it calls uploadLog with the token in "t".
 */
package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGResponseJson;

final class UploadCallback extends SGHttpRequestDelegate {
    final SGGameProxyCommon proxy;
    private final Activity activity;

    UploadCallback(SGGameProxyCommon proxy, Activity activity) {
        this.proxy = proxy;
        this.activity = activity;
    }

    public final void onComplete(SGResponseJson response) {
        SGFrameDataJson data = (new SGFrameDataJson()).init(response.bodyString(), true);
        if (data.isOK()) {
            // A response that is not OK, or has allowUpload false, ends the callback without any
            // upload.
            if (data.getBoolean("allowUpload")) {
                String token = data.getString("t");
                SGGameProxyCommon.uploadLog(this.proxy, this.activity, token);
            }
        }
    }
}

package com.gardatro.sdk.view.activity;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.model.GardaTroUserLimit;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

/**
 * Answer of the user name and password rules request. It arrives on a background thread, so the
 * work is handed to the UI thread.
 */
final class UserLimitCallback extends GardaTroDelegate.CommonResult {
    final GardaTroMainActivity activity;
    final GardaTroProgressDialog progressDialog;

    UserLimitCallback(GardaTroMainActivity activity, GardaTroProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onComplete(final GardaTroResult result, final Bundle data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                // A failed answer keeps the default rules; account login shows either way.
                if (result.isOK()) {
                    GardaTroUserLimit limit = GardaTroConfig.user.getUserLimit();
                    limit.setNameLimit(data.getString("nameLimit"));
                    limit.setPwdLimit(data.getString("pwdLimit"));
                }
                activity.goToAccountLoginFragment(true);
            }
        });
    }
}

package com.gardatro.sdk;

import android.os.Bundle;

import com.gardatro.sdk.model.GardaTroResult;

/**
 * Callback types of the GardaTro SDK.
 */
public class GardaTroDelegate {

    /**
     * Answer of a GardaTro server request. onComplete runs on the request's background thread.
     */
    public static abstract class CommonResult {
        public abstract void onComplete(GardaTroResult result, Bundle data);
    }
}

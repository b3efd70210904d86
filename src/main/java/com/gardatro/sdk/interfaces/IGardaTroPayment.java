package com.gardatro.sdk.interfaces;

import android.app.Activity;
import android.os.Bundle;

import com.gardatro.sdk.model.GardaTroPayInfo;

/**
 * A payment channel; the bundle carries payChannel, payChannelType and orderType.
 */
public interface IGardaTroPayment {
    void pay(Activity activity, GardaTroPayInfo payInfo, Bundle payBundle, IGardaTroCallBack callBack);
}

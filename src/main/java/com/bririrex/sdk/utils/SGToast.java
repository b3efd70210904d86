package com.bririrex.sdk.utils;

import com.gardatro.sdk.weight.GardaTroToast;

/**
 * The SG framework's toast, the GardaTro one.
 */
public class SGToast extends GardaTroToast {
}

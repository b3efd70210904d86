package com.gardatro.sdk;

/**
 * Constants of the GardaTro SDK.
 */
public class GardaTroConstant {
    /**
     * QR image page of the wallet pay, relative to the GardaTro server that ScancodeH5Activity uses as
     * its base URL.
     */
    public static final String LY_ZFB_QR_URL = "zfb_qr";

    /**
     * SIM operator of the device.
     */
    public enum SIM_TYPE {
        CMCC, CUCC, CTCC, UNKNOWN, NONE
    }
}

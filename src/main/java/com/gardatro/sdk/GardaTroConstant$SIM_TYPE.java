package com.gardatro.sdk;

/**
 * SIM operator of the device. A top-level type: GardaTroDeviceUtils imports it under this name.
 */
public enum GardaTroConstant$SIM_TYPE {
    CMCC, CUCC, CTCC, UNKNOWN, NONE
}

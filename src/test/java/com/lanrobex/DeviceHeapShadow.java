package com.lanrobex;

import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDebug;

/**
 * The native heap a device reports (Robolectric reports 0): the views' image caches take a share
 * of it. Registered for every test and the example in robolectric.properties.
 */
@Implements(Debug.class)
public class DeviceHeapShadow extends ShadowDebug {
    @Implementation
    protected static long getNativeHeapSize() {
        return 64L << 20;
    }
}

/*
 * Three static int codes; the static block's later assignments set all three to -1 whichever
 * branch of the Platform.isAtLeast(9) check runs.
 */
package com.lanrobex.shapes;

public final class PlatformKeyCodes {
    public static int sdkCodeA;
    public static int sdkCodeB;
    public static int sdkCodeC;

    static {
        if (Platform.isAtLeast(9)) {
            sdkCodeA = 93;
            sdkCodeB = 92;
        } else {
            sdkCodeA = -1;
            sdkCodeB = -1;
        }
        sdkCodeC = -1;
        sdkCodeA = -1;
        sdkCodeB = -1;
        sdkCodeC = -1;
    }
}

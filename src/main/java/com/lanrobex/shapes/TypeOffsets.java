/*
 * Seven consecutive constants, each equal to its index plus UnknownData.minValue, so kindOffsetN
 * minus minValue gives back N, for N from 0 to 6.
 */
package com.lanrobex.shapes;

public final class TypeOffsets {
    public static final int kindOffset0 = 0 + UnknownData.minValue;
    public static final int kindOffset1 = 1 + UnknownData.minValue;
    public static final int kindOffset2 = 2 + UnknownData.minValue;
    public static final int kindOffset3 = 3 + UnknownData.minValue;
    public static final int kindOffset4 = 4 + UnknownData.minValue;
    public static final int kindOffset5 = 5 + UnknownData.minValue;
    public static final int kindOffset6 = 6 + UnknownData.minValue;
}

/*
 * Wraps one DisplayUnit, from hundreds up to trillions, as a DisplayOptions value; the unit is set
 * once by the constructor.
 */
package com.lanrobex.shapes;

/**
 * 显示单位格式
 * 
 */
public final class DisplayUnitFormat implements DisplayOptions {

    private DisplayUnit units;

    public static enum DisplayUnit {
        Hundreds,
        Thousands,
        TenThousands,
        HundredThousands,
        Millions,
        TenMillions,
        HundredMillions,
        Billions,
        Trillions,
    }

    public DisplayUnitFormat(DisplayUnit units) {
        this.units = units;
    }
}

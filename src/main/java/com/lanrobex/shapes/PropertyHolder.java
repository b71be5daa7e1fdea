/*
 * Read side of the property stores: subclasses supply getRawProperty, and the helpers turn the
 * NULL_VALUE marker into null.
 */
package com.lanrobex.shapes;

public abstract class PropertyHolder {
    public final int getIntProperty(int id, int defValue) {
        Property2 prop = getProperty(id);
        if (prop == null) {
            return defValue;
        }
        // Casts to IntValue2, so a property of another type throws ClassCastException.
        return ((IntValue2) prop).getValue();
    }

    public final Property2 getProperty(int id) {
        Property2 prop = getRawProperty(id);
        if (prop == Property2.NULL_VALUE) {
            return null;
        }
        return prop;
    }

    public abstract Property2 getRawProperty(int id);
}

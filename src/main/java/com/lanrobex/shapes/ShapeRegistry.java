/*
 * Keeps a single PropertyContainer instance and a static table from integer ids to the Property2
 * class stored under each id.
 */
package com.lanrobex.shapes;

import android.util.SparseArray;

public final class ShapeRegistry extends PropertyContainer {

    private final static SparseArray<Class<? extends Property2>> classes;

    public final static ShapeRegistry INSTANCE;

    static {
        INSTANCE = new ShapeRegistry();
        classes = new SparseArray<>();
        classes.append(3301, DoubleProperty.class);
        classes.append(3302, EnumValue.class);
        classes.append(3303, DoubleProperty.class);
        classes.append(3304, DoubleProperty.class);
        // Runs after the table is filled and gives id 3302 its default enum value.
        INSTANCE.setProperty(3302, EnumValue.of(AxisScaling.ScaleMode.MinMax));
    }
}

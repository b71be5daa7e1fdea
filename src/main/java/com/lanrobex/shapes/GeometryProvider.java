/*
 * Hands out one fixed PresetShape as a GeometrySource's geometry; the constructor checks the shape
 * against null before keeping it.
 */
package com.lanrobex.shapes;

import javax.annotation.Nonnull;


public final class GeometryProvider implements GeometrySource {
    private PresetShape shape;

    public GeometryProvider(@Nonnull PresetShape shape2) {
        this.shape = Preconditions.checkNotNull(shape2);
    }

    @Override
    public final ShapeGeometry getGeometry() {
        return this.shape;
    }
}

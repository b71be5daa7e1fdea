package com.lanrobex.shapes;

import javax.annotation.Nonnull;

import com.lanrobex.shapes.b;

public final class GeometryProvider implements GeometrySource {
    private PresetShape shape;

    public GeometryProvider(@Nonnull PresetShape shape2) {
        this.shape = b.a(shape2);
    }

    @Override
    public final ShapeGeometry getGeometry() {
        return this.shape;
    }
}

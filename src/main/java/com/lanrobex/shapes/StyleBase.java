/*
 * Base of the style types: registers names for ids 0 to 2 with IdNameRegistry, which
 * PropertyContainer uses when printing keys, and routes clone through copy.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

/**
 * 样式基类
 */
public abstract class StyleBase extends PropertyHolder implements Serializable, Cloneable {

    static {
        IdNameRegistry registry = IdNameRegistry.getInstance();
        registry.register(0, "StyleId");
        registry.register(1, "SimpleUnknownData");
        registry.register(2, "UnknownDataProperties");
    }

    public StyleBase copy() {
        try {
            return (StyleBase) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when cloning throws; callers then receive null.
        return null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}

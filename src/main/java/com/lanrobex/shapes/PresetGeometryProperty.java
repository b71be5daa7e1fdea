/*
 * Wraps a preset shape choice, made of a name plus an optional adjust map, as a property node, and
 * holds the geometry PresetGeometries builds from them. The public constructors build the geometry
 * at once. getNodeType rebuilds it lazily only when none is held and falls back to "Rect". matches
 * and copy look only at name and adjusts, never at the geometry. As a result, two properties with
 * equal names and equal adjust maps match even if their geometries differ.
 */
package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public class PresetGeometryProperty extends PropertyNode {
    private String name;
    private Map<String, Double> adjusts;

    private ShapeGeometry2 geometry;

    /**
     * The private constructor leaves name and adjusts null, so this property matches only others
     * whose name and adjusts are both null.
     */
    public static PresetGeometryProperty createRect() {
        return new PresetGeometryProperty(PresetGeometries.createGeometry("Rect"));
    }

    public PresetGeometryProperty(String name) {
        this.name = name;

        this.geometry = PresetGeometries.createGeometry(this.name);
    }

    public PresetGeometryProperty(String name, Map<String, Double> adjusts) {
        this.name = name;
        this.adjusts = adjusts;

        geometry = PresetGeometries.createGeometry(this.name, this.adjusts);
    }

    private PresetGeometryProperty(ShapeGeometry2 geometry) {
        this.geometry = geometry;
    }

    /**
     * Returns the stored map itself, or null when the property was built without adjusts.
     */
    @CheckForNull
    public final Map<String, Double> getAdjusts() {
        return adjusts;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final ShapeGeometry2 getNodeType() {
        // A null name skips both branches and goes straight to the "Rect" fallback; if that also
        // yields null, null is returned and the next call tries again.
        if (geometry == null) {
            if (name != null && adjusts == null) {
                geometry = PresetGeometries.createGeometry(name);
            } else if (name != null && adjusts != null) {
                geometry = PresetGeometries.createGeometry(name, adjusts);
            }
            // fall back to a plain rectangle
            if (geometry == null) {
                geometry = PresetGeometries.createGeometry("Rect");
            }
        }
        return geometry;
    }

    @Override
    public final boolean matches(Property property) {
        if (!PresetGeometryProperty.class.isInstance(property)) {
            return false;
        }
        final PresetGeometryProperty m = (PresetGeometryProperty) property;
        // Null-aware equality: names compare with equals, and adjusts with Map.equals, which
        // checks keys and values regardless of the map class.
        if (!(m.name == null ? this.name == null : m.name.equals(this.name))
                || !(m.adjusts == null ? this.adjusts == null : m.adjusts.equals(this.adjusts))) {
            return false;
        } else {
            return true;
        }

    }

    @Override
    public String toString() {       
       
        StringBuilder buffer = new StringBuilder();

        buffer.append("PresetGeometryProperty").append(": [");
        buffer.append("name: ").append(name).toString();

        if (adjusts != null) {
            buffer.append(", adjusts: {");
            final Set<String> keys = adjusts.keySet();
            String key = null;
            Double value = null;
            int i = 0;
            // n is used to leave out the separator after the last entry, e.g. "name: x, adjusts:
            // {adj=50000.0}]"; entries follow the map's own iteration order.
            final int n = adjusts.size();

            for(Iterator<String> it$ = keys.iterator(); it$.hasNext();) {
                key = it$.next();
                value = adjusts.get(key);
                buffer.append(key).append("=").append(value).toString();
                if (i != n - 1) {
                	buffer.append(", ");
                }
                i++;
            }

            buffer.append("}");
        }

        buffer.append("]");
        return buffer.toString();
        
    }

    @SuppressWarnings("boxing")
	@Override
    public final PropertyNode copy() throws CloneNotSupportedException {
        String name;
        Map<String, Double> adjusts;
        name = null;
        adjusts = null;
        // The copy gets its geometry from a fresh constructor call rather than from this one; with
        // a null name neither branch applies and null is returned.
        if (this.name != null && this.adjusts == null) {
            name = new String(this.name);
            return new PresetGeometryProperty(name);
        }
        if (this.name != null && this.adjusts != null) {
            name = new String(this.name);
            // Entries go into a new HashMap, so later changes to this property's map do not reach
            // the copy.
            adjusts = new HashMap<String, Double>();
            String key = null;
            Double value = null;
            for (final Iterator<String> it$ = this.adjusts.keySet().iterator();it$.hasNext();) {
                key = it$.next();
                value = this.adjusts.get(key);
                adjusts.put(new String(key), new Double(value));
            }

            return new PresetGeometryProperty(name, adjusts);
        } else {
            return null;
        }
    }
}

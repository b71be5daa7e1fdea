/*
 * Style of type 3 that wraps one PropertySet2: getNumId reads id 209 from it, giving -1 when the
 * set or the id is missing, and writeTo lets the base class remap before remapping the set.
 */
package com.lanrobex.shapes;

public class NumberingReference extends Style2 {
    private PropertySet2 properties;

    public final int getNumId() {
        if (properties != null) {
            return properties.getInt(209, -1);
        }
        return -1;
    }

    public final PropertySet2 getProperties() {
        return properties;
    }

    @Override
    public final int getType() {
        return 3;
    }

    @Override
    public final void writeTo(final PropertyRemapper remapper) {
        super.writeTo(remapper);
        remapper.remapProperties(properties);
    }

    public final void setProperties(PropertySet2 propertyset) {
        properties = propertyset;
    }
}

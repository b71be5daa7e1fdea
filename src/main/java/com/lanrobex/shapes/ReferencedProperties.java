/*
 * Run of type 0 carrying an index and a property set. writeTo lets the base class write first,
 * then maps the index through mapFontIndex and remaps the set.
 */
package com.lanrobex.shapes;

public class ReferencedProperties extends AnchoredRun {
    public int index;
    public PropertySet2 properties2;

    public ReferencedProperties() {
        index = -1;
    }

    public final int getIndex() {
        return index;
    }

    public final PropertySet2 getProperties() {
        return properties2;
    }

    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public final void writeTo(final PropertyRemapper remapper) {
        super.writeTo(remapper);
        // -1 is the unset value from the constructor, and it is left as it is instead of being
        // passed to mapFontIndex.
        if (index != -1) {
            index = remapper.mapFontIndex(index);
        }
        remapper.remapProperties(properties2);
    }

    public final void setIndex(final int i) {
        index = i;
    }

    public final void setProperties(PropertySet2 propertyset) {
        properties2 = propertyset;
    }
}

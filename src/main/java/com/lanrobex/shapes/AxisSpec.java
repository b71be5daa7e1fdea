/*
 * Holds legend-style settings: a position, per-index entry styles, a layout and a title value. The
 * nested builder copies its fields into a new instance on each build, so built specs share the
 * builder's entries list reference. Readers get Right when no position is set and look styles up
 * by index.
 */
package com.lanrobex.shapes;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

public final class AxisSpec {

    EnumValue<LegendPosition> position;

    // index specific styles
    List<IndexedOption> entries;

    public ChartProperties layout;

    public BooleanValue title;

    public final LegendPosition getPosition() {
        return position != null ? position.getValue() : LegendPosition.Right;
    }

    /**
     * Finds the style of the entry with the specified index.
     */
    @Nullable
    public final PropertyRegistry findStyle(int index) {
        // Both a missing entries list and an index with no match yield null. When several entries
        // share an index, the first in list order wins.
        if (entries == null) return null;
        Iterator<IndexedOption> iterator = entries.iterator();
        while (iterator.hasNext()) {
            IndexedOption option = iterator.next();
            if (option.index == index) {
                return option.style;
            }
        }
        return null;
    }

    public static final class AxisSpecBuilder {

        public EnumValue<LegendPosition> position;
        public List<IndexedOption> entries;
        private BooleanValue title;
        public ChartProperties layout;

        public final AxisSpec build() {
            AxisSpec spec = new AxisSpec();
            spec.position = position;
            spec.entries = entries;
            spec.layout = layout;
            spec.title = title;
            return spec;
        }
    }
}

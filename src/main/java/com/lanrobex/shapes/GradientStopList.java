package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class GradientStopList extends ColorNode {

    public List<GradientStopEntry> stops;

    public GradientStopList() {
        stops = new ArrayList<GradientStopEntry>();
    }

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

    /**
     * Every child goes to children in order. Only GradientStopEntry instances are also appended to
     * stops, so stops is a filtered subset.
     */
    public final void addChild(ColorNode child) {
        children.add(child);
        if (GradientStopEntry.class.isInstance(child)) {
            stops.add((GradientStopEntry) child);
        }
    }

}

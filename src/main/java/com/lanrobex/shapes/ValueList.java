/*
 * Holds SequenceNode items and an EnumValue owner; the two-argument constructor keeps the caller's
 * list itself, not a copy.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public final class ValueList {

    public ValueList() {
        this.items = new ArrayList<SequenceNode>();
    }

    public ValueList(EnumValue owner, List<SequenceNode> terms) {
        this.owner = owner;
        this.items = terms;
    }

    public List<SequenceNode> items;
    private EnumValue owner;
}

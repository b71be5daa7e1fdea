/*
 * Collects TextValue entries in insertion order and holds one PropertyRegistry context; both
 * fields are public, so callers may also replace them directly.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public final class Batch {

    public Batch() {
        this.entries = new ArrayList<TextValue>();
    }

    public final void addEntry(TextValue value) {
        this.entries.add(value);
    }

    public final void setContext(PropertyRegistry registry) {
        this.context = registry;
    }

    public List<TextValue> entries;
    public PropertyRegistry context;
}

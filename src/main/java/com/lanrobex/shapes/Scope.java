/*
 * Maps names to Property2 values in a HashMap, where binding a name again replaces its earlier
 * value, and keeps a PropertyRegistry context; NameLookup.lookup can search these bindings.
 */
package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.Map;

public final class Scope {

    public Scope() {
        this.bindings = new HashMap<String, Property2>();
    }

    public final void bind(String string, Property2 property) {
        final Map<String, Property2> map = this.bindings;
        map.put(string, property);
    }

    public final void setContext(PropertyRegistry registry) {
        this.context = registry;
    }

    public Map<String, Property2> bindings;
    public PropertyRegistry context;
}

/*
 * Holds a public SequenceNode term and IntValue2 function, each also settable, plus a private
 * PropertyRegistry context that only setContext writes.
 */
package com.lanrobex.shapes;

public final class MathArgument {

    public MathArgument() {
    }

    public final void setContext(PropertyRegistry registry) {
        this.context = registry;
    }

    public final void setTerm(SequenceNode t) {
        this.term = t;
    }

    public final void setFunction(IntValue2 f) {
        this.function = f;
    }

    private PropertyRegistry context;
    public SequenceNode term;
    public IntValue2 function;
}

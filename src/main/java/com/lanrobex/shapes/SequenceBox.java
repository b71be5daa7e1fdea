/*
 * Turns a sequence of parsed items into child boxes, one per recognised item, kept in the
 * sequence's order. The constructor builds the children and then resets, and drawing is handed to
 * the shared base-class routine. Nested sequences inside delimiters, groups and other constructs
 * come back here through their own SequenceBox children, so this class is the dispatch point for
 * every kind of item those boxes can hold.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * Lays out each element of a sequence as its own child box.
 */
public final class SequenceBox extends MathLayoutBox {
    /**
     * Held so that addChildren can walk its items once during construction.
     */
    private SequenceNode sequence;

    public SequenceBox(final SequenceNode sequence,
                       final ScalableUnitConverter unitConverter,
                       final ColorSource colorSource, final int level,
                       final LimitMode argType) {
        super(unitConverter, colorSource, level, argType);
        this.sequence = sequence;
        addChildren();
        reset();
    }

    /**
     * Each item is matched by runtime type against an ordered chain of isInstance tests, and the
     * first match picks the box class. If one of these types extended another, the earlier test
     * would claim its instances, so reordering the chain can change which box an item gets. An
     * item of a type not listed produces no child and is passed over without any error. Every box
     * gets the same context, style, level and argType as this one.
     */
    private void addChildren() {
        for (NameLookup e : sequence.items) {
            if (MathAccent.class.isInstance(e)) {
                MathAccent c = (MathAccent) e;
                addChild(new AccentBox(c, context, style, level, argType));
            } else if (BarProperties.class.isInstance(e)) {
                BarProperties r = (BarProperties) e;
                addChild(new BarBox(r, context, style, level, argType));
            } else if (FunctionNode.class.isInstance(e)) {
                FunctionNode c = (FunctionNode) e;
                addChild(new FunctionBox(c, context, style, level, argType));
            } else if (BorderBoxProperties.class.isInstance(e)) {
                BorderBoxProperties b = (BorderBoxProperties) e;
                addChild(new BorderedBox(b, context, style, level, argType));
            } else if (DelimiterProperties.class.isInstance(e)) {
                DelimiterProperties d = (DelimiterProperties) e;
                addChild(new FencedBox(d, context, style, level, argType));
            } else if (GroupProperties.class.isInstance(e)) {
                GroupProperties g = (GroupProperties) e;
                addChild(new GroupBox(g, context, style, level, argType));
            } else if (FractionProperties.class.isInstance(e)) {
                FractionProperties f = (FractionProperties) e;
                addChild(new FractionBox(f, context, style, level, argType));
            } else if (StackedPairNode.class.isInstance(e)) {
                StackedPairNode x = (StackedPairNode) e;
                addChild(new StackedPairBox(x, context, style, level, argType));
            } else if (GroupCharProperties.class.isInstance(e)) {
                GroupCharProperties g = (GroupCharProperties) e;
                addChild(new ArrowAccentBox(g, context, style, level, argType));
            } else if (LimitProps.class.isInstance(e)) {
                LimitProps l = (LimitProps) e;
                addChild(new LimitBox(l, context, style, level, argType));
            } else if (GappedLimitProps.class.isInstance(e)) {
                GappedLimitProps g = (GappedLimitProps) e;
                addChild(new GappedLimitBox(g, context, style, level, argType));
            } else if (MatrixProperties.class.isInstance(e)) {
                MatrixProperties n = (MatrixProperties) e;
                addChild(new MatrixBox(n, context, style, level, argType));
            } else if (NaryNode.class.isInstance(e)) {
                NaryNode ie = (NaryNode) e;
                addChild(new NaryBox(ie, context, style, level, argType));
            } else if (EquationArrayNode.class.isInstance(e)) {
                EquationArrayNode ln = (EquationArrayNode) e;
                addChild(new EquationArrayBox(ln, context, style, level, argType));
            } else if (RadicalNode.class.isInstance(e)) {
                RadicalNode d = (RadicalNode) e;
                addChild(new RootBox(d, context, style, level, argType));
            } else if (SubSupScriptNode.class.isInstance(e)) {
                SubSupScriptNode n = (SubSupScriptNode) e;
                addChild(new SubSupScriptBox(n, context, style, level, argType));
            } else if (SubScriptNode.class.isInstance(e)) {
                SubScriptNode node = (SubScriptNode) e;
                addChild(new SubScriptBox(node, context, style, level, argType));
            } else if (PreScriptNode.class.isInstance(e)) {
                PreScriptNode node = (PreScriptNode) e;
                addChild(new SupSubScriptBox(node, context, style, level, argType));
            } else if (SupScriptNode.class.isInstance(e)) {
                SupScriptNode node = (SupScriptNode) e;
                addChild(new SupScriptBox(node, context, style, level, argType));
            } else if (MathRunNode.class.isInstance(e)) {
                MathRunNode node = (MathRunNode) e;
                addChild(new TextBox(node, context, style, level, argType));
            }
        }
    }

    /**
     * Rendering of the children at their offsets is left to the base class.
     */
    @Override
    public final void draw(final float x, final float y, final Canvas c) {
        super.draw(x, y, c);
    }

}

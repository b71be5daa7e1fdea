/*
 * Keeps an ordered list of child shapes plus a fill, a position type and hidden and locked flags
 * for the group. The builder screens each child through isGroup and validateChild, and buildGroup
 * copies the collected children into the new shape's own list. childIterator then walks that list
 * in insertion order. Subclass builders choose the group class through createGroup and may accept
 * more children by overriding validateChild.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A shape that holds an ordered list of child shapes.
 */
public class GroupShape extends Shape {

    /**
     * Returns false whatever the bounds, so adding a GroupShape to a group builder never triggers
     * validateChild.
     */
    @Override
    public final boolean isGroup() {
        return false;
    }

    protected GroupShape(DocumentContext2 parent, CompositeKey id, String name) {
        super(parent, id, name);
    }

    protected @Nonnull List<Shape> children = new ArrayList<Shape>();

    protected @Nullable ComplexValue fill;

    protected ColorMode positionType;
    private boolean groupHidden;
    private boolean groupLocked;

    public final ListIterator<Shape> childIterator() {
        return children.listIterator();
    }

    public static class Builder extends Shape.Builder {

        public Builder(CompositeKey id, String name) {
            super(id, name);
        }

        public boolean groupHidden = false;

        public boolean groupLocked = false;
        private List<Shape> children = new ArrayList<Shape>();
        public ComplexValue fill;
        public ColorMode positionType;

        /**
         * A child whose isGroup() is true, which for a plain Shape means its bounds were set, goes
         * through validateChild first. In this class that throws IllegalStateException, and the
         * child is not added.
         */
        public final GroupShape.Builder addChild(Shape value) {
            if (value.isGroup()) {
                validateChild();
            }

            this.children.add(value);
            return this;
        }

        protected void validateChild() {
            throw new IllegalStateException();
        }

        protected GroupShape createGroup(DocumentContext2 parent, CompositeKey id, String name) {
            return new GroupShape(parent, id, name);
        }

        public final GroupShape buildGroup(DocumentContext2 parent) {
            GroupShape result = (GroupShape) super.build(parent);
            result.groupHidden = groupHidden;
            result.groupLocked = groupLocked;
            // The children go into the new shape's own list, so later addChild calls on this
            // builder leave shapes already built unchanged.
            result.children.addAll(this.children);
            result.fill = this.fill;
            result.positionType = this.positionType;
            return result;
        }

        @Nonnull
        public static GroupShape.Builder placeholder() {
            throw new IllegalStateException("GroupShape is a placeHolder??");
        }

        @Override
        protected final Shape createShape(DocumentContext2 parent, CompositeKey id, String name) {
            return createGroup(parent, id, name);
        }

        @Override
        public final Shape build(DocumentContext2 parent) {
            return buildGroup(parent);
        }

        /**
         * Always throws IllegalStateException through placeholder(), so a group built here never
         * has bounds.
         */
        @Override
        public final Shape.Builder setBounds(PropertyBag bounds) {
            return placeholder();
        }
    }

}

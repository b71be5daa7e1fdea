/*
 * Text shape that keeps its characters in an AppendableText and its paragraph and span properties
 * in two IndexedMaps keyed by text position, and answers the ElementPropertySource queries from
 * them. getSpanCount, getSpanLength and getProperties each pick the map by PropertyType2 and
 * reject any other type. Default body and span properties and flagA come from the builder after
 * the AutoShape fields are applied.
 */
package com.lanrobex.shapes;

import java.io.IOException;

import javax.annotation.Nonnull;

/**
 * A shape holding text with paragraph and span properties.
 */
public class TextBoxShape extends AutoShape implements ElementPropertySource {
    /**
     * getParagraphProps and getSpanProps return these two; the builder's instances replace them on
     * build.
     */
    protected BodyProperties defaultValues = new BodyProperties();
    protected Defaults defaults = new Defaults();

    protected boolean flagA;

    protected IndexedMap<PropertySet3> paragraphList;

    protected IndexedMap<PropertyRegistry> spanList;
    protected AppendableText text;
    protected PathGeometry textMeasure;

    /**
     * The TextTree is named after the id, and an IOException is rethrown unchecked, so
     * construction either fails or leaves text and both property maps in place.
     */
    public TextBoxShape(DocumentContext2 parent, CompositeKey id, String name) {
        super(parent, id, name);
        try {
            this.text = new TextTree(id.toString(), true);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        this.paragraphList = new SortedIntMultiMap<>();
        this.spanList = new SortedIntMultiMap<>();
        this.textMeasure = new PathGeometry();
    }

    public final @Nonnull BodyProperties getParagraphProps() {
        return this.defaultValues;
    }

    public final @Nonnull Defaults getSpanProps() {
        return this.defaults;
    }

    public final @Nonnull IndexedMap<PropertySet3> getParagraphList() {
        return this.paragraphList;
    }

    public final IndexedMap<PropertyRegistry> getSpanList() {
        return this.spanList;
    }

    public final AppendableText getText() {
        return this.text;
    }

    public final PathGeometry getTextMeasure() {
        return this.textMeasure;
    }

    public final int getTextLength() {
        return this.text.size();
    }

    /**
     * Returns one more than the index previousIndexFrom reports for pos in the chosen map, for
     * example 4 when that index is 3. Types other than span and paragraph throw
     * IllegalArgumentException.
     */
    @Override
    public final int getSpanCount(int pos, PropertyType2 type) {
        int offset;
        switch (type) {
            case SpanProperties: {
                offset = spanList.previousIndexFrom(pos);
                break;
            }
            case ParagraphProperties: {
                offset = paragraphList.previousIndexFrom(pos);
                break;
            }
            default: {
                throw new IllegalArgumentException("Such ElementPropertiesType:" + type + "isn't supported.");
            }
        }
        return offset + 1;
    }

    /**
     * The length runs from pos through the next index nextIndexFrom finds, so pos 3 and next 7
     * give 5. A negative next means no later entry, and the length runs to the end of the text, so
     * size 10 and pos 3 give 7.
     */
    @Override
    public final int getSpanLength(int pos, PropertyType2 type) {
        int ret;
        switch (type) {
            case SpanProperties: {
                int next = spanList.nextIndexFrom(pos);
                if (next < 0) {
                    ret = text.size() - pos;
                } else {
                    ret = next + 1 - pos;
                }
                break;
            }
            case ParagraphProperties: {
                int next = paragraphList.nextIndexFrom(pos);
                if (next < 0) {
                    ret = text.size() - pos;
                } else {
                    ret = next + 1 - pos;
                }
                break;
            }
            default: {
                throw new IllegalArgumentException("Such ElementPropertiesType:" + type + "isn't supported.");
            }
        }
        return ret;
    }

    /**
     * Reads the chosen map's entry at pos with getAt; unsupported types throw
     * IllegalArgumentException.
     */
    @Override
    public final StyleBase getProperties(int pos, PropertyType2 type) {
        StyleBase ret;
        switch (type) {
            case SpanProperties: {
                ret = spanList.getAt(pos);
                break;
            }
            case ParagraphProperties: {
                ret = paragraphList.getAt(pos);
                break;
            }
            default: {
                throw new IllegalArgumentException("Such ElementPropertiesType:" + type + "isn't supported.");
            }
        }
        return ret;
    }

    @Override
    public final CharSequence getText(int fromSpan, int length) {
        return text.subText(fromSpan, length);
    }

    public static final class Builder extends AutoShape.Builder {
        public Builder(CompositeKey id, String name) {
            super(id, name);
        }

        /**
         * Defaults to true, so a shape built without setLockTextEdit has flagA set.
         */
        private boolean flagA = true;
        public BodyProperties defaultValues = new BodyProperties();
        public Defaults defaults = new Defaults();

        /** Stores the inverse of the given value. */
        @Nonnull
        public final Builder setLockTextEdit(boolean value) {
            this.flagA = !value;
            return this;
        }

        /**
         * The cast holds because createShape returns a TextBoxShape; flagA, defaultValues and
         * defaults are then copied by reference after the AutoShape fields.
         */
        public final TextBoxShape buildTextBox(DocumentContext2 parent) {
            TextBoxShape result = (TextBoxShape) super.buildAutoShape(parent);
            result.flagA = this.flagA;
            result.defaultValues = this.defaultValues;
            result.defaults = this.defaults;
            return result;
        }

        @Override
        protected final TextBoxShape createShape(DocumentContext2 parent, CompositeKey id, String name) {
            return new TextBoxShape(parent, id, name);
        }

        /**
         * AutoShape.Builder.build is final and calls this, so every build of a text box goes
         * through buildTextBox.
         */
        @Override
        public final AutoShape buildAutoShape(DocumentContext2 parent) {
            return buildTextBox(parent);
        }
    }
}

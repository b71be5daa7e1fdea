/*
 * Holds a shape node's attributes as nullable public fields and routes each child passed to
 * addChild into a typed slot. addChild first appends the child to the private children list, which
 * keeps every child in arrival order. It then tests the child's runtime type against a fixed chain
 * of classes and stores it in the field for the first class it matches, and it sorts border edges
 * into four fields by their name. Children of other types are kept only in children. The class is
 * marked not thread-safe because addChild changes both the list and the fields without locking.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class VmlRoundRect extends ColorNode {
    @Nullable
    public String styleId;

    @Nullable
    public String name;

    @Nullable
    public String basedOn;

    @Nullable
    public String nextStyle;

    @Nullable
    public String fontFamily;

    @Nullable
    public String fontSize;

    @Nullable
    public String fontColor;

    @Nullable
    public String highlight;

    @Nullable
    public String underline;

    @Nullable
    public String strike;

    @Nullable
    public String bold;

    @Nullable
    public String italic;

    @Nullable
    public String caps;

    @Nullable
    public BigInteger width;

    @Nullable
    public String height;

    @Nullable
    public String spacingBefore;

    @Nullable
    public String spacingAfter;

    @Nullable
    public String lineSpacing;

    @Nullable
    public String indentLeft;

    @Nullable
    public String indentRight;

    @Nullable
    public String indentFirst;

    @Nullable
    public Float opacity;

    /**
     * Starts as whatever the shared AttributeValues instance returns for the key "left", looked up
     * once for each new object; layoutType and lineStyle below start the same way with their own
     * keys, and every other attribute starts null.
     */
    @Nullable
    public String alignment = AttributeValues.instance.get("left");

    @Nullable
    public String verticalAlign;

    @Nullable
    public String textDirection;

    @Nullable
    public String wrapMode;

    @Nullable
    public String shadingPattern;

    @Nullable
    public String shadingColor;

    @Nullable
    public String marginTop;

    @Nullable
    public String marginBottom;

    @Nullable
    public BigInteger marginLeft;

    @Nullable
    public BigInteger marginRight;

    @Nullable
    public BigInteger gridSpan;

    @Nullable
    public String layoutType = AttributeValues.instance.get("custom");

    @Nullable
    public String hMerge;

    @Nullable
    public String vMerge;

    @Nullable
    public String tcFitText;

    @Nullable
    public String noWrap;

    @Nullable
    public String hideMark;

    @Nullable
    public String keepNext;

    @Nullable
    public String keepLines;

    @Nullable
    public String pageBreakBefore;

    @Nullable
    public Float lineMultiplier;

    @Nullable
    public String lineStyle = AttributeValues.instance.get("straight");

    @Nullable
    public String lineWidth;

    @Nullable
    public String lineColor;

    @Nullable
    public String lineSpace;

    @Nullable
    public String tabStops;

    @Nullable
    public String tabLeader;

    @Nullable
    public String tabAlign;

    @Nullable
    public String outlineLevel;

    @Nullable
    public String numId;

    @Nullable
    public String ilvl;

    @Nullable
    public String bookmarkName;

    @Nullable
    public String hyperlinkTarget;

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

    /**
     * Set only by addChild and null until a matching child arrives; each typed child field down to
     * paragraphMarkProps follows the same rule, and a later child of the same type replaces the
     * earlier reference while children keeps both.
     */
    public VmlPath columnProps;

    public VmlFormulas textStyleProps;

    public VmlHandles shadingProps;

    public VmlFill fontProps;

    public VmlStroke borderSetProps;

    public VmlShadow tabProps;

    public VmlTextBox shadingFlagProps;

    public VmlTextPath frameProps;

    public ImageData tableProps;

    public VmlSkew spacingProps;

    public ExtrusionNode indentProps;

    public VmlCallout numberingProps;

    public VmlLock shadingFlagsProps;

    public VmlClipPath breakProps;

    public VmlSignatureLine sectionProps;

    public LayoutElement wrapProps;

    public ShapeAnchor vAlignProps;

    public BorderEdge leftEdge;

    public BorderEdge topEdge;

    public BorderEdge rightEdge;

    public BorderEdge bottomEdge;

    public PictureFormat2 pictureProps;

    public VmlTextData paragraphMarkProps;

    /**
     * Appends the child before any type test, so even a child that fits no branch, or whose edge
     * name matches nothing, stays in children. Example: adding a VmlFill and then a second VmlFill
     * leaves both in children and fontProps pointing at the second.
     */
    public final void addChild(ColorNode child) {
        children.add(child);

        // The branches are tested in this order and only the first match runs, so a child that is
        // an instance of two listed classes, for example through subclassing, fills only the
        // earlier field.
        if (VmlPath.class.isInstance(child))
            columnProps = (VmlPath) child;
        else if (VmlFormulas.class.isInstance(child))
            textStyleProps = (VmlFormulas) child;
        else if (VmlHandles.class.isInstance(child))
            shadingProps = (VmlHandles) child;
        else if (VmlFill.class.isInstance(child))
            fontProps = (VmlFill) child;
        else if (VmlStroke.class.isInstance(child))
            borderSetProps = (VmlStroke) child;
        else if (VmlShadow.class.isInstance(child))
            tabProps = (VmlShadow) child;
        else if (VmlTextBox.class.isInstance(child))
            shadingFlagProps = (VmlTextBox) child;
        else if (VmlTextPath.class.isInstance(child))
            frameProps = (VmlTextPath) child;
        else if (ImageData.class.isInstance(child))
            tableProps = (ImageData) child;
        else if (VmlSkew.class.isInstance(child))
            spacingProps = (VmlSkew) child;
        else if (ExtrusionNode.class.isInstance(child))
            indentProps = (ExtrusionNode) child;
        else if (VmlCallout.class.isInstance(child))
            numberingProps = (VmlCallout) child;
        else if (VmlLock.class.isInstance(child))
            shadingFlagsProps = (VmlLock) child;
        else if (VmlClipPath.class.isInstance(child))
            breakProps = (VmlClipPath) child;
        else if (VmlSignatureLine.class.isInstance(child))
            sectionProps = (VmlSignatureLine) child;
        else if (LayoutElement.class.isInstance(child))
            wrapProps = (LayoutElement) child;
        else if (ShapeAnchor.class.isInstance(child))
            vAlignProps = (ShapeAnchor) child;
        else if (BorderEdge.class.isInstance(child)) {
            // edges are told apart by their name
            final BorderEdge edge = (BorderEdge) child, filter = edge;
            // Only a name equal to one of the four literals sets a field; a BorderEdge named
            // "borderTop" or "border-left" sets no edge. A null name throws NullPointerException
            // here, after the child has already been added to children.
            if (edge.name.compareTo("borderleft") == 0)
                leftEdge = filter;
            else if (filter.name.compareTo("bordertop") == 0)
                topEdge = filter;
            else if (filter.name.compareTo("borderright") == 0)
                rightEdge = filter;
            else if (filter.name.compareTo("borderbottom") == 0)
                bottomEdge = filter;
        }
        else if (PictureFormat2.class.isInstance(child))
            pictureProps = (PictureFormat2) child;
        else if (VmlTextData.class.isInstance(child))
            paragraphMarkProps = (VmlTextData) child;
    }
}

/*
 * Holds a shape type's nullable attributes, among them a tableStyle string, and collects its child
 * nodes. addChild keeps every child in the private children list in the order given. It then
 * places the child in the typed field of the first class it matches in a fixed isInstance chain
 * that ends with VmlComplex, and it splits BorderEdge children by name into four edge fields.
 * Children that match no class are kept only in children. The class is marked not thread-safe
 * because addChild writes the list and the fields without locking.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class VmlShapeType extends ColorNode {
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
     * Unlike the same field in VmlShapeNode and VmlRoundRect, alignment has no initializer here,
     * and neither do layoutType and lineStyle, so every attribute of a new VmlShapeType is null
     * until set.
     */
    @Nullable
    public String alignment;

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
    public String layoutType;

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
    public String lineStyle;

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

    /**
     * tableStyle is a caller-set string; addChild never touches it or any other attribute field.
     */
    @Nullable
    public String tableStyle;

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

    /**
     * Typed child fields such as this one are written only by addChild and hold the most recent
     * child of their class, or null if none has been added.
     */
    public VmlPath columnFormat;

    public VmlFormulas bordersProps;

    public VmlHandles shadingFormat;

    public VmlFill fillSpec;

    public VmlStroke borderSet;

    public VmlShadow marginsElement;

    public VmlTextBox listFormat;

    public VmlTextPath cellSpacing;

    public ImageData imageData;

    public VmlSkew cnfStyle;

    public ExtrusionNode textProperties;

    public VmlCallout numberingFormat;

    public VmlLock shadingFlags;

    public VmlClipPath breakFormat;

    public VmlSignatureLine hideMarkElement;

    public LayoutElement layoutElement;

    public ShapeAnchor shapeAnchor;

    public BorderEdge leftEdge;

    public BorderEdge topEdge;

    public BorderEdge rightEdge;

    public BorderEdge bottomEdge;

    public PictureFormat2 pictureFormat;

    public VmlTextData columnSpan;

    public VmlComplex cellMargin;

    /**
     * Because the child is added to children before the type checks, a BorderEdge whose null name
     * throws below is still left in children. Example: adding a VmlStroke and then a LayoutElement
     * gives two children, with borderSet set to the stroke and layoutElement to the element.
     */
    public final void addChild(ColorNode child) {
        children.add(child);

        // Only the first matching branch runs, so a child that is an instance of two tested
        // classes fills just the earlier field; VmlComplex, tested last, is reached only when
        // nothing above matches.
        if (VmlPath.class.isInstance(child))
            columnFormat = (VmlPath) child;
        else if (VmlFormulas.class.isInstance(child))
            bordersProps = (VmlFormulas) child;
        else if (VmlHandles.class.isInstance(child))
            shadingFormat = (VmlHandles) child;
        else if (VmlFill.class.isInstance(child))
            fillSpec = (VmlFill) child;
        else if (VmlStroke.class.isInstance(child))
            borderSet = (VmlStroke) child;
        else if (VmlShadow.class.isInstance(child))
            marginsElement = (VmlShadow) child;
        else if (VmlTextBox.class.isInstance(child))
            listFormat = (VmlTextBox) child;
        else if (VmlTextPath.class.isInstance(child))
            cellSpacing = (VmlTextPath) child;
        else if (ImageData.class.isInstance(child))
            imageData = (ImageData) child;
        else if (VmlSkew.class.isInstance(child))
            cnfStyle = (VmlSkew) child;
        else if (ExtrusionNode.class.isInstance(child))
            textProperties = (ExtrusionNode) child;
        else if (VmlCallout.class.isInstance(child))
            numberingFormat = (VmlCallout) child;
        else if (VmlLock.class.isInstance(child))
            shadingFlags = (VmlLock) child;
        else if (VmlClipPath.class.isInstance(child))
            breakFormat = (VmlClipPath) child;
        else if (VmlSignatureLine.class.isInstance(child))
            hideMarkElement = (VmlSignatureLine) child;
        else if (LayoutElement.class.isInstance(child))
            layoutElement = (LayoutElement) child;
        else if (ShapeAnchor.class.isInstance(child))
            shapeAnchor = (ShapeAnchor) child;
        else if (BorderEdge.class.isInstance(child)) {
            // edges are told apart by their name
            final BorderEdge edge = (BorderEdge) child, filter = edge;
            // Exact string matches on the edge name pick the field: "borderleft" sets leftEdge,
            // "borderbottom" sets bottomEdge, and any other name leaves all four edges as they
            // were.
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
            pictureFormat = (PictureFormat2) child;
        else if (VmlTextData.class.isInstance(child))
            columnSpan = (VmlTextData) child;
        else if (VmlComplex.class.isInstance(child))
            cellMargin = (VmlComplex) child;
    }
}

/*
 * Node that stores each added child in order and also files it into the one typed public field
 * that matches its runtime class. This gives callers direct access to the fill, outline, effects,
 * transform and other parts. The three string attributes start from values produced by the shared
 * default parser. Children that match no listed type stay reachable only through the private
 * children list.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class BlipNode extends ColorNode {

    /**
     * The initial value is whatever the shared default parser returns for empty text; link below
     * starts the same way.
     */
    @Nullable
    public String embed = AttributeValues.defaultParser
            .parse("");

    @Nullable
    public String link = AttributeValues.defaultParser
            .parse("");

    /**
     * Unlike embed and link, cstate starts from the parser's result for the text "none".
     */
    @Nullable
    public String cstate = AttributeValues.defaultParser
            .parse("none");

    public BorderNode fill;

    public FillNode outline;

    public ShadowNode geometry;

    public OutlineNode shadow;

    public TextBodyNode textBody;

    public AlphaModFixNode effects;

    public Scene3DNode scene3d;

    public Shape3DNode shape3d;

    public TransformNode transform;

    public ColorNode color;

    public LineNode lineStyle;

    public ListNode listStyle;

    public TextNode textStyle;

    public NodeBase nodeBase;

    public ConnectorNode connector;

    public MediaNode media;

    public PictureNode picture;

    public ExtensionListNode ole;

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

    /**
     * If a later child has the same type as an earlier one, it replaces the earlier one in the
     * field, and the earlier child remains only in children.
     */
    public final void addChild(ColorNode child) {
        children.add(child);
        // The checks run top to bottom and return on the first match. A child that is an instance
        // of several listed types is therefore stored only in the first matching field, so
        // reordering these blocks changes where such a child lands.
        if (BorderNode.class.isInstance(child)) {
            fill = (BorderNode) child;
            return;
        }
        if (FillNode.class.isInstance(child)) {
            outline = (FillNode) child;
            return;
        }
        if (ShadowNode.class.isInstance(child)) {
            geometry = (ShadowNode) child;
            return;
        }
        if (OutlineNode.class.isInstance(child)) {
            shadow = (OutlineNode) child;
            return;
        }
        if (TextBodyNode.class.isInstance(child)) {
            textBody = (TextBodyNode) child;
            return;
        }
        if (AlphaModFixNode.class.isInstance(child)) {
            effects = (AlphaModFixNode) child;
            return;
        }
        if (Scene3DNode.class.isInstance(child)) {
            scene3d = (Scene3DNode) child;
            return;
        }
        if (Shape3DNode.class.isInstance(child)) {
            shape3d = (Shape3DNode) child;
            return;
        }
        if (TransformNode.class.isInstance(child)) {
            transform = (TransformNode) child;
            return;
        }
        // Every argument is a ColorNode, so an isInstance test here would catch any child that
        // reached this point. The exact class comparison matches only plain ColorNode objects and
        // lets subclasses fall through to the later checks.
        if (child.getClass() == ColorNode.class) {
            color = (ColorNode) child;
            return;
        }
        if (LineNode.class.isInstance(child)) {
            lineStyle = (LineNode) child;
            return;
        }
        if (ListNode.class.isInstance(child)) {
            listStyle = (ListNode) child;
            return;
        }
        if (TextNode.class.isInstance(child)) {
            textStyle = (TextNode) child;
            return;
        }
        if (NodeBase.class.isInstance(child)) {
            nodeBase = (NodeBase) child;
            return;
        }
        if (ConnectorNode.class.isInstance(child)) {
            connector = (ConnectorNode) child;
            return;
        }
        if (MediaNode.class.isInstance(child)) {
            media = (MediaNode) child;
            return;
        }
        if (PictureNode.class.isInstance(child)) {
            picture = (PictureNode) child;
            return;
        }
        if (ExtensionListNode.class.isInstance(child)) {
            ole = (ExtensionListNode) child;
            return;
        }
    }

}

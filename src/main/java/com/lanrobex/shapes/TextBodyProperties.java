package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies all of the text formatting for a single shape's text
 * body properties. Attributes that are not present keep their field defaults.
 */
public final class TextBodyProperties extends ElementHandler {

    /**
     * <b>Optional</b>
     * <p>
     * Rotation which is to be applied to the extruded text within this body
     * during rendering.
     */
    public int rotation;

    /**
     * <b>Optional</b>
     * <p>
     * Specifies whether the spacing before the first and after the last
     * paragraph is to be respected.
     */
    public boolean spaceFirstLastParagraph;

    /**
     * <b>Optional</b>
     * <p>
     * Specifies how text that is too tall for the body overflows vertically.
     */
    public String verticalOverflow;

    /**
     * <b>Optional</b>
     * <p>
     * If text within the body is too large to fit within the body then should
     * the text be clipped if it expands outside the parent shape.
     */
    public String horizontalOverflow;

    /**
     * <b>Optional</b>
     * <p>
     * Specifies the vertical orientation for paragraphs in this text body.
     */
    public String vertical;

    /**
     * <b>Optional</b>
     * <p>
     * Specifies how the text within the parent body should wrap within the
     * given shape.
     */
    public String wrap;

    /**
     * <b>Optional</b>
     * <p>
     * Specifies the left inset of the text within this body.
     */
    public Integer leftInset;

    /**
     * <b>Optional</b>
     * <p>
     * Specifies the top inset of the text within this body.
     */
    public Integer topInset;

    /**
     * <b>Optional</b>
     * <p>
     * Specifies the right inset of the text within this body.
     */
    public Integer rightInset;

    /**
     * <b>Optional</b>
     * <p>
     * Specifies the bottom inset of the text within this body.
     */
    public Integer bottomInset;

    /**
     * <b>Optional</b>
     * <p>
     * Specifies the number of columns within which the text should be placed.
     */
    public int columnCount;

    /**
     * <b>Optional</b>
     * <p>
     * Specifies the width which is to be used between columns within the text
     * area.
     */
    public int columnSpacing;

    /**
     * <b>Optional</b>
     * <p>
     * Specifies whether text is non-latin then automatically invert the order
     * of the columns to accomodate right-to-left text.
     */
    public boolean rightToLeftColumns;

    /**
     * <b>Optional</b>
     * <p>
     * Specifies whether this text body came from word art text originally. This
     * attribute is to be preserved to ensure that the user only has to regard
     * this shape as word art once since it could either be a text shape or in
     * fact word art geometry. If this attribute is present and TRUE and the
     * parent text body contains a single paragraph of text in one run then this
     * shape is word art.
     */
    public boolean fromWordArt;

    /**
     * <b>Optional</b>
     * <p>
     * Specifies text anchoring behavior within this text body.
     */
    public String anchor;

    /**
     * <b>Optional</b>
     * <p>
     * Specifies whether the text within this body should be centered within the
     * rendered shape or not.
     */
    public boolean anchorCenter;

    /**
     * <b>Optional</b>
     * <p>
     * Specifies whether the text is forced to be rendered anti-aliased.
     */
    public boolean forceAntiAlias;

    /**
     * <b>Optional</b>
     * <p>
     * Specifies whether the text stays upright regardless of the shape's
     * rotation.
     */
    public boolean upright = false;

    /**
     * <b>Optional</b>
     * <p>
     * Specifies whether the line spacing of older versions is to be used.
     */
    public boolean compatLineSpacing;

    /**
     * <b>Optional</b>
     * <p>
     * This element specifies the 3D appearance of the text body. This
     * corresponds to scene3d in the DrawingML namespace.
     */
    public Scene3d scene3d;

    /**
     * <b>Optional</b>
     * <p>
     * This element specifies the 3-D properties of the shape that will be
     * extruded.
     */
    public Sp3d sp3d;

    /**
     * <b>Optional</b>
     * <p>
     * This element specifies that the text is kept flat within a 3D scene.
     */
    public FlatText flatText;

    /**
     * <b>Optional</b>
     * <p>
     * This choice element specifies the type of fit which is to be applied to
     * the shape text.
     */
    public TextShapeAutofit spAutoFit;

    /**
     * <b>Optional</b>
     * <p>
     * This choice element specifies the type of fit which is to be applied to
     * the shape text.
     */
    public NoAutofit noAutofit;

    /**
     * <b>Optional</b>
     * <p>
     * This choice element specifies the type of fit which is to be applied to
     * the shape text.
     */
    public NormAutofit normAutofit;

    /**
     * <b>Optional</b>
     * <p>
     * This choice element specifies that the text within this body shall be
     * prerendered with the given preset shape geometry for the text which is to
     * be rendered on top of each glyph.
     */
    public PrstTxWarp prstTxWarp;

    /**
     * <b>Optional</b>
     * <p>
     * List of extensions to this element.
     */
    public ExtensionList extLst;

    /**
     * Each attribute is applied only when present. Absent ones keep their field values: 0 or false
     * for primitives, null for strings and the Integer insets.
     */
    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
        String v;
        // rot must be a decimal integer. Any other text throws NumberFormatException out of this
        // method, not a SAXException.
        if ((v = attributes.getValue("rot")) != null) {
            this.rotation = Integer.parseInt(v);
        }
        // Flags accept "true" in any letter case, or "1", as true. Every other value, such as "0"
        // or "yes", gives false.
        if ((v = attributes.getValue("spcFirstLastPara")) != null) {
            this.spaceFirstLastParagraph = Boolean.parseBoolean(v)
                    || "1".equals(v);
        }
        // The overflow, vert, wrap and anchor values are stored as given. They are not checked
        // against a fixed set of names.
        if ((v = attributes.getValue("vertOverflow")) != null) {
            this.verticalOverflow = new String(v);
        }
        if ((v = attributes.getValue("horzOverflow")) != null) {
            this.horizontalOverflow = new String(v);
        }
        if ((v = attributes.getValue("vert")) != null) {
            this.vertical = new String(v);
        }
        if ((v = attributes.getValue("wrap")) != null) {
            this.wrap = new String(v);
        }
        // Insets are Integer rather than int, so null can mark an inset the element did not set,
        // as distinct from an explicit 0.
        if ((v = attributes.getValue("lIns")) != null) {
            this.leftInset = Integer.parseInt(v);
        }
        if ((v = attributes.getValue("tIns")) != null) {
            this.topInset = Integer.parseInt(v);
        }
        if ((v = attributes.getValue("rIns")) != null) {
            this.rightInset = Integer.parseInt(v);
        }
        if ((v = attributes.getValue("bIns")) != null) {
            this.bottomInset = Integer.parseInt(v);
        }
        // numCol and spcCol are ints, so an absent attribute and an explicit "0" both leave 0.
        if ((v = attributes.getValue("numCol")) != null) {
            this.columnCount = Integer.parseInt(v);
        }
        if ((v = attributes.getValue("spcCol")) != null) {
            this.columnSpacing = Integer.parseInt(v);
        }
        if ((v = attributes.getValue("rtlCol")) != null) {
            this.rightToLeftColumns = Boolean.parseBoolean(v)
                    || "1".equals(v);
        }
        if ((v = attributes.getValue("fromWordArt")) != null) {
            this.fromWordArt = Boolean.parseBoolean(v) || "1".equals(v);
        }
        if ((v = attributes.getValue("anchor")) != null) {
            this.anchor = new String(v);
        }
        if ((v = attributes.getValue("anchorCtr")) != null) {
            this.anchorCenter = Boolean.parseBoolean(v) || "1".equals(v);
        }
        if ((v = attributes.getValue("forceAA")) != null) {
            this.forceAntiAlias = Boolean.parseBoolean(v) || "1".equals(v);
        }
        // upright is false unless the attribute is present and reads as true.
        if ((v = attributes.getValue("upright")) != null) {
            this.upright = Boolean.parseBoolean(v) || "1".equals(v);
        }
        if ((v = attributes.getValue("compatLnSpc")) != null) {
            this.compatLineSpacing = Boolean.parseBoolean(v) || "1".equals(v);
        }
    }

    /**
     * A repeated child replaces the earlier one of the same name. noAutofit, normAutofit and
     * spAutoFit are separate fields, and nothing here keeps more than one of them from being set.
     * An unknown child name throws and aborts the parse.
     */
    @Override
    public final ElementHandler createChild(String qName) {
        if ("prstTxWarp".equals(qName)) {
            this.prstTxWarp = new PrstTxWarp();
            return this.prstTxWarp;
        } else if ("noAutofit".equals(qName)) {
            this.noAutofit = new NoAutofit();
            return this.noAutofit;
        } else if ("normAutofit".equals(qName)) {
            this.normAutofit = new NormAutofit();
            return this.normAutofit;
        } else if ("spAutoFit".equals(qName)) {
            this.spAutoFit = new TextShapeAutofit();
            return this.spAutoFit;
        } else if ("scene3d".equals(qName)) {
            this.scene3d = new Scene3d();
            return this.scene3d;
        } else if ("sp3d".equals(qName)) {
            this.sp3d = new Sp3d();
            return this.sp3d;
        } else if ("flatTx".equals(qName)) {
            this.flatText = new FlatText();
            return this.flatText;
        } else if ("extLst".equals(qName)) {
            this.extLst = new ExtensionList();
            return this.extLst;
        } else {
            throw new RuntimeException(
                    "Element 'CT_TextBodyProperties' sholdn't have child element '"
                            + qName + "'!");
        }
    }
}

/*
 * Writes one shape tree as VML markup wrapped in a pict element. processElement sends a text leaf
 * to writeShape and a group to writeGroup. writeGroup recurses into its children with nestedShape
 * set to true, so only the outermost call opens pict. writeShapeBody emits the attributes and
 * child elements that every leaf shares, and write adds the textbox with its inset. The part
 * stream is shared state: its count supplies the "_x0000_s" ids, and its name list records which
 * shape templates have already been emitted.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.List;

/**
 * ElementWriter implementation for writing VML shapes.
 */
public final class VmlPictWriter extends ElementWriter {

    /** shape */
    private ShapeBase shape;

    /**
     * default constructor
     *
     * @param fileName fileName
     * @param part part
     */
    private VmlPictWriter(byte[] fileName, PartStream part) {
        // Only reachable through the public constructor, which also supplies the shape.
        super(fileName, part);
    }

    /**
     * default constructor
     * @param fileName file name
     * @param part part
     * @param shape shape
     */
    public VmlPictWriter(byte[] fileName, PartStream part, ShapeBase shape) {
        this(fileName, part);
        this.shape = shape;
    }

    /**
     * Specific method that processes the part.
     * @param xmlOut xml writer
     */
    @Override
    public final void process(XmlWriter xmlOut) throws XmlParseException, IOException {
        // All work is delegated to processElement.
        processElement(xmlOut);
    }

    /**
     * process an element
     * @param xmlOut xml writer
     * @exception IOException if writing fails
     */
    @Override
    public final void processElement(XmlWriter xmlOut) throws IOException, XmlParseException {
        // A shape that is neither text nor a group produces no output at all.
        if (shape.isText()) {
            final LeafNode text = (LeafNode) shape;
            writeShape(text, xmlOut, false);
        } else if (shape.isGroup()) {
            final ShapeGroup group = (ShapeGroup) shape;
            // Called with nestedShape false, so writeGroup opens pict but does not close it. The
            // closing tag is written by the next two lines.
            writeGroup(group, xmlOut, false);
            // writeGroup leaves the VML namespace active. Switching to the main wordprocessing
            // namespace makes the closing pict tag carry the w prefix.
            xmlOut.setNamespace(new XmlNamespace("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main"));
            xmlOut.writeEndTag(XmlTags.PICT);
        }
    }

    /**
     * process a shape
     * @param leaf leaf
     * @param xmlOut xml writer
     * @param nestedShape whether the shape is written inside a group
     * @exception IOException if writing fails
     */

    private void writeShape(LeafNode leaf, XmlWriter xmlOut, boolean nestedShape) throws IOException, XmlParseException {
        // The style id picks the VML element: 3 gives oval, 1 rect, 2 roundrect, 19 with a text
        // box arc, 20 line, 75 image, and 0 or 100 a plain shape. Every other id, including 19
        // without a text box, falls through to the predefined-shape branch.
        if (leaf.getStyleId() == 3) {
            // Nested shapes sit inside an already open v:group, so only a top-level shape opens
            // its own pict.
            if (!nestedShape) {
                xmlOut.writeOpenTag(XmlTags.PICT); // <w:pict>
            }
            final XmlNamespace NS_XML_VML = new XmlNamespace("v", "urn:schemas-microsoft-com:vml");
            // The previous namespace is kept so that a top-level shape can restore it before
            // closing pict.
            final XmlNamespace oldNs = xmlOut.setNamespace(NS_XML_VML);
            xmlOut.writeStartTag(XmlTags.OVAL);
            writeShapeBody(leaf, xmlOut, NS_XML_VML, nestedShape);
            // This condition must match the one in writeShapeBody. That method closes the start
            // tag normally in this case and self-closes it otherwise, so an explicit end tag is
            // written only when the start tag was left open.
            if (leaf.getPictureInfo() != null || leaf.getCrop() != null || leaf.getBorder() != null) {
                xmlOut.writeEndTag(XmlTags.OVAL);
            }
            if (!nestedShape) {
                // Only a top-level shape restores the namespace. A nested shape leaves VML active
                // for its enclosing group.
                xmlOut.setNamespace(oldNs);
                xmlOut.writeEndTag(XmlTags.PICT); // </w:pict>
            }
        }
        else if (leaf.getStyleId() == 1) {
            if (!nestedShape) {
                xmlOut.writeOpenTag(XmlTags.PICT); // <w:pict>
            }
            final XmlNamespace NS_XML_VML = new XmlNamespace("v", "urn:schemas-microsoft-com:vml");
            final XmlNamespace oldNs = xmlOut.setNamespace(NS_XML_VML);
            xmlOut.writeStartTag(XmlTags.RECT);
            writeShapeBody(leaf, xmlOut, NS_XML_VML, nestedShape);
            if (leaf.getPictureInfo() != null || leaf.getCrop() != null || leaf.getBorder() != null) {
                xmlOut.writeEndTag(XmlTags.RECT);
            }
            if (!nestedShape) {
                xmlOut.setNamespace(oldNs);
                xmlOut.writeEndTag(XmlTags.PICT); // </w:pict>
            }
        }
        else if (leaf.getStyleId() == 2) {
            if (!nestedShape) {
                xmlOut.writeOpenTag(XmlTags.PICT); // <w:pict>
            }
            final XmlNamespace NS_XML_VML = new XmlNamespace("v", "urn:schemas-microsoft-com:vml");
            final XmlNamespace oldNs = xmlOut.setNamespace(NS_XML_VML);
            xmlOut.writeStartTag(XmlTags.ROUND_RECT);
            writeShapeBody(leaf, xmlOut, NS_XML_VML, nestedShape);
            if (leaf.getPictureInfo() != null || leaf.getCrop() != null || leaf.getBorder() != null) {
                xmlOut.writeEndTag(XmlTags.ROUND_RECT);
            }
            if (!nestedShape) {
                xmlOut.setNamespace(oldNs);
                xmlOut.writeEndTag(XmlTags.PICT); // </w:pict>
            }
        }
        else if (leaf.getStyleId() == 19 && leaf.isTextBox()) {
            if (!nestedShape) {
                xmlOut.writeOpenTag(XmlTags.PICT); // <w:pict>
            }
            final XmlNamespace NS_XML_VML = new XmlNamespace("v", "urn:schemas-microsoft-com:vml");
            final XmlNamespace oldNs = xmlOut.setNamespace(NS_XML_VML);
            xmlOut.writeStartTag(XmlTags.ARC);
            writeShapeBody(leaf, xmlOut, NS_XML_VML, nestedShape);
            if (leaf.getPictureInfo() != null || leaf.getCrop() != null || leaf.getBorder() != null) {
                xmlOut.writeEndTag(XmlTags.ARC);
            }
            if (!nestedShape) {
                xmlOut.setNamespace(oldNs);
                xmlOut.writeEndTag(XmlTags.PICT); // </w:pict>
            }
        }
        else if (leaf.getStyleId() == 20) {
            if (!nestedShape) {
                xmlOut.writeOpenTag(XmlTags.PICT); // <w:pict>
            }
            final XmlNamespace NS_XML_VML = new XmlNamespace("v", "urn:schemas-microsoft-com:vml");
            final XmlNamespace oldNs = xmlOut.setNamespace(NS_XML_VML);
            xmlOut.writeStartTag(XmlTags.LINE);
            writeShapeBody(leaf, xmlOut, NS_XML_VML, nestedShape);
            if (leaf.getPictureInfo() != null || leaf.getCrop() != null || leaf.getBorder() != null) {
                xmlOut.writeEndTag(XmlTags.LINE);
            }
            if (!nestedShape) {
                xmlOut.setNamespace(oldNs);
                xmlOut.writeEndTag(XmlTags.PICT); // </w:pict>
            }
        }
        else if (leaf.getStyleId() == 75) {
            if (!nestedShape) {
                xmlOut.writeOpenTag(XmlTags.PICT); // <w:pict>
            }
            final XmlNamespace NS_XML_VML = new XmlNamespace("v", "urn:schemas-microsoft-com:vml");
            final XmlNamespace oldNs = xmlOut.setNamespace(NS_XML_VML);
            xmlOut.writeStartTag(XmlTags.IMAGE);
            writeShapeBody(leaf, xmlOut, NS_XML_VML, nestedShape);
            if (leaf.getPictureInfo() != null || leaf.getCrop() != null || leaf.getBorder() != null) {
                xmlOut.writeEndTag(XmlTags.IMAGE);
            }
            if (!nestedShape) {
                xmlOut.setNamespace(oldNs);
                xmlOut.writeEndTag(XmlTags.PICT); // </w:pict>
            }
        }
        else if (leaf.getStyleId() == 0 || leaf.getStyleId() == 100) {
            if (!nestedShape) {
                xmlOut.writeOpenTag(XmlTags.PICT); // <w:pict>
            }
            final XmlNamespace NS_XML_VML = new XmlNamespace("v", "urn:schemas-microsoft-com:vml");
            final XmlNamespace oldNs = xmlOut.setNamespace(NS_XML_VML);
            xmlOut.writeStartTag(XmlTags.SHAPE); // <v:shape>
            writeShapeBody(leaf, xmlOut, NS_XML_VML, nestedShape);
            if (leaf.getPictureInfo() != null || leaf.getCrop() != null || leaf.getBorder() != null) {
                xmlOut.writeEndTag(XmlTags.SHAPE); // </v:shape>
            }
            if (!nestedShape) {
                xmlOut.setNamespace(oldNs);
                xmlOut.writeEndTag(XmlTags.PICT); // </w:pict>
            }
        }
        else {
            //predefined shape
            if (!nestedShape) {
                xmlOut.writeOpenTag(XmlTags.PICT); // <w:pict>
            }
            final XmlNamespace NS_XML_VML = new XmlNamespace("v", "urn:schemas-microsoft-com:vml");
            final XmlNamespace oldNs = xmlOut.setNamespace(NS_XML_VML);
            final Short shapeType = leaf.getStyleId();
            if (shapeType.shortValue() != 0 &&
                shapeType.shortValue() != 100) {
                // Template name derived from the style id; for example, style id 5 gives
                // "_x0000_t5".
                final String sptIdStr = "_x0000_t" + shapeType;
                // The part stream's name list is shared by every shape written into it. It lets
                // each template be emitted at most once per part stream.
                final List<?> lst = partStream.getNames();
                boolean exists = false;
                if (!lst.isEmpty()) {
                    if (lst.contains(sptIdStr)) {
                        exists = true;
                    }
                }
                if (!exists) {
                    // The name is recorded before the template bytes are loaded. A second shape of
                    // the same type therefore skips the template even if this load returns null.
                    partStream.addName(sptIdStr);
                    //spt shape template
                    final byte[] sptBuf = SptLoader.loadSpt(shapeType);
                    if (sptBuf != null) {
                        // The raw template bytes go straight into the output, ahead of the v:shape
                        // start tag that uses them.
                        xmlOut.writeBytes(sptBuf);
                    }
                }
            }
            xmlOut.writeStartTag(XmlTags.SHAPE); // <v:shape>
            writeShapeBody(leaf, xmlOut, NS_XML_VML, nestedShape);
            if (leaf.getPictureInfo() != null || leaf.getCrop() != null || leaf.getBorder() != null) {
                xmlOut.writeEndTag(XmlTags.SHAPE); // </v:shape>
            }
            if (!nestedShape) {
                xmlOut.setNamespace(oldNs);
                xmlOut.writeEndTag(XmlTags.PICT); // </w:pict>
            }
        }
    }

    private void writeGroup(ShapeGroup group, XmlWriter writer, boolean nestedShape) throws IOException, XmlParseException {
        // Only the outermost group opens pict. The caller, processElement, writes the matching end
        // tag.
        if (!nestedShape) {
            writer.writeOpenTag(XmlTags.PICT); // <w:pict>
        }
        final XmlNamespace NS_XML_VML = new XmlNamespace("v", "urn:schemas-microsoft-com:vml");
        // The earlier namespace is not saved here. processElement sets the w namespace again after
        // the group is finished.
        writer.setNamespace(NS_XML_VML);

        writer.writeStartTag(XmlTags.GROUP); // <v:group>
        // id in the format '_x0000_s<n>'
        String idStr = "_x0000_s" + partStream.getCount();
        writer.writeNsAttribute(null, XmlTags.ID, idStr.getBytes()); // id

        // Add attribute for diagrammatic shape
        if (group.getContent() != null && group.getContent().getGroupingType() != null) {
            final DiagramType dt = (DiagramType) group.getContent().getGroupingType().getValue();
            String layoutType = null;
            // The diagram type's ordinal is mapped through a lookup table to a case number. Cases
            // 1, 3, 4, 5, 6 and 7 pick a named layout, and any other number, including 2, writes
            // the Nil layout's name.
            switch (PresetShapeUtils.layoutTypeOrdinalMap()[dt.ordinal()]) {
                case 1:
                    layoutType = DiagramType.Canvas.getName();
                    break;
                case 3:
                    layoutType = DiagramType.Radial.getName();
                    break;
                case 4:
                    layoutType = DiagramType.Cycle.getName();
                    break;
                case 5:
                    layoutType = DiagramType.Stacked.getName();
                    break;
                case 6:
                    layoutType = DiagramType.Venn.getName();
                    break;
                case 7:
                    layoutType = DiagramType.Bullseye.getName();
                    break;
                default:
                    layoutType = DiagramType.Nil.getName();
                    break;
            }
            if (layoutType != null) {
                writer.writeNsAttribute(null, XmlTags.DIAGRAM_LAYOUT, layoutType.getBytes());
            }
        }

        // Write the style
        final Startable vmlStyle = new ShapeStyleWriter(group, nestedShape, writer, NS_XML_VML);
        // stop() runs before the start tag is closed, and start() runs only after all children.
        // The pair brackets the group's whole content, so keep both calls in place when
        // reordering.
        vmlStyle.stop();
        writer.writeTagEnd();

        // Write wrap element that contains wrap type
        new WrapStyleWriter(group, writer, NS_XML_VML).writeProperties();

        // Write the children
        final List<ShapeBase> children = group.getChildren();
        // Children that are neither text nor a group are skipped.
        for (final ShapeBase child : children) {
            if (child.isText()) {
                writeShape((LeafNode) child, writer, true);
            } else if (child.isGroup()) {
                // Recursion passes nestedShape true, so nested groups never open another pict.
                writeGroup((ShapeGroup) child, writer, true);
            }
        }
        vmlStyle.start();
        // Writing the children can change the writer's namespace, so VML is set again to give the
        // closing group tag the v prefix.
        writer.setNamespace(NS_XML_VML);
        writer.writeEndTag(XmlTags.GROUP); // </v:group>
    }

    private void writeShapeBody(LeafNode leaf, XmlWriter xmlOut, XmlNamespace nsXmlVml, boolean nestedShape) throws IOException, XmlParseException {
        // id in the format '_x0000_s<n>'
        String idStr = "_x0000_s" + partStream.getCount();
        // The same id scheme as groups, taken from the part stream's count at the moment this
        // shape is written.
        xmlOut.writeNsAttribute(null, XmlTags.ID, idStr.getBytes()); // id

        final Startable vmlStyle = new ShapeStyleWriter(leaf, nestedShape, xmlOut, nsXmlVml);
        // All attribute writers run before the start tag is closed on the next lines. Attributes
        // written after writeTagEnd or writeSelfClose would no longer belong to this element.
        vmlStyle.stop();
        final StreamWriter vmlWrap = new TextBoxWriter(leaf, xmlOut, nsXmlVml, partStream);
        vmlWrap.writeAttributes();
        final StreamWriter vmlLine = new LineStyleWriter(leaf, xmlOut, partStream, nsXmlVml);
        vmlLine.writeAttributes();
        final VmlShapeWriter vmlAdj = new VmlShapeWriter(leaf, nestedShape, xmlOut);
        vmlAdj.write();
        // This check must stay in step with the end-tag check in writeShape.
        if (leaf.getPictureInfo() != null || leaf.getCrop() != null || leaf.getBorder() != null) {
            xmlOut.writeTagEnd();
        } else {
            xmlOut.writeSelfClose();
        }

        // The textbox, text-box elements, line elements and wrap properties follow as child
        // elements, in that order.
        this.write(leaf, xmlOut, nsXmlVml);

        vmlWrap.writeElements();
        vmlLine.writeElements();
        new WrapStyleWriter(leaf, xmlOut, nsXmlVml).writeProperties();

        final ShapeBase shape = leaf;
        final short shapetype = leaf.getStyleId();
        // Style ids 0 and 100 get a path element with the flag value "t".
        if (shapetype == 0 || shapetype == 100) {
            xmlOut.writeStartTag(XmlTags.PATH);
            xmlOut.writeNsAttribute(null, XmlTags.PATH_FLAG, "t".getBytes());
            xmlOut.writeSelfClose();
        } else if (shapetype == 19 && shape.getInsets() != null) {
            final ShapeGeometry2 adj2 = shape.getInsets();
            // For style 19, a path is written only when the insets object is a PieShape.
            if (PieShape.class.isInstance(adj2)) {
                final PieShape pie = (PieShape) adj2;
                xmlOut.writeStartTag(XmlTags.PATH);
                // Each coordinate is rounded to a whole number. For example, x3=10.4, y3=20.6,
                // x4=5, y4=7, x9=0.5, y9=1.2 give "10,21;5,7;1,1".
                String vSegments = Math.round(pie.x3) + "," + Math.round(pie.y3) + ";" + Math.round(pie.x4) + "," + Math.round(pie.y4) + ";" + Math.round(pie.x9) + "," + Math.round(pie.y9);
                xmlOut.writeNsAttribute("o".getBytes(), XmlTags.POINTS, vSegments.getBytes()); // three point pairs
                xmlOut.writeSelfClose();
            }
        }

        // Closes the bracket opened by stop() once the whole body has been written.
        vmlStyle.start();
    }

    /**
     * Writes the textbox element with its inset for shapes that have a text frame.
     * @param leaf leaf
     * @param xmlOut xml writer
     * @param nsXmlVml xml namespace
     */

    private void write(LeafNode leaf, XmlWriter xmlOut, XmlNamespace nsXmlVml) throws IOException, XmlParseException {
        if (!leaf.hasTextFrame()) {
            // A leaf without a text frame gets no textbox element.
            return;
        }

        final XmlNamespace oldNs = xmlOut.setNamespace(nsXmlVml);
        xmlOut.writeStartTag(XmlTags.TEXTBOX);

        WidthValue width = null;
        String result = "";
        ShapeTextProperty effects = leaf.getEffects();
        // The inset slots are filled in the order right, left, bottom, top. Each slot is followed
        // by a comma.
        width = effects.getRightInset();
        // A raw value of 72 is left as an empty slot; any other value is converted and written in
        // millimetres.
        if (72L != width.getValue()) {
            // For example, a converted value of 36000 gives 36000 × 10 / 360000 = 1.0, which is
            // appended as "1.0mm,".
            double d = width.convertTo(3) * 10.0 / 360000.0;
            result += (roundToMillimetres(d) + "mm,");
        } else {
            result += ",";
        }
        width = effects.getLeftInset();
        if (72L != width.getValue()) {
            double d = width.convertTo(3) * 10.0 / 360000.0;
            result += (roundToMillimetres(d) + "mm,");
        } else {
            result += ",";
        }
        width = effects.getBottomInset();
        if (72L != width.getValue()) {
            double d = width.convertTo(3) * 10.0 / 360000.0;
            result += (roundToMillimetres(d) + "mm,");
        } else {
            result += ",";
        }
        width = effects.getTopInset();
        if (72L != width.getValue()) {
            double d = width.convertTo(3) * 10.0 / 360000.0;
            result += (roundToMillimetres(d) + "mm,");
        } else {
            result += ",";
        }
        String inset = result;
        // When all four slots are empty, the string stays ",,,," and is still written as the
        // attribute. Otherwise the trailing commas are trimmed: "1.0mm,,,," ends with ",,," and
        // becomes "1.0mm,", and ",,,2.0mm," loses one comma to become ",,,2.0mm".
        if (!",,,,".equals(inset)) {
            if (inset.endsWith(",,,")) {
                inset = inset.substring(0, inset.length() - 3);
            } else if (inset.endsWith(",,")) {
                inset = inset.substring(0, inset.length() - 2);
            } else if (inset.endsWith(",")) {
                inset = inset.substring(0, inset.length() - 1);
            }
        }
        if (inset != null && inset.length() > 0) {
            xmlOut.writeNsAttribute(null, XmlTags.INSET, inset.getBytes()); // inset
            // The start tag is left open, because the text data element written below goes inside
            // it.
            xmlOut.writeTagEnd();
        } else {
            xmlOut.writeSelfClose();
        }

        final TextDataWriter textData = new TextDataWriter(partStream, leaf);
        textData.write(xmlOut);

        xmlOut.writeEndTag(XmlTags.TEXTBOX); // </v:textbox>
        // Restores the namespace that was active before the textbox, so the caller's later tags
        // keep their prefix.
        xmlOut.setNamespace(oldNs);
    }
    /**
     * Rounds a measurement to one decimal place.
     * @param val value
     * @return result
     */
    private static double roundToMillimetres(double val) {
        // The value is scaled by 10, rounded to a whole number and scaled back, which keeps one
        // decimal place; for example, 1.26 becomes 12.6, then 13, then 1.3.
        val *= 10;
        long tempNum = Math.round(val);

        return (double) tempNum / 10;
    }
}

/*
 * Turns shape objects into nested OfficeArtContainer records. buildSimpleShapeRecord makes one
 * container with id -4092. buildGroupShapeRecord makes a -4093 container whose first child is the
 * group's own -4092 container, followed by one container per text or group child in getChildren
 * order, recursing for nested groups. Both go through writeShapeRecord, which runs a fixed series
 * of writer helpers that all add entries to one shared property table. It then appends the
 * finished records to the container in a set order.
 */
package com.lanrobex.shapes;

import java.io.IOException;

/**
 * A class for creating OfficeArt records for ShapeBase objects.
 */
public final class ShapeRecordWriter {

    ShapeBase shape;
    private int shapeIndex;
    /**
     * Passed to the line and fill writers; its shapeOrder map supplies the text box ordering read
     * in writeShapeRecord.
     */
    private DrawingWriter context;

    /**
     * Creates a new instance from a shape object
     *
     * @param shape Shape object that will be converted to OfficeArt records
     */
    public ShapeRecordWriter(final ShapeBase shape, final int shapeIndex,
                             final DrawingWriter context) {
        this.shape = shape;
        this.shapeIndex = shapeIndex;
        this.context = context;
    }

    /**
     * Constructs a OfficeArtContainer holding the records of a single shape.
     *
     * @param shape        Shape that will be converted
     * @param isChildShape True if shape is not top-level shape
     * @return The container holding the shape's records
     * @throws IOException
     */
    public final OfficeArtContainer buildSimpleShapeRecord(
            final LeafNode shape, boolean isChildShape) throws IOException {

        // writeShapeRecord only writes into containers with this id, so every simple shape is
        // wrapped in one.
        final OfficeArtContainer container = new OfficeArtContainer(
                (short) -4092);
        writeShapeRecord(container, shape, isChildShape);

        return container;
    }

    /**
     * Creates an OfficeArt container for a shape group, including all
     * children
     *
     * @param group Shape group object that will be converted
     * @param isChild True if shape is not top-level shape
     * @return An OfficeArt container for a shape group, containing all
     * children
     * @throws IOException
     */
    public final OfficeArtContainer buildGroupShapeRecord(
            final ShapeGroup group, boolean isChild)
            throws IOException {
        final OfficeArtContainer spContainer = new OfficeArtContainer(
                (short) -4093);

        final OfficeArtContainer childSpContainer = new OfficeArtContainer(
                (short) -4092);
        // The group's own record goes in first, so it precedes all child records inside the -4093
        // container.
        writeShapeRecord(childSpContainer, group, isChild);
        spContainer.addChild(childSpContainer);

        // append children
        for (ShapeBase child : group.getChildren()) {
            // Only text and group children produce records; a child for which isText and isGroup
            // are both false is passed over.
            if (child.isText()) {
                final LeafNode ash = (LeafNode) child;
                spContainer.addChild(buildSimpleShapeRecord(ash, true));
            } else if (child.isGroup()) {
                final ShapeGroup childGroup = (ShapeGroup) child;
                // Recursion makes container nesting follow group nesting, and every child is
                // written with isChild true.
                spContainer.addChild(buildGroupShapeRecord(childGroup, true));
            }
        }
        return spContainer;
    }

    /**
     * Constructs a OfficeArtContainer from the attributes of a single shape.
     *
     * @param container Object adding shape attributes to
     * @param shape     Object containing shape attributes
     * @param isChild   True if shape is not top-level shape
     * @throws IOException
     */
    private void writeShapeRecord(final OfficeArtContainer container,
                                  final ShapeBase shape, boolean isChild) throws IOException {

        // A container with any other record id is left untouched; both builders pass a -4092
        // container here.
        if (container.getRecordId() == -4092) {
            short styleId = shape.getStyleId();
            // Style 100, and style 19 on a picture, are written as style 0, which also leaves the
            // shape-type flag below unset.
            if (100 == styleId || (19 == styleId && shape.isPicture())) {
                styleId = 0;
            }
            final EscherSimpleProperty sp = new EscherSimpleProperty(styleId);
            // The shape id is parsed from getText, so text that is not a decimal integer throws
            // NumberFormatException before any record is built.
            sp.setShapeId(Integer.valueOf(shape.getText()));
            sp.setHaveAnchor(true);
            if (isChild) {
                sp.setChild(true);
            }
            if (shape.isGroup()) {
                sp.setGroup(true);
            }
            if (styleId != 0) {
                sp.setHaveShapeType(true);
            }
            final EscherSimpleProperty simpleProperty = sp;

            final PropertyTableRecord properties = new PropertyTableRecord();
            final EscherChildRecord children = new EscherChildRecord();
            final ChildAnchorRecord escherInfo = new ChildAnchorRecord();
            final DocClientAnchorRecord anchor1 = new DocClientAnchorRecord();
            final ClientDataRecord clientAnchor = new ClientDataRecord();
            final ClientTextboxRecord clientTextbox = new ClientTextboxRecord();

            // The helpers from here on all write into the same properties table, and the fill,
            // layout and anchor helpers also write into children. Nothing is attached to the
            // container until every helper has run.
            ShapeLockWriter shapeLock = new ShapeLockWriter(shape, properties);
            shapeLock.apply();

            LineFormatWriter lineWriter = new LineFormatWriter(shape,
                    properties, context);
            lineWriter.writeAttributes();

            final ShapeFillWriter shapeFill = new ShapeFillWriter(shape,
                    properties, children, context);
            shapeFill.open();

            final GroupShapeRecord arrowHeadBlipRec = new GroupShapeRecord();

            // The layout writer gets the group record, the shape record and both anchor records;
            // the appends at the end decide which of these reach the container.
            final ShapeLayoutWriter layoutWriter = new ShapeLayoutWriter(
                    arrowHeadBlipRec, simpleProperty, properties, children,
                    anchor1, escherInfo, shape, this.shapeIndex);
            layoutWriter.start();

            final ShapeAnchorApplier anchorApplier = new ShapeAnchorApplier(
                    shape, properties, children);
            anchorApplier.apply();

            final ShapeGeometryWriter geometryWriter = new ShapeGeometryWriter(
                    shape, properties);
            geometryWriter.write();

            // Insets are written only for text frames whose effects carry an auto-fit setting.
            // Each inset is written only when its raw value differs from the constant it is
            // compared with (72 for left and top, 144 for right and bottom), and its stored value
            // is convertTo(3) rounded to an int.
            if (shape.hasTextFrame()) {
                if (shape.getEffects() != null
                        && shape.getEffects().getAutoFit() != null) {
                    ShapeTextProperty textProps = shape.getEffects();
                    final WidthValue margins = textProps.getLeftInset();
                    if (72L != margins.getValue()) {
                        properties.addProperty(new NumberProperty((short) 130,
                                false, (int) Math.round(margins.convertTo(3))));
                    }
                    final WidthValue topMargin = textProps.getTopInset();
                    if (72L != topMargin
                            .getValue()) {
                        properties.addProperty(new NumberProperty((short) 132,
                                false, (int) Math.round(topMargin.convertTo(3))));
                    }
                    final WidthValue rightMargin = textProps
                            .getRightInset();
                    if (144L != rightMargin
                            .getValue()) {
                        properties.addProperty(new NumberProperty((short) 129,
                                false, (int) Math.round(rightMargin.convertTo(3))));
                    }
                    final WidthValue bottomMargin = textProps
                            .getBottomInset();
                    if (144L != bottomMargin.getValue()) {
                        properties.addProperty(new NumberProperty((short) 131,
                                false, (int) Math.round(bottomMargin.convertTo(3))));
                    }
                    // The text box value puts order + 1 in the upper 16 bits: order 0 gives 65536
                    // and order 2 gives 196608. A shape id missing from shapeOrder sets neither
                    // the property nor the clientTextbox value.
                    final Integer shapeId = Integer.valueOf(shape.getText());
                    final Integer order = context.shapeOrder.get(shapeId);
                    if (order != null) {
                        final int clientTextBoxVal = (order + 1) * 65536;
                        clientTextbox.setValue(clientTextBoxVal);
                        properties.addProperty(new NumberProperty((short) 128,
                                false, clientTextBoxVal));
                    }

                }
            }

            // The append order is: group record (groups only), shape record, property table and
            // child table when non-empty, one anchor record chosen by hasOutline, client data,
            // then the client text box for text frames.
            if (shape.isGroup()) {
                container.addChild(arrowHeadBlipRec);
            }
            container.addChild(simpleProperty);
            if (!properties.getProperties().isEmpty()) {
                // Sorting and recounting just before the append keep the stored count equal to the
                // final number of entries.
                properties.sortProperties();
                properties.updateCount();
                container.addChild(properties);
            }
            if (!children.getProperties().isEmpty()) {
                children.sortProperties();
                children.updateCount();
                container.addChild(children);
            }
            if (shape.hasOutline()) {
                container.addChild(anchor1);
            } else {
                container.addChild(escherInfo);
            }
            container.addChild(clientAnchor);
            if (shape.hasTextFrame()) {
                // This record is appended for every text frame, even when the block above did not
                // set its value.
                container.addChild(clientTextbox);
            }
        }
    }

}

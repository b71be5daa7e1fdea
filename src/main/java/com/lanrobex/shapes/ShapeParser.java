/*
 * Turns a shape-container record into a shape tree: record type -4092 becomes a single shape,
 * -4093 becomes a group, and any other type yields null. Groups take their own properties from
 * their inner container, skip that first child, and then recurse into child shapes and nested
 * groups. Children are parsed with null resources, so only the top-level call passes the given FSP
 * record to the transform builder. Each shape's properties are filled by `buildShape` from the
 * shape record and its property tables, and each shape id is registered with the import context
 * along the way.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.Iterator;

/**
 * 将图形容器记录解析为单个形状或形状组
 */
public final class ShapeParser implements ContentWriter
{
    private OfficeArtContainer node;
    private FspRecord resources;
    private DocImporter documentContext;

    public ShapeParser(OfficeArtContainer node, FspRecord resources, DocImporter documentContext)
    {
        this.node = node;
        this.resources = resources;
        this.documentContext = documentContext;
    }

    @Override
    public final ShapeBase convert() throws IOException
    {
        FspRecord fsp = this.resources;
        OfficeArtContainer record = this.node;
        if(-4092 == record.getRecordType())
        {
            return this.parseShape(record, fsp);
        }
        else if(-4093 == record.getRecordType())
        {
            return this.parseGroup(record, fsp);
        }
        else
        {
            return null;
        }
    }

    /**
     * 根据所给的容器和资源生成单个形状
     */
    private LeafNode parseShape(OfficeArtContainer node, FspRecord resources) throws IOException
    {
        ShapeProperties5 properties;
        if((properties = this.buildShape(node, resources, false)) != null)
        {
            return new LeafNode(properties);
        }
        else
        {
            return null;
        }
    }

    private ShapeGroup parseGroup(OfficeArtContainer node, FspRecord resources) throws IOException
    {
        ShapeProperties5 properties;
        // The group's own geometry and transform come from its leading shape container, built with
        // `grouped` set to true.
        if((properties = this.buildShape(node.getContainer(), resources, true)) != null)
        {
            ShapeGroup group = new ShapeGroup(properties);
            Iterator iterator;
            // 第一个子记录是组自身的形状容器，跳过
            (iterator = node.getChildIterator()).next();

            while(iterator.hasNext())
            {
                // Children of any type other than -4092 or -4093 are skipped; children whose
                // parsing returns null are dropped instead of being added.
                Record2 child = (Record2) iterator.next();
                if(-4092 == child.getRecordType())
                {
                    LeafNode leaf;
                    if((leaf = this.parseShape((OfficeArtContainer)child, null)) != null)
                        group.addChild(leaf);
                }
                else
                {
                    ShapeGroup nested;
                    if(-4093 == child.getRecordType() && (nested = this.parseGroup((OfficeArtContainer) child, null)) != null)
                        group.addChild(nested);
                }
            }

            return group;
        }
        else
        {
            return null;
        }
    }

    /**
     * 根据图形的容器、资源表以及是否位于组内生成形状属性
     */
    private ShapeProperties5 buildShape(OfficeArtContainer node, FspRecord resources, boolean grouped) throws IOException
    {
        if(node != null && -4092 == node.getRecordType())
        {
            EscherSimpleProperty simple;
            ShapeProperties5.Builder result;
            // Without a shape record no properties are built, and the caller then returns null.
            if((simple = node.getShapeRecord()) != null)
            {
                ShapeProperties5.Builder builder = new ShapeProperties5.Builder();
                EnumProperty docShape = EnumProperty.of(ShapeKind.DocShape);
                builder.propertyType = docShape;
                int shapeId = simple.getShapeId();
                // Registration happens for every shape record, before any other property is read.
                this.documentContext.registerShapeId(shapeId);
                short type = simple.getShapeType();
                String name = simple.getName();
                StringValue idValue = new StringValue(String.valueOf(shapeId));
                builder.shapeId = idValue;
                IntValue typeValue = IntValue.of(type);
                builder.shapeType = typeValue;
                StringValue nameValue = new StringValue(name);
                builder.shapeName = nameValue;

                PropertyTableRecord props = node.getProperties();
                EscherChildRecord extendedProps = node.getChildRecord();
                LockProperty locks;
                ShapeLockReader lockReader = new ShapeLockReader(props);
                if((locks = lockReader.getLocks()) != null)
                {
                    builder.protection = locks;
                }

                TransformProperty transform;
                if((transform = new ShapeWrapBuilder(node, resources, grouped).toShapeProperties()) != null)
                {
                    builder.transform = transform;
                }

                EnumProperty diagramType;
                // A type-0 shape inside a group is handled as a container. It gets a rectangle
                // geometry and, if property 1280 is present, a grouping type, and it gets no
                // outline, fill or text.
                if(type == 0 && grouped)
                {
                    NumberProperty diagramProp;
                    if(extendedProps != null && (diagramProp = (NumberProperty) extendedProps.getProperty(1280)) != null)
                    {
                        int value = diagramProp.getValue();
                        // The value is compared with each diagram type's code in turn, and `Nil`
                        // is used when none match.
                        diagramType = EnumProperty.of(DiagramType.Canvas.getCode() == value ? DiagramType.Canvas : (DiagramType.Radial.getCode() == value ? DiagramType.Radial : (DiagramType.Cycle.getCode() == value ? DiagramType.Cycle : (DiagramType.Stacked.getCode() == value ? DiagramType.Stacked : (DiagramType.Venn.getCode() == value ? DiagramType.Venn : (DiagramType.Bullseye.getCode() == value ? DiagramType.Bullseye : DiagramType.Nil))))));
                    }
                    else
                    {
                        diagramType = null;
                    }

                    if(diagramType != null)
                    {
                        builder.groupingType = diagramType;
                    }

                    PresetGeometryProperty presetGeometry = PresetGeometryProperty.createRect();
                    builder.geometry = presetGeometry;
                }
                else
                {
                    LineProperty line;
                    LineFormatReader lineReader = new LineFormatReader(props, type, this.documentContext);
                    if((line = lineReader.build()) != null)
                    {
                        builder.outline = line;
                    }

                    Fill fill;
                    if((fill = new FillBuilder(node, false, this.documentContext.blipStore, this.documentContext.theme, this.documentContext.getStyles()).createFill()) != null)
                    {
                        builder.fill = fill;
                    }

                    // When the transform is null, the size falls back to zero in unit kind 2.
                    WidthValue width = WidthValue.of(2, 0L);
                    WidthValue height = WidthValue.of(2, 0L);
                    if(transform != null)
                    {
                        width = transform.getWidth();
                        height = transform.getHeight();
                    }

                    GeometryProvider2 geometryProvider;
                    // Types 0 and 100 build their geometry from the line width instead of the
                    // shape name.
                    if(type != 0 && 100 != type)
                    {
                        geometryProvider = new GeometryFactory(props, type, name, width, height);
                    }
                    else
                    {
                        // 默认线宽 9525 EMU
                        WidthValue lineWidth = WidthValue.of(3, 9525L);
                        if(line != null)
                            lineWidth = line.getWidth();

                        geometryProvider = new GeometryFactory(props, type, width, height, lineWidth, this.documentContext);
                    }

                    PropertyNode geometryNode;
                    if((geometryNode = geometryProvider.createGeometry()) != null)
                    {
                        builder.geometry = geometryNode;
                    }

                    ShapeTextProperty textProp;
                    if(node.getClientTextbox() != null)
                    {
                        ShapeTextProperty.Builder textBuilder = new ShapeTextProperty.Builder();
                        // The textbox value's high 16 bits, minus one, select the run list. For
                        // example, 131072 / 65536 - 1 gives index 1.
                        int lastIndex = node.getClientTextbox().getValue() / 65536 - 1;
                        DocumentModel docModel = this.documentContext.getStyles().getStyleSheet();
                        IndexedRunList runList;
                        if((runList = docModel.indexedRuns.get(lastIndex)) != null)
                        {
                            textBuilder.autoFit = runList;
                        }

                        PropertyTableRecord textProps;
                        if((textProps = node.getProperties()) != null)
                        {
                            // Properties 129 to 132 are mapped to the right, left, bottom and top
                            // insets in that order.
                            NumberProperty lk1 = (NumberProperty)textProps.get(129);
                            NumberProperty lk2 = (NumberProperty)textProps.get(130);
                            NumberProperty lk3 = (NumberProperty)textProps.get(131);
                            NumberProperty lk4 = (NumberProperty)textProps.get(132);
                            // EMU 转换为 twip
                            if(lk1 != null)
                            {
                                // 12700 EMU make one point and 20 twips make one point. For
                                // example, 91440 / 12700 * 20 = 144 twips.
                                WidthValue inset = WidthValue.of(2, Math.round(lk1.getValue() / 12700.0D * 20.0D));
                                textBuilder.rightInset = inset;
                            }

                            if(lk2 != null)
                            {
                                WidthValue inset = WidthValue.of(2, Math.round(lk2.getValue() / 12700.0D * 20.0D));
                                textBuilder.leftInset = inset;
                            }

                            if(lk3 != null)
                            {
                                WidthValue inset = WidthValue.of(2, Math.round(lk3.getValue() / 12700.0D * 20.0D));
                                textBuilder.bottomInset = inset;
                            }

                            if(lk4 != null)
                            {
                                WidthValue inset = WidthValue.of(2, Math.round(lk4.getValue() / 12700.0D * 20.0D));
                                textBuilder.topInset = inset;
                            }
                        }

                        // The text property is built whenever a client textbox exists, even if no
                        // run list or inset was found.
                        textProp = textBuilder.build();
                    }
                    else
                    {
                        textProp = null;
                    }

                    if(textProp != null)
                    {
                        builder.extension = textProp;
                    }
                }

                result = builder;
            }
            else
            {
                result = null;
            }

            // The builder produces the final property object only when a shape record was found.
            if(result != null)
                return result.build();
            else
                return null;
        }
        else
        {
            return null;
        }
    }
}
